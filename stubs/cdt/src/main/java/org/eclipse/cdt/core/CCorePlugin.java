/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core;

import org.eclipse.cdt.core.index.IIndexManager;
import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.settings.model.ICProjectDescriptionManager;
import org.eclipse.cdt.internal.core.CDescriptor;
import org.eclipse.cdt.internal.core.settings.model.CProjectDescriptionManager;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedBuildInfo;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The CDT core: project creation, project descriptions, the indexer.
 */
public class CCorePlugin {

	public static final String PLUGIN_ID = "org.eclipse.cdt.core";
	public static final String CONTENT_TYPE_CSOURCE = PLUGIN_ID + ".cSource";
	public static final String CONTENT_TYPE_CHEADER = PLUGIN_ID + ".cHeader";
	public static final String CONTENT_TYPE_CXXSOURCE = PLUGIN_ID + ".cxxSource";
	public static final String CONTENT_TYPE_CXXHEADER = PLUGIN_ID + ".cxxHeader";
	public static final String CONTENT_TYPE_ASMSOURCE = PLUGIN_ID + ".asmSource";

	/**
	 * Unlike CDT, whose plug-in object is created by the OSGi framework when its bundle starts,
	 * this instance exists as soon as the class loads and is not an Eclipse plug-in.
	 */
	private static final CCorePlugin INSTANCE = new CCorePlugin();

	/** The stand-in has no indexer: a request to index again is noted and has nothing to do. */
	private static final IIndexManager INDEX_MANAGER = new IIndexManager() {

		@Override
		public void reindex(ICElement element) {
			// CDT's indexer would schedule the element to be indexed again; this stub only writes
			// an info status to the log.
			ManagedBuildManager.log(new Status(IStatus.INFO, PLUGIN_ID, "Index requested for " + element.getElementName()));
		}
	};

	public static CCorePlugin getDefault() {
		return INSTANCE;
	}

	public static IIndexManager getIndexManager() {
		return INDEX_MANAGER;
	}

	public ICProjectDescriptionManager getProjectDescriptionManager() {
		return CProjectDescriptionManager.getInstance();
	}

	/**
	 * Creates and opens a project and gives it the C nature.
	 *
	 * @return the project
	 */
	public IProject createCProject(IProjectDescription description, IProject projectHandle,
			IProgressMonitor monitor, String projectID) throws CoreException {
		createCDTProject(description, projectHandle, monitor);
		CProjectNature.addCNature(projectHandle, monitor);
		return projectHandle;
	}

	/**
	 * Creates and opens a project.
	 *
	 * @return the project
	 */
	public IProject createCDTProject(IProjectDescription description, IProject projectHandle,
			IProgressMonitor monitor) throws CoreException {
		if (!projectHandle.exists()) {
			projectHandle.create(description, monitor);
		}
		if (!projectHandle.isOpen()) {
			projectHandle.open(monitor);
		}
		return projectHandle;
	}

	public ICDescriptor getCProjectDescription(IProject project, boolean create) throws CoreException {
		ManagedBuildInfo info = (ManagedBuildInfo) ManagedBuildManager.getBuildInfo(project);
		if (info == null && create) {
			info = ManagedBuildManager.createBuildInfo(project);
		}
		if (info == null) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, "Not a C project: " + project.getName()));
		}
		return new CDescriptor(project, info);
	}
}
