package fr;

import android.content.Context;

import app.keypad.ThemeConfig;

/**
 * Draws its buttons with the sizes and image ids of a ThemeConfig. KeypadDialog only creates it.
 */
public class ButtonDrawer
{
    private final Context context;
    private final ThemeConfig theme;

    public ButtonDrawer(Context context, ThemeConfig theme)
    {
        this.context = context;
        this.theme = theme;
    }
}
