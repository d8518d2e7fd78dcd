package com.dordavel.channel.plugin.android.store.state;

import java.util.List;

/**
 * A State holding a list of items.
 */
public class CollectionState<T> extends State<List<T>> {
}
