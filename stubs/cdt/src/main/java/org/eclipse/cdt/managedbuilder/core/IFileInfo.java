/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

/**
 * The build settings of a file of a configuration.
 */
public interface IFileInfo extends IResourceInfo, IResourceConfiguration {
}
