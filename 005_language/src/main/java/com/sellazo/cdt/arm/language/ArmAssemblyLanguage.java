package com.sellazo.cdt.arm.language;

import com.sellazo.cdt.generic.toolchain.language.IARAssemblyLanguage;

public class ArmAssemblyLanguage extends IARAssemblyLanguage
{

	private static final ArmAssemblyLanguage DEFAULT_INSTANCE = new ArmAssemblyLanguage();

	public static ArmAssemblyLanguage getDefault()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * getDirectiveKeywords() returns this array itself, so a change made by any caller is seen by
	 * every later caller.
	 */
	private String[] directiveKeywords = new String[] { "AAPCS", "ALIAS", "ALIGNRAM", "ALIGNROM",

			"ARM", "ASSIGN", "CASEOFF", "CASEON",

			"CFI", "CODE16", "CODE32",//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			"COL", "DATA",//$NON-NLS-1$ //$NON-NLS-2$

			"DC8", "DC16", "DC24", "DC32",//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

			"DCB", "DCD", "DCW",//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			"DEFINE",//$NON-NLS-1$

			"DF32", "DF64",//$NON-NLS-1$ //$NON-NLS-2$

			"DS8", "DS16", "DS24", "DS32",//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

			"ELSE", "ELSEIF", "END", "ENDIF", "ENDM", "ENDR", "EQU",//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

			"EVEN", "EXITM", "EXTERN", "EXTRN", "EXTWEAK",//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

			"IF", "IMPORT", "INCLUDE", "LIBRARY", "LOCAL",//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

			"LSTCND", "LSTCOD", "LSTEXP", "LSTMAC", "LSTOUT", "LSTPAG", "LSTREP", "LSTXRF",//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

			"LTORG", "MACRO", "MODULE", "NAME", "ODD", "OVERLAY",//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

			"PAGE", "PAGSIZ", "PRESERVE8", "PROGRAM", "PUBLIC", "PUBWEAK",

			"RADIX", "REPT", "REPTC", "REPTI", "REQUIRE", "REQUIRE8", "RSEG",

			"RTMODEL", "SECTION", "SECTION_TYPE", "SET", "SETA",

			"THUMB", "VAR"//$NON-NLS-1$ //$NON-NLS-2$
	};

	/**
	 * Besides the # directives, "$" is also listed as a preprocessor keyword.
	 */
	private String[] preprocessorKeywords = new String[] { "$", "#define", "#elif", "#else", "#endif", "#error", "#if",

			"#ifdef", "#ifndef", "#include", "#line", "#message", "#pragma", "#undef"//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	};

	/**
	 * The array field itself is returned; the same holds for getPreprocessorKeywords().
	 */
	@Override
	public String[] getDirectiveKeywords()
	{
		return directiveKeywords;
	}

	@Override
	public String[] getPreprocessorKeywords()
	{
		return preprocessorKeywords;
	}

	@Override
	public String getId()
	{
		// Gives "com.sellazo.cdt.arm.language.asm". ArmLanguageMappingsProjectListener reads this as
		// its assembly language id, so both must change together.
		return Activator.PLUGIN_ID + '.' + "asm"; //$NON-NLS-1$
	}

}
