package com.dordavel.channel.plugin.android.store.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the plug-in's stores: one instance of each store class, created on first use.
 */
public abstract class Store {
    private static final Map<Class<?>, Store> instances = new HashMap<>();

    public static synchronized <T extends Store> T getInstance(Class<T> storeClass) {
        Store store = instances.get(storeClass);
        if (store == null) {
            try {
                store = storeClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + storeClass.getName(), e);
            }
            instances.put(storeClass, store);
        }
        return storeClass.cast(store);
    }

    /**
     * Clears what the store holds.
     */
    public abstract void reset();
}
