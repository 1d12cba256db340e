package com.sellazo.ide.common.providers;

import com.sellazo.ide.common.ExtensionUtils;
import com.sellazo.ide.common.Log4jInitializer;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.MissingComponentException;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/** Holds information about all SDK providers in the running Eclipse session.
 *  Works like a singleton and must be accessed with getInstance()
 */
public class SdkRegistry {

	/**  Logger for this class, common logger. */
	private static Logger logger = Logger.getLogger(SdkRegistry.class);

	/** Name identifier in manifest for SDK provider extension. */
	private static final String SDKPROVIDER="sdkprovider";
	private static final String DEBUGGERPROVIDER="debuggerprovider";
	private static final String SDK_EXTENSION_POINT_ID = "com.sellazo.sdkprovider";
	private static final String DBG_EXTENSION_POINT_ID = "com.sellazo.debuggerprovider";

	/** Cache key of the most recent provider lookup. */
	private static String cache = null;
	/** Cache holding the most recent used provider. */
	private static ISdkProvider cachedProvider = null;
	/** Overrides the normal provider retrieval */
	private static ISdkProvider overrideProvider = null;

	static {
		// Static initializers run in textual order, so logging is set up before the registry
		// instance below is built. The constructor already logs.
		Log4jInitializer.init();
	}

	/** The only registry for the session. */
	private static SdkRegistry registry = new SdkRegistry();

	/**
	 * Creates a String on the format
	 * [SDK target variant];[SDK version range];[SDK custom compatibility], 
	 * which will be used as a key for the hash
	 * @param elem Extension element
	 * @return Descriptor for the SDK
	 */
	private String createKey( final IConfigurationElement elem ) {
		// getSdkProviderExtensions only returns these two element names, so the constructor never
		// reaches this throw.
		if ( !elem.getName().equals( SDKPROVIDER) && !elem.getName().equals( DEBUGGERPROVIDER ) ) {
			throw new IllegalArgumentException( "Unable to generate key for the unknown " +
					"element: " + elem);
		}
		final String providesTarget = elem.getAttribute( "providesTarget" );
		final String compatibility = elem.getAttribute( "compatibility" );
		final String customCompat = elem.getAttribute( "customCompatibility" );
		// Missing attributes appear as the text "null". For example, target "arm", compatibility
		// "7\\..*" and no customCompatibility give "arm;7\\..*;null". A ";" inside any attribute
		// breaks the three-part split.
		return providesTarget + KEY_SEPARATOR + compatibility + KEY_SEPARATOR + customCompat;
	}

	/**
	 * Unravels a key string into its respective SDK specific information strings
	 * [SDK target variant];[SDK version range];[SDK custom compatibility]
	 * @param key The descriptor for the SDK
	 * @return targetVariant, sdkVersionRange, sdkCustomCompatibility
	 */
	private String[] getAttributesFromKey(final String key) {
		// split drops trailing empty strings. A key whose last part is empty yields two parts and
		// is rejected.
		final String[] result = key.split( KEY_SEPARATOR );
		if ( result.length != 3 ) {
			throw new IllegalArgumentException("Error in key structure: " + key );
		}
		return result;
	}

	/** Extension registry. */
	private Map<String, IConfigurationElement> providersMap = null;

	/** Separator between the parts of a provider key. */
	private static final String KEY_SEPARATOR = ";";

	/** Holds information about all SDK providers in the running Eclipse session.
	 * Can only be instanced from within this class.
	 */
	private SdkRegistry() {
		logger.debug("Scanning available SDK-providers: ");
		providersMap = new HashMap<String,IConfigurationElement>();
		for (final IConfigurationElement elem : getSdkProviderExtensions() ) {
			final String key = createKey( elem );
			// Check if there is already a provider that handles the same
			// target and version range as the new provider
			final IConfigurationElement existing = providersMap.get(key);
			// Equal keys keep the first element seen. The one exception is a debugger provider,
			// which replaces an sdk provider. Between two elements of the same kind, which one is
			// kept depends on HashSet iteration order.
			if ( existing != null &&
					!( existing.getName().equals( SDKPROVIDER ) &&
							elem.getName().equals( DEBUGGERPROVIDER ) ) ) {
				logger.debug("Ignoring sdk provider "
						+ displayExt( elem )
						+ ", keeping existing "
						+ displayExt( existing ) );
			} else {
				providersMap.put(key,elem);
				logger.debug( displayExt( elem ) );
				// A debugger provider replaces an sdk provider for the same key
				if ( existing != null ) {
					logger.debug( " - replaces existing sdk provider " + displayExt( existing ) );
				}
			}
		}
	}

	/**
	 * Returns a string describing the given extension on the form 
	 * [Display name (target version): sdk provider class]
	 * @param elem Extension element to describe
	 * @return Description of the extension
	 */
	private String displayExt( final IConfigurationElement elem ) {
		return String.format( "%s (%s %s): %s",
				elem.getAttribute( "displayName" ),
				elem.getAttribute( "providesTarget" ),
				elem.getAttribute( "displayVersion" ),
				elem.getAttribute( "providerClass" ) );
	}

	/**
	 * Clears the SDK info cache.
	 */
	public static void clearCache() {
		cache = null;
		cachedProvider = null;
	}

	/**
	 * Sets all requests to get an SDK provider to return the provided
	 * sdk provider. To reset to standard behavior call this method with null.
	 * @param overrider The provider to return on sdk request
	 */
	public static void setOverrideProvider( final ISdkProvider overrider ) {
		overrideProvider = overrider;
		logger.debug("Setting overriding SDK-provider: " + overrider + " This provider will "
				+ "take precedence over all existing providers." );
	}
	
	/**
	 * Get singleton instance of the registry.
	 */
	public static SdkRegistry getInstance() {
		return registry;
	}

	/** Collect configuration elements contributed via the SDK and debugger extension points.
	 * @return Collection of sdk provider extensions.
	 */
	public Collection<IConfigurationElement> getSdkProviderExtensions() {
		// Using a set drops an element contributed more than once.
		final Collection<IConfigurationElement> coll = new HashSet<IConfigurationElement>();
		final IExtensionRegistry reg = Platform.getExtensionRegistry();
		final IConfigurationElement[] sdkExtensions =
				reg.getConfigurationElementsFor( SDK_EXTENSION_POINT_ID );
		final IConfigurationElement[] dbgExtensions =
				reg.getConfigurationElementsFor( DBG_EXTENSION_POINT_ID );
		if ( sdkExtensions.length != 0 || dbgExtensions.length != 0 ) {
			for ( final IConfigurationElement elem : sdkExtensions ) {
				// Check data consistency and add.
				if ( elem.getName().equals( SDKPROVIDER ) ) {
					coll.add(elem);
				} else {
					logger.warn("Ignoring unknown element: "  + elem );
				}
			}
			for ( final IConfigurationElement elem : dbgExtensions ) {
				// Check data consistency and add.
				if ( elem.getName().equals( DEBUGGERPROVIDER ) ) {
					coll.add(elem);
				} else {
					logger.warn("Ignoring unknown element: "  + elem );
				}
			}
		}

		return coll;
	}
	
	/** Get the displayed sdkProvider name.
	 * @return SDK provider name.
	 * @param elem the extension point which got created for this sdkProvider
	 */
	public static String getSdkProviderName( final IConfigurationElement elem ) {
		// Debugger provider elements yield null, which describeSdkProvider then prints as "null".
		if ( !elem.getName().equals( SDKPROVIDER ) ) {
			return null;
		}
		return elem.getAttribute("displayName");
	}
	
	/** Get the displayed sdkProvider version.
	 * @return SDK provider version string.
	 * @param elem the extension point which got created for this sdkProvider
	 */
	public static String getSdkProviderVersion( final IConfigurationElement elem ) {
		if ( !elem.getName().equals( SDKPROVIDER ) ) {
			return null;
		}
		return elem.getAttribute("displayVersion");
	}

	/** Create sdkProvider instances from configuration elements.
	 * @param elem Extension element to setup the sdkProvider object
	 * @return SDK provider for registry.
	 */
	public static ISdkProvider createProvider( final IConfigurationElement elem ) 
	throws CoreException {
		ISdkProvider instance = null;
		try {
			// A class that does not implement ISdkProvider fails here with ClassCastException.
			instance = (ISdkProvider) elem.createExecutableExtension( "providerClass" );
			// A provider sets itself up when created, e.g. the ARM core/FPU table.
			instance.initialize();
		} catch ( final MissingComponentException e ) {
			logger.warn("SDK provider created without its toolchain: " + elem, e);
		} catch ( final CoreException e ) {
			logger.error("Failed to create SDK provider: " + elem, e);
			// The error is rethrown after logging, so getProvider callers see the failure rather
			// than a null provider.
			throw e;
		}
		return instance;
	}

	/**
	 * Gives common xml style description of sdk provider.
	 * @param elem sdkProvider to describe.
	 * @return String describing the sdk provider.
	 */
	private static String describeSdkProvider( final IConfigurationElement elem ) {
		return "<sdkprovider class=" + elem.getAttribute( "providerClass" ) + ", displayName="
			+ getSdkProviderName(elem) + ", displayVersion=" + getSdkProviderVersion(elem) + ">";
	}

	/** Retrieve SDK provider that supports given device target.
	 * @param target The ID of the target for the sdkProvider to be fetched.
	 * @param version The version of the target for the sdkProvider to be fetched.
	 * @return Initialized sdkProvider or null if not found.
	 */
	public ISdkProvider getProvider( final String target, final String version )
	throws CoreException {
		// The override bypasses the Eclipse check, the cache and the map. clearCache does not
		// reset it.
		if ( overrideProvider != null ) {
			return overrideProvider;
		} else if ( !ExtensionUtils.isInsideEclipse() ) {
			throw new IllegalStateException(
					"The SDK Registry can only be used within an Eclipse session"
			);
		}

		// Check cache
		if ( (target + KEY_SEPARATOR + version).equals( cache ) ) {
			if ( cachedProvider == null ) {
				throw new AssertionError( "Null cached sdk provider on cache request " + cache );
			} else {
				return cachedProvider;
			}
		}

		logger.trace( "Getting provider (" + target + ", " + version + ") from the sdk registry" );
		ISdkProvider provider;
		// Map order is unspecified. When several keys match the target and version, the first one
		// found wins.
		for ( final String k : providersMap.keySet() ) {
			final String[] attrs = getAttributesFromKey( k );
			final String providesTarget = attrs[0];
			final String compatibility = attrs[1];
			final String customCompat = attrs[2];
			// A null target matches no key, so the result is null.
			if ( providesTarget.equals( target ) ) {
				final IConfigurationElement elem = providersMap.get(k);
				// Custom compatibility creates a new instance on every attempt and lets it decide.
				// Instances that reject the version are discarded, and the search continues.
				if ( customCompat.equals("true") ) {
					provider = createProvider( elem );
					if ( provider != null && provider.isCompatible( version ) ) {
						logger.trace( "Creating provider (" + describeSdkProvider( elem ) + 
								") which uses custom compatibility" );
						cachedProvider = provider;
						cache = target + KEY_SEPARATOR + version;
						logger.info( String.format( "Using SdkProvider for %s-%s: %s",
								target, version, describeSdkProvider( elem ) ) );
						return provider;
					}
					continue;
				} else if ( version.matches( compatibility ) ) {
					logger.trace( "Creating provider (" + target + ", " + version + ")" );
					provider = createProvider( elem );
					cachedProvider = provider;
					cache = target + KEY_SEPARATOR + version;
					logger.info( String.format( "Using SdkProvider for %s-%s: %s",
							target, version, describeSdkProvider( elem ) ) );
					return provider;
				} else {
					logger.debug("Provider does not match: " + describeSdkProvider( elem ) );
				}
			}
		}
		// Specific provider not found
		return null;
	}

	/**
	 * Create all available sdkProviders.
	 * @throws CoreException Broken sdk provider found.
	 */
	public void initialize() throws CoreException {
		final Collection<IConfigurationElement> sdkProviderExtensions = getSdkProviderExtensions();
		for ( final IConfigurationElement e : sdkProviderExtensions ) {
			try{
				// The instances are discarded. This only checks that every provider class can be
				// instantiated, and it stops at the first failure.
				createProvider( e );
			} catch (final CoreException exc) {
				LogUtils.logError(
						"com.sellazo.ide.common",
						"Failed to initialize sdk "+e,
						exc
				);
				throw exc;
			}
		}
	}

}
