package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.store.SettingsStore;

import rx.functions.Action1;

public class SettingsSelector {
    /**
     * Calls the action with the current language now and again on each change, until unbound.
     */
    public static Binder bindLanguage(Action1<Language> action) {
        return SettingsStore.get().language.bind(action);
    }
}
