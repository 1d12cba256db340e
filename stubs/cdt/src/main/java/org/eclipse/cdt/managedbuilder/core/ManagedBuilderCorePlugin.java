/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

/**
 * The ids of the managed-build plug-in.
 */
public class ManagedBuilderCorePlugin {

	/** The bundle that stands in for CDT. */
	public static final String PLUGIN_ID = "org.eclipse.cdt.stub";
	/** The id CDT gives managed make projects. */
	public static final String MANAGED_MAKE_PROJECT_ID = "org.eclipse.cdt.managedbuilder.core.managedMake";
	/** The id of the managed builder. */
	public static final String BUILDER_ID = "org.eclipse.cdt.managedbuilder.core.genmakebuilder";
}
