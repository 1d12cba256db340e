package com.sellazo.cdt.arm.language;

import com.sellazo.cdt.arm.toolchain.ArmConstants;
import com.sellazo.cdt.generic.toolchain.language.IARGPPLanguage;

import org.eclipse.cdt.core.dom.ast.gnu.cpp.GPPLanguage;

public class ArmGPPLanguage extends IARGPPLanguage
{

	private static final IARGPPLanguage DEFAULT_INSTANCE = new ArmGPPLanguage();

	@Override
	public String getSdkName()
	{
		return "arm"; //$NON-NLS-1$
	}

	/**
	 * Always the one shared instance created when the class loads.
	 */
	public static IARGPPLanguage getDefault()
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
		// Gives "com.sellazo.cdt.arm.language.IARcpp". ArmLanguageMappingsProjectListener uses this as
		// its C++ language id.
		return Activator.PLUGIN_ID + '.' + "IARcpp"; //$NON-NLS-1$
	}

	// The default instance typed as the CDT base language.
	public static GPPLanguage getDefaultGPPLanguage()
	{
		return getDefault();
	}

}
