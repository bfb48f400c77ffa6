/*
 * Integer ids for bindable names, which DataBinderMapperImpl maps back to strings.
 */
package com.prironor;

public class BR {
  public static final int _all = 0;

  public static final int checked = 1;

  public static final int data = 2;

  public static final int listener = 3;
}
