package com.evdalix.rsktv.utils;

/**
 * Same ids as com.evdalix.rsktv.BR for the one variable this module's layouts declare.
 */
public class BR {
  public static final int _all = 0;

  public static final int presenter = 2;
}
