/* Stand-in for Eclipse CDT make scanner discovery (internal): the members the EW plug-ins call. */
package org.eclipse.cdt.make.internal.core.scannerconfig2;

import org.eclipse.cdt.make.core.scannerconfig.InfoContext;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;

/**
 * The discovery profiles of the org.eclipse.cdt.make.core.ScannerConfigurationDiscoveryProfile
 * extension point; a profile's id is its extension's id.
 */
public class ScannerConfigProfileManager {

	public static final String SI_PROFILE_EXTENSION_POINT_ID = "org.eclipse.cdt.make.core.ScannerConfigurationDiscoveryProfile";

	private static final ScannerConfigProfileManager INSTANCE = new ScannerConfigProfileManager();

	public static ScannerConfigProfileManager getInstance() {
		return INSTANCE;
	}

	public SCProfileInstance getSCProfileInstance(IProject project, InfoContext context, String profileId) {
		IExtension extension = Platform.getExtensionRegistry().getExtension(SI_PROFILE_EXTENSION_POINT_ID, profileId);
		if (extension == null) {
			return null;
		}
		return new SCProfileInstance(project, context, extension.getConfigurationElements());
	}
}
