package com.jx.jzjlptlearn.module_main;

/**
 * Data binding variable ids; this module defines only _all, with value 0.
 */
public class BR {
  public static final int _all = 0;
}
