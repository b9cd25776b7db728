package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * Creates the transition for a resource loaded from dataSource.
 */
public interface DataSourceResourceFactory<R> {
  ResourceTransition<R> create(DataSource dataSource, boolean isFromAlternateCacheKey);
}
