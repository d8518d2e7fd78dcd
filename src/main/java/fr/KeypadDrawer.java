package fr;

import android.content.Context;

import app.keypad.ThemeConfig;

/**
 * Draws the keypad with the sizes and image ids of a ThemeConfig. KeypadDialog only creates it.
 */
public class KeypadDrawer
{
    private final Context context;
    private final ThemeConfig theme;

    public KeypadDrawer(Context context, ThemeConfig theme)
    {
        this.context = context;
        this.theme = theme;
    }
}
