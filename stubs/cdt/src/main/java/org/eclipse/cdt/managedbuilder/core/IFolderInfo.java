/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

/**
 * The build settings of a folder of a configuration; the root folder holds the tool-chain.
 */
public interface IFolderInfo extends IResourceInfo {
}
