/*
 * Answers feature switches (loading per scene, enableVenus, enableCache) by forwarding to a static
 * IACKSwitch, whose default returns true for every switch.
 */
package com.alibaba.android.cart.kit.protocol.trigger;

import com.taobao.tao.purchase.inject.Definition;
import com.taobao.tao.purchase.inject.ExternalInject;

/**
 * 开关类
 *
 */
public class ACKSwitchHolder implements  Definition{

    /**
     * Reassigning this public field changes every later answer.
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
