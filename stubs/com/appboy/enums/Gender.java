// Stand-in for the Appboy (Braze) SDK's user gender values.
package com.appboy.enums;

public enum Gender {
    MALE,
    FEMALE
}
