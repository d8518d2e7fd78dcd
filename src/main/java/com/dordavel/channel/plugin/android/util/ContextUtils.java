package com.dordavel.channel.plugin.android.util;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.view.ContextThemeWrapper;

import io.channel.plugin.android.util.ThemeUtils;

public class ContextUtils {
    /**
     * A context with the theme of the given one whose resources are in night mode exactly when the
     * plug-in's appearance is shown dark, so colour resources resolve to that appearance's values.
     */
    public static Context copyThemedContextFrom(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        int nightMode = ThemeUtils.isShownInDarkTheme(context)
                ? Configuration.UI_MODE_NIGHT_YES
                : Configuration.UI_MODE_NIGHT_NO;
        configuration.uiMode = nightMode | (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);

        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, context.getTheme());
        themedContext.applyOverrideConfiguration(configuration);
        return themedContext;
    }
}
