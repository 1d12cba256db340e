/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.cdt.core.settings.model.extension.CBuildData;
import org.eclipse.cdt.managedbuilder.buildproperties.IBuildObjectProperties;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * A build configuration: a tool-chain with its tools and option values.
 */
public interface IConfiguration extends IBuildObject {

	String getName();

	void setName(String name);

	IToolChain getToolChain();

	ITool[] getTools();

	ITool getTool(String id);

	IBuilder getBuilder();

	IBuilder getEditableBuilder();

	IProjectType getProjectType();

	IManagedProject getManagedProject();

	IResource getOwner();

	boolean isExtensionElement();

	IResourceConfiguration[] getResourceConfigurations();

	/**
	 * Gives a file settings of its own, which start as those of the configuration.
	 *
	 * @return the file's settings
	 */
	IResourceConfiguration createResourceConfiguration(IFile file);

	IResourceInfo[] getResourceInfos();

	IFolderInfo getRootFolderInfo();

	CBuildData getBuildData();

	IBuildObjectProperties getBuildProperties();

	String getArtifactName();

	void setArtifactName(String name);

	String getArtifactExtension();

	String[] getErrorParserList();

	/**
	 * Makes the command line of a tool.
	 *
	 * @return the command line info
	 */
	IManagedCommandLineInfo generateToolCommandLineInfo(String sourceExtension, String[] flags,
			String outputFlag, String outputPrefix, String outputName, String[] inputResources,
			IPath inputLocation, IPath outputLocation);
}
