package unnamed;

import android.util.Log;

public class IsoLogger extends f41 {
   public String tag;

   public IsoLogger(String containerName) {
      this.tag = containerName;
   }

   @Override
   public void b(String message) {
      // Every message goes under the fixed tag "isoparser", prefixed with the container name.
      Log.d("isoparser", this.tag + ":" + message);
   }

   @Override
   public void c(String message) {
      Log.w("isoparser", this.tag + ":" + message);
   }
}
