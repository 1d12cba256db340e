package com.sellazo.ide.debugger.kernel.sdk;

import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the configuration providers registered through the extension point
 * {@code com.sellazo.ide.debugger.kernel.configurationProviders}.
 */
public class CSpyConfigurationUtils {

	private static Logger logger = Logger.getLogger(CSpyConfigurationUtils.class);

	public static final String CONFIGURATION_PROVIDERS_EXTENSION_POINT_ID = "com.sellazo.ide.debugger.kernel.configurationProviders";

	private static final String CONFIGURATION_PROVIDER = "configurationProvider";

	/**
	 * @return a new list with the default configurations of every provider registered for the
	 *         target, in registry order; the caller may change the list
	 */
	public static List<CSpyConfiguration> getConfigurations(String target) throws CoreException {
		List<CSpyConfiguration> configurations = new ArrayList<CSpyConfiguration>();
		for (IDebuggerConfigurationProvider provider : getConfigurationProviders(target)) {
			configurations.addAll(provider.getDefaultConfigurations());
		}
		return configurations;
	}

	/**
	 * @return the providers registered for the target
	 */
	public static List<IDebuggerConfigurationProvider> getConfigurationProviders(String target) throws CoreException {
		List<IDebuggerConfigurationProvider> providers = new ArrayList<IDebuggerConfigurationProvider>();
		for (IConfigurationElement element : getProviderElements()) {
			if (target.equals(element.getAttribute("target"))) {
				providers.add(createProvider(element));
			}
		}
		return providers;
	}

	/**
	 * @return the provider registered with the id, or null if there is none
	 */
	public static IDebuggerConfigurationProvider getConfigurationProvider(String id) throws CoreException {
		for (IConfigurationElement element : getProviderElements()) {
			if (id.equals(element.getAttribute("id"))) {
				return createProvider(element);
			}
		}
		logger.debug("No C-SPY configuration provider registered with id " + id);
		return null;
	}

	private static List<IConfigurationElement> getProviderElements() {
		List<IConfigurationElement> elements = new ArrayList<IConfigurationElement>();
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(
				CONFIGURATION_PROVIDERS_EXTENSION_POINT_ID)) {
			if (CONFIGURATION_PROVIDER.equals(element.getName())) {
				elements.add(element);
			}
		}
		return elements;
	}

	private static IDebuggerConfigurationProvider createProvider(IConfigurationElement element) throws CoreException {
		return (IDebuggerConfigurationProvider) element.createExecutableExtension("class");
	}
}
