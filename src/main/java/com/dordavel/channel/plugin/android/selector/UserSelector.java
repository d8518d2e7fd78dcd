package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.store.UserStore;

import rx.functions.Action1;

/**
 * Bindings to the stored user: each action gets the current user now and every user stored after,
 * until unbound. No user, no call.
 */
public class UserSelector {
    public static Binder bindUser(Action1<User> action) {
        return UserStore.get().userState.bind(user -> {
            if (user != null) {
                action.call(user);
            }
        });
    }

    public static Binder bindUnsubscribeTexting(Action1<Boolean> action) {
        return bindUser(user -> action.call(user.isUnsubscribeTexting()));
    }

    public static Binder bindUnsubscribeEmail(Action1<Boolean> action) {
        return bindUser(user -> action.call(user.isUnsubscribeEmail()));
    }
}
