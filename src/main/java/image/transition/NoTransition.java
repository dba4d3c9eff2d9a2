package image.transition;

import com.bumptech.glide.load.DataSource;

/**
 * A {@link ViewTransition} that does not do anything and will not animate new content in.
 *
 * @param <R> The type of resource.
 */
public class NoTransition<R> implements ViewTransition<R> {
    /**
     * Shared instances. The unchecked casts hold for any R because transition never touches the
     * resource.
     */
    public static final NoTransition<?> noTransition = new NoTransition<Object>();
    public static final TransitionFactory<?> noTransitionFactory = new NoTransitionFactory<Object>();

    public static <R> ViewTransition<R> getNoTransition() {
        //noinspection unchecked
        return (ViewTransition<R>) noTransition;
    }

    public static <R> TransitionFactory<R> getNoTransitionFactory() {
        //noinspection unchecked
        return (TransitionFactory<R>) noTransitionFactory;
    }

    @Override
    public boolean transition(Object current, TransitionTarget adapter) {
        // False means the new resource was not put onto the view.
        return false;
    }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        /**
         * Ignores both arguments and always returns the shared instance.
         */
        @Override
        public ViewTransition<R> build(DataSource dataSource, boolean isFirstResource) {
            //noinspection unchecked
            return (ViewTransition<R>) NoTransition.noTransition;
        }
    }
}
