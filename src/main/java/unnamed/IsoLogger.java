/*
 * Writes debug and warning messages to the Android log under one fixed tag, each prefixed with the
 * container name and a colon.
 */
package unnamed;

import android.util.Log;

public class IsoLogger extends Logger {
   public String tag;

   public IsoLogger(String containerName) {
      this.tag = containerName;
   }

   @Override
   public void logDebug(String message) {
      Log.d("isoparser", this.tag + ":" + message);
   }

   @Override
   public void logWarn(String message) {
      Log.w("isoparser", this.tag + ":" + message);
   }
}
