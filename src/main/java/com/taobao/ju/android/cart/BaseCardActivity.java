/*
 * Activity base that, while isLoginListenerRequired returns true, listens for login broadcasts
 * from onCreate until onDestroy and closes itself when a login fails, or is cancelled or reset
 * with no user logged in. The receiver records that outcome in mIsLoginCancel. onResume and
 * onWindowFocusChanged finish the activity when the flag is set, and reLogin starts a login only
 * when it is clear. Subclasses can override isLoginListenerRequired to turn all of this off.
 */
package com.taobao.ju.android.cart;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taobao.ju.android.login.LoginHelper;
import com.taobao.ju.android.common.JuActivity;
import com.taobao.ju.android.common.login.LoginManager;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class BaseCardActivity extends JuActivity {

		private CartLoginBroadcastReceiver loginReceiver;
		
		private void observerLoginStatus() {
			 // The receiver is created once and reused, so unregistering passes the same instance
			 // that was registered.
			 if (loginReceiver == null) {
				 loginReceiver = new CartLoginBroadcastReceiver(this);
	        }
			 LoginBroadcastHelper.registerLoginReceiver(this, loginReceiver);
		}
	    
	    protected void unObserverLoginStatus() {
	    	if (loginReceiver != null) {
	    		LoginBroadcastHelper.unregisterLoginReceiver(this, loginReceiver);
	    	}
	    }
	    
	    public static class CartLoginBroadcastReceiver extends BroadcastReceiver {
	    	/**
	    	 * A weak reference means the receiver does not keep the activity reachable; onReceive
	    	 * ignores broadcasts once the activity is gone.
	    	 */
	    	private WeakReference<BaseCardActivity> activityRef;
	    
	 	   public CartLoginBroadcastReceiver(BaseCardActivity activity) {
				super();
				activityRef = new WeakReference<BaseCardActivity>(activity);
			}
	 	   
			@Override
	        public void onReceive(Context context, Intent intent) {
				BaseCardActivity activity = activityRef.get();
				if(intent == null || activity == null) return;
				// valueOf throws for any action string that names no LoginAction constant.
				LoginAction action = LoginAction.valueOf(intent.getAction());
	            switch (action) {
	                case NOTIFY_LOGIN_SUCCESS:
	                	activity.mIsLoginCancel = false;
	                    break;
	                case NOTIFY_LOGIN_FAILED:
	                	activity.mIsLoginCancel = true;
	                	if(activity.isLoginListenerRequired()){
	                		activity.finish();
	                	}
	                    break;
	                case NOTIFY_LOGIN_CANCEL:
	                // Cancel and reset count as a cancelled login only while LoginManager reports
	                // no login, so a reset after a successful login leaves the activity open.
	                case NOTIFY_RESET_STATUS:{
	                	if (!LoginManager.hasLogin()) {
	                		activity.mIsLoginCancel = true;
	                		if(activity.isLoginListenerRequired()){
	                			activity.finish();
	                    	}
	                	}
	                	break;
	                }
	            }

	        }
	    }
	    
	    /**
	     * 判断是否需要登录监听器
	     */
	    public boolean isLoginListenerRequired(){
	    	return true;
	    }
	    
	    private static final String TAG = "CustomBaseActivity";


		/**
	     * 是否登录取消了（true:已经登录取消了）
	     */
	    protected boolean mIsLoginCancel = false;

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        if(isLoginListenerRequired()){
	        	observerLoginStatus();
	        }
	    }
	    
	    @Override
	    protected void onDestroy() {
	        if(isLoginListenerRequired()){
	        	unObserverLoginStatus();
	        }
	        super.onDestroy();
	    }
	    

	    @Override
	    protected void onResume() {
	        super.onResume();
	        // A cancel recorded while the activity was in the background closes it on return;
	        // otherwise the flag is cleared so a stale value cannot close it later.
	        if(isLoginListenerRequired() && mIsLoginCancel){
	            this.finish();
	        }else {
	        	mIsLoginCancel = false;
	        }
	    }

	    protected void reLogin(){
	        // A login starts only when no cancel is pending and the activity is not finishing; the
	        // flag is reset either way, so the next call can try again.
	        if(!mIsLoginCancel&&!isFinishing()){
	            LoginHelper.login(true);

	        }
	        mIsLoginCancel = false;
	    }

	    @Override
	    public void onWindowFocusChanged(boolean hasFocus) {
	        super.onWindowFocusChanged(hasFocus);
	        if(hasFocus && isLoginListenerRequired()){
	            if (!mIsLoginCancel){
	            	if(!LoginHelper.hasLogin()){
	            	}
	            } else {
	                this.finish();
	            }
	        }
	    }

	    /**
	     * Compares the class name of the top activity in the most recent running task with this
	     * activity's class; any exception, such as an empty task list, yields false.
	     */
	    private boolean isTopActivity(){
	        boolean isTopActivity= false;
	        ActivityManager  am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	        try{
	            List<ActivityManager.RunningTaskInfo> runningTaskInfos;
	            runningTaskInfos=am.getRunningTasks(1);
	            String cn = runningTaskInfos.get(0).topActivity.getClassName();
	            isTopActivity= cn.equals(this.getClass().getName());
	        }catch (Exception e) {
	            e.printStackTrace();
	        }
	        return isTopActivity;
	    }


}
