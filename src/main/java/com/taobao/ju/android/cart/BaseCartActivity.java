/*
 * Tracks whether a login attempt failed or was cancelled and closes the activity when that
 * happens, unless a subclass turns this off through isLoginListenerRequired. onCreate registers a
 * CartLoginBroadcastReceiver that holds the activity only weakly; the receiver sets mIsLoginCancel
 * from login broadcasts and may finish the activity at once. onResume and onWindowFocusChanged
 * read the same flag to finish later, reLogin checks it before starting a login, and onDestroy
 * unregisters the receiver.
 */
package com.taobao.ju.android.cart;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taobao.ju.android.common.JuActivity;
import com.taobao.ju.android.common.login.LoginHelper;
import com.taobao.ju.android.service.LoginService;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;

import java.lang.ref.WeakReference;

public class BaseCartActivity extends JuActivity {
    /**
     * True after a failed login, or after a cancel or reset that left the user logged out; cleared
     * by a successful login, by onResume when listening is off, and by reLogin.
     */
    protected boolean mIsLoginCancel = false;

    /**
     * Static so it keeps no hidden reference to the outer activity; the weak reference lets the
     * activity be collected even if the receiver is still registered.
     */
    public static class CartLoginBroadcastReceiver extends BroadcastReceiver {
        private WeakReference<BaseCartActivity> activityRef;

        public CartLoginBroadcastReceiver(BaseCartActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseCartActivity activity = activityRef.get();
            // Nothing to do once the activity has been collected or when there is no intent.
            if (intent == null || activity == null) {
                return;
            }
            // The action string is mapped to the LoginAction constant of the same name; actions
            // without a case below leave the flag unchanged.
            LoginAction action = LoginAction.valueOf(intent.getAction());
            switch (action) {
                case NOTIFY_LOGIN_SUCCESS:
                    activity.mIsLoginCancel = false;
                    break;
                case NOTIFY_LOGIN_FAILED:
                    activity.mIsLoginCancel = true;
                    if (activity.isLoginListenerRequired()) {
                        activity.finish();
                    }
                    break;
                // Cancel and reset count as a cancel only while still logged out; for example, a
                // reset that arrives after a successful login leaves the flag false.
                case NOTIFY_LOGIN_CANCEL:
                case NOTIFY_RESET_STATUS:
                    if (!LoginHelper.hasLogin()) {
                        activity.mIsLoginCancel = true;
                        if (activity.isLoginListenerRequired()) {
                            activity.finish();
                        }
                        break;
                    }
                    break;
            }
        }
    }


    private static final String TAG = "BaseCartActivity";

    private CartLoginBroadcastReceiver loginReceiver;


    /**
     * The receiver is created once and reused if registration runs again.
     */
    private void observerLoginStatus() {
        if (this.loginReceiver == null) {
            this.loginReceiver = new CartLoginBroadcastReceiver(this);
        }
        LoginBroadcastHelper.registerLoginReceiver(this, loginReceiver);
    }

    protected void unObserverLoginStatus() {
        if (this.loginReceiver != null) {
            LoginBroadcastHelper.unregisterLoginReceiver(this, loginReceiver);
        }
    }

    /**
     * Read separately in onCreate and onDestroy, so it must return the same value for the whole
     * life of an instance or registration and unregistration will not match.
     */
    public boolean isLoginListenerRequired() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLoginListenerRequired()) {
            observerLoginStatus();
        }
    }

    @Override
    protected void onDestroy() {
        if (isLoginListenerRequired()) {
            unObserverLoginStatus();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen after a cancelled login closes it; with listening off, a stale
        // flag is cleared instead.
        if(isLoginListenerRequired()) {
            if (mIsLoginCancel) {
                finish();
            }
        } else {
            mIsLoginCancel = false;
        }
    }
    /**
     * After a cancel, the first call only clears the flag and the second call starts the login.
     */
    protected void reLogin(){
        if (!mIsLoginCancel && !isFinishing()){
            LoginService.login(true);
        } else {
            mIsLoginCancel = false;
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only a cancelled login finishes the activity here; a logged-out user who has not
        // cancelled keeps the screen.
        if(hasFocus && isLoginListenerRequired()) {
            if (!mIsLoginCancel && !LoginService.hasLogin()) {
                //未登录状态，并且未点击取消登录
            } else if (mIsLoginCancel) {
                finish();
            }
        }
    }

    /**
     * Compares this class name with the top activity of the most recent task; any failure in the
     * lookup, such as an empty task list, gives false.
     */
    private boolean isTopActivity() {
        boolean isTop = false;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        try {
            String className = am.getRunningTasks(1).get(0).topActivity.getClassName();
            isTop = getClass().getName().equals(className);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTop;
    }
}
