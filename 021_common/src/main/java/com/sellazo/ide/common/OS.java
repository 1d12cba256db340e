package com.sellazo.ide.common;

/**
 * The host operating systems that the plug-ins tell apart.
 */
public enum OS {
    Windows, Linux, Unknown
}
