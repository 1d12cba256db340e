package com.sellazo.cdt.generic.toolchain.project;

import com.sellazo.cdt.generic.toolchain.info.IToolchainInfo;
import com.sellazo.cdt.generic.toolchain.info.ToolchainNotWorkingException;
import com.sellazo.cdt.generic.toolchain.info.UnsupportedToolchainException;
import com.sellazo.cdt.generic.toolchain.internal.info.ToolchainInfo;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.common.providers.SdkRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.CoreException;

/**
 * An external settings provider that gathers external settings from an
 * ISdkProvider, with corresponding ID and version. This class should be
 * subclassed in order to provide implementations of the abstract methods that
 * give the id and version of the corresponding ISdkProvider.
 */
public abstract class SdkBasedExternalSettingsProvider extends AbstractCExternalSettingsProvider {

	private static Logger logger = Logger.getLogger("com.sellazo.cdt.generic.toolchain");
	private final ISdkProvider provider;
	/**
	 * Static, so every subclass shares one cache. It is keyed only by the bin directory, so
	 * providers whose SDKs share a location reuse the same toolchain info.
	 */
	private static String oldToolchainLoc = "";
	private static IToolchainInfo tInfo;

	public abstract String getProviderVersion();
	public abstract String getProviderName();
	public abstract String getVersionNumberRegexp();

	/**
	 * Constructor, retrieves the provider given in the extending implementation.
	 */
	public SdkBasedExternalSettingsProvider() throws CoreException {
		// The getters treat a null provider as "no SDK available": they log an error and return an
		// empty list.
		provider = SdkRegistry.getInstance().getProvider(getProviderName(), getProviderVersion());
	}

	/**
	 * Set the toolchain information object.
	 *
	 * @param t
	 *          Toolchain information.
	 */
	private static void setToolchainInfo(IToolchainInfo t) {
		tInfo = t;
	}

	/**
	 * Retrieve the path to the provided include directory.
	 */
	public List<String> getIncludePaths() {
		List<String> result = new ArrayList<String>();
		if (provider == null) {
			LogUtils.logError("com.sellazo.cdt.generic.toolchain",
							  "Cannot determine include path" + ": no "
									  + getProviderName() + " SDK available");
			return result;
		}
		try {
			// On success the list has exactly one entry. A MissingComponentException is logged and
			// gives an empty list instead of propagating.
			result.add(provider.getIncludeLocation().getAbsolutePath());
		} catch (MissingComponentException e) {
			e.printStackTrace();
			logger.error("Cannot determine include path" + ": an exception has occurred: "
						 + e);
		}
		return result;
	}

	/**
	 * Retrieve the path to the provided library directory.
	 */
	public List<String> getLibraryPaths() {
		List<String> result = new ArrayList<String>();
		if (provider == null) {
			LogUtils.logError("com.sellazo.cdt.generic.toolchain",
							  "Cannot determine library path" + ": no "
									  + getProviderName() + " SDK available");
			return result;
		}
		try {
			result.add(provider.getLibraryLocation().getAbsolutePath());
		} catch (MissingComponentException e) {
			e.printStackTrace();
			logger.error("Cannot determine library path" + ": an exception has occurred: " + e);
		}
		return result;
	}

	/**
	 * Get the predefined symbols of the toolchain of the contained SDK provider.
	 */
	public synchronized List<String> getPredefinedSymbols() {
		List<String> result = new ArrayList<String>();

		if (provider == null) {
			LogUtils.logError("com.sellazo.cdt.generic.toolchain",
							  "Cannot determine predefined symbols" + ": no "
									  + getProviderName() + " SDK available");
			return result;
		}

		try {
			// The toolchain binaries are taken from the SDK's bin subdirectory, e.g. <sdk>/bin.
			String toolchainLoc = new File(provider.getSdkLocation().getAbsolutePath(), "bin")
									  .getAbsolutePath();
			// ToolchainInfo is rebuilt only when the bin directory changes. The location is
			// recorded after construction succeeds, so a failed construction is retried on the
			// next call.
			synchronized (SdkBasedExternalSettingsProvider.class) {
			if (!oldToolchainLoc.equals(toolchainLoc)) {
				setToolchainInfo(new ToolchainInfo(toolchainLoc, provider.getCompilerName(),
												   provider.getAssemblerName(),
												   provider.getLinkerName(), getVersionNumberRegexp()));
				oldToolchainLoc = toolchainLoc;
			}
			// If any of the caught exceptions is thrown, the result stays empty, and callers get
			// an empty list instead of an exception.
			result.addAll(tInfo.getPredefinedSymbols());
			}

		} catch (UnsupportedToolchainException e) {
			e.printStackTrace();
			logger.error(new StringBuilder("Cannot determine predefined symbols: this toolchain version is not supported")
								 .append(e)
								 .toString());
		} catch (ToolchainNotWorkingException e) {
			e.printStackTrace();
			logger.error(new StringBuilder("Cannot determine predefined symbols: the toolchain cannot be invoked: ")
								 .append(e)
								 .toString());
		} catch (MissingComponentException e) {
			// Caught after its two subclasses above, which would otherwise never be reached.
			e.printStackTrace();
			logger.error(new StringBuilder("Cannot determine predefined symbols: cannot determine the toolchain location")
								 .append(e)
								 .toString());
		}

		return result;
	}
}
