/*
 * Clears or sets the light-status-bar flag on a window, through WindowInsetsController on Android
 * R and later and through systemUiVisibility flags before R.
 */
@file:JvmName("WindowExtensions")

package io.channel.plugin.android.extension

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController

fun Window.setDarkStatusBarIcons() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // A value of 0 with the flag as mask clears only that bit; nothing happens if the decor
        // view has no controller.
        decorView.windowInsetsController?.setSystemBarsAppearance(
            0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
        )
    } else {
        decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

fun Window.setLightStatusBarIcons() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Passing the flag as both value and mask sets it and leaves other appearance bits
        // unchanged.
        decorView.windowInsetsController?.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
        )
    } else {
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
