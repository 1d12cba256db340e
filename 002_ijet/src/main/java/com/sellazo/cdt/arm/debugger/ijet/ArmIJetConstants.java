/*
 * Holds the string keys for the IJet driver: the configuration provider ID, command-line option
 * names with --jet_ or --drv_ prefixes, and a probe configuration key with its three allowed
 * values.
 */
package com.sellazo.cdt.arm.debugger.ijet;

public class ArmIJetConstants {

	/**
	 * ArmIJetConfigurationProvider.getId returns this value to identify the provider.
	 */
	public static final String IJET_CONFIG_PROVIDER_ID = "com.sellazo.cdt.arm.debugger.ijet.driver"; //$NON-NLS-1$

	/**
	 * IJet driver option constants
	 */
	public static final String OPTION_JET_SCRIPT_RESET = "--jet_script_reset";
	public static final String OPTION_JET_STANDARD_RESET = "--jet_standard_reset";
	public static final String OPTION_JET_JTAG_SPEED = "--jet_jtag_speed";
	public static final String OPTION_JET_IR_LENGTH = "--jet_ir_length";
	public static final String OPTION_JET_TAP_POSITION = "--jet_tap_position";
	public static final String OPTION_JET_INTERFACE = "--jet_interface";

	/**
	 * These options and the two DRV_ constants below use the --drv_ prefix instead of --jet_, so
	 * option strings cannot all be built from one common prefix.
	 */
	public static final String OPTION_JET_RESTORE_BREAKPOINTS = "--drv_restore_breakpoints";
	public static final String OPTION_JET_DEFAULT_BREAKPOINT = "--drv_default_breakpoint";

	public static final String OPTION_JET_SWO_ON_D0 = "--jet_swo_on_d0";
	public static final String OPTION_JET_SWO_PRESCALER = "--jet_swo_prescaler";
	public static final String OPTION_JET_SWO_PROTOCOL = "--jet_swo_protocol";
	public static final String OPTION_JET_POWER_FROM_PROBE = "--jet_power_from_probe";

	public static final String DRV_CATCH_EXCEPTIONS = "--drv_catch_exceptions";

	public static final String DRV_COMMUNICATION_LOG = "--drv_communication_log";

	public static final String OPTION_JET_BOARD_CFG = "--jet_board_cfg";
	public static final String OPTION_JET_CPU_CLOCK = "--jet_cpu_clock";

	public static final String OPTION_JET_SCRIPT_FILE = "--jet_script_file";
	public static final String OPTION_JET_BOARD_DID = "--jet_board_did";

	/**
	 * Option constants used only in the IDE configuration
	 */
	public static final String OPTION_INTERNAL_JET_PROBE_CONFIG = "jet_probe_config_strategy";
	/**
	 * Allowed values for OPTION_INTERNAL_JET_PROBE_CONFIG; that key has no leading dashes, unlike
	 * the driver options above.
	 */
	public static final String PROBE_CONFIG_TYPE_AUTO = "auto";
	public static final String PROBE_CONFIG_TYPE_FILE = "file";
	public static final String PROBE_CONFIG_TYPE_EXPLICIT = "explicit";

}
