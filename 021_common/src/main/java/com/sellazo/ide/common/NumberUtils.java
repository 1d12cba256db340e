package com.sellazo.ide.common;

/**
 * Number parsing helpers.
 */
public class NumberUtils {

    /**
     * Parses a decimal or a 0x-prefixed hexadecimal number.
     * @throws NumberFormatException if the text is no number
     */
    public static long valueOf(String text) {
        String s = text.trim();
        if (s.startsWith("0x") || s.startsWith("0X")) {
            return Long.parseLong(s.substring(2), 16);
        }
        return Long.parseLong(s);
    }
}
