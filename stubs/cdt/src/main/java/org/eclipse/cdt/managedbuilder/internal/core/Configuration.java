/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.extension.CBuildData;
import org.eclipse.cdt.core.settings.model.extension.CConfigurationData;
import org.eclipse.cdt.managedbuilder.buildproperties.IBuildObjectProperties;
import org.eclipse.cdt.managedbuilder.core.IBuilder;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.buildproperties.BuildObjectProperties;
import org.eclipse.cdt.managedbuilder.internal.dataprovider.BuildConfigurationData;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;

/**
 * A configuration: a definition of a project type, or a configuration of a project that derives
 * from one.
 */
public class Configuration extends BuildObject implements IConfiguration {

	private final ProjectType projectType;
	private final ManagedProject managedProject;
	private ToolChain toolChain;
	private String artifactName;
	private final FolderInfo rootFolderInfo = new FolderInfo(this);
	private final List<ResourceConfiguration> resourceConfigurations = new ArrayList<ResourceConfiguration>();
	private BuildConfigurationData data;
	private ICConfigurationDescription description;

	/**
	 * A definition.
	 */
	public Configuration(ProjectType projectType, IConfigurationElement element) {
		super(element);
		this.projectType = projectType;
		this.managedProject = null;
		for (IConfigurationElement child : element.getChildren("toolChain")) {
			toolChain = new ToolChain(this, child);
			ManagedBuildManager.addExtensionObject(toolChain);
		}
	}

	/**
	 * A configuration of a project, made from a definition or copied from another configuration of
	 * the project; it joins the managed project.
	 */
	public Configuration(ManagedProject managedProject, Configuration cloneConfig, String id, boolean cloneChildren,
			boolean temporary) {
		super(cloneConfig.isExtensionElement() ? cloneConfig : cloneConfig.getSuperClassObject(), id);
		this.projectType = (ProjectType) cloneConfig.getProjectType();
		this.managedProject = managedProject;
		this.name = cloneConfig.getName();
		this.artifactName = cloneConfig.artifactName;
		this.toolChain = new ToolChain(this, cloneConfig.getToolChain(),
				ManagedBuildManager.calculateChildId(cloneConfig.getToolChain().getId(), null));
		managedProject.addConfiguration(this);
	}

	/**
	 * A configuration read from the saved settings; the tool-chain is set as read.
	 */
	Configuration(ManagedProject managedProject, Configuration superClass, String id, String name) {
		super(superClass, id);
		this.projectType = (ProjectType) superClass.getProjectType();
		this.managedProject = managedProject;
		this.name = name;
		managedProject.addConfiguration(this);
	}

	void setToolChain(ToolChain toolChain) {
		this.toolChain = toolChain;
	}

	String getOwnArtifactName() {
		return artifactName;
	}

	@Override
	public ToolChain getToolChain() {
		return toolChain;
	}

	@Override
	public ITool[] getTools() {
		return toolChain.getTools();
	}

	@Override
	public ITool getTool(String toolId) {
		for (ITool tool : getTools()) {
			if (((Tool) tool).derivesFrom(toolId)) {
				return tool;
			}
		}
		return null;
	}

	@Override
	public IBuilder getBuilder() {
		return toolChain.getBuilder();
	}

	/**
	 * Returns the tool-chain's builder as it is, even when that builder is a definition. CDT's own
	 * getEditableBuilder first creates a project builder derived from such a definition and
	 * returns that one instead.
	 */
	@Override
	public IBuilder getEditableBuilder() {
		return toolChain.getBuilder();
	}

	@Override
	public IProjectType getProjectType() {
		return projectType;
	}

	@Override
	public IManagedProject getManagedProject() {
		return managedProject;
	}

	@Override
	public IResource getOwner() {
		return managedProject == null ? null : managedProject.getOwner();
	}

	@Override
	public IResourceConfiguration[] getResourceConfigurations() {
		return resourceConfigurations.toArray(new IResourceConfiguration[resourceConfigurations.size()]);
	}

	@Override
	public IResourceConfiguration createResourceConfiguration(IFile file) {
		ResourceConfiguration resourceConfiguration = addResourceConfiguration(file.getProjectRelativePath(),
				ManagedBuildManager.calculateChildId(getId(), file.getName()));
		resourceConfiguration.createTools();
		return resourceConfiguration;
	}

	ResourceConfiguration addResourceConfiguration(IPath path, String resourceId) {
		ResourceConfiguration resourceConfiguration = new ResourceConfiguration(this, path, resourceId);
		resourceConfigurations.add(resourceConfiguration);
		return resourceConfiguration;
	}

	@Override
	public IResourceInfo[] getResourceInfos() {
		List<IResourceInfo> infos = new ArrayList<IResourceInfo>();
		infos.add(rootFolderInfo);
		infos.addAll(resourceConfigurations);
		return infos.toArray(new IResourceInfo[infos.size()]);
	}

	@Override
	public IFolderInfo getRootFolderInfo() {
		return rootFolderInfo;
	}

	public CConfigurationData getConfigurationData() {
		if (data == null) {
			data = new BuildConfigurationData(this);
		}
		return data;
	}

	@Override
	public CBuildData getBuildData() {
		return ((BuildConfigurationData) getConfigurationData()).getBuildData();
	}

	public void setConfigurationDescription(ICConfigurationDescription description) {
		this.description = description;
	}

	/**
	 * Offers the artifact to projects that reference this one; no project references another in
	 * the stand-in, so there is nothing to offer.
	 */
	public void exportArtifactInfo() {
	}

	@Override
	public IBuildObjectProperties getBuildProperties() {
		return new BuildObjectProperties(getAttribute("buildProperties"),
				projectType == null ? null : projectType.getAttribute("buildArtefactType"));
	}

	@Override
	public String getArtifactName() {
		if (artifactName != null) {
			return artifactName;
		}
		String defined = getAttribute("artifactName");
		if (defined == null && managedProject != null) {
			return managedProject.getDefaultArtifactName();
		}
		return defined;
	}

	@Override
	public void setArtifactName(String artifactName) {
		this.artifactName = artifactName;
	}

	@Override
	public String getArtifactExtension() {
		String extension = getAttribute("artifactExtension");
		return extension == null ? "" : extension;
	}

	@Override
	public String[] getErrorParserList() {
		String[] ids = getListAttribute("errorParsers");
		if (ids.length > 0) {
			return ids;
		}
		String[] toolChainIds = toolChain.getListAttribute("errorParsers");
		if (toolChainIds.length > 0) {
			return toolChainIds;
		}
		Set<String> union = new LinkedHashSet<String>();
		for (ITool tool : getTools()) {
			for (String parserId : tool.getErrorParserList()) {
				union.add(parserId);
			}
		}
		return union.toArray(new String[union.size()]);
	}

	@Override
	public IManagedCommandLineInfo generateToolCommandLineInfo(String sourceExtension, String[] flags,
			String outputFlag, String outputPrefix, String outputName, String[] inputResources, IPath inputLocation,
			IPath outputLocation) {
		for (ITool tool : getTools()) {
			if (tool.buildsFileType(sourceExtension)) {
				return tool.getCommandLineGenerator().generateCommandLineInfo(tool, tool.getToolCommand(), flags,
						outputFlag, outputPrefix, outputName, inputResources, tool.getCommandLinePattern());
			}
		}
		return null;
	}
}
