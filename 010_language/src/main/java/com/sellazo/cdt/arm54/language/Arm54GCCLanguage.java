/*
 * Defines the ARM C language on IARGCCLanguage as one eagerly built shared instance whose id the
 * project listener uses for its C mapping.
 */
package com.sellazo.cdt.arm54.language;

import com.sellazo.cdt.arm54.toolchain.Arm54Constants;
import com.sellazo.cdt.generic.toolchain.language.IARGCCLanguage;

import org.eclipse.cdt.core.dom.ast.gnu.c.GCCLanguage;

public class Arm54GCCLanguage extends IARGCCLanguage {

    private static final IARGCCLanguage DEFAULT_INSTANCE = new Arm54GCCLanguage();

    public String getSdkName() {
        return "arm";
    }
    
    public static IARGCCLanguage getDefault() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Taken from Arm54Constants, so this and the C++ language report the same version.
     */
    public String getSupportedVersion() {
        return Arm54Constants.SUPPORTED_VERSION;
    }

	@Override
	public String getId() {
		return "com.sellazo.cdt.arm54.language.IARc";
	}

    // Default instance typed as the CDT base language
    public static GCCLanguage getDefaultGCCLanguage() {
        // Compiles because IARGCCLanguage is a GCCLanguage subtype, and no new instance is made.
        return getDefault();
    }
}
