/*
 * String keys naming applicant data points, held as compile-time constants so their values are
 * copied into any class that reads them; the private constructor leaves INSTANCE as the single
 * object.
 */
package com.jaltezo.sdk.data.models;

import org.jetbrains.annotations.NotNull;

/**
 * Keys used to identify applicant data points.
 */
public final class ApplicantDetailsKeys {

    @NotNull
    public static final String FULL_NAME = "full_name";
    @NotNull
    public static final String ADDRESS = "address";
    @NotNull
    public static final String BIRTH_DATE = "birth_date";
    @NotNull
    public static final String SEX = "sex";

    @NotNull
    public static final ApplicantDetailsKeys INSTANCE = new ApplicantDetailsKeys();

    private ApplicantDetailsKeys() {
    }
}
