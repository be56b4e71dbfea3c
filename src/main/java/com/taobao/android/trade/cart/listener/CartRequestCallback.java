package com.taobao.android.trade.cart.listener;

import com.taobao.android.trade.cart.BaseFragment;

/**
 * CartActionListener回调，调用方若二次回调处理需要调用此对象
 */
public abstract class CartRequestCallback implements CartLoginListener {

    /** 发起请求的fragment */
    public BaseFragment fragment ;

    /**
     * fragment may be null. RetryingRequestCallback treats a callback whose fragment is null,
     * destroyed, removing or detached as gone and passes it nothing.
     */
    public CartRequestCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 请求成功回调
     *
     * @param response mtop返回json
     */
    public abstract void onSuccess(String response);

    /**
     * 请求缓存回调
     *
     * @param response mtop返回json
     */
    public abstract void onCached(String response);

    /**
     * mtop请求错误回调
     *
     * @param response    错误对应的mtop返回json
     * @param networkErr  是否网络连接失败
     * @param apiLocked   是否接口挂掉
     * @param isRetry     是否提示重试
     * @param invokeLogin 若已登录失效，是否调用登录
     */
    public abstract void onError(String response, boolean networkErr, boolean apiLocked,
                                 boolean isRetry, boolean invokeLogin);

    /**
     * 系统模块返回错误回调
     *
     * @param params      系统错误参数
     * @param networkErr  是否网络连接失败
     * @param apiLocked   是否接口挂掉
     * @param isRetry     是否提示重试
     * @param invokeLogin 若已登录失效，是否调用登录
     */
    public abstract void onSystemError(String params, boolean networkErr, boolean apiLocked,
                                       boolean isRetry, boolean invokeLogin);

    /**
     * CartRequestCallback快捷创建类，屏蔽缓存回调
     */
    public static abstract class NoCacheRequestCallback extends CartRequestCallback {

        /**
         * Only onCached is stubbed. onSuccess, onError and onSystemError stay abstract.
         */
        public NoCacheRequestCallback(BaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onCached(String response) {

        }
    }

    /**
     * Empty by default. RetryingRequestCallback overrides it to resend the request after login.
     */
    @Override
    public void onLoginSucc() {

    }
}
