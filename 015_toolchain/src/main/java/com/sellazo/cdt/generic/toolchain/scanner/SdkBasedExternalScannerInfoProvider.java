/*
 * Supplies include paths and predefined symbols for the scanner from the SDK provider registered
 * under the subclass's target id and version. The constructor looks the provider up once. If the
 * lookup fails, both getters log an error and return an empty list. Predefined symbols come from a
 * toolchain info object that is fetched in a background job and cached in static fields shared by
 * every instance. The cache is keyed by the SDK's bin directory, and the calling thread waits for
 * the job to finish.
 */
package com.sellazo.cdt.generic.toolchain.scanner;

import com.sellazo.cdt.generic.toolchain.Activator;
import com.sellazo.cdt.generic.toolchain.info.IToolchainInfo;
import com.sellazo.cdt.generic.toolchain.info.SdkToolchainInfo;
import com.sellazo.cdt.generic.toolchain.info.ToolchainNotWorkingException;
import com.sellazo.cdt.generic.toolchain.info.UnsupportedToolchainException;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.common.providers.SdkRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * A scanner info provider that gathers scanner information from an
 * ISdkProvider, with corresponding ID and version. This class should be
 * subclassed in order to provide implementations of the abstract methods that
 * give the id and version of the corresponding ISdkProvider.
 */
public abstract class SdkBasedExternalScannerInfoProvider extends AbstractExternalScannerInfoProvider {

	/**
	 * When a subclass sets this to true, each extended keyword of the SDK is also defined as an
	 * empty symbol, e.g. keyword k becomes k=.
	 */
	protected boolean DEFINE_EXTENSIONS_AS_SYMBOLS = false;

	private final Logger logger = Logger.getLogger("com.sellazo.cdt.generic.toolchain");
	private ISdkProvider provider;
	/**
	 * Together with tInfo, this forms a process-wide cache. tInfo is refetched only when the
	 * current SDK's bin directory differs from the one last recorded, and both fields are read and
	 * written only under the class lock.
	 */
	private static String oldToolchainLoc = "";
	private static IToolchainInfo tInfo;

	public abstract String getProviderTargetId();

	public abstract String getProviderVersion();

	public abstract String getVersionNumberRegexp();

	/**
	 * The abstract getters run here, before any subclass constructor body, so their
	 * implementations must not depend on subclass instance fields.
	 */
	public SdkBasedExternalScannerInfoProvider() {
		try {
			provider = SdkRegistry.getInstance().getProvider(getProviderTargetId(), getProviderVersion());
		} catch (CoreException e) {
			// A registry failure is logged and leaves provider null, instead of failing
			// construction.
			Activator.getDefault().getLog().log(e.getStatus());
			provider = null;
		}
	}

	public List<String> getIncludePaths() {
		List<String> result = new ArrayList<String>();
		if (provider == null) {
			LogUtils.logError("com.sellazo.cdt.generic.toolchain", "Cannot determine include path: no " + getProviderTargetId()
																   + " SDK available");
			return result;
		}
		try {
			// The list holds at most one entry, the absolute include directory. It is empty when
			// the SDK reports that component missing.
			result.add(provider.getIncludeLocation().getAbsolutePath());
		} catch (MissingComponentException e) {
			e.printStackTrace();
			logger.error("Cannot determine include path: an exception has occurred: " + e);
		}
		return result;
	}

	public List<String> getPredefinedSymbols() {
		// The list is synchronized because the job thread writes to it while the caller may copy
		// it after an interrupt.
		List<String> result = Collections.synchronizedList(new ArrayList<String>());

		if (provider == null) {
			LogUtils.logError("com.sellazo.cdt.generic.toolchain",
							  "Cannot determine predefined symbols: no " + getProviderTargetId()
								  + " SDK available");
			return result;
		}

		// The job fills result on another thread. The caller reads it after join returns, or
		// copies it if interrupted.
		Job toolchainInfoJob = new Job("Gathering predefined symbols from the compiler") {
			@Override
			public IStatus run(IProgressMonitor monitor) {
				try {
					// Example: an SDK at /opt/sdk gives /opt/sdk/bin, which is the cache key
					// compared below.
					String toolchainLoc = new File(provider.getSdkLocation().getAbsolutePath(), "bin").getAbsolutePath();
					IToolchainInfo info;
					synchronized (SdkBasedExternalScannerInfoProvider.class) {
						if (!oldToolchainLoc.equals(toolchainLoc)) {
							// The info is fetched by target id, version and regexp; the bin path
							// only decides whether to refetch. A later call with the same bin
							// directory reuses the cached object.
							tInfo = SdkToolchainInfo.getInfo(getProviderTargetId(), getProviderVersion(), getVersionNumberRegexp());
							oldToolchainLoc = toolchainLoc;
						}
						// Copying the reference under the lock lets the symbol query below run
						// outside the lock, without another thread replacing tInfo in the middle
						// of it.
						info = tInfo;
					}
					result.addAll(info.getPredefinedSymbols());
					// A null keyword list is skipped. The keywords are fetched even when the flag
					// keeps them from being defined.
					List<String> keywords = provider.getExtendedKeywords();
					if (keywords != null) {
						if (DEFINE_EXTENSIONS_AS_SYMBOLS) {
							for (String s : keywords) {
								result.add(s + "=");
							}
						}
					}

				} catch (MissingComponentException e) {
					e.printStackTrace();
					logger.error(new StringBuilder("Cannot determine predefined symbols: cannot determine the toolchain location")
										 .append(e)
										 .toString());
					// Each failure ends the job with an ERROR status, but the caller never checks
					// that status. It gets back whatever was added before the exception, often an
					// empty list.
					return new Status(IStatus.ERROR, "com.sellazo.cdt.generic.toolchain",
									  "An error occurred while collecting predefined symbols", e);
				} catch (UnsupportedToolchainException e) {
					e.printStackTrace();
					logger.error(new StringBuilder("Cannot determine predefined symbols: this toolchain version is not supported")
										 .append(e)
										 .toString());
					return new Status(IStatus.ERROR, "com.sellazo.cdt.generic.toolchain",
									  "An error occurred while collecting predefined symbols", e);
				} catch (ToolchainNotWorkingException e) {
					e.printStackTrace();
					logger.error(new StringBuilder("Cannot determine predefined symbols: the toolchain cannot be invoked.")
									 .append(e)
									 .toString());
					return new Status(IStatus.ERROR, "com.sellazo.cdt.generic.toolchain",
									  "An error occurred while collecting predefined symbols", e);
				}
				return Status.OK_STATUS;
			}
		};
		logger.trace("Scheduling toolchain info job.");
		toolchainInfoJob.schedule();
		Thread.yield(); // Give the scheduled job a chance to start

		try {
			// Blocks until the job ends, so this method returns only complete results unless
			// interrupted. After an interrupt a copy of the possibly partial list is returned.
			toolchainInfoJob.join();
			logger.trace("Job completed.");
		} catch (InterruptedException e) {
			logger.error(e);
			// Restores the interrupt flag that catching the exception cleared, so callers further
			// up can still see it.
			Thread.currentThread().interrupt();
			return new ArrayList<String>(result);
		}

		return result;
	}
}
