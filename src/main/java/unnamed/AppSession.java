/*
 * Holds process-wide session state in static fields: login, guest and verification flags, the
 * session id, the device, language and country codes, maintenance and referral data, and the
 * preference key names used for first-time permission prompts. The instance getters and setters
 * only read and write those statics. Every AppSession reference, including instance and INSTANCE,
 * therefore sees and changes the same values. Setters for non-null strings reject null, while the
 * session id, maintenance info and referral info can be cleared by passing null.
 */
package unnamed;

import ae.velvolix.datamodel.MaintenanceModeInfo;
import ae.velvolix.datamodel.ReferralInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class AppSession
{
  /**
   * Has no default and stays null until setMaintenanceInfo stores a value, so readers must handle
   * null.
   */
  @Nullable
  public static MaintenanceModeInfo maintenanceInfo;
  @Nullable
  public static ReferralInfo referralInfo;
  public static boolean firstLaunch;
  public static boolean loggedIn;
  public static boolean guest;
  public static boolean verified;
  /**
   * Null until setSessionId runs; passing null to that setter clears it again.
   */
  @Nullable
  public static String sessionId;
  /**
   * instance and INSTANCE point to the one object built at class initialisation. That object has
   * no state of its own, because every field is static.
   */
  @NotNull
  public static final AppSession instance = new AppSession();
  /** The same instance, under the name Java callers use. */
  public static final AppSession INSTANCE = instance;
  /**
   * deviceId, languageCode, countryCode and platformName start as empty strings, never null, so
   * the getters return "" until the matching setter runs.
   */
  @NotNull
  public static String deviceId = "";
  @NotNull
  public static String languageCode = "";
  @NotNull
  public static String countryCode = "";
  /**
   * Has a setter but no getter here, so it is read only through the public static field.
   */
  @NotNull
  public static String platformName = "";
  /**
   * Fifteen days in milliseconds: 15 × 86,400,000 = 1,296,000,000 ms.
   */
  public static final long refreshIntervalMs = TimeUnit.DAYS.toMillis(15L);
  /**
   * These three permission key names can be replaced through their setters, so code that reads a
   * key later gets whichever name was set last.
   */
  @NotNull
  public static String cameraStoragePermissionKey = "is_first_time_camera_storage_permission";
  @NotNull
  public static String storagePermissionKey = "is_first_time_storage_permission";
  @NotNull
  public static String locationPermissionKey = "is_first_time_loc_permission";
  @NotNull
  public static final List<String> allowedBaseUrls = CollectionsKt.listOf(new String[]{"https://auth.app.example/", "https://fusionauth.prod.example/"});
  
  @NotNull
  public final String getCountryCode()
  {
    return countryCode;
  }
  
  public final long getRefreshIntervalMs()
  {
    return refreshIntervalMs;
  }
  
  @NotNull
  public final String getLanguageCode()
  {
    return languageCode;
  }
  
  @NotNull
  public final String getDeviceId()
  {
    return deviceId;
  }
  
  @Nullable
  public final MaintenanceModeInfo getMaintenanceInfo()
  {
    return maintenanceInfo;
  }
  
  @Nullable
  public final String getSessionId()
  {
    return sessionId;
  }
  
  @Nullable
  public final ReferralInfo getReferralInfo()
  {
    return referralInfo;
  }
  
  @NotNull
  public final List<String> getAllowedBaseUrls()
  {
    return allowedBaseUrls;
  }
  
  public final boolean isGuest()
  {
    return guest;
  }
  
  @NotNull
  public final String getCameraStoragePermissionKey()
  {
    return cameraStoragePermissionKey;
  }
  
  @NotNull
  public final String getLocationPermissionKey()
  {
    return locationPermissionKey;
  }
  
  @NotNull
  public final String getStoragePermissionKey()
  {
    return storagePermissionKey;
  }
  
  public final boolean isLoggedIn()
  {
    return loggedIn;
  }
  
  public final boolean isFirstLaunch()
  {
    return firstLaunch;
  }
  
  public final boolean isVerified()
  {
    return verified;
  }
  
  /**
   * Each non-null string setter throws through the Kotlin parameter check before the field
   * changes, so a null argument leaves the old value in place.
   */
  public final void setCountryCode(@NotNull String paramString)
  {
    Intrinsics.checkNotNullParameter(paramString, "<set-?>");
    countryCode = paramString;
  }
  
  public final void setCameraStoragePermissionKey(@NotNull String paramString)
  {
    Intrinsics.checkNotNullParameter(paramString, "<set-?>");
    cameraStoragePermissionKey = paramString;
  }
  
  public final void setLocationPermissionKey(@NotNull String paramString)
  {
    Intrinsics.checkNotNullParameter(paramString, "<set-?>");
    locationPermissionKey = paramString;
  }
  
  public final void setStoragePermissionKey(@NotNull String paramString)
  {
    Intrinsics.checkNotNullParameter(paramString, "<set-?>");
    storagePermissionKey = paramString;
  }
  
  public final void setLanguageCode(@NotNull String paramString)
  {
    Intrinsics.checkNotNullParameter(paramString, "<set-?>");
    languageCode = paramString;
  }
  
  public final void setDeviceId(@NotNull String paramString)
  {
    Intrinsics.checkNotNullParameter(paramString, "<set-?>");
    deviceId = paramString;
  }
  
  public final void setPlatformName(@NotNull String paramString)
  {
    Intrinsics.checkNotNullParameter(paramString, "<set-?>");
    platformName = paramString;
  }
  
  /**
   * Changes only this flag; sessionId, guest and verified are left as they are and must be kept
   * consistent by the caller.
   */
  public final void setLoggedIn(boolean paramBoolean)
  {
    loggedIn = paramBoolean;
  }
  
  /**
   * Accepts null, which clears any stored maintenance info.
   */
  public final void setMaintenanceInfo(@Nullable MaintenanceModeInfo paramMaintenanceModeInfo)
  {
    maintenanceInfo = paramMaintenanceModeInfo;
  }
  
  public final void setFirstLaunch(boolean paramBoolean)
  {
    firstLaunch = paramBoolean;
  }
  
  public final void setSessionId(@Nullable String paramString)
  {
    sessionId = paramString;
  }
  
  /**
   * Accepts null, which clears any stored referral info.
   */
  public final void setReferralInfo(@Nullable ReferralInfo paramReferralInfo)
  {
    referralInfo = paramReferralInfo;
  }
  
  public final void setVerified(boolean paramBoolean)
  {
    verified = paramBoolean;
  }
  
  public final void setGuest(boolean paramBoolean)
  {
    guest = paramBoolean;
  }
}
