/* Stand-in for Eclipse CDT build scanner discovery: the members the EW plug-ins call. */
package org.eclipse.cdt.build.core.scannerconfig;

import java.util.Map;
import java.util.Properties;

import org.eclipse.cdt.build.internal.core.scannerconfig2.CfgScannerConfigProfileManager;
import org.eclipse.cdt.make.core.scannerconfig.IExternalScannerInfoProvider;
import org.eclipse.cdt.make.core.scannerconfig.IScannerConfigBuilderInfo2;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector2;
import org.eclipse.cdt.make.internal.core.scannerconfig2.SCProfileInstance;
import org.eclipse.cdt.make.internal.core.scannerconfig2.ScannerConfigProfileManager;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.envvar.EnvironmentVariableProvider;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The scanner discovery builder: runs the discovery profile of the project's default
 * configuration, whose providers hand the collector the built-in include paths and symbols, and
 * stores what the collector collected.
 */
public class ScannerConfigBuilder extends IncrementalProjectBuilder {

	public static final String BUILDER_ID = "org.eclipse.cdt.managedbuilder.core.ScannerConfigBuilder";

	@Override
	protected IProject[] build(int kind, Map<String, String> args, IProgressMonitor monitor) throws CoreException {
		IProject project = getProject();
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		if (info == null || info.getDefaultConfiguration() == null) {
			return null;
		}
		IConfiguration configuration = info.getDefaultConfiguration();
		ICfgScannerConfigBuilderInfo2Set infoSet = CfgScannerConfigProfileManager
				.getCfgScannerConfigBuildInfo(configuration);
		for (CfgInfoContext context : infoSet.getContexts()) {
			IScannerConfigBuilderInfo2 buildInfo = infoSet.getInfoMap().get(context);
			if (buildInfo == null || !buildInfo.isAutoDiscoveryEnabled()) {
				continue;
			}
			SCProfileInstance profile = ScannerConfigProfileManager.getInstance().getSCProfileInstance(project,
					context.toInfoContext(), buildInfo.getSelectedProfileId());
			if (profile == null || profile.getScannerInfoCollector() == null) {
				continue;
			}
			IScannerInfoCollector collector = profile.getScannerInfoCollector();
			Properties env = new Properties();
			env.putAll(EnvironmentVariableProvider.getDefault().getEnvironment(configuration, true));
			for (String providerId : profile.getProviderIds()) {
				IExternalScannerInfoProvider provider = profile.createExternalScannerInfoProvider(providerId);
				if (provider != null) {
					provider.invokeProvider(monitor, project, context.toInfoContext(), providerId, buildInfo,
							collector, env);
				}
			}
			if (collector instanceof IScannerInfoCollector2) {
				((IScannerInfoCollector2) collector).updateScannerConfiguration(monitor);
			}
		}
		return null;
	}
}
