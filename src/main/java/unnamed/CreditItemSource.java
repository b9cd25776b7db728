/*
 * Storage contract for cached entries: read up to a limit, delete by id, insert one or more.
 */
package unnamed;

import java.util.List;

public interface CreditItemSource {
    List<CacheEntryInfo> getItems(int limit);

    void deleteByIds(List<Integer> ids);

    void insertItems(CacheEntryInfo... entries);
}
