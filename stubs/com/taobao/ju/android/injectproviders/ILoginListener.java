/*
 * Stand-in for the Ju host's sign-in callback (com.taobao.ju.android.injectproviders.ILoginListener):
 * told how a sign-in that LoginHelper.login started ended.
 */
package com.taobao.ju.android.injectproviders;

public interface ILoginListener {

    void onLoginSuccess(int requestCode);

    void onLoginCancel();

    void onLoginFailed();
}
