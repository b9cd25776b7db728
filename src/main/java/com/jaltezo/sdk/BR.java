/*
 * Assigns each data-binding variable name a fixed int id, in alphabetical order after _all at 0,
 * so bindings can refer to variables by number instead of by string.
 */
package com.jaltezo.sdk;

public class BR {
  /**
   * BrNameTable in DataBinderMapperImpl numbers a subset on its own: documentViewModel is 10 here
   * but 1 there, so these ids are not keys into that table.
   */
  public static final int _all = 0;

  public static final int about = 1;

  public static final int address = 2;

  public static final int buttonText = 3;

  public static final int cardModel = 4;

  public static final int cm = 5;

  public static final int content = 6;

  public static final int creditModel = 7;

  public static final int currency = 8;

  public static final int description = 9;

  public static final int documentViewModel = 10;

  public static final int filterOptions = 11;

  public static final int item = 12;

  public static final int last4Digit = 13;

  public static final int listener = 14;

  public static final int paymentModel = 15;

  public static final int position = 16;

  public static final int recyclerListener = 17;

  public static final int reservationModel = 18;

  public static final int selectedPosition = 19;

  public static final int selfieViewModel = 20;

  public static final int showList = 21;

  public static final int title = 22;

  public static final int tutorial = 23;

  public static final int viewModel = 24;

  public static final int vm = 25;
}
