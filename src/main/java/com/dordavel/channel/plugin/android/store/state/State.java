package com.dordavel.channel.plugin.android.store.state;

import com.dordavel.channel.plugin.android.bind.Binder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.functions.Action1;

/**
 * A value of a store. Each bound action gets the current value at once and every value set after,
 * until its Binder is unbound.
 */
public class State<T> {
    private final List<Action1<? super T>> actions = new CopyOnWriteArrayList<>();
    private T value;

    public State() {
    }

    public State(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
        for (Action1<? super T> action : actions) {
            action.call(value);
        }
    }

    public Binder bind(Action1<? super T> action) {
        actions.add(action);
        action.call(value);
        return new Binder(() -> actions.remove(action));
    }
}
