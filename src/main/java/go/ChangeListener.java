package go;

/**
 * Listens for changes of a value of type T.
 */
public interface ChangeListener<T> {
}
