/*
 * Builds an in-memory table of the ARM core and FPU pairs that are allowed together, and for each
 * pair the CPU and FPU option strings for the asm, icc and dbg tools. SetupOptions fills it: it
 * first stores FPU display names, then opens each core with RegisterCoreStart, adds one Data row
 * per allowed FPU through ConnectFpu, and closes it with RegisterCoreEnd. A null option string
 * falls back to the registered core or FPU name. Callers turn display names into tags with
 * GetCoreTag and GetFpuTag, then use checkCpuFpu or the Get*Option readers. The singleton
 * constructor leaves the tables empty, so SetupOptions must run before any lookup can succeed.
 */
package com.sellazo.cdt.arm.toolchain.tables;

import com.sellazo.cdt.arm.toolchain.internal.MessagesArm;
import com.sellazo.ide.common.LogUtils;

import java.security.InvalidParameterException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class ArmCoreFpuRegistry {

    /**
     * The numbered markers give the ordinal at the start of each row. GetCoreTag walks the values
     * in this order. Tags that SetupOptions never registers, such as kV7 or kCortexR4Moved, have
     * no name, so they never match a name and never have rows.
     */
    public enum Cores {
        /*0*/ kARM7TDMI, kARM9TDMI, kARM7TDMIS, kARM710T, kARM720T, kARM740T, kARM920T, kARM922T, kARM940T, kARM9E, kARM9ES,
        /*11*/kARM946ES, kARM966ES, kARM10E, kARM1020E, kARM1022E, kXScale, kARM926EJS, kARM1026EJS, kARM968ES, kXScaleIR7, kARM1136JF,
        /*22*/kARM1136JFS, kARM1136J, kARM1136JS, kCortexM3, kV7, kCortexM1, kARM1176JF, kARM1176JFS, kARM1176J, kARM1176JS, kCortexMS1,
        /*33*/kSC100, kARM7EJS, kCortexR4Moved, kCortexM0, kCortexR4, kCortexR4F, kSC300, kCortexM4, kCortexM4F, kSC000, kCortexA5,
        /*44*/kCortexA5F, kCortexA8, kCortexA9, kCortexA7, kCortexA15, kCortexR5, kCortexR5F, kCortexR7, kCortexR7F, kCortexM0P
    }

    /**
     * Declaration order only sets the order in which GetFpuTag tries names. It is not the order of
     * registration.
     */
    public enum Fpus {
        kNoFpu, kVFPv1, kVFPv2, kVFP9S, kVFPv3, kVFPv4, kVFPv3Neon, kVFPv4Neon
    }

    /**
     * Call to setup all the valid cores/fpu combinations
     */
    public void SetupOptions() {
        // FPU names must be stored before any core connects an FPU. ConnectFpu uses the FPU name
        // as a fallback, and GetValidStr throws InvalidParameterException when that fallback is
        // null.
        RegisterFpu(Fpus.kNoFpu, "None");
        RegisterFpu(Fpus.kVFPv1, "VFPv1");
        RegisterFpu(Fpus.kVFPv2, "VFPv2");
        RegisterFpu(Fpus.kVFPv3, "VFPv3");
        RegisterFpu(Fpus.kVFPv3Neon, "VFPv3Neon");
        RegisterFpu(Fpus.kVFPv4, "VFPv4");
        RegisterFpu(Fpus.kVFPv4Neon, "VFPv4Neon");

        RegisterFpu(Fpus.kVFP9S, "VFP9-S");

        RegisterNonCortexCore(Cores.kARM7TDMI, "ARM7TDMI");
        RegisterNonCortexCore(Cores.kARM7TDMIS, "ARM7TDMI-S");
        RegisterNonCortexCore(Cores.kARM710T, "ARM710T");
        RegisterNonCortexCore(Cores.kARM720T, "ARM720T");
        RegisterNonCortexCore(Cores.kARM740T, "ARM740T");
        RegisterNonCortexCore(Cores.kARM7EJS, "ARM7EJ-S");

        RegisterNonCortexCore(Cores.kARM9TDMI, "ARM9TDMI");
        RegisterNonCortexCore(Cores.kARM920T, "ARM920T");
        RegisterNonCortexCore(Cores.kARM922T, "ARM922T");
        RegisterNonCortexCore(Cores.kARM940T, "ARM940T");
        RegisterNonCortexCore(Cores.kARM9E, "ARM9E");
        RegisterNonCortexCore(Cores.kARM9ES, "ARM9E-S");
        RegisterNonCortexCore(Cores.kARM926EJS, "ARM926EJ-S");
        RegisterNonCortexCore(Cores.kARM946ES, "ARM946E-S");
        RegisterNonCortexCore(Cores.kARM966ES, "ARM966E-S");
        RegisterNonCortexCore(Cores.kARM968ES, "ARM968E-S");

        RegisterNonCortexCore(Cores.kARM10E, "ARM10E");
        RegisterNonCortexCore(Cores.kARM1020E, "ARM1020E");
        RegisterNonCortexCore(Cores.kARM1022E, "ARM1022E");
        RegisterNonCortexCore(Cores.kARM1026EJS, "ARM1026EJ-S");

        RegisterNonCortexCore(Cores.kARM1136J, "ARM1136J");
        RegisterNonCortexCore(Cores.kARM1136JS, "ARM1136J-S");
        RegisterNonCortexCore(Cores.kARM1136JF, "ARM1136JF");
        RegisterNonCortexCore(Cores.kARM1136JFS, "ARM1136JF-S");

        RegisterNonCortexCore(Cores.kARM1176J, "ARM1176J");
        RegisterNonCortexCore(Cores.kARM1176JS, "ARM1176J-S");
        RegisterNonCortexCore(Cores.kARM1176JF, "ARM1176JF");
        RegisterNonCortexCore(Cores.kARM1176JFS, "ARM1176JF-S");

        RegisterNonCortexCore(Cores.kXScale, "XScale");
        RegisterNonCortexCore(Cores.kXScaleIR7, "XScale-IR7");

        // SC100 supplies explicit CPU options: asm and icc get "ARM7TDMI" and dbg gets "SC100".
        // Its three FPU rows still take the FPU names as their FPU options.
        RegisterNonCortexCore(Cores.kSC100, "SC100", "ARM7TDMI", "ARM7TDMI", "SC100");
        // kSC000 is registered twice, and rows are keyed only by core and FPU. The second call
        // finds kSC000/kNoFpu already present and adds nothing, so the "Cortex-M0" options from
        // this line are the ones stored.
        RegisterCoreWithNoFpu(Cores.kSC000, "SC000", "Cortex-M0", "Cortex-M0", "SC000");
        RegisterCoreWithNoFpu(Cores.kSC000, "SC000", "Cortex-M0+", "Cortex-M0+", "SC000");
        RegisterCoreWithNoFpu(Cores.kSC300, "SC300", "Cortex-M3", "Cortex-M3", "SC300");

        // --- Cortex Core Definitions --

        RegisterCoreWithNoFpu(Cores.kCortexM0, "Cortex-M0");
        RegisterCoreWithNoFpu(Cores.kCortexM0P, "Cortex-M0+");

        RegisterCoreWithNoFpu(Cores.kCortexM1, "Cortex-M1");
        RegisterCoreWithNoFpu(Cores.kCortexMS1, "Cortex-MS1");
        RegisterCoreWithNoFpu(Cores.kCortexM3, "Cortex-M3");

        RegisterCoreStart(Cores.kCortexM4, "Cortex-M4");
        // With every option null, the kNoFpu row gets "Cortex-M4" for all three CPU options and
        // "None" for all three FPU options.
        ConnectFpu(Cores.kCortexM4, Fpus.kNoFpu, null, null, null, null, null, null);
        // Only the asm and icc FPU options are overridden. The dbg FPU option falls back to the
        // FPU name "VFPv4", and all CPU options fall back to "Cortex-M4".
        ConnectFpu(Cores.kCortexM4, Fpus.kVFPv4, null, "VFPv4_sp", null, "VFPv4_sp", null, null);
        RegisterCoreEnd(Cores.kCortexM4);

        RegisterCoreStart(Cores.kCortexM4F, "Cortex-M4F");
        // Within a core the ConnectFpu order does not change lookups, because each core/FPU pair
        // is stored at most once and search matches on the pair.
        ConnectFpu(Cores.kCortexM4F, Fpus.kVFPv4, null, "VFPv4_sp", null, "VFPv4_sp", null, null);
        ConnectFpu(Cores.kCortexM4F, Fpus.kNoFpu, null, null, null, null, null, null);
        RegisterCoreEnd(Cores.kCortexM4F);

        RegisterCoreStart(Cores.kCortexR4, "Cortex-R4");
        ConnectFpu(Cores.kCortexR4, Fpus.kNoFpu, null, null, null, null, null, null);
        ConnectFpu(Cores.kCortexR4, Fpus.kVFPv3, null, "VFPv3_D16", null, "VFPv3_D16", null, null);
        RegisterCoreEnd(Cores.kCortexR4);

        RegisterCoreStart(Cores.kCortexR4F, "Cortex-R4F");
        ConnectFpu(Cores.kCortexR4F, Fpus.kVFPv3, null, "VFPv3_D16", null, "VFPv3_D16", null, null);
        ConnectFpu(Cores.kCortexR4F, Fpus.kNoFpu, null, null, null, null, null, null);
        RegisterCoreEnd(Cores.kCortexR4F);

        RegisterCoreStart(Cores.kCortexR5, "Cortex-R5");
        ConnectFpu(Cores.kCortexR5, Fpus.kNoFpu, null, null, null, null, null, null);
        ConnectFpu(Cores.kCortexR5, Fpus.kVFPv3, null, "VFPv3_D16", null, "VFPv3_D16", null, null);
        RegisterCoreEnd(Cores.kCortexR5);

        RegisterCoreStart(Cores.kCortexR5F, "Cortex-R5F");
        ConnectFpu(Cores.kCortexR5F, Fpus.kVFPv3, null, "VFPv3_D16", null, "VFPv3_D16", null, null);
        ConnectFpu(Cores.kCortexR5F, Fpus.kNoFpu, null, null, null, null, null, null);
        RegisterCoreEnd(Cores.kCortexR5F);

        RegisterCoreStart(Cores.kCortexR7, "Cortex-R7");
        ConnectFpu(Cores.kCortexR7, Fpus.kNoFpu, null, null, null, null, null, null);
        ConnectFpu(Cores.kCortexR7, Fpus.kVFPv3, null, "VFPv3_D16", null, "VFPv3_D16", null, null);
        RegisterCoreEnd(Cores.kCortexR7);

        RegisterCoreStart(Cores.kCortexR7F, "Cortex-R7F");
        ConnectFpu(Cores.kCortexR7F, Fpus.kVFPv3, null, "VFPv3_D16", null, "VFPv3_D16", null, null);
        ConnectFpu(Cores.kCortexR7F, Fpus.kNoFpu, null, null, null, null, null, null);
        RegisterCoreEnd(Cores.kCortexR7F);

        RegisterCoreStart(Cores.kCortexA5, "Cortex-A5");
        ConnectFpu(Cores.kCortexA5, Fpus.kNoFpu, null, null, null, null, null, null);
        ConnectFpu(Cores.kCortexA5, Fpus.kVFPv4, null, "VFPv4_D16", null, "VFPv4_D16", null, null);
        ConnectFpu(Cores.kCortexA5, Fpus.kVFPv4Neon, "Cortex-A5.neon", "VFPv4", "Cortex-A5.neon", "VFPv4", null, null);
        RegisterCoreEnd(Cores.kCortexA5);

        RegisterCoreStart(Cores.kCortexA5F, "Cortex-A5F");
        ConnectFpu(Cores.kCortexA5F, Fpus.kVFPv4, null, "VFPv4_D16", null, "VFPv4_D16", null, null);
        ConnectFpu(Cores.kCortexA5F, Fpus.kNoFpu, null, null, null, null, null, null);
        ConnectFpu(Cores.kCortexA5F, Fpus.kVFPv4Neon, "Cortex-A5.neon", "VFPv4", "Cortex-A5.neon", "VFPv4", null, null);
        RegisterCoreEnd(Cores.kCortexA5F);

        RegisterCoreStart(Cores.kCortexA8, "Cortex-A8");
        // The NEON row keeps the core name as its CPU option and forces "VFPv3" as its FPU option.
        // The two rows below instead force "Cortex-A8.no_neon" as the CPU option and let the FPU
        // option fall back to "None" or "VFPv3". The dbg options always fall back to the
        // registered names.
        ConnectFpu(Cores.kCortexA8, Fpus.kVFPv3Neon, /*cpu_asm*/null, /*fpu_asm*/"VFPv3",
                /*cpu_icc*/null, /*fpu_icc*/"VFPv3", null, null);
        ConnectFpu(Cores.kCortexA8, Fpus.kNoFpu, /*cpu_asm*/"Cortex-A8.no_neon", /*fpu_asm*/null,
                /*cpu_icc*/"Cortex-A8.no_neon", /*fpu_icc*/null, null, null);
        ConnectFpu(Cores.kCortexA8, Fpus.kVFPv3, /*cpu_asm*/"Cortex-A8.no_neon", /*fpu_asm*/null,
                /*cpu_icc*/"Cortex-A8.no_neon", /*fpu_icc*/null, null, null);
        RegisterCoreEnd(Cores.kCortexA8);

        RegisterCoreStart(Cores.kCortexA9, "Cortex-A9");
        ConnectFpu(Cores.kCortexA9, Fpus.kVFPv3Neon, /*cpu_asm*/null, /*fpu_asm*/"VFPv3",
                /*cpu_icc*/null, /*fpu_icc*/"VFPv3", null, null);
        ConnectFpu(Cores.kCortexA9, Fpus.kNoFpu, /*cpu_asm*/"Cortex-A9.no_neon", /*fpu_asm*/null,
                /*cpu_icc*/"Cortex-A9.no_neon", /*fpu_icc*/null, null, null);
        ConnectFpu(Cores.kCortexA9, Fpus.kVFPv3, /*cpu_asm*/"Cortex-A9.no_neon", /*fpu_asm*/null,
                /*cpu_icc*/"Cortex-A9.no_neon", /*fpu_icc*/null, null, null);
        RegisterCoreEnd(Cores.kCortexA9);

        RegisterCoreStart(Cores.kCortexA7, "Cortex-A7");
        ConnectFpu(Cores.kCortexA7, Fpus.kVFPv4Neon, /*cpu_asm*/null, /*fpu_asm*/"VFPv4",
                /*cpu_icc*/null, /*fpu_icc*/"VFPv4", null, null);
        // The explicit "Cortex-A7" is the same string the fallback would give, so only the FPU
        // side differs from the NEON row above.
        ConnectFpu(Cores.kCortexA7, Fpus.kNoFpu, /*cpu_asm*/"Cortex-A7", /*fpu_asm*/null,
                /*cpu_icc*/"Cortex-A7", /*fpu_icc*/null, null, null);
        ConnectFpu(Cores.kCortexA7, Fpus.kVFPv4, /*cpu_asm*/"Cortex-A7", /*fpu_asm*/null,
                /*cpu_icc*/"Cortex-A7", /*fpu_icc*/null, null, null);
        RegisterCoreEnd(Cores.kCortexA7);

        RegisterCoreStart(Cores.kCortexA15, "Cortex-A15");
        ConnectFpu(Cores.kCortexA15, Fpus.kVFPv4Neon, /*cpu_asm*/null, /*fpu_asm*/"VFPv4",
                /*cpu_icc*/null, /*fpu_icc*/"VFPv4", null, null);
        ConnectFpu(Cores.kCortexA15, Fpus.kNoFpu, /*cpu_asm*/"Cortex-A15.no_neon", /*fpu_asm*/null,
                /*cpu_icc*/"Cortex-A15.no_neon", /*fpu_icc*/null, null, null);
        ConnectFpu(Cores.kCortexA15, Fpus.kVFPv4, /*cpu_asm*/"Cortex-A15.no_neon", /*fpu_asm*/null,
                /*cpu_icc*/"Cortex-A15.no_neon", /*fpu_icc*/null, null, null);
        RegisterCoreEnd(Cores.kCortexA15);
    }

    /**
     * Both maps are filled only during registration. Lookups read them in both directions: tag to
     * name here, and name to tag by scanning in GetCoreTag and GetFpuTag.
     */
    private final Map<Fpus, String> mFpuNames = new HashMap<Fpus, String>();
    private final Map<Cores, String> mCoreNames = new HashMap<Cores, String>();
    /**
     * One allowed core/FPU pair with its six option strings. Identity is the owning registry plus
     * coretag and fputag. The option fields are ignored by equals and hashCode, so a probe that
     * carries only the tags matches the stored row.
     */
    public class Data {

        Cores coretag;
        Fpus fputag;
        String asm_cpu_option;
        String asm_fpu_option;
        String icc_cpu_option;
        String icc_fpu_option;
        String dbg_cpu_option;
        String dbg_fpu_option;

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // The outer instance is hashed because equals compares it, which keeps hashCode
            // consistent with equals.
            result = prime * result + getOuterType().hashCode();
            result = prime * result + ((coretag == null) ? 0 : coretag.hashCode());
            result = prime * result + ((fputag == null) ? 0 : fputag.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            Data other = (Data) obj;
            // Rows from two different registry instances are never equal, even when their tags
            // match.
            if (!getOuterType().equals(other.getOuterType())) {
                return false;
            }
            if (coretag != other.coretag) {
                return false;
            }
            if (fputag != other.fputag) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return String.format(
                    "Data [coretag=%s, fputag=%s, asm_cpu_option=%s, asm_fpu_option=%s, icc_cpu_option=%s, icc_fpu_option=%s, dbg_cpu_option=%s, dbg_fpu_option=%s]",
                    coretag, fputag, asm_cpu_option, asm_fpu_option, icc_cpu_option, icc_fpu_option, dbg_cpu_option, dbg_fpu_option);
        }

        private ArmCoreFpuRegistry getOuterType() {
            return ArmCoreFpuRegistry.this;
        }

    }

    /**
     * Rows in insertion order, with each core/FPU pair present at most once because ConnectFpu
     * checks contains first. Lookups scan the list linearly.
     */
    private final List<Data> mData = new ArrayList<Data>();

    private void RegisterFpu(Fpus tag, String name) {
        mFpuNames.put(tag, name);
    }

    /**
     * Holds the core currently open for registration, or null between cores. Starting a core while
     * another is open, ending a core other than the open one, or connecting an FPU to a core that
     * is not open each throws AssertionError.
     */
    private Cores mRegisterCoreInProgress = null;
    private void RegisterCoreStart(Cores tag, String name) {
        if (mRegisterCoreInProgress != null) {
            throw new AssertionError("Invalid core registration: " + tag);
        }
        mRegisterCoreInProgress = tag;
        mCoreNames.put(tag, name);
    }

    private void RegisterCoreEnd(Cores tag) {
        if (mRegisterCoreInProgress != tag) {
            throw new AssertionError("Invalid core registration: " + tag);
        }
        mRegisterCoreInProgress = null;
    }

    /**
     * Adds a single kNoFpu row. The FPU options fall back to "None", and any null CPU option falls
     * back to the core name.
     */
    private void RegisterCoreWithNoFpu(Cores coretag, String name, String asmcpuopt, String icccpuopt, String dbgcpuopt) {
        RegisterCoreStart(coretag, name);
        ConnectFpu(coretag, Fpus.kNoFpu, asmcpuopt, null, icccpuopt, null, dbgcpuopt, null);
        RegisterCoreEnd(coretag);
    }

    private void RegisterCoreWithNoFpu(Cores coretag, String name) {
    	RegisterCoreWithNoFpu(coretag, name, null, null, null);
    }

    /**
     * Adds three rows, for kNoFpu, kVFPv2 and kVFP9S, that share the same CPU options. Their FPU
     * options always fall back to the FPU names "None", "VFPv2" and "VFP9-S".
     */
    private void RegisterNonCortexCore(Cores coretag, String name, String asmcpuopt, String icccpuopt, String dbgcpuopt) {
        RegisterCoreStart(coretag, name);
        ConnectFpu(coretag, Fpus.kNoFpu, asmcpuopt, null, icccpuopt, null, dbgcpuopt, null);
        ConnectFpu(coretag, Fpus.kVFPv2, asmcpuopt, null, icccpuopt, null, dbgcpuopt, null);
        ConnectFpu(coretag, Fpus.kVFP9S, asmcpuopt, null, icccpuopt, null, dbgcpuopt, null);
        RegisterCoreEnd(coretag);
    }

    private void RegisterNonCortexCore(Cores coretag, String name) {
    	RegisterNonCortexCore(coretag, name, null, null, null);
    }

    private String GetCoreName(Cores tag) {
        return mCoreNames.get(tag);
    }

    private String GetFpuName(Fpus tag) {
        return mFpuNames.get(tag);
    }

    private void ConnectFpu(Cores coretag, Fpus fputag, String asmcpuopt, String asmfpuopt,
            String icccpuopt, String iccfpuopt, String dbgcpuopt, String dbgfpuopt) {

        // Blocks rows for a core outside its own Start/End pair, so a row always belongs to a core
        // whose name has just been stored.
        if (mRegisterCoreInProgress != coretag) {
            throw new AssertionError("Invalid core registration: " + coretag);
        }

        // Either name is null for a tag that was never registered. GetValidStr then throws, even
        // if an explicit option was passed, because it checks the fallback first.
        String corename = GetCoreName(coretag);
        String fpuname = GetFpuName(fputag);

        Data data = new Data();
        data.coretag = coretag;
        data.fputag = fputag;

        data.asm_cpu_option = GetValidStr(asmcpuopt, corename);
        data.asm_fpu_option = GetValidStr(asmfpuopt, fpuname);

        data.icc_cpu_option = GetValidStr(icccpuopt, corename);
        data.icc_fpu_option = GetValidStr(iccfpuopt, fpuname);

        data.dbg_cpu_option = GetValidStr(dbgcpuopt, corename);
        data.dbg_fpu_option = GetValidStr(dbgfpuopt, fpuname);

        // A duplicate pair is silently dropped, and the first registration's options stay in
        // place.
        if (!mData.contains(data)) {
            mData.add(data);
        }
    }

    /**
     * The probe carries only the tags, and equals ignores the option fields, so this returns the
     * stored row for the pair. It returns null when no row matches, including before SetupOptions
     * has run.
     */
    private Data search(Cores coretag, Fpus fputag) {
        Data searched = new Data();
        searched.coretag = coretag;
        searched.fputag = fputag;

        ListIterator<Data> it = mData.listIterator();
        while (it.hasNext()) {
            Data d = it.next();
            if (d.equals(searched)) {
                return d;
            }
        }
        return null;
    }

    /**
     * On a miss this logs the probe through its toString and returns the probe itself. All its
     * option fields are null, so every Get*Option reader returns null for an unknown pair.
     */
    private Data GetData(Cores coretag, Fpus fputag) {
        Data result = search(coretag, fputag);
        if (result != null ) {
            return result;
        }

        Data searched = new Data();
        searched.coretag = coretag;
        searched.fputag = fputag;
        LogUtils.logError("com.sellazo.cdt.arm.toolchain", MessageFormat.format(MessagesArm.ArmCoreFpuRegistry_UnknownCoreFPU_ErrorText, searched));
        return searched; //returning the empty structure... this will produce errors later.
    }

    /**
     * Performs the same lookup as GetData but without logging. It is true only when SetupOptions
     * registered this exact core/FPU pair.
     */
    public boolean checkCpuFpu(Cores coretag, Fpus fputag) {
        Data result = search(coretag, fputag);
        if (result != null ) {
            return true;
        }
        return false;
    }

    /**
     * Returns the explicit value when one is given, otherwise the fallback. For example,
     * ("VFPv4_sp", "VFPv4") gives "VFPv4_sp" and (null, "VFPv4") gives "VFPv4". A null fallback
     * always throws, whatever the value.
     */
    private String GetValidStr(String value, String fallback) {
        if (fallback == null) {
            throw new InvalidParameterException();
        }
        return (value != null) ? value : fallback;
    }

    public String GetAsmCpuOption(Cores coretag, Fpus fputag) {
        return GetData(coretag, fputag).asm_cpu_option;
    }
    public String GetAsmFpuOption(Cores coretag, Fpus fputag) {
        return GetData(coretag, fputag).asm_fpu_option;
    }
    public String GetIccCpuOption(Cores coretag, Fpus fputag) {
        return GetData(coretag, fputag).icc_cpu_option;
    }
    public String GetIccFpuOption(Cores coretag, Fpus fputag) {
        return GetData(coretag, fputag).icc_fpu_option;
    }
    public String GetDbgCpuOption(Cores coretag, Fpus fputag) {
        return GetData(coretag, fputag).dbg_cpu_option;
    }
    public String GetDbgFpuOption(Cores coretag, Fpus fputag) {
        return GetData(coretag, fputag).dbg_fpu_option;
    }

    /**
     * Matches the display name exactly and case-sensitively against each tag in declaration order.
     * A null corename throws NullPointerException. An unknown name is logged and mapped to
     * kARM7TDMI, so callers cannot tell a real ARM7TDMI from a failed lookup.
     */
    public Cores GetCoreTag(String corename) {
        for (Cores tag : Cores.values()) {
            if (corename.equals(GetCoreName(tag))) {
                return tag;
            }
        }
        LogUtils.logError("com.sellazo.cdt.arm.toolchain", MessageFormat.format(MessagesArm.ArmCoreFpuRegistry_UnknownCore_ErrorText, corename));
        return Cores.kARM7TDMI; //should never happen unless someone didn't write an option out, or the registry is broken.
    }

    /**
     * Follows the same scheme as GetCoreTag. An unknown name is logged and mapped to kNoFpu, which
     * is indistinguishable from a real "None" selection.
     */
    public Fpus GetFpuTag(String fpuname) {
       for (Fpus tag : Fpus.values() ) {
            if (fpuname.equals(GetFpuName(tag))) {
                return tag;
            }
        }
       LogUtils.logError("com.sellazo.cdt.arm.toolchain", MessageFormat.format(MessagesArm.ArmCoreFpuRegistry_UnknownFPU_ErrorText, fpuname));
       return Fpus.kNoFpu;
    }
    
    /**
     * Creates empty maps and an empty list without registering anything. A second SetupOptions
     * call leaves the tables unchanged, because names are re-put with the same values and
     * duplicate rows are skipped.
     */
    private ArmCoreFpuRegistry () {
    	
    }
    
    private static ArmCoreFpuRegistry instance; //defer until needed.
    /**
     * Creates the registry on first call and returns the same instance afterwards. It does not
     * call SetupOptions.
     */
    public static ArmCoreFpuRegistry getInstance() {
    	if (instance == null) {
    	instance = new ArmCoreFpuRegistry();
    	}
    	return instance;
    }
}
