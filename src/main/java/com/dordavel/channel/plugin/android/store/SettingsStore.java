/*
 * Keeps the user's plug-in settings as shared States that bound actions follow; ResUtils reads the
 * language on each text lookup.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.EnumState;
import com.dordavel.channel.plugin.android.store.state.State;

import io.channel.plugin.android.open.option.BubbleOption;

/**
 * The user's plug-in settings. A null language means the device's language.
 */
public class SettingsStore extends Store {
    public final EnumState<Language> language = new EnumState<>();
    /**
     * Translation and the raised sound and vibration start on, and reset sets them back to true
     * rather than null.
     */
    public final State<Boolean> showTranslation = new State<>(true);
    public final State<Boolean> raiseSoundVibrate = new State<>(true);
    public final State<BubbleOption> bubbleOptionState = new State<>();

    public static SettingsStore get() {
        return getInstance(SettingsStore.class);
    }

    @Override
    public void reset() {
        // With a null language ResUtils uses the device's locale, then English.
        language.set(null);
        showTranslation.set(true);
        raiseSoundVibrate.set(true);
        bubbleOptionState.set(null);
    }
}
