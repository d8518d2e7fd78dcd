@file:JvmName("ChDatePickerKt")

package io.channel.plugin.android.view.base

import android.content.Context

import com.dordavel.channel.plugin.android.R

import io.channel.plugin.android.util.isShownInDarkTheme

// Picks the date picker style matching the dark or light theme
internal fun Context.getDatePickerStyle() = when (isShownInDarkTheme(this)) {
    // Decided per call from the given context, so the result follows that context's theme.
    true -> R.style.DatePickerStyleDark
    false -> R.style.DatePickerStyle
}
