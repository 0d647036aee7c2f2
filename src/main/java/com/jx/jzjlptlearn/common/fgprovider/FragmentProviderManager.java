/*
 * Holds one process-wide IHomeFragmentProvider. register replaces any earlier provider, and get
 * returns null until register has been called.
 */
package com.jx.jzjlptlearn.common.fgprovider;

import com.jx.jzjlptlearn.common.fgprovider.callback.IHomeFragmentProvider;

public class FragmentProviderManager {

    private static IHomeFragmentProvider provider;

    public static void register(IHomeFragmentProvider impl) {
        provider = impl;
    }

    public static IHomeFragmentProvider get() {
        return provider;
    }
}
