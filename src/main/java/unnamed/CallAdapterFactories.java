/*
 * Supplies the call adapters and request adapters for a client. The base class gives one hx built
 * from the optional executor and no request adapters. The API 24 subclass puts io_2 before hx and
 * adds a single qn1 request adapter.
 */
package unnamed;

import android.annotation.TargetApi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public class CallAdapterFactories {
   public List<? extends xi.a_2> getCallAdapters(@Nullable Executor executor) {
      return Collections.singletonList(new hx(executor));
   }

   public List<? extends xs.a_2> getRequestAdapters() {
      return Collections.emptyList();
   }

   @TargetApi(24)
   public static final class Api24Factories extends CallAdapterFactories {
      @Override
      public List<? extends xi.a_2> getCallAdapters(@Nullable Executor executor) {
         // The executor is passed only to hx; io_2 is built without it.
         return Arrays.asList(new xi.a_2[]{new io_2(), new hx(executor)});
      }

      @Override
      public List<? extends xs.a_2> getRequestAdapters() {
         return Collections.singletonList(new qn1());
      }
   }
}
