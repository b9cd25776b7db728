/*
 * Holds two integer resource ids for browser actions context menu dimensions.
 */
package unnamed;

public final class BrowserActionsDimens {

   public static final int browser_actions_context_menu_max_width = 2131166038;

   public static final int browser_actions_context_menu_min_padding = 2131166039;
}
