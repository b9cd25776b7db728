/*
 * Callback that receives a list of Item values once they are ready.
 */
package unnamed;

import java.util.List;

public interface ItemsListener {
    void onItemsReady(List<Item> items);
}
