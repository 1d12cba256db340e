package com.sellazo.cdt.arm.language;

import com.sellazo.cdt.arm.toolchain.ArmConstants;
import com.sellazo.cdt.generic.toolchain.language.IARGCCLanguage;

import org.eclipse.cdt.core.dom.ast.gnu.c.GCCLanguage;

public class ArmGCCLanguage extends IARGCCLanguage
{

	private static final IARGCCLanguage DEFAULT_INSTANCE = new ArmGCCLanguage();

	@Override
	public String getSdkName()
	{
		return "arm"; //$NON-NLS-1$
	}

	/**
	 * Always the one shared instance created when the class loads.
	 */
	public static IARGCCLanguage getDefault()
	{
		return DEFAULT_INSTANCE;
	}

	@Override
	public String getSupportedVersion()
	{
		return ArmConstants.SUPPORTED_VERSION;
	}

	@Override
	public String getId()
	{
		// Gives "com.sellazo.cdt.arm.language.IARc". ArmLanguageMappingsProjectListener uses this as
		// its C language id.
		return Activator.PLUGIN_ID + '.' + "IARc"; //$NON-NLS-1$
	}

	// The default instance typed as the CDT base language.
	public static GCCLanguage getDefaultGCCLanguage()
	{
		return getDefault();
	}

}
