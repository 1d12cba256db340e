/*
 * Supplies the ARM target id, supported version constant and version-string pattern that the
 * inherited SDK-based scanner info provider uses.
 */
package com.sellazo.cdt.arm.toolchain.scanner;

import com.sellazo.cdt.arm.toolchain.ArmConstants;
import com.sellazo.cdt.generic.toolchain.scanner.SdkBasedExternalScannerInfoProvider;

public class ArmExternalScannerInfoProvider extends SdkBasedExternalScannerInfoProvider {

    @Override
    public String getProviderTargetId() {
        return "arm"; 
    }

    @Override
    public String getProviderVersion() {
        return ArmConstants.SUPPORTED_VERSION;
    }

    @Override
    public String getVersionNumberRegexp() {
        // Needs an X or V prefix, three dot-separated numbers and then a dot with a non-whitespace
        // suffix, so "V1.2.3.b" matches but "1.2.3" does not.
        return "(X|V)\\d+\\.\\d+\\.\\d+\\.\\S+";
    }

}
