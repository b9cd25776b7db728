/*
 * Wraps the Google Mobile Vision barcode result type and each of its nested value types in XObject
 * subclasses, so callers read barcode data through getter methods on these wrappers. Every wrapper
 * holds a Google object as its instance, either boxed in an XBox by the caller or created by a
 * no-argument constructor. Each instance getter casts getGInstance() back to the matching Google
 * type, logs the member path under the tag XMSRouter, and returns the field. Nested Google objects
 * are wrapped on the way out: single ones behind a null check, arrays through
 * Utils.genericArrayCopy with a per-element Function. Static getters forward the library's int
 * constants. Parcels are read through the Google CREATORs, while describeContents and
 * writeToParcel throw.
 */
package org.norvevik.g.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import org.norvevik.g.utils.Function;
import org.norvevik.g.utils.Utils;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Top-level wrapper for one detected barcode. It declares only the XBox constructor, so a Barcode
 * always starts from a box that a caller or CREATOR supplies, never from an empty Google object.
 */
public class Barcode extends XObject implements android.os.Parcelable {
    
    /**
     * Plain Java cast that neither wraps the argument nor looks at its held instance. An object of
     * any other class raises ClassCastException, and null passes through as null.
     */
    static public Barcode dynamicCast(Object object) {
        return (Barcode)object;
    }
    
    /**
     * Tests the held instance, not the wrapper's own class. It is true only when object implements
     * XGettable and getGInstance() returns a Google Barcode. A null object fails the first
     * instanceof and a null held instance fails the second, so both give false. An XGettable
     * wrapping some other Google type also gives false.
     */
    static public boolean isInstance(Object object) {
        if(object instanceof XGettable) {
            if(((XGettable)object).getGInstance() instanceof com.google.android.gms.vision.barcode.Barcode) {
                return true;
            }
            return false;
        }
        return false;
    }
    
    /**
     * Wraps Barcode.Address. The pattern used here repeats in each nested wrapper below:
     * isInstance and dynamicCast, a no-argument and an XBox constructor, logged getters, a CREATOR
     * that reads the Google type, and Parcelable write methods that throw.
     */
    static public class Address extends XObject implements android.os.Parcelable {
        
        /**
         * Same two-step test as Barcode.isInstance, but the held instance must be a Google
         * Barcode.Address. A wrapper around a Google Email, for example, gives false here.
         */
        static public boolean isInstance(Object object) {
            if(object instanceof XGettable) {
                if(((XGettable)object).getGInstance() instanceof com.google.android.gms.vision.barcode.Barcode.Address) {
                    return true;
                }
                return false;
            }
            return false;
        }
        
        /**
         * Cast only. A Barcode.Email wrapper passed here throws ClassCastException even though
         * both extend XObject.
         */
        static public Address dynamicCast(Object object) {
            return (Address)object;
        }
        
        /**
         * Logs, then returns the Google Address.HOME constant, so callers can compare it with
         * getType() without referring to the Google class. Example: an Address whose getType()
         * equals getHOME() has the home type.
         */
        static public int getHOME() {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.Address.HOME");
            return com.google.android.gms.vision.barcode.Barcode.Address.HOME;
        }
        
        /**
         * Same forwarding as getHOME for the UNKNOWN constant of Barcode.Address.
         */
        static public int getUNKNOWN() {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.Address.UNKNOWN");
            return com.google.android.gms.vision.barcode.Barcode.Address.UNKNOWN;
        }
        
        /**
         * Same forwarding as getHOME for the WORK constant of Barcode.Address.
         */
        static public int getWORK() {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.Address.WORK");
            return com.google.android.gms.vision.barcode.Barcode.Address.WORK;
        }
        
        /**
         * Java requires super(...) first, so the wrapper starts with null passed as its box, and
         * setGInstance then stores a new, empty Google Address. The getters below read from that
         * object.
         */
        public Address() {
            super(null);
            this.setGInstance(new com.google.android.gms.vision.barcode.Barcode.Address());
        }
        
        /**
         * Keeps whatever the box carries and does not check its type here. A box holding something
         * other than a Google Address fails later, with ClassCastException, when a getter casts
         * getGInstance().
         */
        public Address(XBox box) {
            super(box);
        }
        
        /**
         * XmsLog.d runs before the read, so the access is logged even if the cast or field read
         * then throws. The Google array is returned as the field holds it, and this method makes
         * no copy, so writes to its elements are visible through the wrapped Address.
         */
        public String[] getAddressLines() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.Address) this.getGInstance()).addressLines");
            return ((com.google.android.gms.vision.barcode.Barcode.Address) this.getGInstance()).addressLines;
        }
        
        /**
         * Returns the int type exactly as stored. Compare it with getHOME(), getWORK() or
         * getUNKNOWN() of this class.
         */
        public int getType() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.Address) this.getGInstance()).type");
            return ((com.google.android.gms.vision.barcode.Barcode.Address) this.getGInstance()).type;
        }
        
        /**
         * Declared with the raw Parcelable.Creator type. Android looks up a static field named
         * CREATOR when it unparcels a Parcelable class, so the name must stay as it is.
         */
        static public final Parcelable.Creator CREATOR = new Parcelable.Creator<Address>() {
        
            // The Google Address CREATOR consumes the parcel data. Its result is boxed in a new
            // XBox and wrapped, so a parcelled Google Address comes back as this wrapper type.
            public Address createFromParcel(Parcel parcel) {
                return new Address(new XBox(com.google.android.gms.vision.barcode.Barcode.Address.CREATOR.createFromParcel(parcel)));
            }
        
            // Java fills the new array with nulls. For example, size 3 gives three null slots that
            // the platform then fills.
            public Address[] newArray(int size) {
                return new Address[size];
            }
        };
        
        @Override
        public int describeContents() {
            // Throws RuntimeException("Not Supported") instead of returning a flags value, so any
            // code path that asks this wrapper for its contents description fails.
            throw new RuntimeException("Not Supported");
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flages) {
            // Writing throws RuntimeException. A wrapper placed in a Bundle or Intent therefore
            // fails when the platform writes it out. Only reading through CREATOR works.
            throw new RuntimeException("Not Supported");
        }
    }
    
    /**
     * Wraps a Google CalendarDateTime, whose date and time are held as separate int fields plus a
     * UTC flag and the raw text. No arithmetic or validation is done here; each getter returns one
     * stored field.
     */
    static public class CalendarDateTime extends XObject implements android.os.Parcelable {
        
        /**
         * True only when the held instance of an XGettable is a Google CalendarDateTime. Null
         * objects and wrappers of other Google types give false.
         */
        static public boolean isInstance(Object object) {
            if(object instanceof XGettable) {
                if(((XGettable)object).getGInstance() instanceof com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) {
                    return true;
                }
                return false;
            }
            return false;
        }
        
        static public CalendarDateTime dynamicCast(Object object) {
            return (CalendarDateTime)object;
        }
        
        /**
         * Starts empty, then holds a new Google CalendarDateTime. Its int fields are whatever that
         * object's constructor leaves.
         */
        public CalendarDateTime() {
            super(null);
            this.setGInstance(new com.google.android.gms.vision.barcode.Barcode.CalendarDateTime());
        }
        
        /**
         * Used by CalendarEvent.getStart and getEnd to wrap an existing Google object. No type
         * check is made, so a mismatched box fails only when a getter casts.
         */
        public CalendarDateTime(XBox box) {
            super(box);
        }
        
        /**
         * Returns the stored day number unchanged.
         */
        public int getDay() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) this.getGInstance()).day");
            return ((com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) this.getGInstance()).day;
        }
        
        /**
         * Returns hours as stored. Whether the value is UTC is read separately through getIsUtc.
         */
        public int getHours() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) this.getGInstance()).hours");
            return ((com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) this.getGInstance()).hours;
        }
        
        /**
         * The accessor carries both a get prefix and the is of the Google field name isUtc, giving
         * getIsUtc.
         */
        public boolean getIsUtc() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) this.getGInstance()).isUtc");
            return ((com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) this.getGInstance()).isUtc;
        }
        
        public int getMinutes() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) this.getGInstance()).minutes");
            return ((com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) this.getGInstance()).minutes;
        }
        
        /**
         * Returns the stored month number unchanged. No shift between zero-based and one-based
         * months happens here.
         */
        public int getMonth() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) this.getGInstance()).month");
            return ((com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) this.getGInstance()).month;
        }
        
        /**
         * The unparsed text the Google object keeps next to its int fields, returned as the field
         * holds it.
         */
        public String getRawValue() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) this.getGInstance()).rawValue");
            return ((com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) this.getGInstance()).rawValue;
        }
        
        public int getSeconds() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) this.getGInstance()).seconds");
            return ((com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) this.getGInstance()).seconds;
        }
        
        /**
         * Returns the stored year unchanged. Together with getMonth, getDay, getHours, getMinutes
         * and getSeconds it is the complete set of time parts read here.
         */
        public int getYear() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) this.getGInstance()).year");
            return ((com.google.android.gms.vision.barcode.Barcode.CalendarDateTime) this.getGInstance()).year;
        }
        
        static public final Parcelable.Creator CREATOR = new Parcelable.Creator<CalendarDateTime>() {
        
            // Same delegation as Address.CREATOR, reading through the Google CalendarDateTime
            // CREATOR and wrapping the result.
            public CalendarDateTime createFromParcel(Parcel parcel) {
                return new CalendarDateTime(new XBox(com.google.android.gms.vision.barcode.Barcode.CalendarDateTime.CREATOR.createFromParcel(parcel)));
            }
        
            public CalendarDateTime[] newArray(int size) {
                return new CalendarDateTime[size];
            }
        };
        
        @Override
        public int describeContents() {
            // Throws in the same way as in Address. There is no contents flag to report.
            throw new RuntimeException("Not Supported");
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flages) {
            // Writing throws, so this wrapper cannot travel inside a Parcel that the platform
            // writes.
            throw new RuntimeException("Not Supported");
        }
    }
    
    /**
     * Wraps a Google CalendarEvent. Its string fields pass straight through, while start and end
     * are rewrapped as CalendarDateTime on each access.
     */
    static public class CalendarEvent extends XObject implements android.os.Parcelable {
        
        /**
         * True only for an XGettable whose held instance is a Google CalendarEvent.
         */
        static public boolean isInstance(Object object) {
            if(object instanceof XGettable) {
                if(((XGettable)object).getGInstance() instanceof com.google.android.gms.vision.barcode.Barcode.CalendarEvent) {
                    return true;
                }
                return false;
            }
            return false;
        }
        
        static public CalendarEvent dynamicCast(Object object) {
            return (CalendarEvent)object;
        }
        
        /**
         * Starts empty, then holds a new Google CalendarEvent whose start and end are whatever its
         * constructor leaves, so getStart and getEnd may give null on it.
         */
        public CalendarEvent() {
            super(null);
            this.setGInstance(new com.google.android.gms.vision.barcode.Barcode.CalendarEvent());
        }
        
        /**
         * Used by Barcode.getCalendarEvent with a box around the Google field. No type check
         * happens here.
         */
        public CalendarEvent(XBox box) {
            super(box);
        }
        
        /**
         * Returns the description string as stored.
         */
        public String getDescription() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.CalendarEvent) this.getGInstance()).description");
            return ((com.google.android.gms.vision.barcode.Barcode.CalendarEvent) this.getGInstance()).description;
        }
        
        /**
         * Creates a new CalendarDateTime wrapper on each call around the same Google object. Two
         * calls therefore return distinct wrappers that share one held instance, and a change made
         * through either is seen by both.
         */
        public CalendarDateTime getEnd() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.CalendarEvent) this.getGInstance()).end");
            com.google.android.gms.vision.barcode.Barcode.CalendarDateTime end = ((com.google.android.gms.vision.barcode.Barcode.CalendarEvent) this.getGInstance()).end;
            // The null check keeps callers from receiving a wrapper around nothing. A missing end
            // comes back as null, so callers must test the result before reading from it.
            return end == null ? null : new CalendarDateTime(new XBox(end));
        }
        
        /**
         * Returns the location string as stored.
         */
        public String getLocation() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.CalendarEvent) this.getGInstance()).location");
            return ((com.google.android.gms.vision.barcode.Barcode.CalendarEvent) this.getGInstance()).location;
        }
        
        /**
         * Returns the organizer string as stored.
         */
        public String getOrganizer() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.CalendarEvent) this.getGInstance()).organizer");
            return ((com.google.android.gms.vision.barcode.Barcode.CalendarEvent) this.getGInstance()).organizer;
        }
        
        /**
         * Mirrors getEnd for the start field, with the same null rule and a fresh wrapper on each
         * call.
         */
        public CalendarDateTime getStart() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.CalendarEvent) this.getGInstance()).start");
            com.google.android.gms.vision.barcode.Barcode.CalendarDateTime start = ((com.google.android.gms.vision.barcode.Barcode.CalendarEvent) this.getGInstance()).start;
            return start == null ? null : new CalendarDateTime(new XBox(start));
        }
        
        /**
         * Returns the status string as stored. It is not mapped to any constant here.
         */
        public String getStatus() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.CalendarEvent) this.getGInstance()).status");
            return ((com.google.android.gms.vision.barcode.Barcode.CalendarEvent) this.getGInstance()).status;
        }
        
        /**
         * Returns the summary string as stored.
         */
        public String getSummary() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.CalendarEvent) this.getGInstance()).summary");
            return ((com.google.android.gms.vision.barcode.Barcode.CalendarEvent) this.getGInstance()).summary;
        }
        
        static public final Parcelable.Creator CREATOR = new Parcelable.Creator<CalendarEvent>() {
        
            public CalendarEvent createFromParcel(Parcel parcel) {
                // Reads through the Google CalendarEvent CREATOR. The nested start and end are
                // wrapped later, only when getStart or getEnd is called.
                return new CalendarEvent(new XBox(com.google.android.gms.vision.barcode.Barcode.CalendarEvent.CREATOR.createFromParcel(parcel)));
            }
        
            public CalendarEvent[] newArray(int size) {
                return new CalendarEvent[size];
            }
        };
        
        @Override
        public int describeContents() {
            // Throws; no contents flag is reported.
            throw new RuntimeException("Not Supported");
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flages) {
            // Writing throws, so a CalendarEvent wrapper cannot be placed in a Parcel that gets
            // written.
            throw new RuntimeException("Not Supported");
        }
    }
    
    /**
     * Wraps a Google ContactInfo. Its three Google arrays, addresses, emails and phones, are
     * converted into arrays of the matching wrappers, while the name is wrapped singly and the
     * plain strings pass through.
     */
    static public class ContactInfo extends XObject implements android.os.Parcelable {
        
        /**
         * True only for an XGettable whose held instance is a Google ContactInfo.
         */
        static public boolean isInstance(Object object) {
            if(object instanceof XGettable) {
                if(((XGettable)object).getGInstance() instanceof com.google.android.gms.vision.barcode.Barcode.ContactInfo) {
                    return true;
                }
                return false;
            }
            return false;
        }
        
        static public ContactInfo dynamicCast(Object object) {
            return (ContactInfo)object;
        }
        
        /**
         * Starts empty, then holds a new Google ContactInfo. Its array fields are whatever that
         * object's constructor leaves.
         */
        public ContactInfo() {
            super(null);
            this.setGInstance(new com.google.android.gms.vision.barcode.Barcode.ContactInfo());
        }
        
        /**
         * Used by Barcode.getContactInfo. The box is kept without a type check.
         */
        public ContactInfo(XBox box) {
            super(box);
        }
        
        /**
         * Hands the Google Address array, the target class and a mapping Function to
         * Utils.genericArrayCopy. The Function builds one Address wrapper per source element, so a
         * contact with two Google addresses yields an Address array built from two wrapped
         * elements.
         */
        public Address[] getAddresses() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.ContactInfo) this.getGInstance()).addresses");
            // Address.class tells genericArrayCopy which element type the result array must have,
            // since Java generics cannot create a typed array from a type parameter alone.
            return Utils.genericArrayCopy(((com.google.android.gms.vision.barcode.Barcode.ContactInfo) this.getGInstance()).addresses, Address.class,
            new Function<com.google.android.gms.vision.barcode.Barcode.Address, Address>() {
                @Override
                public Address apply(com.google.android.gms.vision.barcode.Barcode.Address argument) {
                    // Runs once per element it is handed. It does no null check of its own, so it
                    // boxes and wraps whatever element it receives, and each call creates a fresh
                    // XBox and wrapper.
                    return new Address(new XBox(argument));
                }
            });
        }
        
        /**
         * Same conversion as getAddresses, producing Email wrappers from the Google emails array.
         */
        public Email[] getEmails() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.ContactInfo) this.getGInstance()).emails");
            return Utils.genericArrayCopy(((com.google.android.gms.vision.barcode.Barcode.ContactInfo) this.getGInstance()).emails, Email.class,
            new Function<com.google.android.gms.vision.barcode.Barcode.Email, Email>() {
                @Override
                public Email apply(com.google.android.gms.vision.barcode.Barcode.Email argument) {
                    // Boxes and wraps one Google Email per call, with no null check of its own.
                    return new Email(new XBox(argument));
                }
            });
        }
        
        /**
         * A single nested object rather than an array, so a null check replaces genericArrayCopy.
         * A contact with no name gives null, not an empty PersonName.
         */
        public PersonName getName() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.ContactInfo) this.getGInstance()).name");
            com.google.android.gms.vision.barcode.Barcode.PersonName name = ((com.google.android.gms.vision.barcode.Barcode.ContactInfo) this.getGInstance()).name;
            return name == null ? null : new PersonName(new XBox(name));
        }
        
        /**
         * Returns the organization string as stored.
         */
        public String getOrganization() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.ContactInfo) this.getGInstance()).organization");
            return ((com.google.android.gms.vision.barcode.Barcode.ContactInfo) this.getGInstance()).organization;
        }
        
        /**
         * Same conversion as getAddresses, producing Phone wrappers whose getType can be compared
         * with the Phone type getters.
         */
        public Phone[] getPhones() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.ContactInfo) this.getGInstance()).phones");
            return Utils.genericArrayCopy(((com.google.android.gms.vision.barcode.Barcode.ContactInfo) this.getGInstance()).phones, Phone.class,
            new Function<com.google.android.gms.vision.barcode.Barcode.Phone, Phone>() {
                @Override
                public Phone apply(com.google.android.gms.vision.barcode.Barcode.Phone argument) {
                    // Boxes and wraps one Google Phone per call, with no null check of its own.
                    return new Phone(new XBox(argument));
                }
            });
        }
        
        /**
         * Returns the contact's title string. This is unrelated to UrlBookmark.getTitle.
         */
        public String getTitle() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.ContactInfo) this.getGInstance()).title");
            return ((com.google.android.gms.vision.barcode.Barcode.ContactInfo) this.getGInstance()).title;
        }
        
        /**
         * Unlike the three wrapped arrays, URLs are plain strings, so the Google array is returned
         * as it is held, with no copy made here.
         */
        public String[] getUrls() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.ContactInfo) this.getGInstance()).urls");
            return ((com.google.android.gms.vision.barcode.Barcode.ContactInfo) this.getGInstance()).urls;
        }
        
        static public final Parcelable.Creator CREATOR = new Parcelable.Creator<ContactInfo>() {
        
            public ContactInfo createFromParcel(Parcel parcel) {
                // Reads through the Google ContactInfo CREATOR. The nested arrays are converted
                // only when their getters are called, and again on each call.
                return new ContactInfo(new XBox(com.google.android.gms.vision.barcode.Barcode.ContactInfo.CREATOR.createFromParcel(parcel)));
            }
        
            public ContactInfo[] newArray(int size) {
                return new ContactInfo[size];
            }
        };
        
        @Override
        public int describeContents() {
            // Throws; no contents flag is reported.
            throw new RuntimeException("Not Supported");
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flages) {
            // Writing throws, so a ContactInfo wrapper cannot be placed in a Parcel that gets
            // written.
            throw new RuntimeException("Not Supported");
        }
    }
    
    /**
     * Wraps a Google DriverLicense. Every field read here is a String returned straight from the
     * Google object, and no field is parsed, combined or checked.
     */
    static public class DriverLicense extends XObject implements android.os.Parcelable {
        
        /**
         * True only for an XGettable whose held instance is a Google DriverLicense.
         */
        static public boolean isInstance(Object object) {
            if(object instanceof XGettable) {
                if(((XGettable)object).getGInstance() instanceof com.google.android.gms.vision.barcode.Barcode.DriverLicense) {
                    return true;
                }
                return false;
            }
            return false;
        }
        
        static public DriverLicense dynamicCast(Object object) {
            return (DriverLicense)object;
        }
        
        /**
         * Starts empty, then holds a new Google DriverLicense.
         */
        public DriverLicense() {
            super(null);
            this.setGInstance(new com.google.android.gms.vision.barcode.Barcode.DriverLicense());
        }
        
        /**
         * Used by Barcode.getDriverLicense with a box around the Google field.
         */
        public DriverLicense(XBox box) {
            super(box);
        }
        
        /**
         * City, state, street and zip are four separate strings. No address line is assembled from
         * them here.
         */
        public String getAddressCity() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).addressCity");
            return ((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).addressCity;
        }
        
        public String getAddressState() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).addressState");
            return ((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).addressState;
        }
        
        public String getAddressStreet() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).addressStreet");
            return ((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).addressStreet;
        }
        
        /**
         * Returned as text, so any leading zeros in the stored value are kept.
         */
        public String getAddressZip() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).addressZip");
            return ((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).addressZip;
        }
        
        /**
         * Date text comes back exactly as stored. No parsing or format check happens here, and the
         * same holds for getExpiryDate and getIssueDate.
         */
        public String getBirthDate() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).birthDate");
            return ((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).birthDate;
        }
        
        /**
         * Returns the document type string as stored. It is not compared with any constant here.
         */
        public String getDocumentType() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).documentType");
            return ((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).documentType;
        }
        
        public String getExpiryDate() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).expiryDate");
            return ((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).expiryDate;
        }
        
        public String getFirstName() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).firstName");
            return ((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).firstName;
        }
        
        /**
         * Returns the gender string as stored, with no mapping.
         */
        public String getGender() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).gender");
            return ((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).gender;
        }
        
        public String getIssueDate() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).issueDate");
            return ((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).issueDate;
        }
        
        /**
         * Returns the issuing country string as stored.
         */
        public String getIssuingCountry() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).issuingCountry");
            return ((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).issuingCountry;
        }
        
        public String getLastName() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).lastName");
            return ((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).lastName;
        }
        
        /**
         * Returns the licence number as text, with no normalisation.
         */
        public String getLicenseNumber() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).licenseNumber");
            return ((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).licenseNumber;
        }
        
        public String getMiddleName() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).middleName");
            return ((com.google.android.gms.vision.barcode.Barcode.DriverLicense) this.getGInstance()).middleName;
        }
        
        static public final Parcelable.Creator CREATOR = new Parcelable.Creator<DriverLicense>() {
        
            public DriverLicense createFromParcel(Parcel parcel) {
                // Reads through the Google DriverLicense CREATOR and wraps the result.
                return new DriverLicense(new XBox(com.google.android.gms.vision.barcode.Barcode.DriverLicense.CREATOR.createFromParcel(parcel)));
            }
        
            public DriverLicense[] newArray(int size) {
                return new DriverLicense[size];
            }
        };
        
        @Override
        public int describeContents() {
            // Throws; no contents flag is reported.
            throw new RuntimeException("Not Supported");
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flages) {
            // Writing throws, so a DriverLicense wrapper cannot be placed in a Parcel that gets
            // written.
            throw new RuntimeException("Not Supported");
        }
    }
    
    /**
     * Wraps a Google Email entry holding an address, a subject, a body and an int type. The type
     * is compared with this class's own HOME, WORK and UNKNOWN getters.
     */
    static public class Email extends XObject implements android.os.Parcelable {
        
        /**
         * True only for an XGettable whose held instance is a Google Email.
         */
        static public boolean isInstance(Object object) {
            if(object instanceof XGettable) {
                if(((XGettable)object).getGInstance() instanceof com.google.android.gms.vision.barcode.Barcode.Email) {
                    return true;
                }
                return false;
            }
            return false;
        }
        
        static public Email dynamicCast(Object object) {
            return (Email)object;
        }
        
        /**
         * Reads Barcode.Email.HOME, not Barcode.Address.HOME. Compare Email.getType() with the
         * getters of this class.
         */
        static public int getHOME() {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.Email.HOME");
            return com.google.android.gms.vision.barcode.Barcode.Email.HOME;
        }
        
        /**
         * Forwards Barcode.Email.UNKNOWN in the same way.
         */
        static public int getUNKNOWN() {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.Email.UNKNOWN");
            return com.google.android.gms.vision.barcode.Barcode.Email.UNKNOWN;
        }
        
        /**
         * Forwards Barcode.Email.WORK in the same way.
         */
        static public int getWORK() {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.Email.WORK");
            return com.google.android.gms.vision.barcode.Barcode.Email.WORK;
        }
        
        /**
         * Starts empty, then holds a new Google Email.
         */
        public Email() {
            super(null);
            this.setGInstance(new com.google.android.gms.vision.barcode.Barcode.Email());
        }
        
        /**
         * Used by Barcode.getEmail and by the Function in ContactInfo.getEmails.
         */
        public Email(XBox box) {
            super(box);
        }
        
        /**
         * Returns the email address string.
         */
        public String getAddress() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.Email) this.getGInstance()).address");
            return ((com.google.android.gms.vision.barcode.Barcode.Email) this.getGInstance()).address;
        }
        
        /**
         * Returns the body string as stored.
         */
        public String getBody() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.Email) this.getGInstance()).body");
            return ((com.google.android.gms.vision.barcode.Barcode.Email) this.getGInstance()).body;
        }
        
        public String getSubject() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.Email) this.getGInstance()).subject");
            return ((com.google.android.gms.vision.barcode.Barcode.Email) this.getGInstance()).subject;
        }
        
        /**
         * Returns the int type as stored. For example, a result equal to getWORK() marks a work
         * email.
         */
        public int getType() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.Email) this.getGInstance()).type");
            return ((com.google.android.gms.vision.barcode.Barcode.Email) this.getGInstance()).type;
        }
        
        static public final Parcelable.Creator CREATOR = new Parcelable.Creator<Email>() {
        
            public Email createFromParcel(Parcel parcel) {
                // Reads through the Google Email CREATOR and wraps the result.
                return new Email(new XBox(com.google.android.gms.vision.barcode.Barcode.Email.CREATOR.createFromParcel(parcel)));
            }
        
            public Email[] newArray(int size) {
                return new Email[size];
            }
        };
        
        @Override
        public int describeContents() {
            // Throws; no contents flag is reported.
            throw new RuntimeException("Not Supported");
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flages) {
            // Writing throws, so an Email wrapper cannot be placed in a Parcel that gets written.
            throw new RuntimeException("Not Supported");
        }
    }
    
    /**
     * Wraps a Google GeoPoint holding a latitude and a longitude as doubles.
     */
    static public class GeoPoint extends XObject implements android.os.Parcelable {
        
        /**
         * True only for an XGettable whose held instance is a Google GeoPoint.
         */
        static public boolean isInstance(Object object) {
            if(object instanceof XGettable) {
                if(((XGettable)object).getGInstance() instanceof com.google.android.gms.vision.barcode.Barcode.GeoPoint) {
                    return true;
                }
                return false;
            }
            return false;
        }
        
        static public GeoPoint dynamicCast(Object object) {
            return (GeoPoint)object;
        }
        
        /**
         * Starts empty, then holds a new Google GeoPoint.
         */
        public GeoPoint() {
            super(null);
            this.setGInstance(new com.google.android.gms.vision.barcode.Barcode.GeoPoint());
        }
        
        /**
         * Used by Barcode.getGeoPoint with a box around the Google field.
         */
        public GeoPoint(XBox box) {
            super(box);
        }
        
        /**
         * Returns the raw double with no range check or rounding. For example, a stored 59.91
         * comes back as 59.91.
         */
        public double getLat() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.GeoPoint) this.getGInstance()).lat");
            return ((com.google.android.gms.vision.barcode.Barcode.GeoPoint) this.getGInstance()).lat;
        }
        
        /**
         * Returns the stored longitude double unchanged, with no wrapping into a range.
         */
        public double getLng() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.GeoPoint) this.getGInstance()).lng");
            return ((com.google.android.gms.vision.barcode.Barcode.GeoPoint) this.getGInstance()).lng;
        }
        
        static public final Parcelable.Creator CREATOR = new Parcelable.Creator<GeoPoint>() {
        
            public GeoPoint createFromParcel(Parcel parcel) {
                // Reads through the Google GeoPoint CREATOR and wraps the result.
                return new GeoPoint(new XBox(com.google.android.gms.vision.barcode.Barcode.GeoPoint.CREATOR.createFromParcel(parcel)));
            }
        
            public GeoPoint[] newArray(int size) {
                return new GeoPoint[size];
            }
        };
        
        @Override
        public int describeContents() {
            // Throws; no contents flag is reported.
            throw new RuntimeException("Not Supported");
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flages) {
            // Writing throws, so a GeoPoint wrapper cannot be placed in a Parcel that gets
            // written.
            throw new RuntimeException("Not Supported");
        }
    }
    
    /**
     * Wraps a Google PersonName, whose name parts are separate strings alongside a formatted form.
     */
    static public class PersonName extends XObject implements android.os.Parcelable {
        
        /**
         * True only for an XGettable whose held instance is a Google PersonName.
         */
        static public boolean isInstance(Object object) {
            if(object instanceof XGettable) {
                if(((XGettable)object).getGInstance() instanceof com.google.android.gms.vision.barcode.Barcode.PersonName) {
                    return true;
                }
                return false;
            }
            return false;
        }
        
        static public PersonName dynamicCast(Object object) {
            return (PersonName)object;
        }
        
        /**
         * Starts empty, then holds a new Google PersonName.
         */
        public PersonName() {
            super(null);
            this.setGInstance(new com.google.android.gms.vision.barcode.Barcode.PersonName());
        }
        
        /**
         * Used by ContactInfo.getName, which passes a box only when the Google name is not null.
         */
        public PersonName(XBox box) {
            super(box);
        }
        
        public String getFirst() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.PersonName) this.getGInstance()).first");
            return ((com.google.android.gms.vision.barcode.Barcode.PersonName) this.getGInstance()).first;
        }
        
        /**
         * Returns only what the Google object stored. First, middle and last are not joined here
         * to build it.
         */
        public String getFormattedName() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.PersonName) this.getGInstance()).formattedName");
            return ((com.google.android.gms.vision.barcode.Barcode.PersonName) this.getGInstance()).formattedName;
        }
        
        public String getLast() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.PersonName) this.getGInstance()).last");
            return ((com.google.android.gms.vision.barcode.Barcode.PersonName) this.getGInstance()).last;
        }
        
        public String getMiddle() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.PersonName) this.getGInstance()).middle");
            return ((com.google.android.gms.vision.barcode.Barcode.PersonName) this.getGInstance()).middle;
        }
        
        public String getPrefix() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.PersonName) this.getGInstance()).prefix");
            return ((com.google.android.gms.vision.barcode.Barcode.PersonName) this.getGInstance()).prefix;
        }
        
        /**
         * Returns the pronunciation string as stored.
         */
        public String getPronunciation() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.PersonName) this.getGInstance()).pronunciation");
            return ((com.google.android.gms.vision.barcode.Barcode.PersonName) this.getGInstance()).pronunciation;
        }
        
        public String getSuffix() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.PersonName) this.getGInstance()).suffix");
            return ((com.google.android.gms.vision.barcode.Barcode.PersonName) this.getGInstance()).suffix;
        }
        
        static public final Parcelable.Creator CREATOR = new Parcelable.Creator<PersonName>() {
        
            public PersonName createFromParcel(Parcel parcel) {
                // Reads through the Google PersonName CREATOR and wraps the result.
                return new PersonName(new XBox(com.google.android.gms.vision.barcode.Barcode.PersonName.CREATOR.createFromParcel(parcel)));
            }
        
            public PersonName[] newArray(int size) {
                return new PersonName[size];
            }
        };
        
        @Override
        public int describeContents() {
            // Throws; no contents flag is reported.
            throw new RuntimeException("Not Supported");
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flages) {
            // Writing throws, so a PersonName wrapper cannot be placed in a Parcel that gets
            // written.
            throw new RuntimeException("Not Supported");
        }
    }
    
    /**
     * Wraps a Google Phone holding a number string and an int type. The type getters here add FAX
     * and MOBILE to the HOME, WORK and UNKNOWN set that Address and Email also forward.
     */
    static public class Phone extends XObject implements android.os.Parcelable {
        
        /**
         * True only for an XGettable whose held instance is a Google Phone.
         */
        static public boolean isInstance(Object object) {
            if(object instanceof XGettable) {
                if(((XGettable)object).getGInstance() instanceof com.google.android.gms.vision.barcode.Barcode.Phone) {
                    return true;
                }
                return false;
            }
            return false;
        }
        
        static public Phone dynamicCast(Object object) {
            return (Phone)object;
        }
        
        /**
         * Forwards Barcode.Phone.FAX. It is read from the Phone class, so compare it only with
         * Phone.getType().
         */
        static public int getFAX() {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.Phone.FAX");
            return com.google.android.gms.vision.barcode.Barcode.Phone.FAX;
        }
        
        static public int getHOME() {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.Phone.HOME");
            return com.google.android.gms.vision.barcode.Barcode.Phone.HOME;
        }
        
        /**
         * Forwards Barcode.Phone.MOBILE in the same way.
         */
        static public int getMOBILE() {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.Phone.MOBILE");
            return com.google.android.gms.vision.barcode.Barcode.Phone.MOBILE;
        }
        
        static public int getUNKNOWN() {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.Phone.UNKNOWN");
            return com.google.android.gms.vision.barcode.Barcode.Phone.UNKNOWN;
        }
        
        static public int getWORK() {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.Phone.WORK");
            return com.google.android.gms.vision.barcode.Barcode.Phone.WORK;
        }
        
        /**
         * Starts empty, then holds a new Google Phone.
         */
        public Phone() {
            super(null);
            this.setGInstance(new com.google.android.gms.vision.barcode.Barcode.Phone());
        }
        
        /**
         * Used by Barcode.getPhone and by the Function in ContactInfo.getPhones.
         */
        public Phone(XBox box) {
            super(box);
        }
        
        /**
         * The number stays text as stored, with no normalisation of spaces or signs.
         */
        public String getNumber() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.Phone) this.getGInstance()).number");
            return ((com.google.android.gms.vision.barcode.Barcode.Phone) this.getGInstance()).number;
        }
        
        /**
         * Returns the int type as stored. For example, a result equal to getMOBILE() marks a
         * mobile number.
         */
        public int getType() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.Phone) this.getGInstance()).type");
            return ((com.google.android.gms.vision.barcode.Barcode.Phone) this.getGInstance()).type;
        }
        
        static public final Parcelable.Creator CREATOR = new Parcelable.Creator<Phone>() {
        
            public Phone createFromParcel(Parcel parcel) {
                // Reads through the Google Phone CREATOR and wraps the result.
                return new Phone(new XBox(com.google.android.gms.vision.barcode.Barcode.Phone.CREATOR.createFromParcel(parcel)));
            }
        
            public Phone[] newArray(int size) {
                return new Phone[size];
            }
        };
        
        @Override
        public int describeContents() {
            // Throws; no contents flag is reported.
            throw new RuntimeException("Not Supported");
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flages) {
            // Writing throws, so a Phone wrapper cannot be placed in a Parcel that gets written.
            throw new RuntimeException("Not Supported");
        }
    }
    
    /**
     * Wraps a Google Sms holding a phone number and message text.
     */
    static public class Sms extends XObject implements android.os.Parcelable {
        
        /**
         * True only for an XGettable whose held instance is a Google Sms.
         */
        static public boolean isInstance(Object object) {
            if(object instanceof XGettable) {
                if(((XGettable)object).getGInstance() instanceof com.google.android.gms.vision.barcode.Barcode.Sms) {
                    return true;
                }
                return false;
            }
            return false;
        }
        
        static public Sms dynamicCast(Object object) {
            return (Sms)object;
        }
        
        /**
         * Starts empty, then holds a new Google Sms.
         */
        public Sms() {
            super(null);
            this.setGInstance(new com.google.android.gms.vision.barcode.Barcode.Sms());
        }
        
        public Sms(XBox box) {
            super(box);
        }
        
        /**
         * Returns the message text as stored.
         */
        public String getMessage() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.Sms) this.getGInstance()).message");
            return ((com.google.android.gms.vision.barcode.Barcode.Sms) this.getGInstance()).message;
        }
        
        /**
         * A plain string here, not a Phone wrapper, so there is no type field to compare.
         */
        public String getPhoneNumber() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.Sms) this.getGInstance()).phoneNumber");
            return ((com.google.android.gms.vision.barcode.Barcode.Sms) this.getGInstance()).phoneNumber;
        }
        
        static public final Parcelable.Creator CREATOR = new Parcelable.Creator<Sms>() {
        
            public Sms createFromParcel(Parcel parcel) {
                // Reads through the Google Sms CREATOR and wraps the result.
                return new Sms(new XBox(com.google.android.gms.vision.barcode.Barcode.Sms.CREATOR.createFromParcel(parcel)));
            }
        
            public Sms[] newArray(int size) {
                return new Sms[size];
            }
        };
        
        @Override
        public int describeContents() {
            // Throws; no contents flag is reported.
            throw new RuntimeException("Not Supported");
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flages) {
            // Writing throws, so an Sms wrapper cannot be placed in a Parcel that gets written.
            throw new RuntimeException("Not Supported");
        }
    }
    
    /**
     * Wraps a Google UrlBookmark holding a title and a URL. Barcode.getUrl returns this type, not
     * a String.
     */
    static public class UrlBookmark extends XObject implements android.os.Parcelable {
        
        /**
         * True only for an XGettable whose held instance is a Google UrlBookmark.
         */
        static public boolean isInstance(Object object) {
            if(object instanceof XGettable) {
                if(((XGettable)object).getGInstance() instanceof com.google.android.gms.vision.barcode.Barcode.UrlBookmark) {
                    return true;
                }
                return false;
            }
            return false;
        }
        
        static public UrlBookmark dynamicCast(Object object) {
            return (UrlBookmark)object;
        }
        
        /**
         * Starts empty, then holds a new Google UrlBookmark.
         */
        public UrlBookmark() {
            super(null);
            this.setGInstance(new com.google.android.gms.vision.barcode.Barcode.UrlBookmark());
        }
        
        public UrlBookmark(XBox box) {
            super(box);
        }
        
        public String getTitle() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.UrlBookmark) this.getGInstance()).title");
            return ((com.google.android.gms.vision.barcode.Barcode.UrlBookmark) this.getGInstance()).title;
        }
        
        /**
         * The URL string itself. Reaching it from a Barcode takes two calls: getUrl() on the
         * Barcode, then getUrl() on the result.
         */
        public String getUrl() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.UrlBookmark) this.getGInstance()).url");
            return ((com.google.android.gms.vision.barcode.Barcode.UrlBookmark) this.getGInstance()).url;
        }
        
        static public final Parcelable.Creator CREATOR = new Parcelable.Creator<UrlBookmark>() {
        
            public UrlBookmark createFromParcel(Parcel parcel) {
                // Reads through the Google UrlBookmark CREATOR and wraps the result.
                return new UrlBookmark(new XBox(com.google.android.gms.vision.barcode.Barcode.UrlBookmark.CREATOR.createFromParcel(parcel)));
            }
        
            public UrlBookmark[] newArray(int size) {
                return new UrlBookmark[size];
            }
        };
        
        @Override
        public int describeContents() {
            // Throws; no contents flag is reported.
            throw new RuntimeException("Not Supported");
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flages) {
            // Writing throws, so a UrlBookmark wrapper cannot be placed in a Parcel that gets
            // written.
            throw new RuntimeException("Not Supported");
        }
    }
    
    /**
     * Wraps a Google WiFi holding an SSID, a password and an int encryption type, which is
     * compared with getOPEN, getWEP and getWPA.
     */
    static public class WiFi extends XObject implements android.os.Parcelable {
        
        /**
         * True only for an XGettable whose held instance is a Google WiFi.
         */
        static public boolean isInstance(Object object) {
            if(object instanceof XGettable) {
                if(((XGettable)object).getGInstance() instanceof com.google.android.gms.vision.barcode.Barcode.WiFi) {
                    return true;
                }
                return false;
            }
            return false;
        }
        
        static public WiFi dynamicCast(Object object) {
            return (WiFi)object;
        }
        
        /**
         * Forwards Barcode.WiFi.OPEN, the value to compare with getEncryptionType().
         */
        static public int getOPEN() {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.WiFi.OPEN");
            return com.google.android.gms.vision.barcode.Barcode.WiFi.OPEN;
        }
        
        static public int getWEP() {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.WiFi.WEP");
            return com.google.android.gms.vision.barcode.Barcode.WiFi.WEP;
        }
        
        static public int getWPA() {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.WiFi.WPA");
            return com.google.android.gms.vision.barcode.Barcode.WiFi.WPA;
        }
        
        /**
         * Starts empty, then holds a new Google WiFi.
         */
        public WiFi() {
            super(null);
            this.setGInstance(new com.google.android.gms.vision.barcode.Barcode.WiFi());
        }
        
        public WiFi(XBox box) {
            super(box);
        }
        
        /**
         * Returns the int as stored. For example, a result equal to getWPA() marks the WPA type,
         * and any other value matches none of the three getters.
         */
        public int getEncryptionType() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.WiFi) this.getGInstance()).encryptionType");
            return ((com.google.android.gms.vision.barcode.Barcode.WiFi) this.getGInstance()).encryptionType;
        }
        
        /**
         * The log message is a fixed member path, so XMSRouter logs record that the password was
         * read but never its value.
         */
        public String getPassword() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.WiFi) this.getGInstance()).password");
            return ((com.google.android.gms.vision.barcode.Barcode.WiFi) this.getGInstance()).password;
        }
        
        /**
         * Returns the SSID text as stored.
         */
        public String getSsid() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode.WiFi) this.getGInstance()).ssid");
            return ((com.google.android.gms.vision.barcode.Barcode.WiFi) this.getGInstance()).ssid;
        }
        
        static public final Parcelable.Creator CREATOR = new Parcelable.Creator<WiFi>() {
        
            public WiFi createFromParcel(Parcel parcel) {
                // Reads through the Google WiFi CREATOR and wraps the result.
                return new WiFi(new XBox(com.google.android.gms.vision.barcode.Barcode.WiFi.CREATOR.createFromParcel(parcel)));
            }
        
            public WiFi[] newArray(int size) {
                return new WiFi[size];
            }
        };
        
        @Override
        public int describeContents() {
            // Throws; no contents flag is reported.
            throw new RuntimeException("Not Supported");
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flages) {
            // Writing throws, so a WiFi wrapper cannot be placed in a Parcel that gets written.
            throw new RuntimeException("Not Supported");
        }
    }
    
    /**
     * Each static int getter of the outer class logs the constant's full name and returns the
     * Google Barcode constant of the same name. They are static, so no wrapper instance is needed
     * to read them.
     */
    static public int getALL_FORMATS() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.ALL_FORMATS");
        return com.google.android.gms.vision.barcode.Barcode.ALL_FORMATS;
    }
    
    /**
     * Symbology constant, to be compared with getFormat() on a Barcode wrapper.
     */
    static public int getAZTEC() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.AZTEC");
        return com.google.android.gms.vision.barcode.Barcode.AZTEC;
    }
    
    /**
     * Content-type constant, compared with getValueFormat(), which reads the valueFormat field.
     * The symbology getters pair with getFormat() instead.
     */
    static public int getCALENDAR_EVENT() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.CALENDAR_EVENT");
        return com.google.android.gms.vision.barcode.Barcode.CALENDAR_EVENT;
    }
    
    static public int getCODABAR() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.CODABAR");
        return com.google.android.gms.vision.barcode.Barcode.CODABAR;
    }
    
    static public int getCODE_128() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.CODE_128");
        return com.google.android.gms.vision.barcode.Barcode.CODE_128;
    }
    
    static public int getCODE_39() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.CODE_39");
        return com.google.android.gms.vision.barcode.Barcode.CODE_39;
    }
    
    static public int getCODE_93() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.CODE_93");
        return com.google.android.gms.vision.barcode.Barcode.CODE_93;
    }
    
    /**
     * Content-type constant for contact data. It is compared with getValueFormat(); the contact
     * fields themselves come from getContactInfo().
     */
    static public int getCONTACT_INFO() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.CONTACT_INFO");
        return com.google.android.gms.vision.barcode.Barcode.CONTACT_INFO;
    }
    
    static public int getDATA_MATRIX() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.DATA_MATRIX");
        return com.google.android.gms.vision.barcode.Barcode.DATA_MATRIX;
    }
    
    /**
     * Content-type constant compared with getValueFormat(); the licence fields come from
     * getDriverLicense().
     */
    static public int getDRIVER_LICENSE() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.DRIVER_LICENSE");
        return com.google.android.gms.vision.barcode.Barcode.DRIVER_LICENSE;
    }
    
    static public int getEAN_13() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.EAN_13");
        return com.google.android.gms.vision.barcode.Barcode.EAN_13;
    }
    
    static public int getEAN_8() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.EAN_8");
        return com.google.android.gms.vision.barcode.Barcode.EAN_8;
    }
    
    static public int getEMAIL() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.EMAIL");
        return com.google.android.gms.vision.barcode.Barcode.EMAIL;
    }
    
    static public int getGEO() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.GEO");
        return com.google.android.gms.vision.barcode.Barcode.GEO;
    }
    
    /**
     * ISBN is read as a content-type constant for getValueFormat(), not as a symbology for
     * getFormat().
     */
    static public int getISBN() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.ISBN");
        return com.google.android.gms.vision.barcode.Barcode.ISBN;
    }
    
    static public int getITF() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.ITF");
        return com.google.android.gms.vision.barcode.Barcode.ITF;
    }
    
    static public int getPDF417() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.PDF417");
        return com.google.android.gms.vision.barcode.Barcode.PDF417;
    }
    
    static public int getPHONE() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.PHONE");
        return com.google.android.gms.vision.barcode.Barcode.PHONE;
    }
    
    static public int getPRODUCT() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.PRODUCT");
        return com.google.android.gms.vision.barcode.Barcode.PRODUCT;
    }
    
    /**
     * Symbology constant. For example, a barcode detected as QR gives getFormat() == getQR_CODE().
     */
    static public int getQR_CODE() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.QR_CODE");
        return com.google.android.gms.vision.barcode.Barcode.QR_CODE;
    }
    
    static public int getSMS() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.SMS");
        return com.google.android.gms.vision.barcode.Barcode.SMS;
    }
    
    static public int getTEXT() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.TEXT");
        return com.google.android.gms.vision.barcode.Barcode.TEXT;
    }
    
    static public int getUPC_A() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.UPC_A");
        return com.google.android.gms.vision.barcode.Barcode.UPC_A;
    }
    
    static public int getUPC_E() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.UPC_E");
        return com.google.android.gms.vision.barcode.Barcode.UPC_E;
    }
    
    static public int getURL() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.URL");
        return com.google.android.gms.vision.barcode.Barcode.URL;
    }
    
    /**
     * Content-type constant compared with getValueFormat(). The network data itself comes from
     * getWifi(), whose name uses different capitalisation.
     */
    static public int getWIFI() {
        org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.vision.barcode.Barcode.WIFI");
        return com.google.android.gms.vision.barcode.Barcode.WIFI;
    }
    
    /**
     * The only constructor of the outer class. The box is passed to XObject as it is, with no
     * check that it holds a Google Barcode.
     */
    public Barcode(XBox box) {
        super(box);
    }
    
    /**
     * The only getter here that calls a method on the Google object rather than reading a field.
     * It returns whatever Rect that call gives.
     */
    public Rect getBoundingBox() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).getBoundingBox()");
        return ((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).getBoundingBox();
    }
    
    /**
     * Builds a fresh CalendarEvent wrapper on each call around the same Google object, or returns
     * null when the Google field is null.
     */
    public CalendarEvent getCalendarEvent() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).calendarEvent");
        com.google.android.gms.vision.barcode.Barcode.CalendarEvent calendarEvent = ((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).calendarEvent;
        return calendarEvent == null ? null : new CalendarEvent(new XBox(calendarEvent));
    }
    
    /**
     * Same null-or-new-wrapper rule as getCalendarEvent, for contact data. The arrays inside are
     * converted only when their own getters are called.
     */
    public ContactInfo getContactInfo() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).contactInfo");
        com.google.android.gms.vision.barcode.Barcode.ContactInfo contactInfo = ((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).contactInfo;
        return contactInfo == null ? null : new ContactInfo(new XBox(contactInfo));
    }
    
    /**
     * Returns the Google Point array itself, without a copy. android.graphics.Point has public
     * mutable fields, so changing a returned point changes the wrapped barcode's data.
     */
    public Point[] getCornerPoints() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).cornerPoints");
        return ((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).cornerPoints;
    }
    
    /**
     * Returns displayValue; getRawValue reads the separate rawValue field, and the two are not
     * compared or derived from each other here.
     */
    public String getDisplayValue() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).displayValue");
        return ((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).displayValue;
    }
    
    /**
     * Null-or-new-wrapper rule for the licence data.
     */
    public DriverLicense getDriverLicense() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).driverLicense");
        com.google.android.gms.vision.barcode.Barcode.DriverLicense driverLicense = ((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).driverLicense;
        return driverLicense == null ? null : new DriverLicense(new XBox(driverLicense));
    }
    
    /**
     * Null-or-new-wrapper rule for the single email field. It is separate from the emails array
     * inside ContactInfo.
     */
    public Email getEmail() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).email");
        com.google.android.gms.vision.barcode.Barcode.Email email = ((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).email;
        return email == null ? null : new Email(new XBox(email));
    }
    
    /**
     * Symbology code, to compare with static getters such as getQR_CODE() or getEAN_13().
     */
    public int getFormat() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).format");
        return ((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).format;
    }
    
    /**
     * Null-or-new-wrapper rule for the location data.
     */
    public GeoPoint getGeoPoint() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).geoPoint");
        com.google.android.gms.vision.barcode.Barcode.GeoPoint geoPoint = ((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).geoPoint;
        return geoPoint == null ? null : new GeoPoint(new XBox(geoPoint));
    }
    
    /**
     * Null-or-new-wrapper rule for the single phone field. It is separate from the phones array
     * inside ContactInfo.
     */
    public Phone getPhone() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).phone");
        com.google.android.gms.vision.barcode.Barcode.Phone phone = ((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).phone;
        return phone == null ? null : new Phone(new XBox(phone));
    }
    
    /**
     * Returns the stored rawValue text, with no decoding here.
     */
    public String getRawValue() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).rawValue");
        return ((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).rawValue;
    }
    
    /**
     * Null-or-new-wrapper rule for the SMS data.
     */
    public Sms getSms() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).sms");
        com.google.android.gms.vision.barcode.Barcode.Sms sms = ((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).sms;
        return sms == null ? null : new Sms(new XBox(sms));
    }
    
    /**
     * The name follows the Google field url, but the return is a UrlBookmark wrapper or null, not
     * the URL text.
     */
    public UrlBookmark getUrl() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).url");
        com.google.android.gms.vision.barcode.Barcode.UrlBookmark url = ((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).url;
        return url == null ? null : new UrlBookmark(new XBox(url));
    }
    
    /**
     * Content-type code, to compare with static getters such as getWIFI() or getCONTACT_INFO().
     */
    public int getValueFormat() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).valueFormat");
        return ((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).valueFormat;
    }
    
    /**
     * Null-or-new-wrapper rule for the network data, so a caller must test for null before reading
     * getSsid().
     */
    public WiFi getWifi() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).wifi");
        com.google.android.gms.vision.barcode.Barcode.WiFi wifi = ((com.google.android.gms.vision.barcode.Barcode) this.getGInstance()).wifi;
        return wifi == null ? null : new WiFi(new XBox(wifi));
    }
    
    /**
     * Raw-typed CREATOR that Android finds by name when it unparcels a Barcode wrapper.
     */
    static public final Parcelable.Creator CREATOR = new Parcelable.Creator<Barcode>() {
    
        public Barcode createFromParcel(Parcel parcel) {
            // The Google Barcode CREATOR consumes the parcel data. Its result is boxed and
            // wrapped, and nested wrappers are created only later through the getters.
            return new Barcode(new XBox(com.google.android.gms.vision.barcode.Barcode.CREATOR.createFromParcel(parcel)));
        }
    
        public Barcode[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new Barcode[size];
        }
    };
    
    @Override
    public int describeContents() {
        // Throws; no contents flag is reported for the outer wrapper either.
        throw new RuntimeException("Not Supported");
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flages) {
        // Writing throws, so like every nested wrapper a Barcode can be read from a Parcel through
        // CREATOR but not written into one.
        throw new RuntimeException("Not Supported");
    }
}
