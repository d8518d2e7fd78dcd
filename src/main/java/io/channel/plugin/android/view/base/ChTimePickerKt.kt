package io.channel.plugin.android.view.base

import android.content.Context
import com.dordavel.channel.plugin.android.R
import io.channel.plugin.android.util.isShownInDarkTheme

/**
 * Evaluated on every call from the given context, so the style follows the current dark-theme
 * state.
 */
internal fun getTimePickerStyle(context: Context) = when (isShownInDarkTheme(context)) {
    true -> R.style.TimePickerStyleDark
    false -> R.style.TimePickerStyle
}
