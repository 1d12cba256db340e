/*
 * Reads a device's INI description, obtained through ArmSdkProvider, into a chip record that can
 * only be built by readIniFile, since the constructor and all setters are private. The constructor
 * sets defaults through defaultInit, then readIniFile walks each section and passes matching keys
 * to private setters that turn strings into enum constants, booleans or stored file names. After
 * parsing it requires chip and core names and derives ARM and SWD support from the core name
 * prefix. The getters then expose the result: required names must be non-null, optional strings
 * read as "" when unset, and the RTCK and SWO flags are combined with JTAG and SWD.
 */
package com.sellazo.cdt.arm.toolchain.devices;

import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.utils.INIFileContents;
import com.sellazo.ide.utils.emf.inifile.Property;
import com.sellazo.ide.utils.emf.inifile.Section;

import java.io.IOException;
import java.util.List;

public class ArmTaChipInfo {

	/**
	 * Endian combinations a chip may allow; each constant carries a fixed integer in value,
	 * numbered from 1.
	 */
	public enum PossibleEndianModes {
		kLE_BE8_BE32_support(1), 
		kLE_support(2), 
		kBE8_BE32_support(3), 
		kLE_BE8_support(4), 
		kLE_BE32_support(5), 
		kBE8_support(6), 
		kBE32_support(7);

		public final int value;

		private PossibleEndianModes(int value) {
			this.value = value;
		}
	}

	/**
	 * FPU variants a chip may have; each constant carries a fixed integer in value, numbered from
	 * 1, with kNone as 1.
	 */
	public enum PossibleFPUs {
		kNone(1), 
		kVFPv1(2), 
		kVFPv2(3), 
		kVFP9S(4), 
		kMaverickCrunch(5), 
		kVFPv3(6), 
		kVFPv4(7), 
		kVFPv3Neon(8), 
		kVFPv4Neon(9);

		public final int value;

		private PossibleFPUs(int value) {
			this.value = value;
		}
	}

	/**
	 * Chip and core names are the only required values; readIniFile throws if either is still null
	 * after parsing.
	 */
	private String mchipname;
	private String mcorename;
	private String mddffilename;
	private String mlinkerfilename;
	/**
	 * Both flash loader fields are filled together by the "name" key or one at a time by "big" and
	 * "little", so their final values depend on key order within the section.
	 */
	private String mFlashLoaderBe;
	private String mFlashLoaderLe;
	private String mFlashLoaderArgs;
	private String mIElfToolPostProcessExpr;
	private String mJLinkScriptFile;
	private String mIarProbeScriptFile;
	private String mIarProbeConfigFile;
	private String mDeviceConfigMacroFile;
	private String mXds100v2BoardFile;
	private String mXds100v3BoardFile;
	private String mXds100v3c2BoardFile;
	private String mXds100v3c4BoardFile;
	/**
	 * The enum and boolean fields below keep the values from defaultInit unless the INI sets them
	 * or readIniFile derives them after parsing.
	 */
	private PossibleEndianModes mendiansupport;
	private PossibleFPUs mfpusupport;
	private boolean mthumbsupport;
	private boolean mArmSupport;
	private boolean mJTAGsupport;
	private boolean mRTCKsupport;
	private boolean mSWDsupport;
	private boolean mSWOtraceD0support;

	/**
	 * Defaults for keys the INI leaves out: all endian modes, no FPU, Thumb, ARM, JTAG, RTCK and
	 * SWD enabled, SWO trace off, and every string null so the optional getters return "".
	 */
	private void defaultInit() {
		mchipname = null;
		mcorename = null;
		mddffilename = null;
		mlinkerfilename = null;
		mFlashLoaderBe = null;
		mFlashLoaderLe = null;
		mFlashLoaderArgs = null;
		mIElfToolPostProcessExpr = null;
		mJLinkScriptFile = null;
		mIarProbeScriptFile = null;
		mIarProbeConfigFile = null;
		mDeviceConfigMacroFile = null;
		mXds100v2BoardFile = null;
		mXds100v3BoardFile = null;
		mXds100v3c2BoardFile = null;
		mXds100v3c4BoardFile = null;
		mendiansupport = PossibleEndianModes.kLE_BE8_BE32_support;
		mfpusupport = PossibleFPUs.kNone;
		mthumbsupport = true;
		mArmSupport = true;
		mJTAGsupport = true;
		mRTCKsupport = true;
		mSWDsupport = true;
		mSWOtraceD0support = false;
	}

	/**
	 * Used only for chip and core names; readIniFile rejects an object without them, so on any
	 * instance it returns this does not throw.
	 */
	private String getStrAss(String value) {
		if (value == null) {
			throw new AssertionError("String cannot be null");
		}
		return value;
	}

	/**
	 * Turns an unset optional value into "", so callers of the file-name getters never see null.
	 */
	private String getStr(String value) {
		if (value == null) {
			return "";
		} else {
			return value;
		}
	}

	public String getChipName() {
		return getStrAss(mchipname);
	}

	public String getCoreName() {
		return getStrAss(mcorename);
	}

	public String getDDFFileName() {
		return getStr(mddffilename);
	}

	public String getLinkerFileName() {
		return getStr(mlinkerfilename);
	}

	public String getFlashLoaderBe() {
		return getStr(mFlashLoaderBe);
	}

	public String getFlashLoaderLe() {
		return getStr(mFlashLoaderLe);
	}

	public String getFlashLoaderArgs() {
		return getStr(mFlashLoaderArgs);
	}

	public String getIElfToolPostProcessExpr() {
		return getStr(mIElfToolPostProcessExpr);
	}

	public String getJLinkScriptFile() {
		return getStr(mJLinkScriptFile);
	}

	public String getIarProbeScriptFile() {
		return getStr(mIarProbeScriptFile);
	}

	public String getIarProbeConfigFile() {
		return getStr(mIarProbeConfigFile);
	}

	public String getDeviceConfigMacroFile() {
		return getStr(mDeviceConfigMacroFile);
	}

	public String getXds100v2BoardFile() {
		return getStr(mXds100v2BoardFile);
	}

	public String getXds100v3BoardFile() {
		return getStr(mXds100v3BoardFile);
	}

	public String getXds100v3c2BoardFile() {
		return getStr(mXds100v3c2BoardFile);
	}

	public String getXds100v3c4BoardFile() {
		return getStr(mXds100v3c4BoardFile);
	}

	public PossibleEndianModes getEndianSupport() {
		return mendiansupport;
	}

	public PossibleFPUs getFPUSupport() {
		return mfpusupport;
	}

	public boolean getThumbSupport() {
		return mthumbsupport;
	}

	public boolean getArmSupport() {
		return mArmSupport;
	}

	public boolean getJTAGSupport() {
		return mJTAGsupport;
	}

	/**
	 * RTCK is reported only together with JTAG; for example rtck=true with jtag=false yields
	 * false.
	 */
	public boolean getRTCKSupport() {
		if (mJTAGsupport && mRTCKsupport) {
			return true;
		}
		return false;
	}

	public boolean getSWDSupport() {
		return mSWDsupport;
	}

	/**
	 * SWO trace on D0 is reported only together with SWD; swo_traced0=true on a core whose SWD
	 * resolved to false yields false.
	 */
	public boolean getSWOtraceD0Support() {
		if (mSWDsupport && mSWOtraceD0support) {
			return true;
		}
		return false;
	}

	/**
	 * Private, so every instance comes from readIniFile and starts from the defaults.
	 */
	private ArmTaChipInfo() {
		defaultInit();
	}

	/**
	 * Section names and keys are compared case-insensitively, and unknown sections or keys are
	 * only logged. An unrecognised endian or FPU value, or missing chip or core names, throws out
	 * of this method instead, so the partly built object is discarded.
	 */
	public static ArmTaChipInfo readIniFile(DeviceInfo device) throws IOException {
		// Records whether the INI gave an explicit swd key, so the core-based SWD default at the
		// end does not override it.
		boolean SWDsupportSet = false;
		ArmTaChipInfo info = new ArmTaChipInfo();
		INIFileContents ini = ArmSdkProvider.getINIFileContents(device);
		// Keys are applied in iteration order, so a repeated key leaves the last value in place.
		for (Section section : ini.getSections()) {
			List<Property> properties = ini.getProperties(section.getName());
			if ("CHIP".equalsIgnoreCase(section.getName())) {
				for (Property p : properties) {
					if ("name".equalsIgnoreCase(p.getName())) {
						info.mchipname = p.getValue();
					} else if ("endiansupport".equalsIgnoreCase(p.getName())) {
						info.setEndianSupport(p.getValue());
					} else if ("thumbsupport".equalsIgnoreCase(p.getName())) {
						info.setThumbSupport(p.getValue());
					} else if ("armsupport".equalsIgnoreCase(p.getName())) {
						info.setArmSupport(p.getValue());
					} else if ("fpu".equalsIgnoreCase(p.getName())) {
						info.setFPUSupport(p.getValue());
					} else if ("jtag".equalsIgnoreCase(p.getName())) {
						info.setJTAGSupport(p.getValue());
					} else if ("rtck".equalsIgnoreCase(p.getName())) {
						info.setRTCKSupport(p.getValue());
					} else if ("swd".equalsIgnoreCase(p.getName())) {
						info.setSWDSupport(p.getValue());
						SWDsupportSet = true;
					} else if ("swo_traced0".equalsIgnoreCase(p.getName())) {
						info.setSWOtraceD0Support(p.getValue());
					} else if ("IElfToolPostProcess".equalsIgnoreCase(p.getName())) {
						info.setIElfToolPostProcessExpr(p.getValue());
					} else if ("JLinkScriptFile".equalsIgnoreCase(p.getName())) {
						info.setJLinkScriptFile(p.getValue());
					} else if ("ProbeScriptFile".equalsIgnoreCase(p.getName())) {
						info.setIarProbeScriptFile(p.getValue());
					} else if ("ProbeConfigFile".equalsIgnoreCase(p.getName())) {
						info.setIarProbeConfigFile(p.getValue());
					} else if ("DeviceMacros".equalsIgnoreCase(p.getName())) {
						info.setDeviceConfigMacroFile(p.getValue());
					} else if ("Xds100v2BoardFile".equalsIgnoreCase(p.getName())) {
						info.setXds100v2BoardFile(p.getValue());
					} else if ("Xds100v3BoardFile".equalsIgnoreCase(p.getName())) {
						info.setXds100v3BoardFile(p.getValue());
					} else if ("Xds100v3c2BoardFile".equalsIgnoreCase(p.getName())) {
						info.setXds100v3c2BoardFile(p.getValue());
					} else if ("Xds100v3c4BoardFile".equalsIgnoreCase(p.getName())) {
						info.setXds100v3c4BoardFile(p.getValue());
					} else {
						warnOnUnknownValue(p);
					}
				}
			} else if ("CORE".equalsIgnoreCase(section.getName())) {
				for (Property p : properties) {
					if ("name".equalsIgnoreCase(p.getName())) {
						info.mcorename = p.getValue();
					} else {
						warnOnUnknownValue(p);
					}
				}
			} else if ("DDF FILE".equalsIgnoreCase(section.getName())) {
				for (Property p : properties) {
					if ("name".equalsIgnoreCase(p.getName())) {
						info.mddffilename = p.getValue();
					} else {
						warnOnUnknownValue(p);
					}
				}
			} else if ("LINKER FILE".equalsIgnoreCase(section.getName())) {
				for (Property p : properties) {
					if ("name".equalsIgnoreCase(p.getName())) {
						info.mlinkerfilename = p.getValue();
					} else {
						warnOnUnknownValue(p);
					}
				}
			} else if ("FILEFORMAT".equalsIgnoreCase(section.getName())) {
				for (Property p : properties) {
					// The "rev" key is accepted without a warning, but its value is not stored.
					if (!"rev".equalsIgnoreCase(p.getName())) {
						warnOnUnknownValue(p);
					}
				}
			} else if ("FLASH LOADER".equalsIgnoreCase(section.getName())) {
				for (Property p : properties) {
					// "name" sets both loaders, and a later "big" or "little" replaces one side.
					// If "big" comes before "name", the "name" value overwrites it.
					if ("name".equalsIgnoreCase(p.getName())) {
						info.mFlashLoaderBe = p.getValue();
						info.mFlashLoaderLe = p.getValue();
					} else if ("big".equalsIgnoreCase(p.getName())) {
						info.mFlashLoaderBe = p.getValue();
					} else if ("little".equalsIgnoreCase(p.getName())) {
						info.mFlashLoaderLe = p.getValue();
					} else if ("args".equalsIgnoreCase(p.getName())) {
						info.mFlashLoaderArgs = p.getValue();
					} else {
						warnOnUnknownValue(p);
					}
				}
			} else if ("XCL FILE".equalsIgnoreCase(section.getName())) {
				// known section, its contents are ignored
			} else {
				warnOnUnknownValue(section);
			}
		}
		// Checked after all sections so the order of CHIP and CORE does not matter; toString reads
		// these fields directly, so the message can still describe the incomplete object.
		if ((info.mchipname == null) || (info.mcorename == null)) {
			throw new IllegalStateException("Chip and/or core name are not set: " + info);
		}

		// For cores starting with Cortex-M, SC300 or SC000, ARM support is forced off even if the
		// armsupport key said true.
		if (info.mcorename.startsWith("Cortex-M") || info.mcorename.startsWith("SC300") || info.mcorename.startsWith("SC000")) {
			info.setArmSupport("false");
		}

		// Without an explicit swd key, any core starting with "Cortex-" (for example Cortex-A9),
		// SC300 or SC000 gets SWD, and every other core loses the default true. For example,
		// ARM7TDMI resolves to false.
		if (!SWDsupportSet) {
			if (info.mcorename.startsWith("Cortex-") || info.mcorename.startsWith("SC300")
					|| info.mcorename.startsWith("SC000")) {
				// target has a Cortex core but _no_ swd property
				// so swd must be available
				info.setSWDSupport("true");
			} else {
				info.setSWDSupport("false");
			}
		}

		return info;
	}

	/**
	 * Logs the item's string form, which for a Section or Property is whatever those classes
	 * print; parsing continues afterwards.
	 */
	private static void warnOnUnknownValue(Object item) {
		LogUtils.logWarning("com.sellazo.cdt.arm.toolchain", "Unknown key in .i79 file: " + item);
	}

	/**
	 * Accepts short and long aliases, so "le" and "littleonly" are equal and "both" equals
	 * "le_be8_be32". An empty value keeps all modes. Any other text is logged and resets the
	 * field, and the exception then aborts readIniFile.
	 */
	private void setEndianSupport(String endian) {
		if ("le".equalsIgnoreCase(endian) || "littleonly".equalsIgnoreCase(endian)) {
			mendiansupport = PossibleEndianModes.kLE_support;
		} else if ("be8_be32".equalsIgnoreCase(endian) || "bigonly".equalsIgnoreCase(endian)) {
			mendiansupport = PossibleEndianModes.kBE8_BE32_support;
		} else if ("le_be8_be32".equalsIgnoreCase(endian) || "both".equalsIgnoreCase(endian)) {
			mendiansupport = PossibleEndianModes.kLE_BE8_BE32_support;
		} else if ("le_be8".equalsIgnoreCase(endian)) {
			mendiansupport = PossibleEndianModes.kLE_BE8_support;
		} else if ("le_be32".equalsIgnoreCase(endian)) {
			mendiansupport = PossibleEndianModes.kLE_BE32_support;
		} else if ("be8".equalsIgnoreCase(endian)) {
			mendiansupport = PossibleEndianModes.kBE8_support;
		} else if ("be32".equalsIgnoreCase(endian)) {
			mendiansupport = PossibleEndianModes.kBE32_support;
		} else {
			if ("".equalsIgnoreCase(endian)) {
				mendiansupport = PossibleEndianModes.kLE_BE8_BE32_support;
			} else {
				LogUtils.logError("com.sellazo.cdt.arm.toolchain", "unrecognized endian mode: " + endian);
				mendiansupport = PossibleEndianModes.kLE_BE8_BE32_support;
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * "vfp9s" and "vfp9-s" both map to kVFP9S, and an empty value means no FPU. Any other text is
	 * logged and then aborts readIniFile with IllegalArgumentException, just as an unrecognised
	 * endian mode does.
	 */
	private void setFPUSupport(String fpu) {
		if ("vfpv1".equalsIgnoreCase(fpu)) {
			mfpusupport = PossibleFPUs.kVFPv1;
		} else if ("vfpv2".equalsIgnoreCase(fpu)) {
			mfpusupport = PossibleFPUs.kVFPv2;
		} else if ("vfpv3".equalsIgnoreCase(fpu)) {
			mfpusupport = PossibleFPUs.kVFPv3;
		} else if ("vfpv3neon".equalsIgnoreCase(fpu)) {
			mfpusupport = PossibleFPUs.kVFPv3Neon;
		} else if ("vfpv4".equalsIgnoreCase(fpu)) {
			mfpusupport = PossibleFPUs.kVFPv4;
		} else if ("vfpv4neon".equalsIgnoreCase(fpu)) {
			mfpusupport = PossibleFPUs.kVFPv4Neon;
		} else if ("vfp9s".equalsIgnoreCase(fpu) || "vfp9-s".equalsIgnoreCase(fpu)) {
			mfpusupport = PossibleFPUs.kVFP9S;
		} else if ("maverickcrunch".equalsIgnoreCase(fpu)) {
			mfpusupport = PossibleFPUs.kMaverickCrunch;
		} else if ("none".equalsIgnoreCase(fpu)) {
			mfpusupport = PossibleFPUs.kNone;
		} else {
			if ("".equalsIgnoreCase(fpu)) {
				mfpusupport = PossibleFPUs.kNone;
			} else {
				LogUtils.logError("com.sellazo.cdt.arm.toolchain", "unsupported fpu: " + fpu);
				mfpusupport = PossibleFPUs.kNone;
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * Unlike the endian and FPU parsers, this one never throws: an empty value means true, and
	 * unreadable text such as "yes" is logged and also treated as true.
	 */
	private boolean parseGenericBoolSupport(String value) {
		if ("false".equalsIgnoreCase(value)) {
			return false;
		}
		if ("true".equalsIgnoreCase(value)) {
			return true;
		}
		if ("".equalsIgnoreCase(value)) {
			return true;
		}
		LogUtils.logError("com.sellazo.cdt.arm.toolchain", "cannot read boolean value: " + value);
		return true;
	}

	private void setThumbSupport(String thumbsupport) {
		mthumbsupport = parseGenericBoolSupport(thumbsupport);
	}

	private void setArmSupport(String armsupport) {
		mArmSupport = parseGenericBoolSupport(armsupport);
	}

	private void setJTAGSupport(String jtagsupport) {
		mJTAGsupport = parseGenericBoolSupport(jtagsupport);
	}

	private void setRTCKSupport(String rtcksupport) {
		mRTCKsupport = parseGenericBoolSupport(rtcksupport);
	}

	private void setSWDSupport(String swdsupport) {
		mSWDsupport = parseGenericBoolSupport(swdsupport);
	}

	private void setSWOtraceD0Support(String swotraced0support) {
		mSWOtraceD0support = parseGenericBoolSupport(swotraced0support);
	}

	/**
	 * Boolean-like or empty values store null, so the getter returns ""; any other text is kept as
	 * the expression.
	 */
	private void setIElfToolPostProcessExpr(String value) {
		if ("false".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value) || "".equalsIgnoreCase(value)) {
			mIElfToolPostProcessExpr = null;
		} else {
			mIElfToolPostProcessExpr = value;
		}
	}

	/**
	 * This and the following file setters store the value unchanged, without checking it.
	 */
	private void setJLinkScriptFile(String value) {
		mJLinkScriptFile = value;
	}

	private void setIarProbeScriptFile(String value) {
		mIarProbeScriptFile = value;
	}

	private void setIarProbeConfigFile(String value) {
		mIarProbeConfigFile = value;
	}

	private void setDeviceConfigMacroFile(String value) {
		mDeviceConfigMacroFile = value;
	}

	private void setXds100v2BoardFile(String value) {
		mXds100v2BoardFile = value;
	}

	private void setXds100v3BoardFile(String value) {
		mXds100v3BoardFile = value;
	}

	private void setXds100v3c2BoardFile(String value) {
		mXds100v3c2BoardFile = value;
	}

	private void setXds100v3c4BoardFile(String value) {
		mXds100v3c4BoardFile = value;
	}

	/**
	 * RTCK and SWO are printed through their getters, so the text shows the effective combined
	 * flags rather than the raw fields.
	 */
	@Override
	public String toString() {
		// chip and core name are read directly so that an incomplete object can still be described
		return String.format(
				"ArmTaChipInfo [getChipName()=%s, getCoreName()=%s, getDDFFileName()=%s, getLinkerFileName()=%s, getFlashLoaderBe()=%s, getFlashLoaderLe()=%s, getFlashLoaderArgs()=%s, getIElfToolPostProcessExpr()=%s, getJLinkScriptFile()=%s, getIarProbeScriptFile()=%s, getIarProbeConfigFile()=%s, getDeviceConfigMacroFile()=%s, getXds100v2BoardFile()=%s, getXds100v3BoardFile()=%s, getXds100v3c2BoardFile()=%s, getXds100v3c4BoardFile()=%s, getEndianSupport()=%s, getFPUSupport()=%s, getThumbSupport()=%s, getArmSupport()=%s, getJTAGSupport()=%s, getRTCKSupport()=%s, getSWDSupport()=%s, getSWOtraceD0Support()=%s]",
				mchipname, mcorename, getDDFFileName(), getLinkerFileName(), getFlashLoaderBe(), getFlashLoaderLe(),
				getFlashLoaderArgs(), getIElfToolPostProcessExpr(), getJLinkScriptFile(), getIarProbeScriptFile(),
				getIarProbeConfigFile(), getDeviceConfigMacroFile(), getXds100v2BoardFile(), getXds100v3BoardFile(),
				getXds100v3c2BoardFile(), getXds100v3c4BoardFile(), getEndianSupport(), getFPUSupport(),
				getThumbSupport(), getArmSupport(), getJTAGSupport(), getRTCKSupport(), getSWDSupport(),
				getSWOtraceD0Support());
	}
}
