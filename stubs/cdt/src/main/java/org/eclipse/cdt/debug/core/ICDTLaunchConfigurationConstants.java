/* Stand-in for Eclipse CDT debug core: the members the EW plug-ins call. */
package org.eclipse.cdt.debug.core;

/**
 * The attributes of CDT launch configurations.
 */
public interface ICDTLaunchConfigurationConstants {

	String CDT_LAUNCH_ID = "org.eclipse.cdt.launch";
	String ATTR_PROJECT_NAME = CDT_LAUNCH_ID + ".PROJECT_ATTR";
	String ATTR_PROGRAM_NAME = CDT_LAUNCH_ID + ".PROGRAM_NAME";
	String ATTR_PROJECT_BUILD_CONFIG_ID = CDT_LAUNCH_ID + ".PROJECT_BUILD_CONFIG_ID_ATTR";
}
