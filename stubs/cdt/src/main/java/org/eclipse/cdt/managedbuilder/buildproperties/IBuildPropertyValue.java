/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.buildproperties;

/**
 * A value of a build property, e.g. the build type "release".
 */
public interface IBuildPropertyValue {

	String getId();
}
