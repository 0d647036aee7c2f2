// Stand-in for the QQ open SDK's result listener (QQ SDK, served by no registry here).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);
}
