/* Stand-in for Eclipse CDT core (org.eclipse.cdt.core.model.LanguageManager): the members the EW plug-ins and the CDT screens call. */
package org.eclipse.cdt.core.model;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.internal.core.language.ProjectLanguageConfiguration;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentType;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * The languages registered with the org.eclipse.cdt.core.language extension point (id = the
 * contributing plug-in's id + "." + the local id), and each project's language mappings, kept in
 * the project's settings.
 */
public class LanguageManager {

	private static final LanguageManager INSTANCE = new LanguageManager();

	private static final String MAPPINGS_NODE = "language.mapping"; //$NON-NLS-1$

	private Map<String, ILanguage> languages;

	/** Content type id to the id of the first language registered for it. */
	private final Map<String, String> defaultLanguages = new HashMap<String, String>();

	private final Map<IProject, ProjectLanguageConfiguration> configurations = new HashMap<IProject, ProjectLanguageConfiguration>();

	public static LanguageManager getInstance() {
		return INSTANCE;
	}

	private void loadLanguages() {
		if (languages == null) {
			languages = new LinkedHashMap<String, ILanguage>();
			for (IConfigurationElement elem : Platform.getExtensionRegistry()
					.getConfigurationElementsFor("org.eclipse.cdt.core.language")) { //$NON-NLS-1$
				String langId = elem.getNamespaceIdentifier() + '.' + elem.getAttribute("id"); //$NON-NLS-1$
				try {
					languages.put(langId, (ILanguage) elem.createExecutableExtension("class")); //$NON-NLS-1$
				} catch (CoreException e) {
					Platform.getLog(LanguageManager.class).log(e.getStatus());
					continue;
				}
				for (IConfigurationElement type : elem.getChildren("contentType")) { //$NON-NLS-1$
					defaultLanguages.putIfAbsent(type.getAttribute("id"), langId); //$NON-NLS-1$
				}
			}
		}
	}

	/** @return the project's language mappings, read from its settings the first time */
	public synchronized ProjectLanguageConfiguration getLanguageConfiguration(IProject project) throws CoreException {
		ProjectLanguageConfiguration config = configurations.get(project);
		if (config == null) {
			config = new ProjectLanguageConfiguration();
			Preferences node = new ProjectScope(project).getNode("org.eclipse.cdt.core").node(MAPPINGS_NODE); //$NON-NLS-1$
			try {
				for (String contentType : node.keys()) {
					config.addContentTypeMapping(null, contentType, node.get(contentType, null));
				}
			} catch (BackingStoreException e) {
				throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.cdt.core", e.getMessage(), e)); //$NON-NLS-1$
			}
			configurations.put(project, config);
		}
		return config;
	}

	/** Stores the project's language mappings in its settings. */
	public synchronized void storeLanguageMappingConfiguration(IProject project, IContentType[] affectedContentTypes)
			throws CoreException {
		Preferences node = new ProjectScope(project).getNode("org.eclipse.cdt.core").node(MAPPINGS_NODE); //$NON-NLS-1$
		for (Map.Entry<String, String> mapping : getLanguageConfiguration(project).getContentTypeMappings().entrySet()) {
			node.put(mapping.getKey(), mapping.getValue());
		}
		try {
			node.flush();
		} catch (BackingStoreException e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.cdt.core", e.getMessage(), e)); //$NON-NLS-1$
		}
	}

	/**
	 * @return the language the project maps the file's content type to, else the first language
	 *         registered for that content type; null for a file of no known content type
	 */
	public ILanguage getLanguageForFile(IFile file, ICConfigurationDescription configuration) throws CoreException {
		IContentType type = Platform.getContentTypeManager().findContentTypeFor(file.getName());
		if (type == null) {
			return null;
		}
		String id = getLanguageConfiguration(file.getProject()).getContentTypeMappings().get(type.getId());
		synchronized (this) {
			loadLanguages();
			return languages.get(id != null ? id : defaultLanguages.get(type.getId()));
		}
	}
}
