/*
 * Holds one fixed name and value pair; both are set once in the constructor and never change.
 */
package com.sellazo.ide.utils.emf.inifile;

/**
 * A "key=value" line of an INI file section.
 */
public class Property {

    private final String name;

    private final String value;

    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // No spaces are put around the equals sign, so the text rebuilds the compact line form.
        return name + "=" + value;
    }
}
