package com.dordavel.channel.plugin.android.activity.language_selector;

import android.app.Activity;

/**
 * The language selector that the settings screen opens; its screen is not in this code, only the
 * target its intent resolves to.
 */
public class LanguageSelectorActivity extends Activity {
}
