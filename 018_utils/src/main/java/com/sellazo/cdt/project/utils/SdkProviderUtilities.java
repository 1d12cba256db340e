package com.sellazo.cdt.project.utils;

import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.common.providers.SdkRegistry;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.debug.core.CDebugUtils;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.cdt.managedbuilder.macros.IConfigurationBuildMacroSupplier;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;

public class SdkProviderUtilities {

    private static Logger logger = Logger.getLogger(SdkProviderUtilities.class);


    /**
     * This method uses the provided launch configuration to locate the chosen
     * build configuration, and match that to a toolchain that has been selected.
     *
     * @param config the launch configuration whose information we are queried
     *
     * @return a provider for the toolchain associated with the provided launch
     *         configuration. If no compatible provider is found, returns null.
     */
    public static ISdkProvider getSDKProviderForLaunch(ILaunchConfiguration config) throws CoreException {
        IConfiguration cconfig = getSelectedConfigurationFromLaunch(config);
        if (cconfig == null)
            return null;

        IToolChain toolchain = cconfig.getToolChain();
        return getSDKProviderForToolchain(cconfig, toolchain);
    }


    /**
     * Use the target/version macros of the toolchain to locate an appropriate provider
     * @param buildConfig the corresponding configuration
     * @param toolchain the toolchain in question
     * @return the matching provider, or null if the toolchain is not an IAR
     *         toolchain or lacks the target/version macros
     * @throws CoreException
     * @throws BuildMacroException
     */
    public static ISdkProvider getSDKProviderForToolchain(IConfiguration buildConfig, IToolChain toolchain)
            throws BuildMacroException, CoreException {
        // Non-IAR toolchains return null before any macro lookup.
        if (! ToolchainUtilities.isIARToolchain(toolchain))
            return null;

        IConfigurationBuildMacroSupplier supplier = toolchain.getBuildMacroSupplier();
        if (supplier == null)
            return null;

        IBuildMacro toolchainTargetMacro = supplier.getMacro("toolchainTarget", buildConfig, null);
        IBuildMacro toolchainVersionMacro = supplier.getMacro("toolchainVersion", buildConfig, null);

        // A missing macro means "no provider" and returns null, while a macro with a null value is
        // treated as an error below.
        if (toolchainTargetMacro == null || toolchainVersionMacro == null)
            return null;

        String target = toolchainTargetMacro.getStringValue();
        String version = toolchainVersionMacro.getStringValue();

        if (target == null || version == null)
            throw new CoreException(new Status(Status.ERROR, "com.sellazo.cdt.project.utils", "Could not get target/version from toolchain"));

        // The provider is chosen by the pair of target and version.
        return SdkRegistry.getInstance().getProvider(target, version);
    }

    /**
     * Given a launch configuration, look up the ICProject contained in it and then
     * its selected build configuration.
     */
    private static IConfiguration getSelectedConfigurationFromLaunch(ILaunchConfiguration config) throws CoreException {
        ICProject cproj = CDebugUtils.getCProject(config);
        if (cproj == null)
            return null;
        // When no configuration is selected, the default configuration is used instead.
        IManagedBuildInfo buildInfo = ManagedBuildManager.getOldStyleBuildInfo(cproj.getProject());
        if (buildInfo == null)
            return null;
        IConfiguration cconfig = buildInfo.getSelectedConfiguration();
        if (cconfig == null) {
            cconfig = buildInfo.getDefaultConfiguration();
        }
        return cconfig;
    }



    /**
     * Checks all sdkProvider extensions and returns an instance of the first one.
     * @return a non noll sdk provider instance
     */
    public static ISdkProvider getDefaultSdkProvider() {
        Collection<IConfigurationElement> sdkProviderExtensions = SdkRegistry.getInstance().getSdkProviderExtensions();
        // Having no providers declared is treated as a fatal setup error, not as a null result.
        if (sdkProviderExtensions.size() == 0)
            throw new AssertionError("No sdkProvider extensions declared in the currently loaded plugins");

        // "First" means the first in the collection's iteration order.
        IConfigurationElement element = sdkProviderExtensions.iterator().next();

        logger.trace("Returning default sdkProvider: " + SdkRegistry.getSdkProviderName(element)
                + ", " + SdkRegistry.getSdkProviderVersion(element));

        try {
            return SdkRegistry.createProvider(element);
        } catch (CoreException e) {
            // The checked exception becomes an AssertionError, so callers never have to handle a
            // CoreException here.
            throw new AssertionError("An exception occurred while creating the default sdk provider: " + e);
        }
    }


    /**
     * @param projTypeId
     *            the project type id
     * @return the provider for the toolchain of the project type's first
     *         configuration, or null if it cannot be retrieved
     */
    public static ISdkProvider getSdkProviderForProjectType(String projTypeId) {
        IProjectType prjType = ManagedBuildManager.getProjectType(projTypeId);
        // Only the first configuration is consulted, and at least one is needed; an empty array
        // throws ArrayIndexOutOfBoundsException.
        IConfiguration firstConfig = prjType.getConfigurations()[0];
        IToolChain tc = firstConfig.getToolChain();
        try {
            ISdkProvider sdkProvider = getSDKProviderForToolchain(firstConfig, tc);
            return sdkProvider;
        } catch (BuildMacroException e) {
            LogUtils.logError("com.sellazo.cdt.project.utils", "Cannot retrieve sdk provider",e);
            return null;
        } catch (CoreException e) {
            LogUtils.logError("com.sellazo.cdt.project.utils", "Cannot retrieve sdk provider",e);
            return null;
        }
    }

    public static ISdkProvider getSdkProviderForProject(IProject project) throws CoreException {
        // Closed or missing projects yield null instead of an exception.
        if (! project.isAccessible())
            return null;

        // The second argument forces the build info to load if it is not loaded yet.
        IManagedBuildInfo buildInfo = ManagedBuildManager.getBuildInfo(project, true);
        if (buildInfo == null || buildInfo.getManagedProject() == null)
            return null;

        IConfiguration cconfig = buildInfo.getSelectedConfiguration();
        if (cconfig == null) {
            cconfig = buildInfo.getDefaultConfiguration();
        }
        return getSDKProviderForToolchain(cconfig, cconfig.getToolChain());
    }

}
