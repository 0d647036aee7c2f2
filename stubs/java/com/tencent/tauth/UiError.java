// Stand-in for the QQ open SDK's error (QQ SDK, served by no registry here).
package com.tencent.tauth;

public class UiError {
    public final String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
