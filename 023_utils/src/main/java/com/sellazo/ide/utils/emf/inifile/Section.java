package com.sellazo.ide.utils.emf.inifile;

/**
 * A section of an INI file, named by its "[name]" header.
 */
public class Section {

    private final String name;

    public Section(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "[" + name + "]";
    }
}
