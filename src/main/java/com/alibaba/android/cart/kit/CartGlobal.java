package com.alibaba.android.cart.kit;

import android.app.Application;

/**
 * 购物车全局参数：宿主在启动时调用一次 {@link #init(Application, String, String)}。
 */
public enum CartGlobal {
    INSTANCE;

    private String ttid;
    private String styleKitPkg;

    /**
     * @param application 宿主 Application (the kit takes its contexts from the cart engine)
     * @param ttid        渠道号，随每个购物车请求发送
     * @param styleKitPkg style kit 中本购物车样式所在的包名
     */
    public void init(Application application, String ttid, String styleKitPkg) {
        this.ttid = ttid;
        this.styleKitPkg = styleKitPkg;
    }

    /**
     * Null until init has run.
     */
    public String getTtid() {
        return ttid;
    }

    public String getStyleKitPkg() {
        return styleKitPkg;
    }
}
