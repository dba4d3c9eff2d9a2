package binder;

/**
 * A view that shows one item of a list: the adapter hands it its item.
 */
public interface Bindable<T> {
    void bind(T data);
}
