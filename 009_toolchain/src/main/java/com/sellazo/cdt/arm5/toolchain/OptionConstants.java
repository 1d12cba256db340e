/*
 * Holds the string constants shared by the toolchain code: option IDs, which all begin with the
 * common prefix, the names of build macros, and the file names of the library configuration
 * headers.
 */
package com.sellazo.cdt.arm5.toolchain;

/**
 * Definitions of static string constants.
 */
public class OptionConstants {

    // Common prefix
    public static final String COMMON_OPTION_PREFIX = "iar.arm5.toolchain."; //$NON-NLS-1$
    // IDs for specific options
    public static final String LIB_CONFIG_OPTION = "iar.arm5.toolchain.option.libraryConfig";  //$NON-NLS-1$
    public static final String LIB_CONFIG_CUSTOM = "iar.arm5.toolchain.option.libraryConfig.custom";  //$NON-NLS-1$
    /**
     * Compared with option IDs, or with their superclass IDs, in CustomDependencyCalculator to
     * find the include paths; LIB_CONFIG_OPTION and CPP_LANGUAGE_OPTION are matched the same way.
     */
    public static final String INCLUDE_PATH_OPTION = "iar.arm5.toolchain.option.incPaths"; //$NON-NLS-1$
    public static final String CPP_LANGUAGE_OPTION = "iar.arm5.toolchain.compiler.cpp.option.language"; //$NON-NLS-1$
    public static final String CUSTOM_LIBCONFIG_FILE_OPTION = "iar.arm5.toolchain.option.customConfigFile"; //$NON-NLS-1$

    public static final String MACRO_NORMAL_LIB_CONFIG = "normalLibConfig"; //$NON-NLS-1$
    public static final String MACRO_FULL_LIB_CONFIG = "fullLibConfig"; //$NON-NLS-1$
    public static final String MACRO_CUSTOM_LIB_CONFIG = "customLibConfig"; //$NON-NLS-1$
    /**
     * Written as ${ewDir} inside include-path values and replaced by that build macro's value from
     * the configuration.
     */
    public static final String MACRO_EWDIR = "ewDir"; //$NON-NLS-1$
    public static final String MACRO_COMPILER_VERSION = "compilerVersion"; //$NON-NLS-1$
    /**
     * Each version part macro is the base name plus a suffix, so this one is compilerVersion.major
     * and the next ones end in .minor, .bugfix and .build.
     */
    public static final String MACRO_COMPILER_VERSION_MAJOR = MACRO_COMPILER_VERSION + ".major"; //$NON-NLS-1$
    public static final String MACRO_COMPILER_VERSION_MINOR = MACRO_COMPILER_VERSION + ".minor"; //$NON-NLS-1$
    public static final String MACRO_COMPILER_VERSION_BUGFIX = MACRO_COMPILER_VERSION + ".bugfix"; //$NON-NLS-1$
    public static final String MACRO_COMPILER_VERSION_BUILD = MACRO_COMPILER_VERSION + ".build"; //$NON-NLS-1$

    // File names for library configuration
    public static final String NORMAL_LIB_CONFIG_FILE = "DLib_Config_Normal.h"; //$NON-NLS-1$
    public static final String FULL_LIB_CONFIG_FILE = "DLib_Config_Full.h"; //$NON-NLS-1$

}
