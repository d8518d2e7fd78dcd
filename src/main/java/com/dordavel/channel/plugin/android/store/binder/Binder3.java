package com.dordavel.channel.plugin.android.store.binder;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.store.state.State;

import rx.functions.Action1;
import rx.functions.Action3;

/**
 * Binds three states together: the action gets the three current values at once and again
 * whenever one of them is set, until the Binder is unbound.
 */
public class Binder3<A, B, C> {
    private final State<A> first;
    private final State<B> second;
    private final State<C> third;

    public Binder3(State<A> first, State<B> second, State<C> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public Binder bind(Action3<? super A, ? super B, ? super C> action) {
        boolean[] bound = {false};
        Action1<Object> onChange = value -> {
            if (bound[0]) {
                action.call(first.get(), second.get(), third.get());
            }
        };
        Binder firstBinder = first.bind(onChange);
        Binder secondBinder = second.bind(onChange);
        Binder thirdBinder = third.bind(onChange);
        bound[0] = true;
        action.call(first.get(), second.get(), third.get());
        return new Binder(() -> {
            firstBinder.unbind();
            secondBinder.unbind();
            thirdBinder.unbind();
        });
    }
}
