package com.sellazo.cdt.arm.toolchain.mfc;

import com.sellazo.cdt.arm.toolchain.internal.MessagesArm;
import com.sellazo.cdt.project.utils.OptionUtils;
import com.sellazo.ide.common.LogUtils;

import java.text.MessageFormat;

import org.eclipse.cdt.core.settings.model.extension.CResourceData;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IFileInfo;
import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;

/**
 * Multi-file compilation option logic. This class is responsible for enabling or disabling multi-file compilation option based on build object and its parameters.
 */
public class MFCApplicabilityCalculator implements IOptionApplicability {

    /**
     * Always returns <code>true<code>.
     * @see org.eclipse.cdt.managedbuilder.core.IOptionApplicability#isOptionVisible(org.eclipse.cdt.managedbuilder.core.IBuildObject,
     *      org.eclipse.cdt.managedbuilder.core.IHoldsOptions, org.eclipse.cdt.managedbuilder.core.IOption)
     */
    @Override
    public boolean isOptionVisible(IBuildObject buildObj, IHoldsOptions holder, IOption option) {
        return true; // always visible
    }

    /**
     * Always returns <code>false<code>.
     * @see org.eclipse.cdt.managedbuilder.core.IOptionApplicability#isOptionUsedInCommandLine(org.eclipse.cdt.managedbuilder.core.IBuildObject,
     *      org.eclipse.cdt.managedbuilder.core.IHoldsOptions, org.eclipse.cdt.managedbuilder.core.IOption)
     */
    @Override
    public boolean isOptionUsedInCommandLine(IBuildObject buildObj, IHoldsOptions holder, IOption option) {
        return false;
    }

    /**
     * Enabled only for a folder whose configuration has no resource configuration and no non-root
     * resource info with custom settings. Returning false for a file or for custom settings also
     * forces the option value to false.
     */
    @Override
    public boolean isOptionEnabled(IBuildObject buildObj, IHoldsOptions holder, IOption option) {
        // Matched by substring, so options whose id extends the base id are accepted; any other
        // option is a programming error, not a runtime condition.
        if (!option.getId().contains("iar.arm.toolchain.option.mfc.v5.5.2")) { //$NON-NLS-1$
            throw new AssertionError("The class " + this.getClass() + " does not support option " + option.getId()); //$NON-NLS-1$//$NON-NLS-2$
        }

        final IResourceInfo resourceInfo = OptionUtils.convertToResourceInfo(buildObj);
        try {
            // select determines whether the option will be available in UI
            if (resourceInfo instanceof IFileInfo) {
                // A single file cannot be compiled as a group, so the option is both cleared and
                // disabled here.
                OptionUtils.setOptionValue(option, false);
                return false;
            } else if (resourceInfo instanceof IFolderInfo) {
                final IFolderInfo folderInfo = (IFolderInfo)resourceInfo;
                // Check actions of parent configuration and its child IResourceInfos
                final IConfiguration configuration = folderInfo.getParent();
                // Any resource configuration with its own settings would conflict with compiling
                // all sources together.
                if(!checkConfigurations(configuration.getResourceConfigurations())) {
                    OptionUtils.setOptionValue(option, false);
                    return false;
                }
                final IResourceInfo[] resourceInfos = configuration.getResourceInfos();
                for (final IResourceInfo resourceInfoToCheck : resourceInfos) {
                    // The root folder info carries the configuration's own settings, so it is
                    // skipped; any other file or folder with custom settings disables the option.
                    if(resourceInfoToCheck.getResourceData().hasCustomSettings()
                        && !resourceInfoToCheck.equals(configuration.getRootFolderInfo())) {
                        OptionUtils.setOptionValue(option, false);
                        return false;
                    }
                }
                // otherwise we can select this option
                return true;
            } else {
                LogUtils.logError("com.sellazo.cdt.arm.toolchain", MessageFormat.format(MessagesArm.MFCApplicabilityCalculator_UnknownBuildObjectErrorText, buildObj)); //$NON-NLS-1$
            }
        } catch (BuildException e) {
            LogUtils.logError("com.sellazo.cdt.arm.toolchain", MessagesArm.MFCApplicabilityCalculator_GenericErrorText, e); //$NON-NLS-1$
        }
        // Reached for an unknown build object or after a BuildException; in these cases the option
        // value is left unchanged.
        return false;

    }

    /**
     * Returns <code>true<code> only if no resource configuration has custom settings.
     * @param resourceConfigurations resource configurations to check, may be null
     * @return false if any resource configuration has custom settings, true otherwise
     */
    private boolean checkConfigurations(final IResourceConfiguration[] resourceConfigurations) {
        // A null array counts as no configurations; an empty array also gives true.
        if(resourceConfigurations == null) {
            return true;
        } else {
            for (final IResourceConfiguration resourceConfiguration : resourceConfigurations) {
                final CResourceData resourceData = resourceConfiguration.getResourceData();
                if(resourceData.hasCustomSettings()) {
                    return false;
                }
            }
            return true;
        }
    }
}
