/*
 * Integer ids for data-binding variables, named again by DataBinderMapperImpl.
 */
package com.evdalix.rsktv;

public class BR {
  public static final int _all = 0;

  public static final int song = 1;

  public static final int presenter = 2;
}
