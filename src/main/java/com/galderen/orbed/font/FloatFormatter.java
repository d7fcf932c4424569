/*
 * Formats a float to one decimal place using the default locale.
 */
package com.galderen.orbed.font;

public final class FloatFormatter {
    public static String formatOneDecimal(float value) {
        return String.format("%.1f", value);
    }
}
