/*
 * Prepares the trade cart SDK for this app. initCart checks three CartRegistry registrations; if
 * any is absent, it binds resources and registers an action listener, statistics and a UI config
 * built from the app's colors, drawables and layouts, then ties proxy updates to connectivity
 * changes. broadcastCartDataUpdate separately posts an in-process refresh signal.
 */
package com.taobao.ju.android.cart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.ui.CartUiConfig;
import com.taobao.android.trade.cart.utils.ApnUriGetter;
import com.taobao.android.trade.cart.utils.ProxyHelper;
import com.taobao.ju.android.sdk.ApplicationHolder;

/**
 * 购物车辅助类,初始化购物车
 *
 */
public class CartHelper {

    /**
     * 初始化购物车
     */
    public static void initCart() {
        // The check is all-or-nothing: when all three are present nothing runs, so repeated calls
        // are cheap, but when any one is missing every registration below runs again and replaces
        // the existing ones.
        if (CartRegistry.getCartActionListener() == null
                || CartRegistry.getUIConfig() == null
                || CartRegistry.getEventStatistics() == null) {
            // The trade cart's resource tables first: the config below reads them.
            CartResourceBinder.bind(ApplicationHolder.getApplication());
            CartRegistry.registerActionListener(new JuCartListenerImpl());
            CartRegistry.registerEventStatistics(new CartStatistics());
            CartUiConfig cartUiConfig = new CartUiConfig();
            // The highlight color is resolved here to a color value from the application
            // resources, while backgrounds, layouts and icons are passed as resource ids.
            cartUiConfig
                    .setShowTopMessageIcon(false)//是否在商品现实消息的前面增加一个“！”图标
                    .setShowFeeTip(false)//是否在底部商品结算栏的左边增加小二气泡
                    .setShowTakeShopPromotion(false)//是否显示可拆分尝试活动的标签
                    .setShowToFavorBtn((false))//是否显示移入收藏按钮
                    .setShowFindSimilarity(false)//设置是否显示找相似功能。
                    .setShowInvalidReason(true)//设置是否显示无效宝贝的原因提示
                    .setShowEditSku(false)//设置是否显示编辑宝贝功能。
                    .setBrightTextColor(ApplicationHolder.getApplication().getApplicationContext().getResources().getColor(CartResources.ColorRes.jhs_c_main))//设置高亮字体的颜色。
                    .setBrightBtnBg(CartResources.DrawableRes.jhs_cart_btn_bg)//设置主要按钮的背景。
                    .setDialogLayoutId(CartResources.LayoutRes.jhs_cart_dialog_layout_ju)//sdk的dialog自定义。
                    .setDefaultGoodsImage(CartResources.DrawableRes.jhs_cart_item_bg)//设置商品的默认背景。
                    .setCheckboxBgId(CartResources.DrawableRes.jhs_cart_checkbox)
                    .setShowDefaultNetUnavailable(false) // sdk的缺省网络不可用样式。
                    .setShowTotalGoodsCount(false) // 设置是否显示商品总数。
                    .setEnterLoading(1)
                    .setInnerLoading(2)
                    .setNoDataCartIcon(CartResources.DrawableRes.jhs_tips_shoppingcar)
                    .setShowBack(false);
            // Devices at API 19 or higher get their own action bar layout; older devices get the
            // plain one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                cartUiConfig.setTitleLayout(CartResources.LayoutRes.jhs_cart_actionbar_for_kitkat);
            } else {
                cartUiConfig.setTitleLayout(CartResources.LayoutRes.jhs_cart_actionbar);
            }
            // Registration follows the title layout choice, so the registry receives the finished
            // config.
            CartRegistry.registerUIConfig(cartUiConfig);
            // HTTP goes through the proxy of the preferred APN, after each change of the connection.
            ProxyHelper.registerConnectionChangeReceiver(ApplicationHolder.getApplication(), new ApnUriGetter() {
                @Override
                public Uri[] getUriList() {
                    // Builds a new one-element array on each call, naming the telephony provider's
                    // preferred-APN entry.
                    return new Uri[] {Uri.parse("content://telephony/carriers/preferapn")};
                }
            });
        }
    }
    
    /**
     * LocalBroadcastManager delivers only to receivers registered with it in this process for
     * action "cartRefreshData". The intent carries no extras, so receivers must fetch fresh data
     * themselves. Because the default category is added, a matching IntentFilter must list that
     * category too.
     */
    public static void broadcastCartDataUpdate(Context context) {
        Intent intent = new Intent();
        intent.setAction("cartRefreshData");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }
}
