/*
 * Expands the "dlibConfigHeader" build macro by reading the selected library-support enumeration
 * and mapping it to a header path. "None" gives empty text, "custom" gives the custom path
 * option's string as entered, and "normal" or "full" gives that DLib header joined to the include
 * location of the SDK provider registered for the supported version. An unknown selection, a
 * failed option lookup or a missing SDK each ends in a BuildMacroException with an error status,
 * so callers handle a single exception type.
 */
package com.sellazo.cdt.arm.toolchain.macros;

import com.sellazo.cdt.arm.toolchain.ArmConstants;
import com.sellazo.cdt.arm.toolchain.internal.MessagesArm;
import com.sellazo.cdt.generic.toolchain.macros.AbstractTextBuildMacro;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.common.providers.SdkRegistry;

import java.io.File;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Expands to the DLib configuration header of the chosen library configuration: the normal or
 * full header in the SDK's include directory, the user's own file, or "" for none.
 */
public class DLibConfigHeaderMacro extends AbstractTextBuildMacro implements IBuildMacro {
    private static Logger logger = Logger.getLogger("com.sellazo.cdt.arm.toolchain");

    public DLibConfigHeaderMacro(IConfiguration config) {
        super(config);
    }

    @Override
    public String getName() {
        return "dlibConfigHeader";
    }

    @Override
    public String getStringValue() throws BuildMacroException {
        try {
            // getSelectedEnum and getStringValue can throw BuildException, which the catch below
            // logs and wraps; the selected enum id alone picks the branch.
            String config = searchOption(ArmConstants.LIBSUPPORT_OPTION_ID).getSelectedEnum();
            if (ArmConstants.LIBSUPPORT_NONE_ENUM_VALUE_ID.equals(config)) {
                // No library support means no header, so the macro expands to empty text instead
                // of failing.
                return "";
            } else if (ArmConstants.LIBSUPPORT_CUSTOM_ENUM_VALUE_ID.equals(config)) {
                IOption file = searchOption(ArmConstants.IAR_ARM_TOOLCHAIN_OPTION_LIBRARY_CUSTOM_PATH);
                // The custom path is passed on unchanged; nothing here checks that the file
                // exists.
                return file.getStringValue();
            } else if (ArmConstants.LIBSUPPORT_NORMAL_ENUM_VALUE_ID.equals(config)) {
                return getHeader("DLib_Config_Normal.h");
            } else if (ArmConstants.LIBSUPPORT_FULL_ENUM_VALUE_ID.equals(config)) {
                return getHeader("DLib_Config_Full.h");
            }
            // Reached only when the selected id matches none of the four known ids, for example a
            // null selection, since each equals test is then false.
            throw new BuildMacroException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.toolchain",
                    MessagesArm.DLibConfigHeaderMacro_UnrecognizedConfigurationErrorText));
        } catch (BuildException e) {
            logger.error(e);
            throw new BuildMacroException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.toolchain", e.getMessage(), e));
        }
    }

    /**
     * The header in the SDK's include directory.
     */
    private String getHeader(String name) throws BuildMacroException {
        try {
            ISdkProvider provider = SdkRegistry.getInstance().getProvider(ArmConstants.SDK_NAME, ArmConstants.SUPPORTED_VERSION);
            if (provider == null) {
                throw new MissingComponentException(MessagesArm.DLibConfigHeaderMacro_MissingSdkErrorText);
            }
            // Joins the include location and the file name with the platform separator, so the
            // result names the header inside the SDK's include directory.
            return new File(provider.getIncludeLocation(), name).toString();
        } catch (CoreException | MissingComponentException e) {
            // A CoreException from the provider and a missing provider both report the same
            // missing-SDK text, with the cause kept on the status.
            throw new BuildMacroException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.toolchain",
                    MessagesArm.DLibConfigHeaderMacro_MissingSdkErrorText, e));
        }
    }
}
