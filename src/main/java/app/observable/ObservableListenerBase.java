/*
 * Combines ObservableSource and ChangeListener over one type T, adding no members.
 */
package app.observable;

import go.ChangeListener;
import go.ObservableSource;

public abstract class ObservableListenerBase<T> extends ObservableSource<T> implements ChangeListener<T> {

}
