/*
 * Declares an empty public class with no fields or methods.
 */
package com.jx.jzjlptlearn;

public class DataBindingTriggerClass {
}
