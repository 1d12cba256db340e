/*
 * Supplies the linker-specific lists that the CommandLineGenerator base class asks for through the
 * methods overridden here: option names for the exclude list, diagnostic tags, and an empty
 * no-inherit list.
 */
package com.sellazo.cdt.arm5.toolchain;

public class LinkerCommandLineGenerator extends CommandLineGenerator {

    @Override
    String[] getExcludeList() {
        // A new array is built on every call, so a caller may change the returned array without
        // affecting later calls.
        String[] excludeList = new String[] {
            "libraryConfig", //$NON-NLS-1$
            "fpu", //$NON-NLS-1$
            "endianMode", //$NON-NLS-1$
            "asmFile",  //$NON-NLS-1$
            "listFile", //$NON-NLS-1$
            "preprocessorOutput", //$NON-NLS-1$
            "defines", //$NON-NLS-1$
            "preincludeFile", //$NON-NLS-1$
            "languageConformance", //$NON-NLS-1$
            "interwork", //$NON-NLS-1$
            "cpuMode", //$NON-NLS-1$
            "optLevel", //$NON-NLS-1$
            "generateDebugInfo", //$NON-NLS-1$
            "codeSection", //$NON-NLS-1$
            "incPaths", //$NON-NLS-1$
            "extraOptions",  //$NON-NLS-1$
            "enableHardwareWorkaround", //$NON-NLS-1$
            "noConstAlign" //$NON-NLS-1$
        };
        return excludeList;
    }

    /**
     * One shared array that getDiagnosticsTags returns as is, so any change a caller makes to it
     * is seen by every later call.
     */
    private String[] diagList = new String[] {
            "Cp", //$NON-NLS-1$
            "Lc", //$NON-NLS-1$
            "Li", //$NON-NLS-1$
            "Lm", //$NON-NLS-1$
            "Lo", //$NON-NLS-1$
            "Lp", //$NON-NLS-1$
            "Lt", //$NON-NLS-1$
            "Ms", //$NON-NLS-1$
            "Su" //$NON-NLS-1$
    };
    /**
     * Empty, so no option names are reported as non-inherited.
     */
    private String[] noInheritList = new String[] {};

    @Override
    String[] getDiagnosticsTags() {
        return diagList;
    }

    @Override
    String[] getNoinheritOptions() {
        return noInheritList;
    }

}
