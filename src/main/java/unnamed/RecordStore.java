/*
 * Declares single and batch lookup of StoredItem by string id, saving an id with a hash, and
 * deleting items.
 */
package unnamed;

import java.util.List;

public interface RecordStore {
    StoredItem find(String id);
    List<StoredItem> findAll(List<String> ids);
    void save(String id, String hash);
    void delete(StoredItem... items);
}
