/*
 * ViewModel base that owns a CompositeDisposable for Rx subscriptions and a lazily filled map of
 * SingleLiveEvent channels keyed by string. Both are cleared in onCleared.
 */
package com.jx.jzjlptlearn.common.base.viewmodel;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public abstract  class BaseViewModel extends ViewModel {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final Map<String, SingleLiveEvent<Object>> eventMap = new HashMap<>();

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @SuppressWarnings("unchecked")
    public <T> SingleLiveEvent<T> getEvent(String key) {
        if (!eventMap.containsKey(key)) {
            eventMap.put(key, new SingleLiveEvent<>());
        }
        // The first call for a key creates the event and later calls return that same one whatever
        // T is, so two callers using different T for one key share it unchecked.
        return (SingleLiveEvent<T>) eventMap.get(key);
    }

    protected void handleError(Throwable throwable) {
        getEvent("error").setValue(throwable);
    }

    @Override
    protected void onCleared() {
        compositeDisposable.clear();
        eventMap.clear();
        super.onCleared();
    }
}
