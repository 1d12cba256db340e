/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.buildproperties;

/**
 * The ids of the build properties CDT defines.
 */
public interface IBuildPropertyManager {

	String PREFIX = "org.eclipse.cdt.build.core";
	String BUILD_TYPE_PROPERTY_ID = PREFIX + ".buildType";
	String BUILD_ARTEFACT_TYPE_PROPERTY_ID = PREFIX + ".buildArtefactType";
	String BUILD_TYPE_PROPERTY_RELEASE = BUILD_TYPE_PROPERTY_ID + ".release";
}
