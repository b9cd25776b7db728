/*
 * Callbacks for building a menu and reacting to a selected item, plus b and d, which also receive
 * the Menu.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    boolean onMenuItemSelected(MenuItem menuItem);

    void b(Menu menu);

    void d(Menu menu);
}
