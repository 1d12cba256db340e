/*
 * Describes an assembly language built on IARAssemblyLanguage. It offers one shared instance
 * through getDefault, two fixed keyword tables for directives and preprocessor lines, and the id
 * that Arm54LanguageMappingsProjectListener reads to name its assembly mapping.
 */
package com.sellazo.cdt.arm54.language;

import com.sellazo.cdt.generic.toolchain.language.IARAssemblyLanguage;

public class Arm54AssemblyLanguage extends IARAssemblyLanguage {

	/**
	 * Built eagerly when the class loads, so getDefault never returns null, and every caller
	 * shares this object and its arrays.
	 */
	private static final Arm54AssemblyLanguage DEFAULT_INSTANCE = new Arm54AssemblyLanguage();

	public static Arm54AssemblyLanguage getDefault() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Upper-case directive names, each listed once.
	 */
	private String[] directiveKeywords = new String[] {
			"AAPCS",
			"ALIAS",
			"ALIGNRAM",
			"ALIGNROM",
			"ARM",
			"ASSIGN",
			"CASEOFF",
			"CASEON",
			"CFI",
			"CODE16",
			"CODE32",
			"COL",
			"DATA",
			"DC8",
            "DC16",
			"DC24",
            "DC32",
            "DCB",
            "DCD",
            "DCW",
            "DEFINE",
            "DF32",
            "DF64",
			"DS8",
			"DS16",
			"DS24",
			"DS32",
			"ELSE",
			"ELSEIF",
			"END",
			"ENDIF",
			"ENDM",
			"ENDR",
			"EQU",
			"EVEN",
			"EXITM",
			"EXTERN",
			"EXTRN",
			"EXTWEAK",
			"IF",
			"IMPORT",
			"INCLUDE",
			"LIBRARY",
			"LOCAL",
			"LSTCND",
			"LSTCOD",
			"LSTEXP",
			"LSTMAC",
			"LSTOUT",
			"LSTPAG",
			"LSTREP",
			"LSTXRF",
			"LTORG",
			"MACRO",
			"MODULE",
			"NAME",
			"ODD",
			"OVERLAY",
			"PAGE",
			"PAGSIZ",
			"PRESERVE8",
			"PROGRAM",
			"PUBLIC",
			"PUBWEAK",
			"RADIX",
			"REPT",
		    "REPTC",
            "REPTI",
			"REQUIRE",
			"REQUIRE8",
			"RSEG",
			"RTMODEL",
			"SECTION",
            "SECTION_TYPE",
			"SET",
			"SETA",
			"THUMB",
			"VAR",
		    };
	/**
	 * Preprocessor tokens, each with a leading hash except the lone dollar sign.
	 */
	private String[] preprocessorKeywords = new String[] {
			"$",
            "#define",
            "#elif",
            "#else",
            "#endif",
            "#error",
            "#if",
            "#ifdef",
            "#ifndef",
            "#include",
            "#line",
            "#message",
            "#pragma",
            "#undef",
        };
		
	/**
	 * Hands back the field itself, not a copy, so a change made through the result is seen by
	 * every user of the shared instance.
	 */
	public String[] getDirectiveKeywords() {
		return directiveKeywords;
	}
	
	public String[] getPreprocessorKeywords() {
	    return preprocessorKeywords;
    }
	
	/**
	 * Arm54LanguageMappingsProjectListener reads its ASM_LANGUAGE_ID from here, so changing this
	 * string also changes that mapping.
	 */
	@Override
	public String getId() {
		return "com.sellazo.cdt.arm54.language.asm";
	}
}
