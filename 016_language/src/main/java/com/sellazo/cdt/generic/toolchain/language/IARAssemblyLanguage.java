package com.sellazo.cdt.generic.toolchain.language;

import org.eclipse.cdt.core.model.AssemblyLanguage;

/**
 * Base of the EW assembler languages: each toolchain gives its language id and its assembler's
 * directive and preprocessor keywords.
 */
public abstract class IARAssemblyLanguage extends AssemblyLanguage
{
	/**
	 * Called after construction only, so an override may return a field of the subclass.
	 */
	@Override
	public abstract String[] getDirectiveKeywords();

	@Override
	public abstract String[] getPreprocessorKeywords();

	@Override
	public abstract String getId();
}
