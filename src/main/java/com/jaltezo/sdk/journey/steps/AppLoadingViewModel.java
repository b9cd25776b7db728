package com.jaltezo.sdk.journey.steps;

import android.app.Application;

import com.jaltezo.common.LoadingViewModel;
import com.jaltezo.sdk.JalteZoInternal;

import org.jetbrains.annotations.NotNull;

/**
 * Loading screen view model that starts with the theme held by JalteZoInternal.
 */
public final class AppLoadingViewModel extends LoadingViewModel {
   public AppLoadingViewModel(@NotNull Application application) {
      super(application, JalteZoInternal.INSTANCE.getTheme());
   }
}
