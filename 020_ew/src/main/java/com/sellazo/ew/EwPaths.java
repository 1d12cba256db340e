package com.sellazo.ew;

import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.common.providers.SdkRegistry;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Utility methods for paths within EW
 *
 */
public class EwPaths {
	private final String sdkName;
	private final String sdkVersion;
	private static ISdkProvider sdkProvider;
	private static String providerSdkName;
	private static String providerSdkVersion;
	private static Logger logger = Logger.getLogger("com.sellazo.cdt.generic.toolchain");

	public EwPaths(String sdkName, String sdkVersion) {
		this.sdkName = sdkName;
		this.sdkVersion = sdkVersion;
	}

	/**
	 * Returns the provider for this instance's SDK name and version, looking it up again when the
	 * cached provider was found for another name or version. Logs an error and returns null when no provider is registered.
	 */
	public ISdkProvider getProvider() throws CoreException {
		// The provider is cached in a static field together with the name and version it was
		// looked up for.
		if (EwPaths.sdkProvider == null || !Objects.equals(EwPaths.providerSdkName, this.sdkName)
				|| !Objects.equals(EwPaths.providerSdkVersion, this.sdkVersion)) {
			EwPaths.sdkProvider = SdkRegistry.getInstance().getProvider(this.sdkName, this.sdkVersion);
			EwPaths.providerSdkName = this.sdkName;
			EwPaths.providerSdkVersion = this.sdkVersion;
		}
		if (EwPaths.sdkProvider == null) {
			LogUtils.logError("com.sellazo.cdt.generic.toolchain",
					"No providers registered for 'arm' SDK. Toolchain location is unknown.");
		}
		return EwPaths.sdkProvider;
	}

	private ISdkProvider requireProvider() throws CoreException {
		final ISdkProvider provider = getProvider();
		if (provider == null) {
			throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.generic.toolchain", "No SDK provider registered"));
		}
		return provider;
	}

	public String getTargetDir() throws CoreException {
		final ISdkProvider provider = requireProvider();

		try {
			// Canonicalizing resolves "." and ".." segments, and can throw IOException.
			return new File(provider.getSdkLocation().getAbsolutePath(), "bin").getCanonicalPath();
		} catch (final IOException e) {
			e.printStackTrace();
			throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.generic.toolchain", "Cannot retrieve target directory", e));
		}
	}

	public String getIncludeDir() throws CoreException {
		final ISdkProvider provider = requireProvider();

		try {
			return provider.getIncludeLocation().getCanonicalPath();
		} catch (final IOException e) {
			e.printStackTrace();
			throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.generic.toolchain", "Cannot retrieve include directory", e));
		}
	}

	/**
	 * @return The directory containing common, platform independent, executable files for EW
	 * @throws CoreException
	 */
	public String getCommonDir() throws CoreException {
		try {
			// Unlike the other getters, this path is not canonicalized.
			return new File(requireProvider().getKernelLocation(), "bin").toString();
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.generic.toolchain", "Cannot retrieve common directory", e));
		}
	}

	/**
	 * @return The installation root directory of Embedded Workbench
	 * @throws CoreException
	 */
	public String getEwPath() throws CoreException {
		try {
			// The installation root is the SDK location's parent. For an SDK at ".../EW/arm" this
			// yields ".../EW".
			return requireProvider().getSdkLocation().getParentFile().getCanonicalPath();
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.generic.toolchain",
					"Cannot retrieve Embedded Workbench installation directory", e));
		}
	}
}
