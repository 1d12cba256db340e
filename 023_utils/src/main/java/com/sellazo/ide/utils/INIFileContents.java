package com.sellazo.ide.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class INIFileContents {

    private Map<String, Map<String, String>> sections = new HashMap<>();

    public static INIFileContents readIniFile(File iniFile) throws IOException {

        BufferedReader f = new BufferedReader(new FileReader(iniFile));

        INIFileContents result = new INIFileContents();

        String currentCategory = null;
        String line = null;

        while ((line = f.readLine()) != null) {

            line = line.trim();

            if (line.startsWith("//") || line.startsWith(";")) {
                // Comment line - skip
                continue;
            }

            if (line.startsWith("[")) {

                // Category definition
                Matcher m = categoryPattern.matcher(line);
                if (m.matches()) {
                    String categoryName = m.group(1);

                    Map<String, String> category = result.sections.get(categoryName);
                    // A repeated header reuses the existing section, so its properties merge and
                    // later keys overwrite earlier ones.
                    if (category == null) {
                        result.sections.put(categoryName, new HashMap<String, String>());
                    }

                    currentCategory = categoryName;
                }
            } else {
                // Property definition; anything else is ignored
                Matcher p = propertyPattern.matcher(line);
                // Properties that appear before the first header are dropped.
                if (p.matches() && currentCategory != null) {
                    String propName = p.group(1);
                    String propValue = p.group(2);

                    result.sections.get(currentCategory).put(propName, propValue);
                }
            }
        }

        f.close();

        return result;
    }

    /**
     * This is a live key view of the map, so removing from it removes sections.
     */
    public Set<String> getSections() {
        return sections.keySet();
    }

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
     * Sections live in a HashMap, so when several contain the name, which value is returned is
     * unspecified.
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
     * This is greedy, so "[a]b]" names the section "a]b". Text after the closing bracket makes the
     * match fail and leaves the current section unchanged.
     */
    private static Pattern categoryPattern = Pattern.compile("\\[(.+)\\]");
    /**
     * The whole line must match: a key of word characters, no spaces around '=', and a value
     * without whitespace. So "a = b" and "a=b c" are silently dropped, while "a=" gives an empty
     * value.
     */
    private static Pattern propertyPattern = Pattern.compile("(\\w+)=(\\S*)");
}
