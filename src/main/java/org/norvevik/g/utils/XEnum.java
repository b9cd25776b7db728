/*
 * Makes a wrapper behave like a Java enum by delegating name, ordinal, hash code and text to the
 * wrapped Enum returned by getGInstance. Equality compares the wrapped instances by reference, so
 * two wrappers around the same constant are equal. setGInstance is final and always throws, so no
 * XEnum can replace its wrapped constant that way.
 */
package org.norvevik.g.utils;

public abstract class XEnum<E extends XEnum<E>> extends org.norvevik.g.utils.XObject implements java.lang.Comparable<E> {
    public XEnum(org.norvevik.g.utils.XBox object) {
        super(object);
    }

    public static <T extends Enum<T>> T valueOf(java.lang.Class<T> enumType, java.lang.String name) {
        return java.lang.Enum.valueOf(enumType, name);
    }

    public final boolean equals(java.lang.Object obj) {
        if (!(obj instanceof org.norvevik.g.utils.XEnum)) {
            return false;
        } else {
            return this.getGInstance() == ((org.norvevik.g.utils.XEnum) obj).getGInstance();
        }
    }

    public final java.lang.Class<E> getDeclaringClass() {
        java.lang.Class<?> clazz = this.getClass();
        java.lang.Class<?> zuper = clazz.getSuperclass();

        // A constant with its own body is an anonymous subclass of the enum wrapper, so its
        // superclass is returned; a direct subclass of XEnum returns its own class.
        return (java.lang.Class<E>) ((zuper == org.norvevik.g.utils.XEnum.class) ? clazz : zuper);
    }

    public final int hashCode() {
        return this.getGInstance().hashCode();
    }

    public final java.lang.String name() {
        return ((java.lang.Enum)this.getGInstance()).name();
    }

    public final int ordinal() {
        return ((java.lang.Enum)this.getGInstance()).ordinal();
    }

    public final void setGInstance(java.lang.Object instance) {
        throw new java.lang.RuntimeException("");
    }

    public java.lang.String toString() {
        return this.getGInstance().toString();
    }

    public final int compareTo(E other) {
        // Throws only when both the runtime classes and the declaring classes differ, so a
        // constant with its own body still compares with its siblings.
        if ((this.getClass() != other.getClass() && getDeclaringClass() != other.getDeclaringClass())) {
            throw new java.lang.ClassCastException();
        } else {
            // Ordinals are never negative, so the subtraction cannot overflow; for ordinals 3 and
            // 1 the result is 2, meaning this sorts after the other.
            return ordinal() - other.ordinal();
        }
    }
}
