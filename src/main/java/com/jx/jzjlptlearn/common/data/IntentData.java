package com.jx.jzjlptlearn.common.data;

/**
 * Extras that RouterConfig hands to the screens it opens; its callers pass none yet.
 */
public class IntentData {
}
