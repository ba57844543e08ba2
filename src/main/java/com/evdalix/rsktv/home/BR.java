package com.evdalix.rsktv.home;

/**
 * Same ids as com.evdalix.rsktv.BR, which the app mapper's InnerBrLookup names.
 */
public class BR {
  public static final int _all = 0;

  public static final int song = 1;

  public static final int presenter = 2;
}
