package com.dordavel.channel.plugin.android.store.state;

/**
 * A State holding an enum constant.
 */
public class EnumState<E extends Enum<E>> extends State<E> {
    public EnumState() {
    }

    public EnumState(E value) {
        super(value);
    }
}
