/*
 * Holds binding-variable ids; only _all, with id zero, is declared.
 */
package com.jx.jzjlptlearn;

public class BR {
  public static final int _all = 0;
}
