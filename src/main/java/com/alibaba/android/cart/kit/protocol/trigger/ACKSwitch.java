/*
 * Static switch facade: each query is forwarded to whichever IACKSwitch instance sits in sSwitch,
 * which starts as IACKSwitch.DefaultACKSwitch.
 */
package com.alibaba.android.cart.kit.protocol.trigger;

import com.taobao.tao.purchase.inject.Definition;
import com.taobao.tao.purchase.inject.ExternalInject;

/**
 * Description: Some configuration for AliCart Kit.
 */
public class ACKSwitch implements Definition {

    /**
     * Public, static and marked for external injection, so replacing it changes the answer of
     * every static query below from then on.
     */
    @ExternalInject
    public static IACKSwitch sSwitch = new IACKSwitch.DefaultACKSwitch();

    public static boolean isShowLoading(IACKSwitch.Scene scene) {
        return sSwitch.isShowLoading(scene);
    }

    public static boolean enableVenus() {
        return sSwitch.enableVenus();
    }

    public static boolean enableCache() {
        return sSwitch.enableCache();
    }

}
