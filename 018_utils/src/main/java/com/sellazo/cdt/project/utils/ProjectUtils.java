/*
 * Static helpers for Eclipse CDT projects: they create C/C++ projects with managed-build settings,
 * clear scanner discovery data, look up configurations, tools and builders, read project setting
 * entries, and search resources by content type. Project creation goes from a workspace project
 * handle, to natures, to a managed project with one child configuration per project-type
 * configuration, to a saved project description. Tool helpers resolve a tool's owning
 * configuration or builder by checking which kind of build object its parent is. Per-project .dni
 * settings files are read and written under the project's settings folder.
 */
package com.sellazo.cdt.project.utils;

import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.OSUtils;
import com.sellazo.ide.utils.INIFileContents;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.build.core.scannerconfig.CfgInfoContext;
import org.eclipse.cdt.build.core.scannerconfig.ICfgScannerConfigBuilderInfo2Set;
import org.eclipse.cdt.build.core.scannerconfig.ScannerConfigBuilder;
import org.eclipse.cdt.build.internal.core.scannerconfig.CfgDiscoveredPathManager;
import org.eclipse.cdt.build.internal.core.scannerconfig2.CfgScannerConfigProfileManager;
import org.eclipse.cdt.core.CCProjectNature;
import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.CProjectNature;
import org.eclipse.cdt.core.ICDescriptor;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICFolderDescription;
import org.eclipse.cdt.core.settings.model.ICIncludePathEntry;
import org.eclipse.cdt.core.settings.model.ICLanguageSetting;
import org.eclipse.cdt.core.settings.model.ICLanguageSettingEntry;
import org.eclipse.cdt.core.settings.model.ICMacroEntry;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescriptionManager;
import org.eclipse.cdt.core.settings.model.ICSettingEntry;
import org.eclipse.cdt.core.settings.model.extension.CConfigurationData;
import org.eclipse.cdt.make.core.scannerconfig.IScannerConfigBuilderInfo2;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollectorCleaner;
import org.eclipse.cdt.make.core.scannerconfig.InfoContext;
import org.eclipse.cdt.make.internal.core.scannerconfig.DiscoveredPathInfo;
import org.eclipse.cdt.make.internal.core.scannerconfig.DiscoveredScannerInfoStore;
import org.eclipse.cdt.make.internal.core.scannerconfig2.SCProfileInstance;
import org.eclipse.cdt.make.internal.core.scannerconfig2.ScannerConfigProfileManager;
import org.eclipse.cdt.managedbuilder.buildproperties.IBuildProperty;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IBuilder;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IInputType;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.core.ManagedBuilderCorePlugin;
import org.eclipse.cdt.managedbuilder.core.ManagedCProjectNature;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedProject;
import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;

/**
 * Several imports come from CDT internal packages, and restriction warnings are suppressed for the
 * whole class.
 */
@SuppressWarnings("restriction")
public class ProjectUtils {

    /**
     * Returns an open project. If it does not exist, it is created either as a full managed
     * project or as a bare C project. If it already exists, it is refreshed in place.
     */
    @Deprecated
	public static IProject createProject(String name, IPath location, final String projectId, final String projectTypeId) throws CoreException {				
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		final IProject newProjectHandle = root.getProject(name);
		IProject project = null;
		
		if (!newProjectHandle.exists()) {
			final IWorkspace workspace = ResourcesPlugin.getWorkspace();
			
			// Only the managed-make project id takes the full managed setup path. Any other id
			// creates a C project that is still registered under the managed-make id.
			if (projectId.equals(ManagedBuilderCorePlugin.MANAGED_MAKE_PROJECT_ID)) {
				createNewManagedProject(newProjectHandle, name, location, projectId, projectTypeId);
				project = newProjectHandle;
			} else {
				// Workspace auto-building is switched off before creation and is not switched back
				// on here, so the change lasts for the whole workspace.
				IWorkspaceDescription workspaceDesc = workspace.getDescription();
		        workspaceDesc.setAutoBuilding(false);
		        workspace.setDescription(workspaceDesc);
		    			
				IProjectDescription description = workspace.newProjectDescription(newProjectHandle.getName());
				project = CCorePlugin.getDefault().createCProject(description, 
						newProjectHandle, new NullProgressMonitor(), ManagedBuilderCorePlugin.MANAGED_MAKE_PROJECT_ID);
			}			
		} else {
			final IWorkspace workspace = ResourcesPlugin.getWorkspace();
        	// An existing project is not recreated; its resources are refreshed to full depth
        	// inside a workspace operation.
        	IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
				public void run(IProgressMonitor monitor) throws CoreException {
					newProjectHandle.refreshLocal(IResource.DEPTH_INFINITE, monitor);
				}
        	};
        	workspace.run(runnable, root, IWorkspace.AVOID_UPDATE, new NullProgressMonitor());
        	project = newProjectHandle;
		}
		
		if (!project.isOpen()) {
        	project.open(new NullProgressMonitor());
        }
		
		return project;
	}
	
    /**
     * Builds a managed project inside one workspace runnable: C project, managed nature, managed
     * project from the type, one configuration per type configuration, default configuration,
     * artifact names, then saved build info. Each failure ends as a CoreException.
     */
    @Deprecated
	public static IProject createNewManagedProject(final IProject newProjectHandle, String name, final IPath location, final String projectId, final String projectTypeId)
		throws CoreException {
		final IWorkspace workspace = ResourcesPlugin.getWorkspace();         
		IWorkspaceRoot root = workspace.getRoot();
		final IProject project = newProjectHandle;
		
		
		IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {
				// Create the base project
				IWorkspaceDescription workspaceDesc = workspace.getDescription();
		        workspaceDesc.setAutoBuilding(false);
		        workspace.setDescription(workspaceDesc);
		        				
				IProjectDescription description = workspace.newProjectDescription(project.getName());
				// A null location leaves the project at the workspace's default location.
				if (location != null) {
					description.setLocation(location);
				}
				CCorePlugin.getDefault().createCProject(description, 
						project, new NullProgressMonitor(), projectId);
								
				// Add the CDT Managed Build nature 
				addManagedBuildNature(project);
												
				// Get the project type
				IProjectType projType = ManagedBuildManager.getProjectType(projectTypeId);
				if(projType == null) {
					fail("Cannot find requested project type: " + projectTypeId);
					return;
				}
				// Create the managed-build project that manages the meta-data
				IManagedProject newProject = null;
				try {
					newProject = ManagedBuildManager.createManagedProject(project, projType);
				} catch (Exception e) {
					fail("Failed to create managed project for: " + project.getName()); 
					return;
				}
				// The new managed project must carry the project type's name. If it does not,
				// creation aborts through fail.
				if(!newProject.getName().equals(projType.getName()) || newProject.equals(projType)) {
					fail("Project type name mismatch: " + newProject.getName() + " - " + projType.getName());
				}
				
				// Set the project version
				ManagedBuildManager.setNewProjectVersion(project);
							
				// Create a configuration for each existing configuration in the project type
				IConfiguration defaultConfig = null;
				IConfiguration[] configs = projType.getConfigurations();
				// Configuration order follows the project type. The configuration cloned from
				// index 0 becomes the default, so a type with no configurations leaves
				// defaultConfig null.
				for(int i=0;i<configs.length;i++) {
					if(i == 0) {
						// Use the first configuration as the default
						defaultConfig = createBuildConfiguration(newProject, configs[i], configs[i].getName());
					} else {
						createBuildConfiguration(newProject, configs[i], configs[i].getName());
					}
				}
				
				// Set the default configuration
				ManagedBuildManager.setDefaultConfiguration(project, defaultConfig);
				
				// Set the artifact information based on the project
				IConfiguration[] cfgs = newProject.getConfigurations();
				// Each configuration is given the managed project's default artifact name,
				// overriding whatever createBuildConfiguration assigned.
				for (int i = 0; i < cfgs.length; i++) {
					// the specified default artifact name
					cfgs[i].setArtifactName(newProject.getDefaultArtifactName());
				}
				
				// Mark this build information as valid
				ManagedBuildManager.getBuildInfo(project).setValid(true);
				
				// Save the build information
				ManagedBuildManager.saveBuildInfo(project, true);
			}
		};
		// A CoreException from inside the runnable, including those raised by fail, is rethrown as
		// a new CoreException that carries only its localized message.
		try {
			// Run the create project code in a workspace runnable
			workspace.run(runnable, root, IWorkspace.AVOID_UPDATE, new NullProgressMonitor());
		} catch (CoreException e) {
			ProjectUtils.fail(e.getLocalizedMessage());
		}
		
		// The build info container is initialised after the runnable finishes. Any status code
		// other than OK is turned into a failure.
		IStatus initResult = ManagedBuildManager.initBuildInfoContainer(project);
		if(initResult.getCode() != IStatus.OK) {
			ProjectUtils.fail("Initializing build information failed for: " + project.getName() + 
					" because: " + initResult.getMessage());
		}
		
		return project;
	}
	
	/**
	 * Order matters here: build info is created first, then the managed nature and builder are
	 * added. The scanner info provider extension is then removed and recreated with the managed
	 * build identity, so only that one provider entry remains before the data is saved.
	 */
	public static void addManagedBuildNature (IProject project) throws CoreException {
			ICDescriptor desc;

			ManagedBuildManager.createBuildInfo(project);
			ManagedCProjectNature.addManagedNature(project, new NullProgressMonitor());
			ManagedCProjectNature.addManagedBuilder(project, new NullProgressMonitor());
			desc = null;
			
			desc = CCorePlugin.getDefault().getCProjectDescription(project, true);
			
			desc.remove("org.eclipse.cdt.core.ScannerInfoProvider"); //$NON-NLS-1$
			desc.create("org.eclipse.cdt.core.ScannerInfoProvider", ManagedBuildManager.INTERFACE_IDENTITY); //$NON-NLS-1$
			desc.saveProjectData();
		}
	
	/**
	 * Every failure in this class becomes a CoreException with an ERROR status under this plugin
	 * id string.
	 */
	private static void fail(String message) throws CoreException {
		throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.project.utils", message));
	}

    @Deprecated
	public static void clearIncludePaths(IManagedProject managedProject) throws CoreException {
        clearDiscoveredScannerInfo(managedProject);
    }

    /**
     * For every configuration and every scanner-config context, stored discovery state is replaced
     * with an empty DiscoveredPathInfo and the cached discovered info is removed. If the context's
     * collector can clean, all of its collected data is deleted too.
     */
    public static void clearDiscoveredScannerInfo(IManagedProject managedProject) throws CoreException {
        IProject project = (IProject) managedProject.getOwner();
        
        // Clear build info cache so it is recreated with the new paths.
        IConfiguration[] configurations = managedProject.getConfigurations();
        for (IConfiguration cfg : configurations) {
            ICfgScannerConfigBuilderInfo2Set infoSet = CfgScannerConfigProfileManager.getCfgScannerConfigBuildInfo(cfg);
            CfgInfoContext[] contexts = infoSet.getContexts();
            for (CfgInfoContext cfgInfoContext : contexts) {
                DiscoveredPathInfo pathInfo = new DiscoveredPathInfo(project);
                
                InfoContext infoContext = cfgInfoContext.toInfoContext();
                DiscoveredScannerInfoStore dsiStore = DiscoveredScannerInfoStore.getInstance();
                // Saving a freshly constructed DiscoveredPathInfo overwrites the stored state for
                // this context.
                dsiStore.saveDiscoveredScannerInfoToState(project, infoContext, pathInfo);
                CfgDiscoveredPathManager cdpManager = CfgDiscoveredPathManager.getInstance();
                cdpManager.removeDiscoveredInfo(project, cfgInfoContext);
                
                // The info set is read again after the cached info is removed, and the context is
                // then looked up in the fresh map. A context missing from that map skips the
                // collector cleanup.
                ICfgScannerConfigBuilderInfo2Set refreshedInfoSet = CfgScannerConfigProfileManager.getCfgScannerConfigBuildInfo(cfg);
                Map<CfgInfoContext, IScannerConfigBuilderInfo2> infoMap = refreshedInfoSet.getInfoMap();
                IScannerConfigBuilderInfo2 buildInfo = infoMap.get(cfgInfoContext);
                
                if (buildInfo != null) {
                    ScannerConfigProfileManager scpManager = ScannerConfigProfileManager.getInstance();
                    String selectedProfileId = buildInfo.getSelectedProfileId();
                    SCProfileInstance profileInstance = scpManager.getSCProfileInstance(project, infoContext, selectedProfileId);
                    IScannerInfoCollector collector = profileInstance.getScannerInfoCollector();
                    // Only collectors that implement the cleaner interface can have their
                    // collected entries deleted. Other collectors are left as they are.
                    if (collector instanceof IScannerInfoCollectorCleaner) {
                        IScannerInfoCollectorCleaner cleaner = (IScannerInfoCollectorCleaner) collector;
                        cleaner.deleteAll(project);
                    }
                    buildInfo = null;
                }
            }
        }
    }

	/**
	 * Returns the first configuration whose name matches exactly, case-sensitively, or null if
	 * none matches. The name must be non-null because equals is called on it.
	 */
	public static IConfiguration findConfigurationByName(IManagedBuildInfo info, String name) {
        IManagedProject managedProject = info.getManagedProject();
        for (IConfiguration config : managedProject.getConfigurations()) {
            if (name.equals(config.getName())) {
                return config;
            }
        }
        return null;
	}

	/**
	 * Produces the tool's flags as a list of separate arguments by generating a command line for a
	 * "c" input with a throwaway output name ("__tmp" plus the current milliseconds plus ".o").
	 * The generated flags string is then split.
	 */
	public static List<String> getToolArgs(ITool tool) throws BuildException {
        String[] flags = tool.getToolCommandFlags(null, null);
        IConfiguration configuration = ProjectUtils.getConfigurationFromTool(tool);
        String dummyOutputName = "__tmp" + System.currentTimeMillis() + ".o";
        IManagedCommandLineInfo toolCommand = configuration.generateToolCommandLineInfo("c", flags, tool.getOutputFlag(), tool.getOutputPrefix(), dummyOutputName, null, null, null);
        return createCommandsFromString(toolCommand.getFlags());
	}

    /**
     * Maps the tool's parent to its configuration: a configuration is used directly, and a tool
     * chain or resource configuration is asked for its parent. Any other parent type raises an
     * AssertionError.
     */
    public static IConfiguration getConfigurationFromTool(ITool tool) {
        IBuildObject toolParent = tool.getParent();
        IConfiguration config = null;
        if (toolParent instanceof IConfiguration) {
            config = (IConfiguration) toolParent;
        } else if (toolParent instanceof IToolChain) {
            config = ((IToolChain) toolParent).getParent();
        } else if (toolParent instanceof IResourceConfiguration) {
            config = ((IResourceConfiguration) toolParent).getParent();
        } else {
            throw new AssertionError("tool parent must be one of configuration, toolchain, or resource configuration");
        }
        return config;
    }

    /**
     * Takes a command and do a parsing of it in order to create a list of
     * String that represent all the arguments of the command and return the
     * list
     *
     * @param cmd
     * @return
     */
    private static List<String> createCommandsFromString(String cmd) {
        // Splits on spaces that are outside single or double quotes and drops the quote
        // characters. For -O2 -I"a b" the result is [-O2, -Ia b]. A quote of the other kind inside
        // quotes is kept, so 'a"b' gives a"b. Runs of spaces produce no empty tokens, but a
        // leading space adds one empty token because prev starts at 0. An empty string gives an
        // empty list.
        char[] arr = cmd.toCharArray();
        char expect = 0;
        char prev = 0;
        List<String> list = new ArrayList<>();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < arr.length; ++i) {
            char ch = arr[i];
            switch (ch) {
            case ' ':
                // An unquoted space closes the current token, but only when the previous character
                // was not also a space.
                if (expect == 0) {
                    if (prev != ' ') {
                        list.add(buf.toString());
                        buf.delete(0, buf.length());
                    }
                } else {
                    buf.append(ch);
                }
                break;
            case '\'':
            case '"':
                // A matching quote closes the quoted section. A quote met outside any section
                // opens one.
                if (expect == ch) {
                    expect = 0;
                } else if (expect == 0) {
                    expect = ch;
                } else {
                    buf.append(ch);
                }
                break;
            default:
                buf.append(ch);
                break;
            }
            prev = ch;
        }
        // The last token has no trailing space to close it, so it is added here if anything is
        // buffered.
        if (buf.length() > 0) {
            list.add(buf.toString());
        }
        return list;
    }

    /**
     * Clones baseConf into the managed project under a child id derived from the base id, then
     * names it and sets the project's default artifact name.
     */
    public static IConfiguration createBuildConfiguration(IManagedProject managedProject, IConfiguration baseConf, String name) {
        String childId = ManagedBuildManager.calculateChildId(baseConf.getId(), null);
        IConfiguration newConfig = managedProject.createConfiguration(baseConf, childId);
        newConfig.setName(name);
        newConfig.setArtifactName(managedProject.getDefaultArtifactName());
        
        // All tools are expected to have at least one input type
        for (ITool t : newConfig.getTools()) {
            IInputType[] inputTypes = t.getInputTypes();
            if (inputTypes.length == 0) {
                throw new AssertionError("Invalid configuration structure: a tool with no input types has been encountered.");
            }

        }
        return newConfig;
    }

    /**
     * The three reindexProject overloads all lead to the IProject version.
     */
    public static void reindexProject(IManagedProject project) {
        IProject iproject = (IProject) project.getOwner();
        reindexProject(iproject);
    }

    public static void reindexProject(IProject iproject) {
        ICProject icProject = CoreModel.getDefault().create(iproject);
        // If CoreModel does not yield a C project for this resource, no reindex is requested.
        if (icProject != null) {
            CCorePlugin.getIndexManager().reindex(icProject);
        }
    }

    public static void reindexProject(ManagedBuildInfo info) {
        reindexProject(info.getManagedProject());
    }

    /**
     * Create and new project with the given parameters.
     *
     * @param name
     * @param location   An URI to the project location. Can be 'null'.
     * @param projectId
     *            The id of the managed build project extension.
     *            e.g. org.eclipse.cdt.managedbuilder.core.managedMake
     * @param projectTypeId
     * @param monitor
     * @param isCppProject  Whether to also add the C++ project nature
     */
    public static IProject createProject(final String name, final URI location, final String projectId,
            final String projectTypeId, boolean isCppProject, IProgressMonitor monitor) throws CoreException {
        // Creates or refreshes the workspace project, adds the C natures, then builds and saves a
        // managed project description from every configuration of the given project type.
        IProject iproject = createIProject(name, location, isCppProject, monitor);
        IProjectType projType = ManagedBuildManager.getProjectType(projectTypeId);
        IConfiguration[] configs = projType.getConfigurations();
        setProjectDescription(iproject, configs, true, null);
        return iproject;
    }

    /**
     * Create a new IProject with the given parameters.
     */
    private static IProject createIProject(String name, URI location, boolean isCppProject, IProgressMonitor monitor) throws CoreException {
        // Two units of progress are split between the create-or-refresh step and the nature step.
        // Opening reports on a separate sub-monitor of the caller's monitor.
        SubMonitor sm = SubMonitor.convert(monitor, "Creating project", 2);
        final IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IWorkspaceRoot root = workspace.getRoot();
        final IProject newProjectHandle = root.getProject(name);
        // A missing project is created with the default CDT builder. An existing one is refreshed
        // to full depth instead. In both cases it is opened if needed and then given its natures.
        if (!newProjectHandle.exists()) {
            IProjectDescription description = workspace.newProjectDescription(newProjectHandle.getName());
            if (location != null) {
                description.setLocationURI(location);
            }
            // Create the project using the default CDT builder ID
            CCorePlugin.getDefault().createCDTProject(description, newProjectHandle, sm.newChild(1));
        } else {
            IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
                public void run(IProgressMonitor monitor) throws CoreException {
                    newProjectHandle.refreshLocal(IResource.DEPTH_INFINITE, monitor);
                }
            };
            workspace.run(runnable, root, IWorkspace.AVOID_UPDATE, sm.newChild(1));
        }
        if (!newProjectHandle.isOpen()) {
            newProjectHandle.open(new SubProgressMonitor(monitor, 25));
        }
        IProject proj = continueCreation(newProjectHandle, isCppProject, sm.newChild(1));
        return proj;
    }

    /**
     * Once project has been created, add appropriate natures etc.
     */
    private  static IProject continueCreation(IProject prj, boolean isCppProject, IProgressMonitor monitor) {
        try {
            // The C nature is always added and the C++ nature only when isCppProject is true. A
            // failure is logged rather than thrown, so the project is returned even if its natures
            // are incomplete.
            CProjectNature.addCNature(prj, monitor);
            if (isCppProject) {
                CCProjectNature.addCCNature(prj, monitor);
            }
        } catch (CoreException e) {
            LogUtils.handleStatus(e.getStatus(), null);
        }
        return prj;
    }

    /**
     * parentConfigurations must hold at least one entry: index 0 is read for the project type
     * before the loop. Progress is 10 + 10 units, then 50 split evenly, so three configurations
     * report 16 each.
     */
    private static void setProjectDescription(IProject project, IConfiguration[] parentConfigurations, boolean onFinish, IProgressMonitor monitor) throws CoreException {
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }
        ICProjectDescriptionManager mngr = CoreModel.getDefault().getProjectDescriptionManager();
        
        // The third argument is the negation of onFinish, so with onFinish true it is false.
        ICProjectDescription des = mngr.createProjectDescription(project, false, !onFinish);
        ManagedBuildInfo info = ManagedBuildManager.createBuildInfo(project);
        
        monitor.worked(10);

        Configuration firstConfig = (Configuration) parentConfigurations[0];
        ManagedProject mProj = new ManagedProject(project, firstConfig.getProjectType());
        info.setManagedProject(mProj);

        monitor.worked(10);

        ICConfigurationDescription cfgDebug = null;
        ICConfigurationDescription cfgFirst = null;

        int work = 50 / parentConfigurations.length;
        // Each parent configuration is cloned into a new Configuration under a child id. It gets a
        // description backed by its configuration data, managed building is switched on in its
        // builder, and it receives the parent's name plus the default artifact name.
        for (IConfiguration cf : parentConfigurations) {
            String id = ManagedBuildManager.calculateChildId(cf.getId(), null);
            Configuration config = new Configuration(mProj, (Configuration) cf, id, false, true);
            CConfigurationData data = config.getConfigurationData();
            ICConfigurationDescription cfgDes = des.createConfiguration(ManagedBuildManager.CFG_DATA_PROVIDER_ID, data);
            // Ensure 'ManagedProject' & ManagedProjectConfiguration (the 'id' has to match)
            // is properly initialized
            config.setConfigurationDescription(cfgDes);
            
            config.exportArtifactInfo();
            IBuilder bld = config.getEditableBuilder();
            if (bld != null) {
                bld.setManagedBuildOn(true);
            }
            
            config.setName(cf.getName());
            config.setArtifactName(mProj.getDefaultArtifactName());

            // The first configuration whose build type property has the debug id is recorded. The
            // first configuration overall is recorded separately.
            IBuildProperty b = config.getBuildProperties().getProperty("org.eclipse.cdt.build.core.buildType");
            if (cfgDebug == null && b != null && b.getValue() != null
                  && "org.eclipse.cdt.build.core.buildType.debug".equals(b.getValue().getId())) {
                cfgDebug = cfgDes;
            }
            if (cfgFirst == null) {
                cfgFirst = cfgDes;
            }
            
            monitor.worked(work);
        }
        // Nothing is stored in the project until this call saves the complete description.
        mngr.setProjectDescription(project, des);
    }

    /**
     * Convenience method for finding the setting entries from the project.
     *
     * @param project
     *            - The {@link IProject}
     * @param type
     *            - The type of the setting
     * @return A list of entries
     */
    public static <T extends ICLanguageSettingEntry> List<T> getSettingEntries(IProject project, int type) {
        // Entries are gathered from every folder description and every language setting of the
        // active configuration only. Duplicates across folders or languages are kept. The cast to
        // T is unchecked, so the caller's type must match the entry kind; for example INCLUDE_PATH
        // goes with ICIncludePathEntry. A mismatch only shows up as a ClassCastException where the
        // caller uses an element.
        List<T> result = new ArrayList<>();
        ICProjectDescription descr = CoreModel.getDefault().getProjectDescription(project);
        ICFolderDescription[] settings = descr.getActiveConfiguration().getFolderDescriptions();
        for (ICFolderDescription folderDescr : settings) {
            ICLanguageSetting[] langSettings = folderDescr.getLanguageSettings();
            for (ICLanguageSetting ls : langSettings) {
                List<ICLanguageSettingEntry> entries = ls.getSettingEntriesList(type);
                if (entries.size() != 0) {
                    for (ICLanguageSettingEntry e : entries) {
                        T ipe = (T) e;
                        result.add(ipe);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Convenience method for finding the include paths in the project.
     *
     * @param project
     * @return
     */
    public static List<ICIncludePathEntry> getIncludePathEntries(IProject project) {
        return getSettingEntries(project, ICSettingEntry.INCLUDE_PATH);
    }

    /**
     * Convenience method for finding the pre defined symbols in the project.
     *
     * @param project
     * @return
     */
    public static List<ICMacroEntry> getPredefinedSymbolEntries(IProject project) {
        return getSettingEntries(project, ICSettingEntry.MACRO);
    }

    /**
     * Will start a scanner discovery build for the specified project.
     *
     * @param project
     * @throws CoreException
     */
    public static void buildScannerDiscovery(IProject project) throws CoreException {
        // Runs a full build with only the scanner configuration builder, passing no arguments and
        // no progress monitor.
        project.build(IncrementalProjectBuilder.FULL_BUILD, ScannerConfigBuilder.BUILDER_ID, null, null);
    }

    /**
     * The configuration is matched by name in the project's description and becomes both the
     * active and the default-setting configuration. A failure to save is logged, not thrown.
     */
    public static void setActiveConfiguration(IManagedBuildInfo info, IConfiguration config) {
        IProject project = (IProject) info.getManagedProject().getOwner();
        ICProjectDescription descr = CoreModel.getDefault().getProjectDescription(project);
        String name = config.getName();
        ICConfigurationDescription cfg = descr.getConfigurationByName(name);
        descr.setActiveConfiguration(cfg);

        descr.setDefaultSettingConfiguration(cfg);
        try {
            CoreModel.getDefault().setProjectDescription(project, descr);
        } catch (CoreException e) {
            LogUtils.handleStatus(e.getStatus(), null);
        }
    }
    
    public static List<IResource> findResourcesForContentType(IContainer folder, String contentTypeId) 
    		throws CoreException {
    	return findResourcesForContentTypes(folder, Arrays.asList(contentTypeId));
    }

    public static List<IResource> findResourcesForContentTypes(IContainer folder, List<String> contentTypeIds) 
    		throws CoreException {

    	// Walks the container depth-first in member order, recursing into sub-containers. A file
    	// is added once even when it matches several ids, because the id loop stops at the first
    	// match.
    	List<IResource> result = new ArrayList<>();
    	for (IResource r : folder.members()) {
    		if (r instanceof IContainer) {
    			List<IResource> sub = findResourcesForContentTypes((IContainer) r, contentTypeIds);
    			result.addAll(sub);				
    		} else if (r instanceof IFile) {
    			for (String id : contentTypeIds) {
    				if (hasContentType(r, id)) {
    					result.add(r);
    					break;
    				}
    			}
    		}				
    	}
    	return result;
    }
    
    /**
     * Compares ids for exact equality only. Containers and files without a content description
     * never match.
     */
    public static boolean hasContentType(IResource res, String contentType) throws CoreException {
		IContentType contentTypeDescription = ProjectUtils.getContentTypeForResource(res);
		if (contentTypeDescription == null) {
			return false;
		}
		String contentTypeId = contentTypeDescription.getId();
		return contentType.equals(contentTypeId);
    }
    
    
    /**
     * Returns null for anything that is not a file, and for a file that yields no content
     * description.
     */
    public static IContentType getContentTypeForResource(IResource res) throws CoreException {
		if (!(res instanceof IFile)) {
			return null;
		}
		IFile r = (IFile) res;
		IContentDescription cd = r.getContentDescription();
		if (cd == null) {
			return null;
		}
		IContentType contentTypeDescription = cd.getContentType();
		return contentTypeDescription;
	}
    
    /**
     * The file path is settings/<project name>.dni inside the project. A missing file gives empty
     * contents rather than an error. A read failure is logged and then rethrown.
     */
    public static INIFileContents readDniFile(IProject project) throws IOException {
    	IResource resource = project.getFile(String.format("/settings/%s.dni", project.getName()));
		File settingsFile = resource.getLocation().toFile();
		INIFileContents contents;
		
		if (settingsFile.exists()) {
			try { 
				contents = new INIFileContents(settingsFile);
			} catch (IOException e) {
				LogUtils.logError("com.sellazo.cdt.project.utils", "Failed to load " + settingsFile, e);
				throw e;
			}
		} else {
			contents = new INIFileContents();
		}
		
		return contents;
    }
    
    public static void writeDniFile(IProject project, INIFileContents contents) throws IOException {
    	IResource resource = project.getFile(String.format("/settings/%s.dni", project.getName()));
		File settingsFile = resource.getLocation().toFile();
		// The file is made to exist before it is written. A write failure is logged and then
		// rethrown to the caller.
		OSUtils.ensureExists(settingsFile);
		
		try { 
			contents.write(new BufferedWriter(new FileWriter(settingsFile)));
		} catch (IOException e) {
			LogUtils.logError("com.sellazo.cdt.project.utils", "Failed to write " + settingsFile, e);
			throw e;
		}
    }
    
    /**
     * Finds the tool chain from a tool-chain parent, or through a resource info's parent
     * configuration. It then follows the tool chain builder's superclass chain to its root and
     * returns that root builder.
     */
    public static IBuilder getBuilderFromTool(ITool tool) throws AssertionError {
		IToolChain tc;
		if (tool.getParent() instanceof IToolChain) {
			tc = (IToolChain) tool.getParent();
		} else if (tool.getParent() instanceof IResourceInfo) {
			IResourceInfo rc = (IResourceInfo) tool.getParent();
			tc = rc.getParent().getToolChain();
		} else {
			throw new AssertionError("Unsupported parent build object: " + tool.getParent().getClass());
		}
		IBuilder b = tc.getBuilder();
		while (b.getSuperClass() != null) {
			b = b.getSuperClass();
		}
		return b;
	}
    
    /**
     * The tool's parent is cast directly to a tool chain. The resolved build location must not
     * contain '$'. The first workspace container mapped to that location is returned as a folder,
     * and an AssertionError is raised if there is none.
     */
    public static IFolder getBuildOutputFolder(ITool tool) throws AssertionError {
		IToolChain toolChain = (IToolChain) tool.getParent();
		IConfiguration config = toolChain.getParent();
		IPath buildLocation = ManagedBuildManager.getBuildLocation(config, toolChain.getBuilder());
		if (buildLocation.toString().contains("$")) {
			throw new AssertionError("The project name cannot contain the '$' character" + buildLocation);
		}
		URI uri = URIUtil.toURI(buildLocation);
		IContainer[] containers = ResourcesPlugin.getWorkspace().getRoot().findContainersForLocationURI(uri);
		if (containers.length == 0) {
			throw new AssertionError("Cannot find build output folder: " + buildLocation);
		}
		IFolder buildOutputFolder = (IFolder) containers[0];
		return buildOutputFolder;
	}
    
    /** Returns if this builder builds by invoking make. */
	public static boolean isMakefileBuilder(IBuilder builder) {
		// The test is a substring match on the builder id, so any id containing the GNU builder id
		// counts.
		String builderId = builder.getId();
		boolean isUsingMake = builderId.contains("cdt.managedbuild.target.gnu.builder");
		return isUsingMake;
	}
}
