/*
 * Integer constants named _all, song and presenter, with the values 0, 1 and 2.
 */
package com.evdalix.play;

public class BR {
  public static final int _all = 0;
  public static final int presenter = 2;
  public static final int song = 1;
}
