package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.State;

/**
 * The user the plug-in runs for; the API client makes its calls for this user.
 */
public class UserStore extends Store {
    public final State<User> userState = new State<>();

    public static UserStore get() {
        return getInstance(UserStore.class);
    }

    @Override
    public void reset() {
        userState.set(null);
    }
}
