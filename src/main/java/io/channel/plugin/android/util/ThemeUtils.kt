/*
 * Decides whether to draw in the dark theme: the stored appearance wins, and SYSTEM defers to the
 * device night mode.
 */
@file:JvmName("ThemeUtils")

package io.channel.plugin.android.util

import android.content.Context
import android.content.res.Configuration

import io.channel.plugin.android.open.model.Appearance
import io.channel.plugin.android.store.AppearanceStore

internal fun isShownInDarkTheme(context: Context): Boolean {
    return when (AppearanceStore.getCurrentAppearance()) {
        Appearance.DARK -> true
        Appearance.LIGHT -> false
        Appearance.SYSTEM -> context.isSystemDarkTheme
    }
}

internal val Context.isSystemDarkTheme: Boolean
    get() {
        // Masks uiMode down to the night bits, so UI_MODE_NIGHT_UNDEFINED counts as light.
        return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
