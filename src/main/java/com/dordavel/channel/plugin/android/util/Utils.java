package com.dordavel.channel.plugin.android.util;

import android.content.res.Resources;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public class Utils {
    /**
     * Uses the system display density, not a context's: 8dp at density 2.75 gives 22px.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Legacy mode puts blank lines between block elements.
     */
    public static Spanned getHtmlFormattedText(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
