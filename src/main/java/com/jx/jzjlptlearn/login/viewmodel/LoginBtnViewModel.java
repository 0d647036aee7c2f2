/*
 * Derives whether the login button is enabled from three inputs: account text, verification code
 * and the agreement checkbox. A MediatorLiveData recomputes the result whenever any of the three
 * sources emits. isEmail chooses whether the account must be exactly 11 characters long or must
 * pass UtilsSystem.isEmail.
 */
package com.jx.jzjlptlearn.login.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jx.jzjlptlearn.common.base.viewmodel.BaseViewModel;
import com.jx.jzjlptlearn.common.utils.UtilsSystem;

public class LoginBtnViewModel extends BaseViewModel {
    public MutableLiveData<String> account = new MutableLiveData<>("");
    public MutableLiveData<String> verifyCode = new MutableLiveData<>("");
    /**
     * This is a plain field that nothing observes, so a change to it takes effect only on the next
     * emission from account, verifyCode or isAgreementChecked.
     */
    public boolean isEmail;
    public MutableLiveData<Boolean> isAgreementChecked = new MutableLiveData<>(false);
    public LiveData<Boolean> isLoginEnabled;

    public LoginBtnViewModel() {
        MediatorLiveData<Boolean> loginEnabled = new MediatorLiveData<>();

        Observer<Object> observer = o -> {
            String shouji = account.getValue() != null ? account.getValue() : "";
            String yanzheng = verifyCode.getValue() != null ? verifyCode.getValue() : "";
            Boolean agreement = isAgreementChecked.getValue() != null ? isAgreementChecked.getValue() : false;
            if (!isEmail) {
                // Example: an 11-character account, a 4-character code and a checked agreement
                // give true, while a 10-character account gives false.
                loginEnabled.setValue(shouji.length() == 11 && yanzheng.length() == 4 && agreement);
            } else {
                loginEnabled.setValue(UtilsSystem.isEmail(shouji) && yanzheng.length() == 4 && agreement);
            }
        };

        loginEnabled.addSource(account, observer);
        loginEnabled.addSource(verifyCode, observer);
        loginEnabled.addSource(isAgreementChecked, observer);

        isLoginEnabled = loginEnabled;
    }
}
