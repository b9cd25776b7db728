/*
 * Static wrappers around Cursor's list-based notification-URI getter and setter, plus a singleton
 * INSTANCE. The getter turns a null result into an exception.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class CursorNotifications {
   @NotNull
   public static final CursorNotifications INSTANCE = new CursorNotifications();

   @NotNull
   public static final List<Uri> getNotificationUris(@NotNull Cursor cursor) {
      List<Uri> notificationUris = cursor.getNotificationUris();
      // If the cursor reports null, checkNotNull throws a NullPointerException here instead of
      // returning null.
      Intrinsics.checkNotNull(notificationUris);
      return notificationUris;
   }

   public static final void setNotificationUris(@NotNull Cursor cursor, @NotNull ContentResolver cr, @NotNull List<? extends Uri> uris) {
      // The raw cast lets a List of a Uri subtype be passed where Cursor expects List<Uri>.
      cursor.setNotificationUris(cr, (List) uris);
   }
}
