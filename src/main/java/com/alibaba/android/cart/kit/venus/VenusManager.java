/*
 * Tracks cart settings delivered in the engine context's feature JSON and applies them to cart
 * requests. parse reads maxCheckCount, asyncCheck, clientTotalPrice and forceReload from the
 * CartEngineForMtop instance chosen by mCartFrom, refreshing component info or posting a Feature
 * notification as needed. setSubmitData and setExParamsMap then use that state. When Venus is
 * supported, a cart query carries the submit data of each checked item's group, and other requests
 * are flagged when the checked count exceeds the limit. setCartFrom must be called before these so
 * that the right engine instance is consulted.
 */
package com.alibaba.android.cart.kit.venus;

import com.alibaba.android.cart.kit.protocol.trigger.ACKSwitch;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.Component;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ComponentBizUtil;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GroupComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.service.RequestType;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngineContext;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngineForMtop;
import com.taobao.wireless.trade.mcart.sdk.engine.ParseProtocol;
import com.taobao.wireless.trade.mcart.sdk.engine.SubmitProtocol;
import com.taobao.wireless.trade.mcart.sdk.utils.NotificationCenterImpl;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * VenusManager: to obtain venus-related infos, encode venus-related infos like maxCheckCount and asyncCheck.
 */
public class VenusManager implements ParseProtocol, SubmitProtocol, Observer {
    /**
     * Set only by parse from the asyncCheck feature; it stays false until a response enables it,
     * which keeps support() false.
     */
    private boolean mIsAsyncCheck = false;
    /**
     * Upper bound on checked items from the feature JSON; 0 or less means no limit is enforced.
     */
    private int mMaxCheckCount;
    private boolean mPromotionCountReminder = true;
    /**
     * Selects the engine instance for every lookup and decides whether the cart came in through
     * TSM.
     */
    private CartFrom mCartFrom = CartFrom.DEFAULT_CLIENT;

    public void setCartFrom(CartFrom cartFrom) {
        this.mCartFrom = cartFrom;
    }

    public void update(Observable o, Object arg) {
    }

    /**
     * 是否支持Venus，需打开开关，且不能从TSM进来，且开启了异步校验
     */
    public boolean support() {
        return ACKSwitch.enableVenus() && !comesFromTSM() && mIsAsyncCheck;
    }

    /**
     * 判断是否从TSM进来
     */
    private boolean comesFromTSM() {
        return mCartFrom == CartFrom.TSM_NATIVE_TAOBAO || mCartFrom == CartFrom.TSM_NATIVE_TMALL;
    }

    public int getMaxCheckCount() {
        return mMaxCheckCount;
    }

    public boolean isPromotionCountReminder() {
        return mPromotionCountReminder;
    }

    public void setPromotionCountReminder(boolean promotionCountReminder) {
        mPromotionCountReminder = promotionCountReminder;
    }

    public boolean needAllCheckedComponents(boolean needAllCheckedComponentsWhenVenusSupport) {
        // Callers get all checked components whenever Venus is off, and only on request when it is
        // on.
        return !support() || needAllCheckedComponentsWhenVenusSupport;
    }

    /**
     * 解析Venus相关参数
     */
    public void parse(String command, JSONObject data) {
        CartEngineContext context = CartEngineForMtop.getInstance(mCartFrom).getContext();
        if (context != null) {
            JSONObject feature = context.feature;
            if (feature != null) {
                if (feature.containsKey("maxCheckCount")) {
                    mMaxCheckCount = feature.getIntValue("maxCheckCount");
                }

                if (feature.containsKey("asyncCheck")) {
                    boolean oldIsAsyncCheck = mIsAsyncCheck;
                    mIsAsyncCheck = feature.getBooleanValue("asyncCheck");
                    // Only a switch from asynchronous to synchronous checking refreshes component
                    // info; turning it on or receiving the same value does nothing extra.
                    if (oldIsAsyncCheck && !mIsAsyncCheck) {
                        ComponentBizUtil.refreshComponentInfoWithoutCheckStatus(mCartFrom);
                    }
                }

                // A missing clientTotalPrice key reads as false, so the refresh and promotion
                // degrade happen only when it is explicitly true.
                if (feature.getBooleanValue("clientTotalPrice")) {
                    ComponentBizUtil.refreshComponentInfoWithoutCheckStatus(mCartFrom);
                    ComponentBizUtil.degradeGroupPromotionAndShopPromotion(mCartFrom);
                }

                boolean forceReload = feature.getBooleanValue("forceReload");
                // Subscribers to "cart_feature_update" receive a Feature carrying the title and
                // text; nothing is posted when forceReload is absent or false.
                if (forceReload) {
                    Feature f = new Feature();
                    f.forceReload = forceReload;
                    f.forceReloadText = feature.getString("forceReloadText");
                    f.forceReloadTitle = feature.getString("forceReloadTitle");
                    NotificationCenterImpl.getInstance().postNotification("cart_feature_update", f);
                }
            }
        }
    }

    /**
     * 设置提交数据
     */
    public void setSubmitData(JSONObject data, RequestType requestType) {
        if (requestType == RequestType.Query_Carts) {
            if (support()) {
                List<ItemComponent> components = CartEngineForMtop.getInstance(mCartFrom).getAllCheckedValidItemComponents();
                if (components != null && !components.isEmpty()) {
                    JSONObject reqData = new JSONObject();
                    // Items in the same group write the same key, so each group appears once with
                    // its own submit data; items whose parent is not a GroupComponent add nothing.
                    for (ItemComponent component : components) {
                        Component parent = component.parent;
                        if (parent instanceof GroupComponent) {
                            GroupComponent groupComponent = (GroupComponent) parent;
                            reqData.put(groupComponent.getComponentId(), groupComponent.convertToSubmitData());
                        }
                    }
                    // The data key is only set when at least one checked valid item exists,
                    // leaving the request untouched otherwise.
                    data.put("data", reqData);
                }
            }
        }
    }

    /**
     * 设置动作相关扩展参数
     *
     * @param exParams
     */
    public void setExParamsMap(Map<String, String> exParams, RequestType requestType) {
        if (requestType != RequestType.Query_Carts) {
            // Applies to every request type except the cart query; with a limit of 50 and 51
            // checked items, exceedCheckNum is set to "true".
            if (!comesFromTSM() && mMaxCheckCount > 0 && getAllCheckedValidItemComponentsCount() > mMaxCheckCount) {
                exParams.put("exceedCheckNum", String.valueOf(true));
            }
        }
    }

    /**
     * 判断选中商品数量是否合法（非零且不超过上限）
     */
    public boolean isValidCheckedCount() {
        int count = getAllCheckedValidItemComponentsCount();
        // Valid means at least one item is checked and a positive limit is not exceeded: with
        // limit 50, 0 or 51 items fail and 30 pass.
        return (!(mMaxCheckCount > 0 && count > mMaxCheckCount)) && (count != 0);
    }

    private int getAllCheckedValidItemComponentsCount() {
        int validCount = 0;
        // A null list from the engine counts as zero checked items.
        List<ItemComponent> components = CartEngineForMtop.getInstance(mCartFrom).getAllCheckedValidItemComponents();
        if (components != null) {
            validCount = components.size();
        }
        return validCount;
    }
}
