/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.buildproperties;

/**
 * A build property of a configuration, e.g. the build type.
 */
public interface IBuildProperty {

	String getId();

	IBuildPropertyValue getValue();
}
