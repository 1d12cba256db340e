/*
 * Holds the fixed names, string ids and lookup tables that the ARM toolchain code shares: build
 * tool names, the supported compiler version, and option and value ids for the compiler,
 * assembler, linker, library and debugger settings, plus a table from FPU kinds to option value
 * ids. No method runs here. Class initialization only builds SUPPORTED_VERSION, the core list and
 * the FPU map. Every field set from a string literal is a compile-time constant that Java copies
 * into each class reading it, so editing one needs those classes rebuilt. Several fields hold the
 * same string under two names, so either name matches the same option id.
 */
package com.sellazo.cdt.arm.toolchain;

import com.sellazo.cdt.arm.toolchain.devices.ArmTaChipInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Silences deprecation warnings raised anywhere inside this class body, including from types or
 * members it references.
 */
@SuppressWarnings("deprecation")
public class ArmConstants {
	/*
	 * Toolchain
	 */
	public final static String COMPILER_NAME = "iccarm";//$NON-NLS-1$
	/**
	 * Like COMPILER_NAME above, a bare executable name with no directory or file extension.
	 */
	public final static String ASSEMBLER_NAME = "iasmarm";//$NON-NLS-1$
	public final static String LINKER_NAME = "ilinkarm";//$NON-NLS-1$
	
	/**
	 * The parts are kept as ints so they compare numerically: a minor part of 50 counts as fifty,
	 * not as the fraction five tenths.
	 */
	public static final int SUPPORTED_MAJOR_VERSION = 6;
	public static final int SUPPORTED_MINOR_VERSION = 50;
	public static final int SUPPORTED_MICRO_VERSION = 1;
	/**
	 * Built at class initialization from the three parts: 6, 50 and 1 give "6.50.1". Because it
	 * calls Integer.toString it is not a compile-time constant, so readers pick up its current
	 * value without being recompiled.
	 */
	public static final String SUPPORTED_VERSION = Integer.toString(SUPPORTED_MAJOR_VERSION)+"."+ 
			Integer.toString(SUPPORTED_MINOR_VERSION)+"."+Integer.toString(SUPPORTED_MICRO_VERSION);

	/**
	 * Only major and minor parts are given for the bound, here 7 and 0, against three parts for
	 * the supported version.
	 */
	public static final int UPPER_BOUND_MAJOR_VERSION = 7;
	public static final int UPPER_BOUND_MINOR_VERSION = 0;

	public static final String VERSION_REGEXP = "(X|V)\\d+\\.\\d+\\.\\d+\\.\\S+";

	
	public static final String SDK_NAME = "arm";

	/**
	 * Same string as IAR_ARM_TOOLCHAIN_OPTION_CPUCORE; FPU_OPTION_ID and SEMIHOSTING_OPTION_ID
	 * below likewise equal IAR_ARM_TOOLCHAIN_OPTION_FPU and IAR_ARM_TOOLCHAIN_OPTION_SEMIHOSTING.
	 */
	@Deprecated
	public static final String CPU_OPTION_ID = "iar.arm.toolchain.option.cpuCore.v5.4.0";
	@Deprecated
	public static final String FPU_OPTION_ID = "iar.arm.toolchain.option.fpu.v5.4.0";
	@Deprecated
	public static final String SEMIHOSTING_OPTION_ID = "iar.arm.toolchain.option.semihosted.v5.4.0";

	/**
	 * Arrays.asList gives a fixed-size list: set works, but add and remove throw
	 * UnsupportedOperationException. contains is exact and case-sensitive, so "cortex-m3" is not
	 * found.
	 */
	public static final List<String> ARMSIM2_SUPPORTED_CORES = Arrays.asList("Cortex-M0","Cortex-M1","Cortex-Ms1","Cortex-M3","Cortex-R4");
	
	/**
	 * Ordinals follow declaration order, kOld 0, kV620 1, kV620_2 2, so inserting a constant
	 * shifts the ordinal and compareTo result of every constant after it.
	 */
	public enum PrintfOptionVersions {
		kOld,
		kV620,
		kV620_2,
		
	}

	/**
	 * Unlike PrintfOptionVersions this enum has kV401, so the shared names sit at different
	 * ordinals: kV620 is 2 here but 1 there, and ordinals cannot be compared across the two enums.
	 */
	public enum ScanfOptionVersions {
		kOld,
		kV401,
		kV620,
		kV620_2,
	}

	
	/*
	 * Toolchain
	 */
	public static final String COMPILER_EXTRA_OPTIONS_ID = "iar.arm.toolchain.compiler.option.additionalUserOptions";
	/**
	 * Unlike COMPILER_EXTRA_OPTIONS_ID above, this id ends in a version suffix, so the two do not
	 * follow one naming pattern.
	 */
	public final static String LINKER_EXTRA_OPTIONS_ID = "iar.arm.toolchain.linker.option.extraOptions.v5.4.0";
	public final static String LINKER_TOOL_ID = "iar.arm.toolchain.linker.v5.4.0";
	public final static String DEVICE_OPT_ID = "iar.arm.toolchain.option.deviceInfo.v5.4.3";
	
	public final static String DEVICE_TAG_OPT_ID = "iar.arm.toolchain.option.deviceTag.v6.3.1";
	public final static String DEVICE_NAME_OPT_ID = "iar.arm.toolchain.option.deviceName.v5.5.0";
	
	/**
	 * Same string as IAR_ARM_TOOLCHAIN_OPTION_ENDIANMODE, and the two value ids below equal
	 * IAR_ARM_TOOLCHAIN_OPTION_ENDIANMODE_LITTLE and IAR_ARM_TOOLCHAIN_OPTION_ENDIANMODE_BIG.
	 */
	public final static String ENDIAN_OPT_ID = "iar.arm.toolchain.option.endianMode.v5.4.0";
	public static final String ENDIAN_OPT_VALUE_LITTLE = "iar.arm.toolchain.option.endianMode.little.v5.4.0";
	public static final String ENDIAN_OPT_VALUE_BIG = "iar.arm.toolchain.option.endianMode.big.v5.4.0";
	
	public static final String CPU_MODE_OPT_ID = "iar.arm.toolchain.compiler.option.cpuMode.v5.4.0";
	public static final String CPU_MODE_ARM_VALUE = "iar.arm.toolchain.compiler.option.cpuMode.arm.v5.4.0";
	public static final String CPU_MODE_THUMB_VALUE = "iar.arm.toolchain.compiler.option.cpuMode.thumb.v5.4.0";

	/**
	 * Same string as IAR_ARM_TOOLCHAIN_OPTION_ICFFILE.
	 */
	public final static String LINKER_CONFIG_OPT_ID = "iar.arm.toolchain.linker.option.icfFile.v5.4.0";
	public final static String EXECUTABLE_PROJECT_ID = "iar.arm.toolchain.project.exe.v5.4.0";
	public static final String LIBRARY_PROJECT_ID = "iar.arm.toolchain.project.library.v5.4.0";

	/**
	 * Ends in v5.4.1 while the assembler and linker tool ids end in v5.4.0, so no single suffix
	 * rebuilds all three tool ids.
	 */
	public final static String COMPILER_TOOL_ID = "iar.arm.toolchain.compiler.v5.4.1";
	public final static String ASSEMBLER_TOOL_ID = "iar.arm.toolchain.assembler.v5.4.0";
	/**
	 * A prefix of every iar.arm.toolchain id in this class, so a startsWith test against it
	 * matches all of them.
	 */
	public final static String TOOLCHAIN_ID = "iar.arm.toolchain";
	
	public final static String IELFTOOL_DEVICE_OPT_ID = "iar.arm.toolchain.linker.option.devicePostProcess.v5.5.2";

	/*
	 * Debugger
	 */
	public final static String ARMSIM_CONFIG_PROVIDER_ID = "com.sellazo.cdt.arm.debugger.sim.driver";
	@Deprecated
	public static final String JLINK_CONFIG_PROVIDER_ID = "com.sellazo.cdt.arm.debugger.jlink.driver";
	
	/**
	 * Same string as IAR_ARM_TOOLCHAIN_OPTION_LOWLEVELINTERFACE_CORTEX, and the SWO value on the
	 * next line equals IAR_ARM_TOOLCHAIN_OPTION_LOWLEVELINTERFACE_CORTEX_SWO.
	 */
	@Deprecated
	public final static String LOWLEVELINTERFACECORTEX_OPTION_ID = "iar.arm.toolchain.option.lowLevelInterfaceCortex.v5.4.0";
	public final static String LOWLEVELINTERFACECORTEX_OPTION_ID_SWO_ENUMVALUE = "iar.arm.toolchain.option.lowLevelInterfaceCortex.semihostedSWO.v5.4.0" ;
	/**
	 * Plain file names with no directory part.
	 */
	public final static String GENERIC_ICF_FILENAME ="generic.icf";
	public final static String GENERIC_CORTEX_ICF_FILENAME ="generic_cortex.icf";
	
	/*
	 * Library
	 */
	public static final String LIBSUPPORT_OPTION_ID = "iar.arm.toolchain.option.libraryConfig.v5.4.0";
	/**
	 * LIBSUPPORT_OPTION_ID and these four values hold the same strings as the
	 * IAR_ARM_TOOLCHAIN_OPTION_LIBRARY_CONFIGURATION constants further down.
	 */
	public static final String LIBSUPPORT_NONE_ENUM_VALUE_ID = "iar.arm.toolchain.option.libraryConfig.none.v5.4.0";
	public static final String LIBSUPPORT_NORMAL_ENUM_VALUE_ID = "iar.arm.toolchain.option.libraryConfig.normal.v5.4.0";
	public static final String LIBSUPPORT_FULL_ENUM_VALUE_ID = "iar.arm.toolchain.option.libraryConfig.full.v5.4.0";
	public static final String LIBSUPPORT_CUSTOM_ENUM_VALUE_ID = "iar.arm.toolchain.option.libraryConfig.custom.v5.4.0";

	/*
	 * Options
	 */
	public static final String IAR_ARM_TOOLCHAIN_COMPILER_OPTION_DEFINES = "iar.arm.toolchain.compiler.option.defines.v5.4.0";//$NON-NLS-1$
	public static final String IAR_ARM_TOOLCHAIN_COMPILER_OPTION_INC_PATHS = "iar.arm.toolchain.compiler.option.incPaths.v5.4.0";//$NON-NLS-1$

	public static final String IAR_ARM_TOOLCHAIN_OPTION_ENDIANMODE = "iar.arm.toolchain.option.endianMode.v5.4.0";//$NON-NLS-1$
	public static final String IAR_ARM_TOOLCHAIN_OPTION_ENDIANMODE_LITTLE = "iar.arm.toolchain.option.endianMode.little.v5.4.0";//$NON-NLS-1$
	public static final String IAR_ARM_TOOLCHAIN_OPTION_ENDIANMODE_BIG = "iar.arm.toolchain.option.endianMode.big.v5.4.0";//$NON-NLS-1$
	
	public static final String IAR_ARM_TOOLCHAIN_OPTION_BIGENDIANFORMAT = "iar.arm.toolchain.option.bigEndianFormat.v5.4.0";//$NON-NLS-1$
	public static final String IAR_ARM_TOOLCHAIN_OPTION_BIGENDIANFORMAT_BE8 = "iar.arm.toolchain.option.bigEndianFormat.BE8.v5.4.0";//$NON-NLS-1$
	public static final String IAR_ARM_TOOLCHAIN_OPTION_BIGENDIANFORMAT_BE32 = "iar.arm.toolchain.option.bigEndianFormat.BE32.v5.4.0";//$NON-NLS-1$
	
	public static final String IAR_ARM_TOOLCHAIN_OPTION_PRINTF_FORMATTER = "iar.arm.toolchain.option.printfFormatter.v5.4.0";
	/**
	 * AUTO, FULL and FULLNOMB use a "comon" segment, while the other printf formatter values use "option".
	 * They cannot share one prefix with the rest.
	 */
	public static final String IAR_ARM_TOOLCHAIN_OPTION_PRINTF_FORMATTER_AUTO = "iar.arm.toolchain.comon.option.printfFormatter.auto.v6.2.2";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_PRINTF_FORMATTER_FULL = "iar.arm.toolchain.comon.option.printfFormatter.full.v5.4.0";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_PRINTF_FORMATTER_FULLNOMB = "iar.arm.toolchain.comon.option.printfFormatter.fullNoMb.v6.2.2";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_PRINTF_FORMATTER_LARGE = "iar.arm.toolchain.option.printfFormatter.large.v5.4.0";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_PRINTF_FORMATTER_LARGENOMB = "iar.arm.toolchain.option.printfFormatter.largeNoMb.v6.2.2";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_PRINTF_FORMATTER_SMALL = "iar.arm.toolchain.option.printfFormatter.small.v5.4.0";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_PRINTF_FORMATTER_SMALLNOMB = "iar.arm.toolchain.option.printfFormatter.smallNoMb.v6.2.2";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_PRINTF_FORMATTER_TINY = "iar.arm.toolchain.option.printfFormatter.tiny.v5.4.0";
	
	/**
	 * All scanf value ids use the option segment, so each one starts with this id minus its
	 * ".v5.4.0" suffix, for example "iar.arm.toolchain.option.scanfFormatter" followed by
	 * ".auto.v6.2.2".
	 */
	public static final String IAR_ARM_TOOLCHAIN_OPTION_SCANF_FORMATTER = "iar.arm.toolchain.option.scanfFormatter.v5.4.0";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_SCANF_FORMATTER_AUTO = "iar.arm.toolchain.option.scanfFormatter.auto.v6.2.2";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_SCANF_FORMATTER_FULL = "iar.arm.toolchain.option.scanfFormatter.full.v5.4.0";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_SCANF_FORMATTER_FULLNOMB = "iar.arm.toolchain.option.scanfFormatter.fullNoMb.v6.2.2";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_SCANF_FORMATTER_LARGE = "iar.arm.toolchain.option.scanfFormatter.large.v6.2.2";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_SCANF_FORMATTER_LARGENOMB = "iar.arm.toolchain.option.scanfFormatter.largeNoMb.v5.4.0";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_SCANF_FORMATTER_SMALL = "iar.arm.toolchain.option.scanfFormatter.small.v5.4.0";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_SCANF_FORMATTER_SMALLNOMB = "iar.arm.toolchain.option.scanfFormatter.smallNoMb.v6.2.2";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_SCANF_FORMATTER_TINY = "iar.arm.toolchain.option.scanfFormatter.tiny.v5.4.0";

	public static final String IAR_ARM_TOOLCHAIN_OPTION_ICFFILE = "iar.arm.toolchain.linker.option.icfFile.v5.4.0";
	
	public static final String IAR_ARM_COMPILER_OPTION_OPTLEVEL = "iar.arm.toolchain.compiler.option.optLevel.v5.4.0";
	public static final String IAR_ARM_COMPILER_OPTION_OPTLEVEL_NONE = "iar.arm.toolchain.compiler.option.optLevel.none.v5.4.0";
	public static final String IAR_ARM_COMPILER_OPTION_OPTLEVEL_LOW = "iar.arm.toolchain.compiler.option.optLevel.low.v5.4.0";
	public static final String IAR_ARM_COMPILER_OPTION_OPTLEVEL_MEDIUM = "iar.arm.toolchain.compiler.option.optLevel.medium.v5.4.0";
	public static final String IAR_ARM_COMPILER_OPTION_OPTLEVEL_HIGHSIZE = "iar.arm.toolchain.compiler.option.optLevel.highSize.v5.4.0";
	public static final String IAR_ARM_COMPILER_OPTION_OPTLEVEL_HIGHBALANCE = "iar.arm.toolchain.compiler.option.optLevel.highBalance.v5.4.0";
	public static final String IAR_ARM_COMPILER_OPTION_OPTLEVEL_HIGHSPEED = "iar.arm.toolchain.compiler.option.optLevel.highSpeed.v5.4.0";

	
	public static final String IAR_ARM_COMPILER_OPTION_LANGUAGE = "iar.arm.toolchain.compiler.option.language.v6.1.0";
	public static final String IAR_ARM_COMPILER_OPTION_LANGUAGE_C = "iar.arm.toolchain.compiler.option.language.c.v6.1.0";
	public static final String IAR_ARM_COMPILER_OPTION_LANGUAGE_CPP = "iar.arm.toolchain.compiler.option.language.cpp.v6.1.0";
	public static final String IAR_ARM_COMPILER_OPTION_LANGUAGE_AUTO = "iar.arm.toolchain.compiler.option.language.auto.v6.2.2";
	
	public static final String IAR_ARM_TOOLCHAIN_OPTION_CPP_INLINE_SEMANTICS = "iar.arm.toolchain.compiler.option.cppInlineSemantics.v6.1.0";//$NON-NLS-1$
	public static final String IAR_ARM_TOOLCHAIN_OPTION_USE_CMSIS = "iar.arm.toolchain.option.useCMSIS.v6.2.2";//$NON-NLS-1$
	public static final String IAR_ARM_TOOLCHAIN_OPTION_USE_DSP_LIBRARY = "iar.arm.toolchain.option.useDSPLibrary.v6.2.2";//$NON-NLS-1$
	
	/**
	 * Not in the dotted id form of every other option string here, so it cannot equal any of them.
	 */
	public static final String AUTO_DUMMY_OPTION = "---AUTO";
	
	/*
	 * Debugger related options
	 */
	//Semihosting
	public static final String IAR_ARM_TOOLCHAIN_OPTION_SEMIHOSTING = "iar.arm.toolchain.option.semihosted.v5.4.0";
	
	public static final String IAR_ARM_TOOLCHAIN_OPTION_LOWLEVELINTERFACE = "iar.arm.toolchain.option.lowLevelInterface.v5.4.0";//$NON-NLS-1$
	public static final String IAR_ARM_TOOLCHAIN_OPTION_LOWLEVELINTERFACE_SEMIHOSTED = "iar.arm.toolchain.option.lowLevelInterface.semihosted.v5.4.0";//$NON-NLS-1$
	public static final String IAR_ARM_TOOLCHAIN_OPTION_LOWLEVELINTERFACE_IARBREAKPOINT = "iar.arm.toolchain.option.lowLevelInterface.iarbreakpoint.v5.4.0";//$NON-NLS-1$
	
	public static final String IAR_ARM_TOOLCHAIN_OPTION_LOWLEVELINTERFACE_CORTEX = "iar.arm.toolchain.option.lowLevelInterfaceCortex.v5.4.0";//$NON-NLS-1$
	public static final String IAR_ARM_TOOLCHAIN_OPTION_LOWLEVELINTERFACE_CORTEX_SEMIHOSTED = "iar.arm.toolchain.option.lowLevelInterfaceCortex.semihosted.v5.4.0";//$NON-NLS-1$
	public static final String IAR_ARM_TOOLCHAIN_OPTION_LOWLEVELINTERFACE_CORTEX_SWO = "iar.arm.toolchain.option.lowLevelInterfaceCortex.semihostedSWO.v5.4.0";//$NON-NLS-1$

	/**
	 * A core name placed between prefix and suffix gives an id, e.g. Cortex-M3 yields
	 * "iar.arm.toolchain.option.cpuCore.Cortex-M3.v5.4.0". Joined with nothing between, the two
	 * give a double dot and do not equal IAR_ARM_TOOLCHAIN_OPTION_CPUCORE.
	 */
	public static final String IAR_ARM_TOOLCHAIN_OPTION_CPUCORE_PREFIX="iar.arm.toolchain.option.cpuCore.";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_CPUCORE_SUFFIX=".v5.4.0";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_CPUCORE = "iar.arm.toolchain.option.cpuCore.v5.4.0";//$NON-NLS-1$
	public static final String IAR_ARM_TOOLCHAIN_OPTION_FPU = "iar.arm.toolchain.option.fpu.v5.4.0";//$NON-NLS-1$
	/**
	 * A HashMap filled by the static block below when the class initializes; get returns null for
	 * an FPU kind without an entry. It is public and mutable, so a put by any caller changes what
	 * every reader sees. The values use a common segment while IAR_ARM_TOOLCHAIN_OPTION_FPU uses
	 * option, so they cannot be derived from that id.
	 */
	public static final Map<ArmTaChipInfo.PossibleFPUs, String> FPU_TO_ENUM_ID = new HashMap<ArmTaChipInfo.PossibleFPUs, String>();
	static {
		// Eight entries, one per key; a repeated key would overwrite the earlier value.
		FPU_TO_ENUM_ID.put(ArmTaChipInfo.PossibleFPUs.kNone,"iar.arm.toolchain.common.option.fpu.none.v5.4.0");
		FPU_TO_ENUM_ID.put(ArmTaChipInfo.PossibleFPUs.kVFPv1, "iar.arm.toolchain.common.option.fpu.VFPv1.v5.4.0");
		FPU_TO_ENUM_ID.put(ArmTaChipInfo.PossibleFPUs.kVFPv2,"iar.arm.toolchain.common.option.fpu.VFPv2.v5.4.0");
		// The VFPv3 and VFPv4 values end in v5.5.0 and the Neon ones in v6.2.0, so each id is
		// spelled out in full rather than built from a shared suffix.
		FPU_TO_ENUM_ID.put(ArmTaChipInfo.PossibleFPUs.kVFPv3,"iar.arm.toolchain.common.option.fpu.VFPv3.v5.5.0");
		FPU_TO_ENUM_ID.put(ArmTaChipInfo.PossibleFPUs.kVFPv3Neon,"iar.arm.toolchain.common.option.fpu.VFPv3Neon.v6.2.0");
		FPU_TO_ENUM_ID.put(ArmTaChipInfo.PossibleFPUs.kVFPv4,"iar.arm.toolchain.common.option.fpu.VFPv4.v5.5.0");
		FPU_TO_ENUM_ID.put(ArmTaChipInfo.PossibleFPUs.kVFPv4Neon,"iar.arm.toolchain.common.option.fpu.VFPv4Neon.v6.2.0");
		// The enum name kVFP9S maps to an id spelled VFP9-S with a hyphen.
		FPU_TO_ENUM_ID.put(ArmTaChipInfo.PossibleFPUs.kVFP9S,"iar.arm.toolchain.common.option.fpu.VFP9-S.v5.4.0");
	 
	}

	public final static String IAR_ARM_TOOLCHAIN_ASM_OPTION_DEFINED_SYMBOLS = "iar.arm.toolchain.assembler.option.definedSymbols.v5.4.0";//$NON-NLS-1$
	public final static String IAR_ARM_TOOLCHAIN_ASM_OPTION_INC_PATHS = "iar.arm.toolchain.assembler.option.includePaths.v5.4.0";//$NON-NLS-1$
	
	public final static String IAR_ARM_TOOLCHAIN_LINKER_OPTION_PROGRAM_ENTRY = "iar.arm.toolchain.linker.option.programEntry.v5.4.0";
	public static final String IAR_ARM_TOOLCHAIN_LINKER_OPTION_ENTRY_DEFINED_BY_APPLICATION = "iar.arm.toolchain.linker.option.entryDefinedByApplication.v5.4.0";
	public static final String IAR_ARM_TOOLCHAIN_LINKER_OPTION_ENTRY_OVERRIDE_DEFAULT = "iar.arm.toolchain.linker.option.entryOverride.v6.2.3";
	public static final String IAR_ARM_TOOLCHAIN_LINKER_OPTION_MAP_FILE = "iar.arm.toolchain.linker.option.mapFile.v6.2.2";
	public static final String IAR_ARM_TOOLCHAIN_LINKER_OPTION_LOG_FILE = "iar.arm.toolchain.linker.option.logFile.v6.2.2";
	
	public static final String IAR_ARM_COMPILER_OPTION_NO_RTTI = "iar.arm.toolchain.compiler.option.noRTTI.v6.1.0";
	public static final String IAR_ARM_COMPILER_OPTION_NO_EXCEPTIONS = "iar.arm.toolchain.compiler.option.noExceptions.v6.1.0";
	public static final String IAR_ARM_COMPILER_OPTION_DESTROY_STATIC_OBJECTS = "iar.arm.toolchain.compiler.option.destroyStaticObjects.v6.1.0";
	public static final String IAR_ARM_COMPILER_OPTION_ENABLE_VLA = "iar.arm.toolchain.compiler.option.enableVLA.v6.1.0";
	public static final String IAR_ARM_COMPILER_OPTION_REQUIRE_PROTOTYPES = "iar.arm.toolchain.compiler.option.requirePrototypes.v6.1.0";
	public static final String IAR_ARM_COMPILER_OPTION_CDIALECT = "iar.arm.toolchain.compiler.option.cdialect.v6.1.0";
	public static final String IAR_ARM_COMPILER_OPTION_CDIALECT_C89 = "iar.arm.toolchain.compiler.option.cdialect.c89.v6.1.0";
	public static final String IAR_ARM_COMPILER_OPTION_CDIALECT_C99 = "iar.arm.toolchain.compiler.option.cdialect.c99.v6.1.0";
	public static final String IAR_ARM_COMPILER_OPTION_CPPDIALECT = "iar.arm.toolchain.compiler.option.cppdialect.v6.1.0";
	public static final String IAR_ARM_COMPILER_OPTION_CPPDIALECT_FULL = "iar.arm.toolchain.compiler.option.cppdialect.full.v6.1.0";
	public static final String IAR_ARM_COMPILER_OPTION_CPPDIALECT_ECPP = "iar.arm.toolchain.compiler.option.cppdialect.ecpp.v6.1.0";
	public static final String IAR_ARM_COMPILER_OPTION_CPPDIALECT_EECPP = "iar.arm.toolchain.compiler.option.cppdialect.eecpp.v6.1.0";
	/**
	 * The two preinclude ids differ only in their version suffix, so a string comparison treats
	 * them as separate options.
	 */
	@Deprecated
	public static final String IAR_ARM_COMPILER_OPTION_PREINCLUDE_FILE_V5_4_0 = "iar.arm.toolchain.compiler.option.preincludeFile.v5.4.0";
	public static final String IAR_ARM_COMPILER_OPTION_PREINCLUDE_FILE_V6_2_12 = "iar.arm.toolchain.compiler.option.preincludeFile.v6.2.12";
	public static final String IAR_ARM_LINKER_OPTION_ADDITIONAL_LIBRARIES = "iar.arm.toolchain.linker.option.additionalLibraries.v5.5.0";

	public static final String IAR_ARM_COMPILER_OPTION_NO_SIZE_CONSTRAINTS = "iar.arm.toolchain.compiler.option.noSizeConstraints.v6.4.0";
	
	/**
	 * The override flag and the alternative output file id below share the v5.5.2 suffix.
	 */
	public static final String IAR_ARM_LINKER_OPTION_OVERRIDE_DEFAULT_OUTPUT_FILE = "iar.arm.toolchain.linker.option.overrideDefaultOutputFile.v5.5.2";
	public static final String IAR_ARM__LINKER_OPTION_ALT_OUTPUT_FILE = "iar.arm.toolchain.linker.option.altOutputFile.v5.5.2";
	
	/**
	 * IAR_ARM_TOOLCHAIN_OPTION_LIBRARY_CUSTOM_PATH at the end of this group uses
	 * libraryConfigFile, an id of its own, not one of this option's values.
	 */
	public static final String IAR_ARM_TOOLCHAIN_OPTION_LIBRARY_CONFIGURATION = "iar.arm.toolchain.option.libraryConfig.v5.4.0";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_LIBRARY_CONFIGURATION_NONE    = "iar.arm.toolchain.option.libraryConfig.none.v5.4.0";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_LIBRARY_CONFIGURATION_NORMAL  = "iar.arm.toolchain.option.libraryConfig.normal.v5.4.0";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_LIBRARY_CONFIGURATION_FULL    = "iar.arm.toolchain.option.libraryConfig.full.v5.4.0";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_LIBRARY_CONFIGURATION_CUSTOM  = "iar.arm.toolchain.option.libraryConfig.custom.v5.4.0";
	public static final String IAR_ARM_TOOLCHAIN_OPTION_LIBRARY_CUSTOM_PATH = "iar.arm.toolchain.option.libraryConfigFile.v5.4.0"; 

	/**
	 * Like the other option ids this is only a key, and its v6.60.0 suffix is text that nothing in
	 * this class compares against SUPPORTED_MINOR_VERSION.
	 */
	public static final String IAR_ARM_TOOLCHAIN_OPTION_THREAD_SUPPORT = "iar.arm.toolchain.option.threaded_lib.v6.60.0"; 

}
