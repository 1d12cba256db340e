/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.buildproperties;

/**
 * The build properties of a configuration, read from its buildProperties attribute.
 */
public interface IBuildObjectProperties {

	IBuildProperty getProperty(String id);
}
