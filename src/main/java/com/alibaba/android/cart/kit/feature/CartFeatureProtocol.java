/*
 * Tracks cart feature flags sent by the server and applies them when requests are built. parse
 * reads the feature object from the CartManager context for the current cartFrom, updates the max
 * checked count and the async-check mode, triggers refresh helpers and posts a force-reload
 * notification. setSubmitData and setExParamsMap use that state afterwards, and support() combines
 * the async flag with a global switch and the cart source. The checked count used by each check is
 * read fresh from CartManager every time.
 */
package com.alibaba.android.cart.kit.feature;

import com.alibaba.android.cart.kit.protocol.trigger.ACKSwitchHolder;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartRefreshHelper;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GoodsComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.service.RequestType;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartContext;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;
import com.taobao.wireless.trade.mcart.sdk.engine.ParseProtocol;
import com.taobao.wireless.trade.mcart.sdk.engine.SubmitProtocol;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 购物车现有特性总和<br/>
 *
 */
public class CartFeatureProtocol implements ParseProtocol, SubmitProtocol, Observer {

    /**
     * Starts false and changes only when a parsed feature object contains asyncCheck.
     */
    private boolean asyncCheck;
    /**
     * Zero until a feature with maxCheckCount is parsed; zero or less means no upper limit in the
     * checks below.
     */
    private int     maxCheckCount;
    private boolean promotionCountReminder;        // 优惠栏数量提示
    private CartFrom cartFrom;

    {
        asyncCheck = false;                        // 同步选择
        promotionCountReminder = true;             // 优惠栏数量提醒
        // Selects which CartManager instance every method reads from.
        cartFrom = CartFrom.DEFAULT_CLIENT;
    }

    public void setCartFrom(CartFrom cartFrom) {
        this.cartFrom = cartFrom;
    }

    public boolean support() {
        // True only when the global switch is on, the source is not one of the two TSM native
        // values, and the server has enabled async checking.
        return ACKSwitchHolder.enableVenus() && !isTsmNative() && this.asyncCheck;
    }

    private boolean isTsmNative() {
        return this.cartFrom == CartFrom.TSM_NATIVE_TAOBAO || this.cartFrom == CartFrom.TSM_NATIVE_TMALL;
    }

    public int getMaxCheckCount() {
        return maxCheckCount;
    }

    public boolean isPromotionCountReminder() {
        return promotionCountReminder;
    }

    public void setPromotionCountReminder(boolean promotionCountReminder) {
        this.promotionCountReminder = promotionCountReminder;
    }

    public boolean needAllCheckedComponents(boolean isInitCart) {
        // Full checked-component data is needed on the first cart load, or whenever async checking
        // is not in effect.
        return !support() || isInitCart;
    }

    @Override
    public void parse(String s, JSONObject jsonObject) {
        CartContext context = CartManager.getInstance(cartFrom).getContext();
        if (context != null) {
            JSONObject feature = context.getFeature();
            if (feature != null) {
                // Absent keys leave the previous value, so a later response without maxCheckCount
                // keeps the old limit.
                if (feature.containsKey("maxCheckCount")) {
                    this.maxCheckCount = feature.getIntValue("maxCheckCount");
                }
                if (feature.containsKey("asyncCheck")) {// 异步特性判断
                    boolean orgAsync = this.asyncCheck;
                    this.asyncCheck = feature.getBooleanValue("asyncCheck");
                    // Only a change from true to false triggers the refresh; a change from false
                    // to true, or no change, does nothing here.
                    if (orgAsync && !this.asyncCheck) {// 从异步返回同步时，刷新组件信息
                        CartRefreshHelper.refreshComponentInfoWithoutCheckStatus(cartFrom);
                    }
                }
                // getBooleanValue treats a missing key as false, so this block and forceReload act
                // only when the server sends true.
                if (feature.getBooleanValue("clientTotalPrice")) {
                    CartRefreshHelper.refreshComponentInfoWithoutCheckStatus(cartFrom);
                    CartRefreshHelper.degradeGroupPromotionAndShopPromotion(cartFrom);
                }

                boolean forceReload = feature.getBooleanValue("forceReload");
                if (forceReload) {
                    ForceReloadInfo info = new ForceReloadInfo();
                    info.forceReload = forceReload;
                    info.forceReloadText = feature.getString("forceReloadText");
                    info.forceReloadTitle = feature.getString("forceReloadTitle");
                    // Listeners of cart_feature_update receive the title and text; forceReload is
                    // always true at this point.
                    com.taobao.wireless.trade.mcart.sdk.utils.NotificationCenter.getInstance().postNotification("cart_feature_update", info);
                }
            }
        }
    }

    @Override
    public void setSubmitData(JSONObject jsonObject, RequestType requestType) {
        // Only cart query requests carry the checked goods, and only while async checking is
        // supported.
        if (requestType == RequestType.Query_Carts && support()) {
            List<ItemComponent> allCheckedItems = CartManager.getInstance(cartFrom).getAllCheckedValidItemComponents();
            if (allCheckedItems != null && !allCheckedItems.isEmpty()) {
                JSONObject data = new JSONObject();
                for (ItemComponent item : allCheckedItems) {
                    CartComponent parent = item.getParent();
                    if (parent instanceof GoodsComponent) {
                        GoodsComponent goods = (GoodsComponent) parent;
                        // Entries are keyed by the parent goods component id, so items under the
                        // same goods collapse into one entry; items whose parent is not a
                        // GoodsComponent are left out.
                        data.put(goods.getComponentId(), goods.convertToSubmitData());
                    }
                }
                // No data key is added when nothing is checked.
                jsonObject.put("data", data);
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {

    }

    @Override
    public void setExParamsMap(Map<String, String> params, RequestType requestType) {
        // Applies to every request type except the cart query, and never for TSM native sources.
        if (requestType != RequestType.Query_Carts && !isTsmNative()) {
            if (this.maxCheckCount > 0 && this.countCheckedItems() > this.maxCheckCount) {
                // Example: with maxCheckCount 50, 51 checked items add exceedCheckNum=true, while
                // 50 checked items add nothing.
                params.put("exceedCheckNum", String.valueOf(true));
            }
        }
    }

    public boolean isValidCheckedCount() {
        boolean result = true;

        int checkedCount = this.countCheckedItems();


        // Example: a limit of 0 with 200 checked passes, a limit of 50 with 51 checked fails, and
        // 0 checked fails under any limit.
        if (this.maxCheckCount > 0 && checkedCount > this.maxCheckCount) {// 超过最大上限
            result = false;
        } else if (checkedCount == 0) {// 全未选择
            result = false;
        }

        return result;
    }

    private int countCheckedItems() {
        int checkedCount = 0;
        List<ItemComponent> allCheckedItems = CartManager.getInstance(cartFrom).getAllCheckedValidItemComponents();
        // A null list from CartManager counts as zero checked items.
        if (allCheckedItems != null) {
            checkedCount = allCheckedItems.size();
        }
        return checkedCount;
    }
}
