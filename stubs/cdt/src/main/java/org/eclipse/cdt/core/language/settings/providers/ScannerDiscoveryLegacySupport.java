/* Stand-in for Eclipse CDT core (org.eclipse.cdt.core.language.settings.providers): the members the EW plug-ins call. */
package org.eclipse.cdt.core.language.settings.providers;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * Whether a project takes its built-in settings from language settings providers (the default)
 * or from the legacy scanner discovery; kept in the project's settings.
 */
public class ScannerDiscoveryLegacySupport {

	private static final String ENABLED_KEY = "language.settings.providers.enabled"; //$NON-NLS-1$

	private static Preferences getNode(IProject project) {
		return new ProjectScope(project).getNode("org.eclipse.cdt.core"); //$NON-NLS-1$
	}

	public static boolean isLanguageSettingsProvidersFunctionalityEnabled(IProject project) {
		return getNode(project).getBoolean(ENABLED_KEY, true);
	}

	public static void setLanguageSettingsProvidersFunctionalityEnabled(IProject project, boolean value) {
		Preferences node = getNode(project);
		node.putBoolean(ENABLED_KEY, value);
		try {
			node.flush();
		} catch (BackingStoreException e) {
			throw new IllegalStateException(e);
		}
	}
}
