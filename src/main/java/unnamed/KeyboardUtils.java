/*
 * Accessibility and soft-keyboard helpers. One listener shared by a group of fields hides the
 * keyboard only when focus leaves all of them, and the first field gets focus and the keyboard
 * after 100 ms.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

import com.google.android.material.internal.ViewUtils;

public final class KeyboardUtils {
  public static boolean isTouchExplorationEnabled(Context context) {
    AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    return am != null && am.isTouchExplorationEnabled();
  }

  public static void bindKeyboardFocus(EditText... views) {
    // An empty group does nothing, which matters because the code below reads views[0].
    if (views.length == 0) {
      return;
    }
    View.OnFocusChangeListener focusChangeListener = (view, hasFocus) -> {
      for (EditText v : views) {
        if (v.hasFocus()) {
          return;
        }
      }
      ViewUtils.hideKeyboard(view, false);
    };
    for (EditText view : views) {
      view.setOnFocusChangeListener(focusChangeListener);
    }
    View v = views[0];
    v.postDelayed(() -> ViewUtils.requestFocusAndShowKeyboard(v, false), 100);
  }
}
