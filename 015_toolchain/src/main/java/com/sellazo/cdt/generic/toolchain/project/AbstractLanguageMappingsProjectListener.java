package com.sellazo.cdt.generic.toolchain.project;

import com.sellazo.cdt.generic.toolchain.internal.MessagesGenericToolchain;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.model.LanguageManager;
import org.eclipse.cdt.core.settings.model.CProjectDescriptionEvent;
import org.eclipse.cdt.internal.core.language.ProjectLanguageConfiguration;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentType;

/**
 * Maps the C, C++ and assembler content types of the projects of the given types to the
 * toolchain's languages, in each project's language mapping configuration.
 */
public abstract class AbstractLanguageMappingsProjectListener extends AbstractCProjectListener {

	/** Content type id to language id, in the order they are mapped. */
	private final Map<String, String> mappings = new LinkedHashMap<String, String>();

	public AbstractLanguageMappingsProjectListener(String[] projectTypeIds, String cLangId, String cppLangId,
			String asmLangId) {
		super(projectTypeIds);
		mappings.put(CCorePlugin.CONTENT_TYPE_CSOURCE, cLangId);
		mappings.put(CCorePlugin.CONTENT_TYPE_CHEADER, cLangId);
		mappings.put(CCorePlugin.CONTENT_TYPE_CXXSOURCE, cppLangId);
		mappings.put(CCorePlugin.CONTENT_TYPE_CXXHEADER, cppLangId);
		mappings.put(CCorePlugin.CONTENT_TYPE_ASMSOURCE, asmLangId);
		// A new project gets its description applied, an existing one loaded.
		CCorePlugin.getDefault().getProjectDescriptionManager().addCProjectDescriptionListener(this,
				CProjectDescriptionEvent.LOADED | CProjectDescriptionEvent.APPLIED);
	}

	@Override
	public void handleEventForProject(CProjectDescriptionEvent event) throws CoreException {
		final IProject project = event.getProject();
		// Storing the mappings changes the project description, which is not done from within
		// the description manager's own event.
		WorkspaceJob job = new WorkspaceJob(MessagesGenericToolchain.AbstractLanguageMappingsProjectListener_AddMappings_TaskName) {
			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				addMappings(project);
				return Status.OK_STATUS;
			}
		};
		job.setRule(project);
		job.schedule();
	}

	/**
	 * Adds the mappings the project lacks and stores them; a project that has them all is left as
	 * it is.
	 */
	private void addMappings(IProject project) throws CoreException {
		LanguageManager manager = LanguageManager.getInstance();
		ProjectLanguageConfiguration config = manager.getLanguageConfiguration(project);
		boolean changed = false;
		for (Map.Entry<String, String> mapping : mappings.entrySet()) {
			if (!mapping.getValue().equals(config.getContentTypeMappings().get(mapping.getKey()))) {
				config.addContentTypeMapping(null, mapping.getKey(), mapping.getValue());
				changed = true;
			}
		}
		if (changed) {
			manager.storeLanguageMappingConfiguration(project, new IContentType[0]);
		}
	}
}
