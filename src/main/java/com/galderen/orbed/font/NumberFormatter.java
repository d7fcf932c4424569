/*
 * Appends an int as decimal text to a libGDX StringBuilder that the caller supplies; its one
 * static helper holds no state.
 */
package com.galderen.orbed.font;

import com.badlogic.gdx.utils.StringBuilder;

public final class NumberFormatter {
    public static void append(StringBuilder builder, int value) {
        // Appends the decimal digits of value, with a leading '-' when negative; 42 gives "42".
        builder.append(value);
    }
}
