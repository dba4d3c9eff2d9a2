/*
 * Chooses the ViewTransition for a resource from its data source.
 */
package image.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {
    ViewTransition<R> build(DataSource dataSource, boolean skipMemoryCache);
}
