/*
 * Holds the identifier string that ArmJLinkConfigurationProvider returns from getId.
 */
package com.sellazo.cdt.arm.debugger.jlink;

public class ArmJLinkConstants {

  public static final String JLINK_CONFIG_PROVIDER_ID = "com.sellazo.cdt.arm.debugger.jlink.driver";

  
}
