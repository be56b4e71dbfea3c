package com.taobao.ju.android.cart.provider;

import com.alibaba.android.cart.kit.protocol.trigger.IACKSwitch;
import com.taobao.orange.OrangeConfig;

/**
 * The app's switches for the cart kit, joined by CartBootstrap. Switches are read from the
 * "cart_switch" config group (key = the switch name, on unless set to "false"); toasts and dialogs
 * are the kit's own.
 */
public class CartExtraProvider implements IACKSwitch {
    private static final String SWITCH_GROUP = "cart_switch";

    private static boolean isOn(String key) {
        return !"false".equals(OrangeConfig.getInstance().getConfig(SWITCH_GROUP, key, "true"));
    }

    /**
     * One switch per scene, e.g. "show_loading_EDIT_COUNT".
     */
    @Override
    public boolean isShowLoading(Scene scene) {
        return isOn("show_loading_" + scene);
    }

    @Override
    public boolean enableVenus() {
        return isOn("enable_venus");
    }

    @Override
    public boolean enableCache() {
        return isOn("enable_cache");
    }
}
