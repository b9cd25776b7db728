package com.jaltezo.common;

/**
 * Binding variable ids of the common module, numbered as its DataBinderMapperImpl names them
 * (InnerBrLookup). _all is 0, which the data binding library reads as "every variable changed".
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
