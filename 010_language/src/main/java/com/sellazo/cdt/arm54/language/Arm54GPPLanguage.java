/*
 * Defines the ARM C++ language on IARGPPLanguage as one eagerly built shared instance whose id the
 * project listener uses for its C++ mapping.
 */
package com.sellazo.cdt.arm54.language;

import com.sellazo.cdt.arm54.toolchain.Arm54Constants;
import com.sellazo.cdt.generic.toolchain.language.IARGPPLanguage;

import org.eclipse.cdt.core.dom.ast.gnu.cpp.GPPLanguage;

public class Arm54GPPLanguage extends IARGPPLanguage {

    private static final IARGPPLanguage DEFAULT_INSTANCE = new Arm54GPPLanguage();

    public String getSdkName() {
        return "arm";
    }

    public static IARGPPLanguage getDefault() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Taken from Arm54Constants, so this and the C language report the same version.
     */
    public String getSupportedVersion() {
        return Arm54Constants.SUPPORTED_VERSION;
    }

	@Override
	public String getId() {
		return "com.sellazo.cdt.arm54.language.IARcpp";
	}

    // Default instance typed as the CDT base language
    public static GPPLanguage getDefaultGPPLanguage() {
        // Compiles because IARGPPLanguage is a GPPLanguage subtype, and no new instance is made.
        return getDefault();
    }
}
