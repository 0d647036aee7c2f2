package com.jx.jzjlptlearn.common.viewmodel;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Whether a user is signed in, as the mine tab shows it; may be set from any thread. */
public class PersonalViewModel extends ViewModel {

    private final MutableLiveData<Boolean> login = new MutableLiveData<>();

    public LiveData<Boolean> getLogin() {
        return login;
    }

    public void setLogin(boolean isLogin) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            login.setValue(isLogin);
        } else {
            login.postValue(isLogin);
        }
    }
}
