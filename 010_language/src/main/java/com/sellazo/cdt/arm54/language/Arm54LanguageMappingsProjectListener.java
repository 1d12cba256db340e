/*
 * Hands two project type ids and the ARM C, C++ and assembly language ids to the base listener.
 * Activator builds one at plugin start and stops it when the plugin stops.
 */
package com.sellazo.cdt.arm54.language;

import com.sellazo.cdt.generic.toolchain.project.AbstractLanguageMappingsProjectListener;

public class Arm54LanguageMappingsProjectListener extends AbstractLanguageMappingsProjectListener {

    /**
     * Read once when this class loads, which builds the three language singletons first.
     */
    private static final String C_LANGUAGE_ID = Arm54GCCLanguage.getDefault().getId();
    private static final String CPP_LANGUAGE_ID = Arm54GPPLanguage.getDefault().getId();
    private static final String ASM_LANGUAGE_ID = Arm54AssemblyLanguage.getDefault().getId();

    
    public Arm54LanguageMappingsProjectListener() {
        // Passes the executable and library project type ids, with the C, C++ and assembly ids in
        // that order.
        super(new String[] { "iar.arm5.toolchain.project.exe.v5.4.0","iar.arm5.toolchain.project.library.v5.4.0" }, C_LANGUAGE_ID, CPP_LANGUAGE_ID, ASM_LANGUAGE_ID);
    }


}
