/*
 * Sets up the cart kit once. It initializes CartGlobal with the application and the style package,
 * and joins the image, navigator and switch providers into the "cart" inject group. It then loads
 * style kit aliases and virtual group styles from assets, and registers the SPM and share data
 * sources. init is the only entry point, and a static flag stops it from repeating.
 */
package com.taobao.ju.android.cart;

import com.alibaba.android.cart.kit.CartGlobal;
import com.alibaba.android.cart.kit.protocol.data.ACKDataBridge;
import com.alibaba.fastjson.JSONObject;
import com.taobao.ju.android.cart.provider.ImageProvider;
import com.taobao.ju.android.cart.provider.NavigatorProvider;
import com.taobao.ju.android.cart.provider.SwitchProvider;
import com.taobao.ju.android.cart.provider.data.SPMDataProvider;
import com.taobao.ju.android.cart.provider.data.ShareDataProvider;
import com.taobao.ju.android.common.config.EnvConfig;
import com.taobao.ju.android.sdk.Global;
import com.taobao.tao.purchase.inject.InjectEngine;
import com.tmall.stylekit.manager.StyleManager;
import com.tmall.stylekit.util.FileUtils;

public class CartInitializer {

    private static final String STYLE_KIT_PKG = "m_jhs_cart";
    private static final String STYLE_KIT_ASSETS_REL_FILE = "alicart_stylekit_config.json";
    private static final String STYLE_KIT_CID_KEY = "alicart_cid";
    private static final String STYLE_KIT_STYLE_KEY = "alicart_style";

    /**
     * Volatile, so other threads see the value once it is written; it is set before the setup
     * steps, so later init calls return without repeating them.
     */
    private static volatile boolean sInited = false;

    private CartInitializer() {
    }

    public static void init() {
        if (!sInited) {
            sInited = true;
            CartGlobal.INSTANCE.init(Global.getApplication(), EnvConfig.TTID, STYLE_KIT_PKG);
            InjectEngine.join("cart", new Class[]{ImageProvider.class, NavigatorProvider.class, SwitchProvider.class});
            initStyleKit();
            addDataSource();
        }
    }

    private static void initStyleKit() {
        // StyleManager.init runs before getInstance is used for the alias list and for the style
        // map below.
        StyleManager.init(Global.getApplication());
        StyleManager.getInstance().renderAssetsAliasStyle("alicart_theme_alias_list.json",
                STYLE_KIT_PKG);
        // style map file
        String fileContent = FileUtils.readAssetsFile(Global.getApplication(), STYLE_KIT_ASSETS_REL_FILE);
        // fastjson gives null for empty content; in that case the virtual group styles are skipped
        // and only the alias styles apply.
        JSONObject jsonRoot = JSONObject.parseObject(fileContent);
        if (jsonRoot != null) {
            StyleManager.getInstance().parseVirtualGroupKeyAndStyle(jsonRoot,
                    STYLE_KIT_CID_KEY, STYLE_KIT_STYLE_KEY,
                    "", null, STYLE_KIT_PKG);
        }
    }

    private static void addDataSource() {
        // Each provider is registered under its own string key in ACKDataBridge.
        ACKDataBridge.addSource("spm_data_source", new SPMDataProvider());
        ACKDataBridge.addSource("share_source", new ShareDataProvider());
    }

}
