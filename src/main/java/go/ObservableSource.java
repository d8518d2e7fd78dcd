package go;

/**
 * A source of values of type T that others observe.
 */
public abstract class ObservableSource<T> {
}
