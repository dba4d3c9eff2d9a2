package binder;

/**
 * A list cell view that shows one item.
 */
public interface Bindable<T> {

    void bind(T item);
}
