/*
 * Holds one fixed list of lowercase exception message fragments behind the INSTANCE singleton,
 * built once when the class loads.
 */
package com.jaltezo.common.metrics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class ExceptionAlerts {
   @NotNull
   public static final ExceptionAlerts INSTANCE = new ExceptionAlerts();
   @NotNull
   private static final ArrayList<String> blackList = CollectionsKt.arrayListOf(new String[]{"failed smart card", "connection reset", "layer6: general authenticity failure", "request timeout", "broken pipe", "layer6: mse:set at failure", "layer6: iso7816_b_03 mutual authentication failure", "layer6: secure messaging was not activated", "invalid journey_id", "cannot proceed with processing on a masked journey"});

   private ExceptionAlerts() {
   }

   @NotNull
   public final ArrayList<String> getBlackList() {
      // Returns the live ArrayList field, not a copy, so a caller that adds or removes entries
      // changes the list that every other caller sees.
      return blackList;
   }
}
