/*
 * Persists at most one BlockedTransaction as JSON in the SDK preferences under the key
 * BLOCKED_TRANSACTION, serializing with Gson on write and parsing on read.
 */
package com.jaltezo.sdk.support;

import android.content.Context;

import com.google.gson.Gson;
import com.jaltezo.common.util.prefs.JalteZoSDKPreferences;
import com.jaltezo.sdk.data.models.BlockedTransaction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BlockedTransactionStore extends JalteZoSDKPreferences {
   @NotNull
   public final String storageKey = "BLOCKED_TRANSACTION";

   @Nullable
   public final BlockedTransaction getBlockedTransaction() {
      // A fresh Gson is made on each call; if the stored string is null, Gson returns null rather
      // than throwing.
      return (new Gson()).fromJson(this.getString(this.storageKey), BlockedTransaction.class);
   }

   public final void setBlockedTransaction(@Nullable BlockedTransaction value) {
       String json;
       // A null value is saved as a null string rather than serialized.
       if (value == null) {
           json = null;
       } else {
           Gson gson = new Gson();
           String serialized = gson.toJson(value);
           json = serialized;
       }

       this.saveString(this.storageKey, json);
   }

  public BlockedTransactionStore(@NotNull Context context) {
      super(context);
   }
}
