package com.jaltezo.sdk.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltezo.sdk.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FragmentHost {
   @NotNull
   public final FragmentManager fragmentManager;

   // Falls back to the journey nav host when bit 0 of the mask is set.
   public static Fragment getFragment$default(FragmentHost host, int containerViewId, int defaultsMask) {
      if ((defaultsMask & 1) != 0) {
         containerViewId = R.id.journey_nav_host;
      }

      // findFragmentById returns null when no fragment sits in that container.
      return host.fragmentManager.findFragmentById(containerViewId);
   }

   /** The screen shown in the journey's nav host, if any. */
   @Nullable
   public final Fragment currentFragment() {
      return getFragment$default(this, 0, 1);
   }

   /**
    * The manager is fixed at construction and used for every lookup.
    */
   public FragmentHost(@NotNull FragmentManager mFragmentManager) {
      super();
      this.fragmentManager = mFragmentManager;
   }
}
