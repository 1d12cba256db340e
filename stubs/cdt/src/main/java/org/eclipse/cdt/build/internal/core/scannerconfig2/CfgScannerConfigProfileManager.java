/* Stand-in for Eclipse CDT build scanner discovery (internal): the members the EW plug-ins call. */
package org.eclipse.cdt.build.internal.core.scannerconfig2;

import java.util.Collections;
import java.util.Map;

import org.eclipse.cdt.build.core.scannerconfig.CfgInfoContext;
import org.eclipse.cdt.build.core.scannerconfig.ICfgScannerConfigBuilderInfo2Set;
import org.eclipse.cdt.make.core.scannerconfig.IScannerConfigBuilderInfo2;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IInputType;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.internal.core.InputType;

/**
 * The scanner discovery settings of a configuration: one context, the configuration, running the
 * profile its tool-chain (or else the first input type of its tools) names.
 */
public class CfgScannerConfigProfileManager {

	public static ICfgScannerConfigBuilderInfo2Set getCfgScannerConfigBuildInfo(final IConfiguration configuration) {
		final CfgInfoContext context = new CfgInfoContext(configuration);
		final String profileId = getProfileId(configuration);
		final IScannerConfigBuilderInfo2 info = new IScannerConfigBuilderInfo2() {

			@Override
			public boolean isAutoDiscoveryEnabled() {
				return profileId != null;
			}

			@Override
			public String getSelectedProfileId() {
				return profileId;
			}
		};
		return new ICfgScannerConfigBuilderInfo2Set() {

			@Override
			public CfgInfoContext[] getContexts() {
				return new CfgInfoContext[] { context };
			}

			@Override
			public Map<CfgInfoContext, IScannerConfigBuilderInfo2> getInfoMap() {
				return Collections.singletonMap(context, info);
			}
		};
	}

	private static String getProfileId(IConfiguration configuration) {
		String profileId = configuration.getToolChain().getScannerConfigDiscoveryProfileId();
		if (profileId != null) {
			return profileId;
		}
		for (ITool tool : configuration.getTools()) {
			for (IInputType inputType : tool.getInputTypes()) {
				if (((InputType) inputType).getDiscoveryProfileId() != null) {
					return ((InputType) inputType).getDiscoveryProfileId();
				}
			}
		}
		return null;
	}
}
