package com.sellazo.cdt.arm.toolchain.mfc;

import com.sellazo.cdt.arm.toolchain.internal.MessagesArm;
import com.sellazo.cdt.project.utils.OptionUtils;
import com.sellazo.ide.common.LogUtils;

import java.text.MessageFormat;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.internal.core.ISettingsChangeListener;
import org.eclipse.cdt.managedbuilder.internal.core.SettingsChangeEvent;

/**
 * Multiple file compilation option listener. This class is responsible for listening to C/C++ Building properties changes of resource tools
 * and disabling multi-file compilation when such a change occurs.
 */
public class MFCOptionListener implements ISettingsChangeListener {
    /**
     * Matched as a substring of toolchain ids, so child toolchains whose ids contain it are
     * handled too.
     */
    private final String toolchainId;

    public MFCOptionListener(final String toolchainId) {
        this.toolchainId = toolchainId;
    }

    /**
     * Sets MFC option to false if it is enabled and a tool setting of a resource was changed.
     *
     * @see org.eclipse.cdt.managedbuilder.internal.core.ISettingsChangeListener#settingsChanged(org.eclipse.cdt.managedbuilder.internal.core.SettingsChangeEvent)
     */
    @Override
    public void settingsChanged(SettingsChangeEvent event) {
        final IHoldsOptions holder = event.getHolder();

        try {
            // Ignore toolchain VM
            if (holder instanceof IToolChain) {
                // Changes made at toolchain level leave multi-file compilation as it is.
                return;
            }

            // Only tool VM changes are relevant
            else if (!(holder instanceof ITool)) {
                return;
            }

            final ITool tool = (ITool)holder;
            final IBuildObject rcBuildObject = tool.getParent();

            // Only resource changes are relevant (files, folders, manage config provider)
            if (!(rcBuildObject instanceof IResourceInfo)) {
                // Only tools owned by a file, folder or configuration resource info count.
                return;
            }

            final IResourceInfo resourceInfo = (IResourceInfo)rcBuildObject;
            final IToolChain toolChain = resourceInfo.getParent().getToolChain();
            // Only for relevant toolchain Id and its child toolchains do the changes
            if (!toolChain.getId().contains(toolchainId)) {
                return;
            }

            // Get the MFC option
            final IOption mfcMaster = toolChain.getOptionBySuperClassId("iar.arm.toolchain.option.mfc.v5.5.2"); //$NON-NLS-1$
            // AssertionError is not a BuildException, so it is not caught below and leaves this
            // method.
            if (mfcMaster == null) {
                throw new AssertionError(MessageFormat.format("Cannot find multi-file compilation option: {0}", mfcMaster)); //$NON-NLS-1$
            }

            // Only if multiple file compilation option is enabled
            if (mfcMaster.getBooleanValue()) {
                // Disable multi-file compilation
                OptionUtils.setOptionValue(mfcMaster, false);
                // Warn that multi-file compilation was disabled for the project
                final String projName = toolChain.getParent().getManagedProject().getOwner().getName();
                // The warning is logged only when the value actually changes from true to false,
                // so later setting changes do not repeat it.
                LogUtils.logWarning("com.sellazo.cdt.arm.toolchain", //$NON-NLS-1$
                    MessageFormat.format(MessagesArm.MFCOptionListener_MFCDisabledWarningText, projName));
            }
        } catch (BuildException e) {
            // On failure the option may keep its previous value; the error is only logged.
            LogUtils.logError("com.sellazo.cdt.arm.toolchain", MessagesArm.MFCOptionListener_GenericErrorText, e); //$NON-NLS-1$
        }
    }
}
