// Stand-in for the Appboy (Braze) SDK's user profile: attributes are kept in memory.
package com.appboy;

import com.appboy.enums.Gender;
import com.appboy.enums.Month;
import com.appboy.enums.NotificationSubscriptionType;

import java.util.HashMap;
import java.util.Map;

/** Holds what the app tells about one user; every setter answers true once the value is stored. */
public class AppboyUser {

    private final String userId;
    private final Map<String, Object> attributes = new HashMap<>();
    private final Map<String, Object> customAttributes = new HashMap<>();

    AppboyUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean setFirstName(String firstName) {
        return put("first_name", firstName);
    }

    public boolean setLastName(String lastName) {
        return put("last_name", lastName);
    }

    public boolean setEmail(String email) {
        if (email != null && !email.isEmpty() && !email.contains("@")) {
            return false;
        }
        return put("email", email);
    }

    public boolean setPhoneNumber(String phoneNumber) {
        return put("phone", phoneNumber);
    }

    public boolean setLanguage(String language) {
        return put("language", language);
    }

    public boolean setCountry(String country) {
        return put("country", country);
    }

    public boolean setHomeCity(String homeCity) {
        return put("home_city", homeCity);
    }

    public boolean setGender(Gender gender) {
        return put("gender", gender);
    }

    /** Month is the enum, day is 1-based; an impossible date is refused. */
    public boolean setDateOfBirth(int year, Month month, int day) {
        if (month == null || day < 1 || day > 31 || year < 1) {
            return false;
        }
        return put("dob", String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month.getValue() + 1, day));
    }

    public boolean setEmailNotificationSubscriptionType(NotificationSubscriptionType type) {
        return put("email_subscribe", type);
    }

    public boolean setPushNotificationSubscriptionType(NotificationSubscriptionType type) {
        return put("push_subscribe", type);
    }

    public boolean setCustomUserAttribute(String key, String value) {
        return putCustom(key, value);
    }

    public boolean setCustomUserAttribute(String key, boolean value) {
        return putCustom(key, value);
    }

    public boolean setCustomUserAttribute(String key, int value) {
        return putCustom(key, value);
    }

    public boolean setCustomUserAttribute(String key, long value) {
        return putCustom(key, value);
    }

    public boolean setCustomUserAttribute(String key, float value) {
        return putCustom(key, value);
    }

    public boolean setCustomUserAttribute(String key, double value) {
        return putCustom(key, value);
    }

    /** Altitude and accuracy may be null. */
    public synchronized void setLastKnownLocation(double latitude, double longitude, Double altitude, Double accuracy) {
        double[] location = {latitude, longitude,
                altitude == null ? Double.NaN : altitude, accuracy == null ? Double.NaN : accuracy};
        attributes.put("last_known_location", location);
    }

    public boolean setLocationCustomAttribute(String key, double latitude, double longitude) {
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            return false;
        }
        return putCustom(key, new double[] {latitude, longitude});
    }

    /** Standard attributes by their key (first_name, email, phone, language, gender, dob, …). */
    public synchronized Object getAttribute(String key) {
        return attributes.get(key);
    }

    public synchronized Map<String, Object> getCustomUserAttributes() {
        return new HashMap<>(customAttributes);
    }

    private synchronized boolean put(String key, Object value) {
        attributes.put(key, value);
        return true;
    }

    private synchronized boolean putCustom(String key, Object value) {
        if (key == null || key.trim().isEmpty()) {
            return false;
        }
        customAttributes.put(key, value);
        return true;
    }
}
