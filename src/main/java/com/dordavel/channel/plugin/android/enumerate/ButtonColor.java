/*
 * Maps a color variant string to a semantic color resource, and falls back to UNKNOWN for null or
 * unmatched input. fromString lowercases the input and scans the constants in declaration order,
 * so the first constant with a matching variant wins. getColor then exposes that constant's spec.
 */
package com.dordavel.channel.plugin.android.enumerate;

import com.dordavel.channel.plugin.android.R;
import com.annimon.stream.Stream;

import io.channel.plugin.android.model.color.ColorSpec;

public enum ButtonColor {
    COBALT("cobalt", new ColorSpec.Semantic(R.color.ch_bgtxt_cobalt_normal)),
    GREEN("green", new ColorSpec.Semantic(R.color.ch_bgtxt_green_normal)),
    ORANGE("orange", new ColorSpec.Semantic(R.color.ch_bgtxt_orange_normal)),
    RED("red", new ColorSpec.Semantic(R.color.ch_bgtxt_red_normal)),
    PINK("pink", new ColorSpec.Semantic(R.color.ch_bgtxt_pink_normal)),
    PURPLE("purple", new ColorSpec.Semantic(R.color.ch_bgtxt_purple_normal)),
    BLACK("black", new ColorSpec.Semantic(R.color.ch_bgtxt_absolute_black_dark)),
    /**
     * UNKNOWN has a null variant, so the filter in fromString can never select it directly. It is
     * reached only through the null check or the orElseGet fallback.
     */
    UNKNOWN(null, new ColorSpec.Semantic(R.color.ch_txt_black_darker));

    private final String colorVariant;
    private final ColorSpec color;

    ButtonColor(String colorVariant, ColorSpec color) {
        this.colorVariant = colorVariant;
        this.color = color;
    }

    public static ButtonColor fromString(String colorVariant) {
        if (colorVariant == null) return UNKNOWN;

        // Lowercasing makes the match case-insensitive on the input side. For example, "Green"
        // becomes "green" and yields GREEN, because every stored variant is already lowercase.
        String variantLowered = colorVariant.toLowerCase();
        return Stream.of(ButtonColor.values())
                .filter(buttonColor -> buttonColor.colorVariant != null && buttonColor.colorVariant.equals(variantLowered))
                .findFirst()
                .orElseGet(() -> UNKNOWN);
    }

    public final ColorSpec getColor() {
        return color;
    }
}
