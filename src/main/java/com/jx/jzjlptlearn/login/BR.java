/*
 * Declares one public static int constant, _all, whose value is 0.
 */
package com.jx.jzjlptlearn.login;

public class BR {
    public static final int _all = 0;
}
