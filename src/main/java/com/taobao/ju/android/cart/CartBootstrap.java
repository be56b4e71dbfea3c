/*
 * Sets up the cart kit once per process: it initializes the global cart object with the
 * application, the TTID and the "m_jhs_cart" key, and registers three provider classes under
 * "cart" with the inject engine. It then loads style settings from asset files and registers two
 * named data sources. JuCartApp calls init at application start.
 */
package com.taobao.ju.android.cart;

import com.alibaba.android.cart.kit.CartGlobal;
import com.alibaba.fastjson.JSONObject;
import com.taobao.ju.android.cart.provider.CartBaseProvider;
import com.taobao.ju.android.cart.provider.CartExtraProvider;
import com.taobao.ju.android.cart.provider.NavigatorProvider;
import com.taobao.ju.android.cart.provider.data.ShareUrlDataSource;
import com.taobao.ju.android.cart.provider.data.SpmDataSource;
import com.taobao.ju.android.common.config.EnvConfig;
import com.taobao.ju.android.sdk.ApplicationHolder;

public class CartBootstrap {
    /**
     * Volatile so that a call on any thread sees a completed earlier run.
     */
    private static volatile boolean initialized = false;

    private CartBootstrap() {
    }

    public static void init() {
        if (!initialized) {
            // The flag is set before the work starts, so repeated or nested calls return at once;
            // if a later step throws, the flag stays true and init does not run again.
            initialized = true;
            CartGlobal.INSTANCE.init(ApplicationHolder.getApplication(), EnvConfig.TTID, "m_jhs_cart");
            com.taobao.tao.purchase.inject.InjectEngine.join("cart",
                    new Class[]{CartBaseProvider.class, NavigatorProvider.class, CartExtraProvider.class});
            initStyleKit();
            registerDataSources();
        }
    }

    private static void initStyleKit() {
        com.tmall.stylekit.manager.StyleManager.init(ApplicationHolder.getApplication());
        // Loads style aliases from a bundled asset under the same "m_jhs_cart" key used in init.
        com.tmall.stylekit.manager.StyleManager.getInstance().renderAssetsAliasStyle("alicart_theme_alias_list.json", "m_jhs_cart");

        java.lang.String virtualJsonString = com.tmall.stylekit.util.FileUtils.readAssetsFile(ApplicationHolder.getApplication(), "alicart_stylekit_config.json");
        JSONObject virtualJsonObject = JSONObject.parseObject(virtualJsonString);
        // Virtual group styles are applied only when the config asset parses to a JSON object.
        if (virtualJsonObject != null) {
            com.tmall.stylekit.manager.StyleManager.getInstance().parseVirtualGroupKeyAndStyle(virtualJsonObject, "alicart_cid", "alicart_style", "", null, "m_jhs_cart");
        }
    }

    private static void registerDataSources() {
        // The kit looks sources up by these names, so a renamed key makes the source impossible to
        // find.
        com.alibaba.android.cart.kit.protocol.data.DataSourceRegistry.addSource("spm_data_source", new SpmDataSource());
        com.alibaba.android.cart.kit.protocol.data.DataSourceRegistry.addSource("share_source", new ShareUrlDataSource());
    }
}
