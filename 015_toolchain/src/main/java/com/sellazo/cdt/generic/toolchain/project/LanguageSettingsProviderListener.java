package com.sellazo.cdt.generic.toolchain.project;

import org.apache.log4j.Logger;
import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.language.settings.providers.ScannerDiscoveryLegacySupport;
import org.eclipse.cdt.core.settings.model.CProjectDescriptionEvent;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Keeps CDT's language settings providers turned off on the projects of the given types, so that
 * their built-in include paths and symbols come from the toolchain's scanner discovery profile
 * (which {@link ForceScannerDiscoveryListener} runs).
 */
public class LanguageSettingsProviderListener extends AbstractCProjectListener {

	private static Logger logger = Logger.getLogger(LanguageSettingsProviderListener.class);

	public LanguageSettingsProviderListener(String[] projectTypeIds) {
		super(projectTypeIds);
		// A new project gets its description applied, an existing one loaded.
		CCorePlugin.getDefault().getProjectDescriptionManager().addCProjectDescriptionListener(this,
				CProjectDescriptionEvent.LOADED | CProjectDescriptionEvent.APPLIED);
	}

	@Override
	public void handleEventForProject(CProjectDescriptionEvent event) throws CoreException {
		IProject project = event.getProject();
		if (ScannerDiscoveryLegacySupport.isLanguageSettingsProvidersFunctionalityEnabled(project)) {
			logger.trace("Turning off language settings providers for project " + project);
			ScannerDiscoveryLegacySupport.setLanguageSettingsProvidersFunctionalityEnabled(project, false);
		}
	}
}
