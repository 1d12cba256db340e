package com.sellazo.cdt.arm54.toolchain.ui;

import com.sellazo.cdt.arm54.toolchain.Arm54Constants;
import com.sellazo.cdt.project.utils.AbstractSdkProvider;
import com.sellazo.cdt.project.utils.OptionUtils;
import com.sellazo.ew.EwSetupPreferencePage;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.devices.DeviceConfigFileException;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.devices.IDeviceInfo;
import com.sellazo.ide.common.providers.IDeviceProvider;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.utils.INIFileContents;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Resolves the Embedded Workbench installation and the folders under it, and applies a device's
 * settings to the build configurations of a project.
 */
public class Arm54SdkProvider extends AbstractSdkProvider implements ISdkProvider, IDeviceProvider
{
    public static final String ARM54_SDKLOCATION_PROPERTY = "iar.toolchain.arm54.sdkLocation";


    /**
     * Fixed-size list returned directly by getExtendedKeywords, so every caller shares it; adding
     * or removing elements throws UnsupportedOperationException.
     */
    protected static final List<String> cKeywords = Arrays.asList(
        "__arm", "__fiq", "__interwork", "__irq", "__swi", "__task", "__thumb",
        "__big_endian", "__little_endian", "__packed", "__no_init", "__root", "__weak",
        "__intrinsic", "__nested", "__noreturn", "__ramfunc");

    /** Embedded Workbench installation directory, resolved on each call to getEWLocation() */
    private static File path = null;

    /**
     * @param path the path to set
     */
    private static void setPath(File path)
    {
        Arm54SdkProvider.path = path;
    }

    public File getEWLocation() throws MissingComponentException
    {
        String sdkPath;
        // The system property takes precedence over the preference page. The path is resolved
        // again on every call, so a changed setting applies from the next call.
        if ((sdkPath = System.getProperty(Arm54SdkProvider.ARM54_SDKLOCATION_PROPERTY)) != null) {
            Arm54SdkProvider.setPath(new File(sdkPath));
        } else {
            Arm54SdkProvider.setPath(new File(EwSetupPreferencePage.getEwPath()));
        }

        // Only existence is tested, and the path is stored before the test, so a missing directory
        // is still held in the shared static field.
        if (!Arm54SdkProvider.path.exists()) {
            throw new MissingComponentException(Arm54SdkProvider.path.getAbsolutePath() +
                                                " is not a valid EW installation directory.");
        }

        return Arm54SdkProvider.path;
    }

    @Override
    public File getIncludeLocation() throws MissingComponentException
    {
        return new File(this.getSdkLocation(), "inc");
    }

    @Override
    public File getLibraryLocation() throws MissingComponentException
    {
        return new File(this.getSdkLocation(), "lib");
    }

    @Override
    public File getSdkLocation() throws MissingComponentException
    {
        return new File(this.getEWLocation(), "arm");
    }

    @Override
    public File getKernelLocation() throws MissingComponentException
    {
        // File does not normalize "..", so an installation at /ew gives /ew/arm/../common.
        return new File(this.getSdkLocation(), "../common");
    }

    @Override
    public boolean isCompatible(String requiredVersion)
    {
        // Always throws, so callers must never ask this provider for a version check.
        throw new AssertionError("isCompatible() should not be called on arm54");
    }

    @Override
    public String getAssemblerName()
    {
        return "iasmarm";
    }

    @Override
    public String getCompilerName()
    {
        return "iccarm";
    }

    @Override
    public String getLinkerName()
    {
        return "ilinkarm";
    }

    @Override
    public String getTargetId()
    {
        return "arm";
    }

    public String getSupportedVersion()
    {
        return Arm54Constants.SUPPORTED_VERSION;
    }

    public String getId()
    {
        return "iar.sdkprovider.arm54";
    }

    protected INIFileContents getINIFileContents(DeviceInfo device) throws IOException
    {
        String iniFilePath;
        try {
            // The device's "data" attribute holds the path of its i79 file. A
            // DeviceConfigFileException is wrapped so callers only need to handle IOException.
            iniFilePath = device.getAttribute("data");
        } catch (DeviceConfigFileException e) {
            throw new IOException(e);
        }

        logger.info("Using i79 file: " + iniFilePath);

        File iniFileName = new File(iniFilePath);
        return INIFileContents.readIniFile(iniFileName);
    }

    /**
     * Get the readable name of this toolchain
     *
     * @return A readable string containing the name of this toolchain
     */
    public String getName()
    {
        return "IAR ARM 5 Toolchain";
    }

    /**
     * Get the version of the toolchain
     *
     * @return A string containing the version of the toolchain
     */
    public String getVersion()
    {
        return "5.4";
    }

    /**
     * Get the list of extended keywords for the toolchain
     *
     * @return A list of extended keywords
     */
    public List<String> getExtendedKeywords()
    {
        return Arm54SdkProvider.cKeywords;
    }

    /**
     * Get the full ID of the device menu tree option in the toolchain's manifest
     *
     * @return A string containing the ID of the device menu tree option
     */
    public String getDeviceOptionId()
    {
        return "iar.arm5.toolchain.option.deviceInfo.v5.4.3";
    }

    private DeviceInfo oldDefaultDevice = null;

    /**
     * Returns the default device for this SDK provider.
     *
     * @throws CoreException if the default device cannot be determined
     * @return the default device
     */
    @Override
    public DeviceInfo getDefaultDevice() throws CoreException
    {
        try {
            // This runs before the cache check, so a missing installation fails even after a
            // default device has been cached.
            File devicesRoot = new File(getSdkLocation(), "config/devices");

            /* Default device cached?*/
            if (oldDefaultDevice != null) {
                return oldDefaultDevice;
            }

            /* Get the list of available files */
            List<IDeviceInfo> result = getDevices().getContents();

            DeviceInfo entry = null;
            /* Take first file */
            for (IDeviceInfo item : result) {
                // Entries that are not DeviceInfo are skipped; the first DeviceInfo in list order
                // wins.
                if (item instanceof DeviceInfo) {
                    entry = (DeviceInfo)item;
                    break;
                }
            }

            if (entry != null) {
                return (oldDefaultDevice = entry);
            }

            /* No device file found */
            throw new CoreException(
                new Status(IStatus.ERROR, "com.sellazo.cdt.project.utils",
                           "Cannot determine default device configuration file, found " +
                           result.size() + " files in " + devicesRoot));
        } catch (Exception e) {
            // This also catches the CoreException thrown just above, which becomes the cause of
            // this one.
            throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.project.utils",
                                               "Error while retrieving default device", e));
        }
    }

    /**
     * Retrieves options specific for the given device, and adjusts the build settings of the
     * configuration accordingly; the base class's build info form calls it for each configuration.
     *
     * @param device
     *            The device that has been selected
     * @param config
     *            The configuration that will be affected by the option changes
     * @return true if everything executed successfully
     */
    @Override
    public boolean adjustBuildSettings(DeviceInfo device, IConfiguration config) throws CoreException
    {
        String chipName = null;
        INIFileContents parser = null;

        try {
            parser = getINIFileContents(device);
        } catch (IOException e) {
            fail("Error while reading device info", e);
        }

        if (parser == null) {
            fail("Cannot determine device tag");
        }

        // A property that is absent yields null.
        chipName = parser.getProperty("CHIP", "name");
        String endiannessSupport = parser.getProperty("CHIP", "endiansupport");
        String thumbSupport = parser.getProperty("CHIP", "thumbsupport");
        String armSupport = parser.getProperty("CHIP", "armsupport");
        String fpu = parser.getProperty("CHIP", "fpu");               //Floating Point Unit
        String coreName = parser.getProperty("CORE", "name");

        logger.debug("Adjusting options for chip " + chipName);

        try {
            final IOption coreOption = OptionUtils.findOption(config, "iar.arm5.toolchain.option.cpuCore.v5.4.0");

            if (coreOption == null) {
                fail("CPU Option not found");
            }

            // The first applicable value whose ID contains the core name is chosen, so list
            // order decides when one name is a substring of another. When nothing matches, the
            // option is left unchanged.
            for (String id : coreOption.getApplicableValues()) {
                if (coreName != null && id.contains(coreName)) {
                    OptionUtils.setOptionValue(coreOption, coreOption.getEnumeratedId(id));
                    break;
                }
            }

            // An empty value, "both", or any value other than littleonly or bigonly leaves
            // endianness unchanged.
            if (endiannessSupport != null && endiannessSupport.length() > 0 && !endiannessSupport.equals("both")) {
                IOption endiannessOption = OptionUtils.findOption(config, "iar.arm5.toolchain.option.endianMode.v5.4.0");
                if (endiannessOption == null) {
                    fail("Endianness option not found");
                }
                if (endiannessSupport.equals("littleonly")) {
                    OptionUtils.setOptionValue(endiannessOption, "iar.arm5.toolchain.option.endianMode.little.v5.4.0");
                } else if (endiannessSupport.equals("bigonly")) {
                    OptionUtils.setOptionValue(endiannessOption, "iar.arm5.toolchain.option.endianMode.big.v5.4.0");
                }
            }

            IOption modeOption = OptionUtils.findOption(config, "iar.arm5.toolchain.compiler.option.cpuMode.v5.4.0");

            // When both modes are supported, ARM wins because it is set second. When neither
            // is supported, the mode is left unchanged.
            if (thumbSupport != null && thumbSupport.equals("true")) {
                OptionUtils.setOptionValue(modeOption, "iar.arm5.toolchain.compiler.option.cpuMode.thumb.v5.4.0");
            }
            if (armSupport != null && armSupport.equals("true")) {
                OptionUtils.setOptionValue(modeOption, "iar.arm5.toolchain.compiler.option.cpuMode.arm.v5.4.0");
            }

            if (fpu != null && fpu.length() > 0) {
                IOption fpuOption = OptionUtils.findOption(config, "iar.arm5.toolchain.option.fpu.v5.4.0");

                if (fpuOption == null) {
                    fail("CPU Option not found");
                }

                // Uses the same first-substring-match rule as the core option.
                for (String id : fpuOption.getApplicableValues()) {
                    if (id.contains(fpu)) {
                        OptionUtils.setOptionValue(fpuOption, fpuOption.getEnumeratedId(id));
                        break;
                    }
                }
            }

            try {
                // The device's "display" attribute becomes the value of the device name
                // option.
                String deviceInfo = device.getAttribute("display");

                IOption deviceNameOption = OptionUtils.findOption(config,  "iar.arm5.toolchain.option.deviceName.v5.5.0");

                if (deviceNameOption == null) {
                    fail("Device name option not found");
                }

                OptionUtils.setOptionValue(deviceNameOption, deviceInfo);
            } catch (DeviceConfigFileException e) {
                fail("Cannot retrieve device name", e);
            }
        } catch (BuildException e) {
            // A BuildException from any lookup or update in this configuration is reported
            // with its own message and cause.
            fail(e.getLocalizedMessage(), e);
        }

        return true;
    }
}
