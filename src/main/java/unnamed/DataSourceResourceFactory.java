/*
 * Chooses a Glide Transition from the load's data source and whether an alternate cache key
 * matched.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface DataSourceResourceFactory<R> {
  Transition<R> create(DataSource dataSource, boolean isFromAlternateCacheKey);
}
