package com.jx.jzjlptlearn.common.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/** App-wide view models, shared by screens and services for the life of the process. */
public class ViewModelHolder {

    private static final ViewModelStore store = new ViewModelStore();
    private static final ViewModelProvider provider = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory());

    public static synchronized <T extends ViewModel> T get(Class<T> modelClass) {
        return provider.get(modelClass);
    }
}
