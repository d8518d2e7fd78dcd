package com.dordavel.channel.plugin.android.bind;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A live binding to store values. unbind() ends it; bind(owner) lets unbindAll(owner) end it with
 * the owner's other bindings.
 */
public class Binder {
    private static final Map<Object, List<Binder>> bindersByOwner = new WeakHashMap<>();

    private Runnable onUnbind;
    private BindAction action;

    public Binder(Runnable onUnbind) {
        this.onUnbind = onUnbind;
    }

    public Binder bind(Object owner) {
        synchronized (bindersByOwner) {
            List<Binder> binders = bindersByOwner.get(owner);
            if (binders == null) {
                bindersByOwner.put(owner, binders = new ArrayList<>());
            }
            binders.add(this);
        }
        return this;
    }

    /**
     * Like bind(owner), but first ends the owner's earlier binding for the same action, so an
     * owner keeps one live binding per action.
     */
    public Binder bind(Object owner, BindAction action) {
        List<Binder> replaced = new ArrayList<>();
        synchronized (bindersByOwner) {
            List<Binder> binders = bindersByOwner.get(owner);
            if (binders != null) {
                for (Binder binder : binders) {
                    if (binder.action == action) {
                        replaced.add(binder);
                    }
                }
                binders.removeAll(replaced);
            }
        }
        for (Binder binder : replaced) {
            binder.unbind();
        }
        this.action = action;
        return bind(owner);
    }

    public void unbind() {
        if (onUnbind != null) {
            onUnbind.run();
            onUnbind = null;
        }
    }

    public static void unbindAll(Object owner) {
        List<Binder> binders;
        synchronized (bindersByOwner) {
            binders = bindersByOwner.remove(owner);
        }
        if (binders != null) {
            for (Binder binder : binders) {
                binder.unbind();
            }
        }
    }
}
