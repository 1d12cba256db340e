/*
 * Locates the ARM toolchain installation, reports whether its compiler version is supported, and
 * copies a chosen device's settings into CDT managed-build options. getEWLocation resolves and
 * caches the install root, and every SDK, include, library and common-tools path is derived from
 * it. initialize runs once per JVM: it sets up the core/FPU tables and then probes the compiler
 * version, which also decides whether no-code-generation mode is reported as supported. Device
 * handling goes the other way: adjustBuildSettings writes the core, endianness, CPU mode, FPU,
 * linker file, device name and tag into a configuration. retrieveDeviceInfo can later rebuild a
 * device from the stored tag or name when the device file lookup fails.
 */
package com.sellazo.cdt.arm.toolchain.sdk;

import com.sellazo.cdt.arm.toolchain.ArmConstants;
import com.sellazo.cdt.arm.toolchain.devices.ArmTaChipInfo;
import com.sellazo.cdt.arm.toolchain.internal.MessagesArm;
import com.sellazo.cdt.arm.toolchain.tables.ArmCoreFpuRegistry;
import com.sellazo.cdt.generic.toolchain.info.IToolchainInfo;
import com.sellazo.cdt.generic.toolchain.info.SdkToolchainInfo;
import com.sellazo.cdt.generic.toolchain.info.ToolchainNotWorkingException;
import com.sellazo.cdt.generic.toolchain.info.UnsupportedToolchainException;
import com.sellazo.cdt.project.utils.AbstractSdkProvider;
import com.sellazo.cdt.project.utils.OptionUtils;
import com.sellazo.cdt.project.utils.ToolchainUtilities;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.OSUtils;
import com.sellazo.ide.common.WinUtils;
import com.sellazo.ide.common.devices.DeviceConfigFileException;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.devices.DeviceUtils;
import com.sellazo.ide.common.devices.IDeviceInfo;
import com.sellazo.ide.common.ewpath.EwPathManager;
import com.sellazo.ide.common.providers.IDeviceProvider;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.utils.INIFileContents;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.utils.WindowsRegistry;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Acts as both the SDK provider and the device provider for the ARM target, so path lookup, tool
 * names and device-to-option mapping share one instance and its cached install path.
 */
public class ArmSdkProvider extends AbstractSdkProvider implements ISdkProvider, IDeviceProvider{
	
	protected static final String toolchainRoot = "arm";	///< Default root of toolchain inside EW directory
	protected static final String commonRoot = "common";	///< Default root of common tools inside EW directory
	
	protected static final String includeDirectory = "inc"; ///< Default include directory inside arm SDK
	protected static final String libDirectory = "lib";		///< Default library directory inside SDK

	/**
	 * Extended C keywords returned by getExtendedKeywords. Arrays.asList gives a fixed-size list,
	 * and every caller receives this same instance, so adding or removing entries throws.
	 */
	protected static final List<String> cKeywords = Arrays.asList("__arm", "__farfunc", "__fiq", "__huge", 
			"__interwork", "__irq", "__monitor", "__nearfunc", "__ramfunc", "__swi", 
			"__thumb", "__nested", "__task", "__intrinsic", "__no_init",
			"__root", "__pcs", "__noreturn",
			"__BASE_FILE__", "__cplusplus", "__embedded_cplusplus", "__FILE__", "__func__", "__FUNCTION__", "__LINE__", "__PRETTY_FUNCTION__",
			"_Bool", "_Complex", "_Imaginary",
			"__ALIGNOF__", "__INFINITY__", "__INTADDR__", "__I__", "__NAN__",
			"__aapcs_core", "__absolute", "__alignof__", "__asm", "__assignment_by_bitwise_copy_allowed", 
			"__big_endian",	"__bkpt", "__c99_generic", "__code", "__constrange", 
			"__construction_by_bitwise_copy_allowed", "__data",
			"__global_reg", "__has_constructor", "__has_destructor",
			"__has_nothrow_assign", "__has_nothrow_constructor", "__has_nothrow_copy",
			"__has_trivial_assign", "__has_trivial_constructor", "__has_trivial_copy",
			"__has_trivial_destructor", "__has_virtual_destructor", "__iar_generic" ,"__is_abstract", "__is_base_of", 
			"__is_class", "__is_convertible_to", "__is_empty", "__is_enum", "__is_pod", "__is_polymorphic", "__is_union", 
			"__little_endian", "__nounwind",
			"__packed", "__pcrel", "__section_begin", "__section_end", "__section_size",
			"__segment_begin", "__segment_end", "__segment_size", "__sfb", "__sfe",
			"__sfs", "__softfp", "__svc",
			"__value_in_regs", "__vfp", "__weak");
	
	/**
	 * Cached install root. It stays null until getEWLocation resolves a directory that exists, and
	 * it is reset to null after a failed check so the next call resolves again.
	 */
	private File path = null;
	
	/// The Embedded Workbench installation in which this provider is located
	private File getPath(){
		return path;
	}
	private void setPath(File p) {
		this.path = p;
	}
	
	
	/**
	 * Gets the EWs location of the SDK
	 */
 	public File getEWLocation() throws MissingComponentException{
 		// Resolution runs only while nothing is cached, or while the cached File has an empty
 		// name.
 		File p=getPath();
		if (p == null || p.getName().isEmpty()){
		    String location;
		    // Lookup order: the system property wins, then the first stage directory found
		    // relative to the workspace, then the path from EwPathManager.
		    if ( (location = System.getProperty(ARM_SDKLOCATION_PROPERTY)) != null) {
                setPath(new File(location));
            } else if ( (location = checkStagesRelativeToWorkspace( new String[] {"stage/arm", "../workspace/stage/arm"})) != null) {
                setPath(new File(location));
            } else {
				setPath(new File(EwPathManager.getEwPath(this)));
            }
            // The existence check covers all three sources, so a mistyped system property is
            // reported here instead of being silently replaced by a later source.
            if (!getPath().exists()) {
                String missing = getPath().getAbsolutePath();
                // The cache is cleared before throwing so that a missing directory is never
                // returned from the cache on later calls.
                setPath(null);
                throw new MissingComponentException(MessageFormat.format(MessagesArm.ArmSdkProvider_InvalidEWInstallDirErrorText, missing));
            }
        }
        return getPath();
    }

 	/**
 	 * Reports at most one warning status. Each later check overwrites s, so the 6.50.6 notice
 	 * replaces a range warning; the NCG flag is set as a side effect either way.
 	 */
 	private void checkToolVersions(IToolchainInfo toolchainInfo) throws MissingComponentException {
 		WinUtils.EWVersionResourceInfo compilerVersionInfo = toolchainInfo.getCompilerVersionInfo();
 		
 		// With no version resource the method returns before isNCGModeSupported is assigned, so
 		// the flag keeps its earlier value.
 		if(compilerVersionInfo == null) {
 			LogUtils.logWarning("com.sellazo.cdt.arm.toolchain", "Cannot verify compiler version. No version information available.");
 			return;
 		}
 		
 		// The bugfix number is included only so the exact 6.50.6 comparison below works; for
 		// example, 6.40.2 compares below "6.50" and gets the too-old warning.
 		String version = String.format("%d.%d.%d", compilerVersionInfo.major, compilerVersionInfo.minor, compilerVersionInfo.bugfix);
		String lowerBound = String.format("%d.%d", 6, 50);
		String upperBound = String.format("%d.%d", 7, 0);
		
		Status s = null;
		if (OSUtils.compareVersions(version, lowerBound) < 0) {
			String msg = MessageFormat.format(MessagesArm.ArmSdkProvider_ToolchainVersionWarningDialogText, ArmConstants.SUPPORTED_VERSION, toolchainInfo.getCompilerVersion());
			s = new Status(Status.WARNING, "com.sellazo.ide.common", 1000, msg, null);
		}
 		// Example: 7.10.1 compares at or above "7.0" and gets the too-new warning, while 6.80.5
 		// falls between the bounds and gets none.
 		if (OSUtils.compareVersions(version, upperBound) >= 0) {
 			String msg = MessageFormat.format(MessagesArm.ArmSdkProvider_ToolchainVersionTooNewWarningDialogText, 6, 50, toolchainInfo.getCompilerVersion());
 			s = new Status(Status.WARNING, "com.sellazo.ide.common", 1000, msg, null);
 		}
 		// Example: 6.40.x and 7.x enable no-code-generation mode, while 6.30.x does not,
 		// independent of the range warnings above.
 		isNCGModeSupported = (compilerVersionInfo.major > 6 || (compilerVersionInfo.major == 6 && compilerVersionInfo.minor >= 40));
        // Version 6.50.6 gets a dedicated warning
 		if (version.equals( "6.50.6")) {
 			s = new Status(Status.WARNING, "com.sellazo.ide.common", 1000, MessagesArm.ArmSdkProvider_Ijet_6_50_6_bug_warning, null);
 		}
 		if(s != null) {
            // A status is only handed to LogUtils.handleStatus and never thrown, so version
            // warnings do not stop initialization or isStagePathValid.
            LogUtils.handleStatus(s, this);
 		}
	}
	
	// Template methods override
	
	/// The include directory containing standard header and resource files
	public File getIncludeLocation() throws MissingComponentException{
		// Every location getter goes through getEWLocation, so each one throws
		// MissingComponentException when no install root resolves. For a root /opt/ew this gives
		// /opt/ew/arm/inc.
		return new File(getSdkLocation(), includeDirectory).getAbsoluteFile();
	}
	
	/// The library directory containing library files
	public File getLibraryLocation() throws MissingComponentException{
		return new File(getSdkLocation(), libDirectory).getAbsoluteFile();
	}

	/// The top directory of the SDK 
    public File getSdkLocation() throws MissingComponentException{
        // For a root /opt/ew this yields /opt/ew/arm, the parent of the inc and lib directories.
        return new File(getEWLocation(), toolchainRoot).getAbsoluteFile();
    }

	/** The directory of the common tools of the EW installation. */
	public File getKernelLocation() throws MissingComponentException{
		// For a root /opt/ew this yields /opt/ew/common, beside the arm directory rather than
		// inside it.
		return new File(getEWLocation(), commonRoot).getAbsoluteFile();
	}
	
	
	public boolean isCompatible(String requiredVersion) {
		 // Every call throws, so version compatibility for this provider is not decided here.
		 throw new AssertionError("isCompatible() should not be called");
	}
	
	public String getAssemblerName() {
		return "iasmarm";
	}

	public String getCompilerName() {
		return "iccarm";
	}

	public String getLinkerName() {
		return "ilinkarm";
	}

	public String getTargetId() {
		return "arm";
	}

	public String getSupportedVersion() {
		return ArmConstants.SUPPORTED_VERSION;
	}
	
	
	public final String getId() {
		return "iar.sdkprovider.arm";
	}
	
	/**
	 * Reads the INI file named by the device's "data" attribute. A device-config error is wrapped
	 * in IOException, so callers only need to handle I/O failure.
	 */
	public static INIFileContents getINIFileContents(DeviceInfo deviceInfo) throws IOException{
		String fileName;
		try {
			fileName = deviceInfo.getAttribute("data");
		} catch (DeviceConfigFileException e) {
			throw new IOException(e);
		}
		INIFileContents contents = INIFileContents.readIniFile(new File(fileName));
		return contents;
	}

	public final String getName() {
		return MessagesArm.ArmSdkProvider_SDKName;
	}

	public final String getVersion() {
		 return ArmConstants.SUPPORTED_VERSION;
	}
	
	public List<String> getExtendedKeywords() {
		return cKeywords;
	}
	
	public String getDeviceOptionId() {
		return "iar.arm.toolchain.option.deviceInfo.v5.4.3";
	}

	private DeviceInfo oldDefaultDevice = null;
	
	/**
	 * Returns the first DeviceInfo in the device list, skipping entries that are other IDeviceInfo
	 * types, and caches it for the lifetime of this instance.
	 */
	public DeviceInfo getDefaultDevice() throws CoreException{
        // The first DeviceInfo among the available devices is used as default
		try {
			// Once cached, the default is never recomputed, even if the device list changes
			// afterwards.
			if (oldDefaultDevice != null)
				return oldDefaultDevice;
         
            List<IDeviceInfo> menuFiles = getDevices().getContents();
            Iterator<IDeviceInfo> iter = menuFiles.iterator();
            DeviceInfo defaultDevice = null;
            while (iter.hasNext()) {
                IDeviceInfo d = iter.next();
                if (d instanceof DeviceInfo) {
                    defaultDevice = (DeviceInfo)d;
                    break;
                }
            }
            if (defaultDevice == null)
                throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.toolchain", MessagesArm.ArmSdkProvider_NoDefaultDeviceSetErrorText));
             
			oldDefaultDevice = defaultDevice;
			return oldDefaultDevice;
		}
		catch (Exception e) {
			// Every failure from the lookup, including the CoreException raised above when no
			// DeviceInfo exists, reaches the caller as a CoreException with the missing-default
			// message and the cause attached.
			throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.toolchain", MessagesArm.ArmSdkProvider_MissingDefaultDeviceErrorText, e));
			
		}
	}

	/**
	 * Maps older device tags to current ones, filled once in the static block below. Tags missing
	 * from the table map to null.
	 */
	private static final Map<String, String> deviceTagConversionMap = new HashMap<String, String>();
	
	static {
		String[][] deviceTagConversions = {
			{ "STR710", "STR710RZ" },
			{ "STR711", "STR711FR2" },
			{ "STR712", "STR712FR2" },
			{ "STR715", "STR715FR0" },
			{ "STR730", "STR730FZ2" },
			{ "STR731", "STR731FV2" },
			{ "STR735", "STR735FZ2" },
			{ "STR736", "STR736FV2" },
			{ "STR750", "STR750FV2" },
			{ "STR751", "STR751FR2" },
			{ "STR752", "STR752FR2" },
			{ "STR755", "STR755FV2" },
			{ "STR910", "STR910Fx32" },
			{ "STR910F", "STR910Fx32" },
			{ "STR911", "STR911Fx44" },
			{ "STR911F", "STR911Fx44" },
			{ "STR912", "STR912Fx44" },
			{ "STR912F", "STR912Fx44" },
			{ "STR910FA", "STR910FAx32" },
			{ "STR911FA", "STR911FAx44" },
			{ "STR912FA", "STR912FAx44" },	
			{ "STM32F10xx4", "STM32F103x4" },
			{ "STM32F10xx6", "STM32F102x6" },
			{ "STM32F10xx8", "STM32F103x8" },
			{ "STM32F10x", "STM32F103xB" },
			{ "STM32F10xxB", "STM32F103xB" },
			{ "STM32F10xxC", "STM32F103xC" },
			{ "STM32F10xxD", "STM32F103xD" },
			{ "STM32F10xxE", "STM32F103xE" },
			{ "STM32F10xxF", "STM32F103xF" },
			{ "STM32F10xxG", "STM32F103xG" },
			
			{ "STM32L162xx", "STM32L162xD" },
			{ "STM32W108", "STM32W108HB" },
			
			{ "STM32F205rx", "STM32F205RG" },
			{ "STM32F205zx", "STM32F205ZG" },
			{ "STM32F205vx", "STM32F205VG" },
			{ "STM32F207xx", "STM32F207ZG" },
			{ "STM32F215zx", "STM32F215ZG" },
			{ "STM32F215rx", "STM32F215RG" },
			
			{ "STM32F217xx", "STM32F217ZG" },
			{ "STM32F4xxx", "STM32F407VG" },
			
			{ "K40Xxxx", "MK40DX256Zxxx10" },
			{ "K53Xxxx", "MK53DN512Zxxx10" },
			{ "K60Xxxx", "MK60DN512Zxxx10" },
			{ "", "" }
		};

		// Each row is a {from, to} pair. A repeated key keeps the last row, and the final empty
		// pair makes an empty tag convert to an empty tag instead of null.
		for (String[] tuple : deviceTagConversions) {
			deviceTagConversionMap.put(tuple[0], tuple[1]);
		}
	}

	/**
	 * Returns null for any tag not in the table, which retrieveDeviceInfo treats as having no
	 * replacement.
	 */
	public String convertDeviceTag(String tag) {
		return deviceTagConversionMap.get(tag);	
	}
	
	/**
	 * Tries the normal device lookup first. When the device file cannot be resolved, it rebuilds a
	 * device from the tag and name options that adjustBuildSettings stored in the configuration.
	 */
	public DeviceInfo retrieveDeviceInfo(final IToolChain toolChain) throws CoreException {
		try {
			return super.retrieveDeviceInfo(toolChain);
		} catch (DeviceConfigFileException e) {
			// Fall back to the device tag or device name stored in the project
			try {
				IConfiguration config = toolChain.getParent();
				IOption deviceTagOpt = OptionUtils.findOption(config, "iar.arm.toolchain.option.deviceTag.v6.3.1");
				String tag = deviceTagOpt.getStringValue();
				IOption deviceNameOpt = OptionUtils.findOption(config, "iar.arm.toolchain.option.deviceName.v5.5.0");
				String deviceName = deviceNameOpt.getStringValue();
				
				// Projects saved without a tag fall back to the display name. For example, "Vendor
				// Part XYZ123" splits on whitespace and yields the tag "XYZ123".
				if (tag.length() == 0) {
					LogUtils.logInfo("com.sellazo.cdt.arm.toolchain", "No device tag information available from project. Using device name instead.");
					// An empty name splits into one empty token, so the tag stays empty; only a
					// name made entirely of whitespace gives zero sections.
					String[] sections = deviceName.split("\\s");
					if (sections.length == 0) {
						LogUtils.logError("com.sellazo.cdt.arm.toolchain","Cannot extract tag from device name " + deviceName + ". Using default device.");
						return getDefaultDevice();
					}
					tag = sections [ sections.length  - 1 ];
				}
				
				// Exact tag match against the current device list is tried first; the conversion
				// table is used only when that finds nothing.
				DeviceInfo substitute = DeviceUtils.findDeviceForAttribute("tag", tag, getDevices(), true);
				if (substitute == null) {
					// Try the conversion table for older device tags
					tag = convertDeviceTag(tag);
					if (tag != null) 
						substitute = DeviceUtils.findDeviceForAttribute("tag", tag, getDevices(), true);
				}
				
				if (substitute != null) {  
					LogUtils.logInfo("com.sellazo.cdt.arm.toolchain", "The device file has been substituted with " + substitute);
					return substitute;
				} 
				
				// No matching device found, fall back to the default device
				LogUtils.logError("com.sellazo.cdt.arm.toolchain", "Device " + deviceName + 
						" was not found, and no device with the same name is present in the stage. The default device will be used.");

				// A missing device falls back to the default device instead of failing, so the
				// project still gets a usable configuration.
				return getDefaultDevice();
			} catch (BuildException be) {
	            LogUtils.logError("com.sellazo.cdt.arm.toolchain", "An error occurred while substituting device", be);
	        }
			// Only a BuildException while reading the options gets here, and the original
			// device-config exception is rethrown rather than the build error.
			throw e;
		}
	}

	/**
	 * Reads the core selected in the configuration's CPU option and tests it by prefix, so any
	 * "Cortex-M..." name as well as SC300 and SC000 returns true.
	 */
	public static boolean isCortexMChosenOnGeneral(
			IConfiguration config) throws BuildException, CoreException {
		
		String value = getCoreName(config);
		
		return isCortexMCoreName(value);
	}
	
	public static boolean isCortexChosenOnGeneral(
			IConfiguration config) throws BuildException, CoreException {
		
		String value = getCoreName(config);
		
		return isCortexCoreName(value);
	}
	
	/**
	 * Groups Cortex-M0, Cortex-M0+ and SC000. Unlike checkCore, it matches any of three names.
	 */
	public static boolean isCortexM0ChosenOnGeneral(
			IConfiguration config) throws BuildException, CoreException {
		
		String value = getCoreName(config);

		if (value.equals("Cortex-M0") 
				|| value.equals("Cortex-M0+")
				|| value.equals("SC000")) {
			return true;
		}
		
		return false;
	}
	
	public static boolean isCortexM0pChosenOnGeneral(
			IConfiguration config) throws BuildException, CoreException {
		
		return checkCore(config, "Cortex-M0+");
	}
	
	public static boolean isCortexM1ChosenOnGeneral(
			IConfiguration config) throws BuildException, CoreException {

		return checkCore(config, "Cortex-M1");
	}

	public static boolean isCortexMS1ChosenOnGeneral(
			IConfiguration config) throws BuildException, CoreException {

		return checkCore(config, "Cortex-MS1");
	}

	/**
	 * SC300 is grouped with Cortex-M3, so either selection returns true.
	 */
	public static boolean isCortexM3ChosenOnGeneral(IConfiguration config) throws BuildException, CoreException {
		return checkCore(config, "Cortex-M3") || checkCore(config, "SC300");
	}
	
	public static boolean isCortexM4ChosenOnGeneral(IConfiguration config) throws BuildException, CoreException {

		return checkCore(config, "Cortex-M4");
	}
	
	public static boolean isCortexM4FChosenOnGeneral(IConfiguration config) throws BuildException, CoreException {

		return checkCore(config, "Cortex-M4F");
	}
	
	public static boolean isCortexR4ChosenOnGeneral(IConfiguration config) throws BuildException, CoreException {

		return checkCore(config, "Cortex-R4");
	}
	
	public static boolean isCortexR4FChosenOnGeneral(IConfiguration config) throws BuildException, CoreException {

		return checkCore(config, "Cortex-R4F");
	}
	
	public static boolean isCortexR5ChosenOnGeneral(IConfiguration config) throws BuildException, CoreException {

		return checkCore(config, "Cortex-R5");
	}
	
	public static boolean isCortexR5FChosenOnGeneral(IConfiguration config) throws BuildException, CoreException {

		return checkCore(config, "Cortex-R5F");
	}

	
	public static boolean isCortexR7ChosenOnGeneral(IConfiguration config) throws BuildException, CoreException {

		return checkCore(config, "Cortex-R7");
	}
	
	public static boolean isCortexR7FChosenOnGeneral(IConfiguration config) throws BuildException, CoreException {

		return checkCore(config, "Cortex-R7F");
	}
	
	public static boolean isCortexA5ChosenOnGeneral(IConfiguration config) throws BuildException, CoreException {
		
		return checkCore(config, "Cortex-A5");
	}
	
	public static boolean isCortexA5FChosenOnGeneral(IConfiguration config) throws BuildException, CoreException {
		
		return checkCore(config, "Cortex-A5F");
	}
	
	public static boolean isCortexA8ChosenOnGeneral(IConfiguration config) throws BuildException, CoreException {
		
		return checkCore(config, "Cortex-A8");
	}

	public static boolean isCortexA9ChosenOnGeneral(IConfiguration config) throws BuildException, CoreException {
		
		return checkCore(config, "Cortex-A9");
	}
	
	public static boolean isCortexA7ChosenOnGeneral(IConfiguration config) throws BuildException, CoreException {
		
		return checkCore(config, "Cortex-A7");
	}
	
	/**
	 * Exact string equality: "Cortex-M4F" does not count as "Cortex-M4", so each FPU variant needs
	 * its own check.
	 */
	private static boolean checkCore(IConfiguration config, String coreName)
			throws BuildException, CoreException {

		String value = getCoreName(config);
		
		if (value.equals(coreName))
			return true;
		
		return false;
	}
	
	/**
	 * Returns the display name of the enum value selected in the CPU core option. A configuration
	 * without that option throws BuildException instead of returning null.
	 */
	public static String getCoreName(IConfiguration config) throws BuildException {
		IOption cpuOption = OptionUtils.findOption(config, "iar.arm.toolchain.option.cpuCore.v5.4.0");
		if(cpuOption == null) {
			throw new BuildException (MessagesArm.ArmSdkProvider_MissingCPUOptionErrorText);
		}

		String coreName=cpuOption.getEnumName(cpuOption.getSelectedEnum());
		return coreName;
	}

	/**
	 * Prefix test on "Cortex-" plus the two SC names. The argument must be non-null, unlike
	 * isCortexMCoreName.
	 */
	public static boolean isCortexCoreName(String value) {
		
		if (value.startsWith("Cortex-")  
				|| value.equals("SC300")
				|| value.equals("SC000")) {
			return true;
		}
		return false;
	}
	/**
	 * SC300 and SC000 count as Cortex-M cores. A null name (no core known) is none.
	 */
	public static boolean isCortexMCoreName(String value) {
		
		if (value != null && (value.startsWith("Cortex-M")  
				|| value.equals("SC300")
				|| value.equals("SC000"))) {
			return true;
		}
		return false;
	}
	
	public String toString() {
		// The result starts with a space. For example: " ArmSdkProvider <arm, x>", where x is the
		// supported version.
		return String.format(" %s <%s, %s>", getClass().getSimpleName(), getTargetId(), getSupportedVersion());
	}
	
	/**
	 * The flag is static, so the setup below runs at most once per JVM across all instances.
	 * compareAndSet makes concurrent callers skip it rather than repeat it.
	 */
	public void initialize() throws MissingComponentException{

		if (!initialized.compareAndSet(false, true)) {
			return;
		}
		
		// Core/FPU option tables are set up before the toolchain probe, so this part of
		// initialization does not depend on the version check passing.
		ArmCoreFpuRegistry.getInstance().SetupOptions();
		checkToolchainInfo();
	}

	private void checkToolchainInfo() throws MissingComponentException {
		try {
			// Accepts version strings made of X or V, three dot-separated numbers, a dot and a
			// non-space suffix.
			IToolchainInfo toolchainInfo = SdkToolchainInfo.getInfo(this, "(X|V)\\d+\\.\\d+\\.\\d+\\.\\S+");
			checkToolVersions(toolchainInfo);
		} catch (Exception e) {
 			// Every failure, including a MissingComponentException from checkToolVersions, is
 			// rewrapped with the cannot-read-versions message and the original attached as the
 			// cause.
 			throw new MissingComponentException(MessagesArm.ArmSdkProvider_CannotReadToolVersionsErrorText, e);
		}
	}

	/**
	 * Checks a candidate install root before it is accepted. Returns false and appends a reason to
	 * message when <newPath>/arm/bin is absent or probing the three tools fails.
	 */
	public boolean isStagePathValid(String newPath, StringBuilder message) {
		
		IPath ipath = new Path(newPath);
		// The probe below runs against this arm/bin directory, using the same version pattern as
		// checkToolchainInfo.
		ipath = ipath.append("/arm/bin");
		File armBin = ipath.toFile();
		boolean result = armBin.exists();
		
		if (!result) {
			message.append(MessagesArm.ArmSdkProvider_MissingSdkPathErrorText);
			return false;
		}
				
		// also verify the tool versions
		
		try {
			IToolchainInfo info = SdkToolchainInfo.getInfo(ipath.toOSString(), "iccarm",
					"iasmarm", "ilinkarm",
					"(X|V)\\d+\\.\\d+\\.\\d+\\.\\S+", false);
			// This also updates isNCGModeSupported for this instance, even though the path is only
			// being checked.
			checkToolVersions(info);
		} catch (UnsupportedToolchainException e) {
			// Only exceptions add text to message. Version warnings from checkToolVersions go
			// through LogUtils and leave the result true.
			message.append(e.getLocalizedMessage());
			result = false;
		} catch (ToolchainNotWorkingException e) {
			message.append(e.getLocalizedMessage());
			result = false;
		} catch (MissingComponentException e) {
			message.append(e.getLocalizedMessage());
			result = false;
		}
		return result;	
	}

	/**
	 * Looks up an installed Embedded Workbench for ARM of version 6.50 in the Windows registry.
	 * An installation counts as valid only if its IDE, compiler and config directory exist.
	 * 
	 * @return The installation directory if exactly one valid installation was found, otherwise null.
	 */
	public File getInstalledEWLocation() {
		
		final WindowsRegistry registry = WindowsRegistry.getRegistry();
		if (registry == null) {
			return null;
		}
		
		final String locationKey =  "SOFTWARE\\IAR Systems\\Embedded Workbench\\5.0\\Locations";
		final String prodFamily = "Product Families\\ARM\\10.EW";
		final String prodVersion = "6.50";
		final String versionKeyName = "Version";
		final String installPathKeyName = "InstallPath";
		
		List<File> candidatePaths = new ArrayList<File>();
		
		int i = 0;
		String location;
		// Subkeys are enumerated by index until the registry returns null. Each location is kept
		// only when its product-family Version value equals "6.50" exactly, so "6.50.1" is
		// skipped.
		while ((location = registry.getLocalMachineKeyName(locationKey, i)) != null) {
			String version;
			String keyName = locationKey + "\\" + location + "\\" + prodFamily;
			if ((version = registry.getLocalMachineValue(keyName, versionKeyName)) != null && version.equals(prodVersion)) {
				// InstallPath is read from the location key itself, not from the product-family
				// subkey where Version was read.
				final String installPath = registry.getLocalMachineValue(locationKey + "\\" + location, installPathKeyName);
				File ewPath = new File(installPath);
				File iarIdePm = new File(ewPath, "common/bin/IarIdePm.exe");
				File compiler = new File(ewPath, "arm/bin/iccarm.exe");
				File configDir = new File(ewPath, "arm/config");
				if (iarIdePm.exists() && compiler.exists() && configDir.exists()) {
					candidatePaths.add(ewPath);
					logger.debug(MessageFormat.format("Found compatible EW in registry: {0}, version {1}", ewPath, version));
				} else {
					logger.debug("Found broken EW in registry: ");
					logger.debug(MessageFormat.format("{0} found: {1}", iarIdePm, iarIdePm.exists()));
					logger.debug(MessageFormat.format("{0} found: {1}", compiler, compiler.exists()));
					logger.debug(MessageFormat.format("{0} found: {1}", configDir, configDir.exists()));
				}
			}
			i++;
		}
		
		// Zero or several valid installs both give null, so the caller never gets an arbitrary
		// choice between installs.
		if (candidatePaths.isEmpty()) {
			logger.debug("No EW found in registry.");
			return null;
		} else if (candidatePaths.size() > 1) {
			logger.debug("Multiple valid EW installations found: " + candidatePaths.toString());
			return null;
		} else {
			return candidatePaths.get(0);
		}
	}

	public String getExecutableProjectId() {
		return EXE_PROJECT_ID;
	}
	
	public String getLibraryProjectId() {
		return LIB_PROJECT_ID;
	}
	
	/**
	 * Project type ids returned by getExecutableProjectId and getLibraryProjectId.
	 */
	public static final String EXE_PROJECT_ID = "iar.arm.toolchain.project.exe.v5.4.0";
	public static final String LIB_PROJECT_ID = "iar.arm.toolchain.project.library.v5.4.0";

    /**
     * Set only by checkToolVersions and read by supportsNoCodeGenerationMode. It stays false until
     * a compiler version has been read.
     */
    private boolean isNCGModeSupported = false;
	
    public static final String ARM_SDKLOCATION_PROPERTY = "iar.toolchain.arm.sdkLocation";
    
	private static AtomicBoolean initialized = new AtomicBoolean(false);
	
	/**
	 * Matches the two file names adjustBuildSettings picks when a device has no custom linker
	 * file. The test is a suffix match, so any path ending in those names counts.
	 */
	public static boolean isDefaultIcfFile(String configFile) {
		
		if ( configFile.endsWith("generic.icf") || configFile.endsWith("generic_cortex.icf") ) {
			return true;
		}
		
		return false;
	}
	
	public boolean supportsNoCodeGenerationMode() {
		return isNCGModeSupported;
	}
	
	/**
	 * Copies a device's chip INI settings into the configuration's options and returns true when
	 * it applies them. A non-IAR toolchain is left unchanged and false is returned.
	 */
	public boolean adjustBuildSettings(DeviceInfo deviceInfo,
			IConfiguration config) throws CoreException {

		ArmTaChipInfo chipInfo = null;

        try {
            chipInfo = ArmTaChipInfo.readIniFile(deviceInfo);
        } catch (IOException e) {
            fail(MessagesArm.ArmSdkProvider_CannotReadI79FileErrorText, e);
        }

        if (chipInfo == null) {
            fail(MessagesArm.ArmSdkProvider_CannotParseI79FileErrorText);
        }
		
		String chipName = chipInfo.getChipName();
		
		ArmTaChipInfo.PossibleEndianModes endianSupport = chipInfo.getEndianSupport();
		boolean thumbSupport = chipInfo.getThumbSupport();
		boolean armSupport = chipInfo.getArmSupport();
		ArmTaChipInfo.PossibleFPUs fpuName = chipInfo.getFPUSupport();
		String ielfToolPostProcess = chipInfo.getIElfToolPostProcessExpr();
		
		// An absent post-process expression becomes an empty string, so the option below is
		// cleared instead of keeping a previous device's value.
		if (ielfToolPostProcess == null)
			ielfToolPostProcess = "";
		
		String coreName = chipInfo.getCoreName();
		String customIcf = chipInfo.getLinkerFileName();
		
		logger.debug("Adjusting options for chip " + chipName);
		
		try {
			boolean isIAR = ToolchainUtilities.isIARToolchain( config.getToolChain() );

			if( !isIAR ) {
				logger.warn( "Adjust skipped for non-IAR configuration " + config );
				return false;
			}

			boolean isReleaseConfig = ToolchainUtilities.isReleaseConfiguration( config );

			// Release configurations get NDEBUG appended to the existing defined symbols, once.
			if (isReleaseConfig) {
				IOption defSymbols = OptionUtils.findOption(config,	"iar.arm.toolchain.compiler.option.defines.v5.4.0");
				String[] symbols = defSymbols.getDefinedSymbols();
				List<String> newSymbols = new ArrayList<String>(Arrays.asList(symbols));
				if (!newSymbols.contains("NDEBUG"))
					newSymbols.add("NDEBUG");
				ManagedBuildManager.setOption(config, defSymbols.getOptionHolder(), defSymbols, 
						newSymbols.toArray(new String[0]));
			}

			IOption cpuOption = OptionUtils.findOption(config,
					"iar.arm.toolchain.option.cpuCore.v5.4.0");
			
			IOption cpuModeOpt = OptionUtils.findOption(config,
					"iar.arm.toolchain.compiler.option.cpuMode.v5.4.0");

			if (cpuOption == null || cpuModeOpt == null) {
				fail(MessagesArm.ArmSdkProvider_MissingCPUOptionErrorText);
			}

			// The core is matched against the option's applicable values by exact name and stored
			// by enum id. An unknown core is only logged, leaving the option as it was.
			String[] enumValues = cpuOption.getApplicableValues();
			boolean found = false;
			for (String value : enumValues) {
				if (value.equals(coreName)) {
					OptionUtils.setOptionValue(cpuOption, cpuOption
							.getEnumeratedId(value));
					found = true;
					break;
				}
			}

			if (!found) {
				LogUtils.logError("com.sellazo.cdt.arm.toolchain", "Unsupported CPU core " + coreName,
						new IllegalStateException() );
			}

			if (endianSupport != null) {
				String enumId = null;
				
				// All three big-endian variants map to the single big-endian option value. Any
				// other value leaves the endian option unchanged.
				switch (endianSupport) {
				case kBE8_support:
				case kBE8_BE32_support:
				case kBE32_support:
					enumId = "iar.arm.toolchain.option.endianMode.big.v5.4.0";
					break;
				case kLE_support:
					enumId = "iar.arm.toolchain.option.endianMode.little.v5.4.0";
					break;
				default:
					break;
				}
				
				if (enumId != null) {
					IOption endianOption = OptionUtils.findOption(config,
							"iar.arm.toolchain.option.endianMode.v5.4.0");
					if (endianOption == null) {
						fail(MessagesArm.ArmSdkProvider_MissingEndianOptionErrorText);
					}
					OptionUtils.setOptionValue(endianOption, enumId);
				}
			}

			// Order matters: ARM mode is set first and thumb second, so a Cortex-M chip supporting
			// both ends in thumb mode. For example, Cortex-M3 with both flags set ends in thumb
			// mode.
			if (armSupport == true) {
				OptionUtils.setOptionValue(cpuModeOpt, "iar.arm.toolchain.compiler.option.cpuMode.arm.v5.4.0");
			}

			if (thumbSupport == true && isCortexMCoreName(coreName)) {
				OptionUtils.setOptionValue(cpuModeOpt, "iar.arm.toolchain.compiler.option.cpuMode.thumb.v5.4.0");
			}

			if (fpuName != null) {
				// The FPU value is converted to an option id through ArmConstants.FPU_TO_ENUM_ID
				// before it is stored.
				String enumId = ArmConstants.FPU_TO_ENUM_ID.get(fpuName);
				IOption fpuOption = OptionUtils.findOption(config,
						"iar.arm.toolchain.option.fpu.v5.4.0");
				if (fpuOption == null)
					fail(MessagesArm.ArmSdkProvider_MissingCPUOptionErrorText);
				OptionUtils.setOptionValue(fpuOption, enumId);
			}

			IOption linkerConfigOpt = OptionUtils.findOption (config, "iar.arm.toolchain.linker.option.icfFile.v5.4.0");
			if (linkerConfigOpt == null) {
				fail(MessagesArm.ArmSdkProvider_MissingLinkerConfigOption_ErrorText);
			}
			
			IPath path;
			// A chip-specific linker file wins. Otherwise the default's directory is kept and only
			// the file name is replaced: ".../config/x.icf" becomes
			// ".../config/generic_cortex.icf" for Cortex-M cores.
			if (customIcf != null && !customIcf.isEmpty()) {
				path = new Path(OSUtils.adjustCase(customIcf, this));
			} else {
				String defaultValue = (String) linkerConfigOpt.getDefaultValue();
				path = new Path(OSUtils.adjustCase(defaultValue, this));
				path = path.removeLastSegments(1);
				// This reads the CPU option written above, so the core must be set before the
				// linker file is chosen.
				if (isCortexMChosenOnGeneral(config)) {
					path = path.append("generic_cortex.icf");
				} else {
					path = path.append("generic.icf");
				}
			}
				
			OptionUtils.setOptionValue(linkerConfigOpt, path.toString());
                    
			IOption postProcessOpt = OptionUtils.findOption(config, "iar.arm.toolchain.linker.option.devicePostProcess.v5.5.2");
			if (postProcessOpt == null)
				fail(MessagesArm.ArmSdkProvider_MissingPostProcessOptErrorText);
			OptionUtils.setOptionValue(postProcessOpt, ielfToolPostProcess);

			try {
				// The display name and tag stored here are what retrieveDeviceInfo reads back when
				// the device file can no longer be found.
				String deviceName = deviceInfo.getAttribute("display");
				
				IOption nameOption = OptionUtils.findOption(config, "iar.arm.toolchain.option.deviceName.v5.5.0");
				if (nameOption == null) 
					fail(MessagesArm.ArmSdkProvider_MissingDeviceOptionErrorText);
				OptionUtils.setOptionValue(nameOption, deviceName);

				String deviceTag = deviceInfo.getAttribute("tag");
				
				IOption tagOption = OptionUtils.findOption(config, "iar.arm.toolchain.option.deviceTag.v6.3.1");
				if (tagOption == null) 
					fail(MessagesArm.ArmSdkProvider_MissingDeviceOptionErrorText);
				OptionUtils.setOptionValue(tagOption, deviceTag);

			} catch (DeviceConfigFileException ex) {
				fail(MessagesArm.ArmSdkProvider_CannotRetrieveDeviceNameErrorText, ex);
			}
		} catch (BuildException be) {
			fail(be.getLocalizedMessage(), be);
		}

		return true;
	}
}
