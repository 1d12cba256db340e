/*
 * Parses a simple INI-style text file into an in-memory map from section name to key/value map,
 * and lets callers query, change and write it back. readIniFile reads line by line and tracks the
 * current section so later property lines land in it. The getters and setProperty all work on that
 * one shared map, and write emits it again. Neither section nor key order survives, because
 * HashMap is used throughout.
 */
package com.sellazo.ide.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sellazo.ide.utils.emf.inifile.Property;
import com.sellazo.ide.utils.emf.inifile.Section;

public class INIFileContents {

    /**
     * A section whose header was read but which has no properties still maps to an empty map.
     */
    private Map<String, Map<String, String>> sections = new HashMap<>();

    public INIFileContents() {
    }

    /**
     * Reads the given file, as {@link #readIniFile(File)} does.
     */
    public INIFileContents(File iniFile) throws IOException {
        // Takes over the parsed instance's map by reference rather than copying it.
        sections = readIniFile(iniFile).sections;
    }

    public static INIFileContents readIniFile(File iniFile) throws IOException {

        BufferedReader f = new BufferedReader(new FileReader(iniFile));

        INIFileContents result = new INIFileContents();

        String currentCategory = null;
        String line = null;

        try {
        while ((line = f.readLine()) != null) {

            line = line.trim();

            // Tested after trimming, so indented comment lines are skipped too.
            if (line.startsWith("//") || line.startsWith(";")) {
                // Comment line - skip
                continue;
            }

            if (line.startsWith("[")) {

                // Category definition
                Matcher m = categoryPattern.matcher(line);
                if (m.matches()) {
                    String categoryName = m.group(1);

                    // A repeated header reuses the existing map, so "[a]", "x=1", "[a]", "y=2"
                    // yields one section holding both x and y.
                    Map<String, String> category = result.sections.get(categoryName);
                    if (category == null) {
                        result.sections.put(categoryName, new HashMap<String, String>());
                    }

                    currentCategory = categoryName;
                }
            } else {
                // Property definition; anything else is ignored
                Matcher p = propertyPattern.matcher(line);
                // Property lines before any header are dropped. Keys must be word characters and
                // values must be free of whitespace, so "name=a b" or "k = v" fails to match and
                // is ignored. A later duplicate key overwrites the earlier one.
                if (p.matches() && currentCategory != null) {
                    String propName = p.group(1);
                    String propValue = p.group(2);

                    // The current section was put into the map when its header matched, so this
                    // lookup is not null.
                    result.sections.get(currentCategory).put(propName, propValue);
                }
            }
        }

        } finally {
            f.close();
        }

        return result;
    }

    /**
     * The sections of the file, in no particular order.
     */
    public List<Section> getSections() {
        List<Section> result = new ArrayList<Section>();
        for (String name : sections.keySet()) {
            result.add(new Section(name));
        }
        return result;
    }

    /**
     * The properties of the named section, or an empty list if there is no such section.
     */
    public List<Property> getProperties(String section) {
        List<Property> result = new ArrayList<Property>();
        Map<String, String> properties = sections.get(section);
        if (properties != null) {
            for (Map.Entry<String, String> p : properties.entrySet()) {
                result.add(new Property(p.getKey(), p.getValue()));
            }
        }
        return result;
    }

    /**
     * Returns the live map, so a caller's changes show up in later lookups and in write; returns
     * null for an unknown section.
     */
    public Map<String, String> getSection(String category) {
        return sections.get(category);
    }

    public String getProperty(String section, String name) {
        Map<String, String> properties = sections.get(section);
        if (properties == null) {
            return null;
        }
        return properties.get(name);
    }

    /**
     * Checks sections in HashMap order, so when several sections hold the name, which value is
     * returned is not defined.
     */
    public String getProperty(String name) {
        for (Map<String, String> properties : sections.values()) {
            String value = properties.get(name);
            if (value != null) {
                return value;
            }
        }

        return null;
    }

    /**
     * Sets the property, creating the section if it doesn't exist.
     */
    public void setProperty(String section, String name, String value) {
        Map<String, String> properties = sections.get(section);
        if (properties == null) {
            properties = new HashMap<String, String>();
            sections.put(section, properties);
        }
        properties.put(name, value);
    }

    /**
     * Writes each section as a "[section]" line followed by its "key=value" lines, then closes the
     * writer.
     */
    public void write(Writer writer) throws IOException {
        try {
            for (Map.Entry<String, Map<String, String>> section : sections.entrySet()) {
                // Nothing is escaped. A value set with a space is written as is but no longer
                // matches propertyPattern on reread, while an empty value such as "k=" survives
                // the round trip.
                writer.write("[" + section.getKey() + "]\n");
                for (Map.Entry<String, String> property : section.getValue().entrySet()) {
                    writer.write(property.getKey() + "=" + property.getValue() + "\n");
                }
            }
        } finally {
            writer.close();
        }
    }

    /**
     * The greedy .+ spans from the first '[' to the last ']', so "[a] [b]" names the section "a]
     * [b".
     */
    private static Pattern categoryPattern = Pattern.compile("\\[(.+)\\]");
    private static Pattern propertyPattern = Pattern.compile("(\\w+)=(\\S*)");
}
