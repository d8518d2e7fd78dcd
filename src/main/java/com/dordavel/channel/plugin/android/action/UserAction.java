package com.dordavel.channel.plugin.android.action;

import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.store.UserStore;

/**
 * Changes to the user, sent to the server; the user it answers with replaces the stored one.
 */
public class UserAction {
    public static void updateField(String field, Object value) {
        Api.updateUser(field, value).onSuccess(UserStore.get().userState::set).call();
    }

    /**
     * Tells the server the user closed the pop-up it keeps for them.
     */
    public static void closePopUp() {
        Api.closePopUp().onSuccess(UserStore.get().userState::set).call();
    }
}
