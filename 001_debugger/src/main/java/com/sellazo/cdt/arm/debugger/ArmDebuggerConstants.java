/*
 * String constants for three driver command-line options: verify download, suppress download,
 * attach to a program.
 */
package com.sellazo.cdt.arm.debugger;

public class ArmDebuggerConstants {
	
    public static final String DRV_VERIFY_DOWNLOAD_OPT = "--drv_verify_download";
    public static final String DRV_SUPPRESS_DOWNLOAD_OPT = "--drv_suppress_download";
    public static final String DRV_ATTACH_TO_PROGRAM = "--drv_attach_to_program";
	

}
