/*
 * Serves one cart channel. It reads settings, items and checks from the cart context that the
 * engine of that channel holds, and groups the checked items for ordering. It also builds and
 * starts every cart network request. Each request method fills a request object with the query
 * type code and the current feature JSON as text. Operation requests also get a payload that the
 * engine's submit module builds from the given components. The request then starts through
 * RemoteBusiness with a RequestType and a reply class. The getters read whatever context the
 * engine last stored and fall back to defaults when it holds none.
 */
package com.taobao.wireless.trade.mcart.sdk.engine;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BizSubmitData;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartQueryType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartRefreshHelper;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartStructureData;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ComponentCollectInfo;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GroupCommitData;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemPayComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.WeightComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.AbstractCartRemoteBaseListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeAddBagListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeBagToFavorListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeBatchDelBagListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeCheckCartItemListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeQueryBagListListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeUnfoldShopListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeUpdateBagCountListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeUpdateCartSkuListener;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddFavorRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.CartBaseRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.MtopTradeBagToFavorResponse;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.MtopTradeBatchDelBagResponse;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.MtopTradeCheckCartItemResponse;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.MtopTradeQueryBagResponse;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.MtopTradeUnfoldShopResponse;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.MtopTradeUpdateBagCountResponse;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.MtopTradeUpdateCartSkuResponse;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.QueryBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagSecondaryRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagTertiaryRequest;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartQueryParam;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.co.service.RequestType;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.utils.CheckResult;
import com.taobao.wireless.trade.mcart.sdk.utils.NotificationCenter;
import com.taobao.wireless.trade.mcart.sdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.cache.CacheManagerImpl;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.global.SDKUtils;

/**
 * 购物车管理，one per channel: sends the cart requests (mtop.trade.queryBag / updateBag / addFavor
 * / addBag) and reads the cart the replies were parsed into (see CartEngine).
 */
public class CartManager {

    /**
     * One manager per CartFrom value; reads and writes go only through the synchronized
     * getInstance, because an EnumMap is not thread-safe on its own.
     */
    private static final Map<CartFrom, CartManager> instances = new EnumMap<CartFrom, CartManager>(CartFrom.class);

    private final CartFrom cartFrom;

    private CartManager(CartFrom cartFrom) {
        this.cartFrom = cartFrom;
    }

    /**
     * Creates the manager lazily on first use and keeps it for good, so two callers asking for the
     * same channel, even from different threads, get the same object.
     */
    public static synchronized CartManager getInstance(CartFrom cartFrom) {
        CartManager manager = instances.get(cartFrom);
        if (manager == null) {
            manager = new CartManager(cartFrom);
            instances.put(cartFrom, manager);
        }
        return manager;
    }

    /**
     * The engine is looked up on every call instead of being cached in a field, so each method
     * works on whatever engine CartEngine.getInstance returns for this channel at that moment.
     */
    private CartEngine engine() {
        return CartEngine.getInstance(cartFrom);
    }

    public CartFrom getCartFrom() {
        return cartFrom;
    }

    public CartEngineContext getContext() {
        return engine().getContext();
    }

    public CartParseModule getParseModule() {
        return engine().getParseModule();
    }

    /**
     * Null when the engine holds no context yet, for example before the first reply has been
     * parsed.
     */
    public CartStructureData getCartStructureData() {
        CartEngineContext context = getContext();
        return context != null ? context.getCartStructureData() : null;
    }

    /**
     * CartParseModule.flatten looks this rule up by the tag of each body component, so it affects
     * the next parse, not the cart already held.
     */
    public void registerSplitJoinRule(ComponentTag tag, SplitJoinRule rule) {
        engine().splitJoinRules.put(tag, rule);
    }

    /**
     * callback.parse(key, value) runs after each reply that holds key.
     */
    public void registerParseCallback(String key, ParseProtocol callback) {
        // CartParseModule.parse runs these only after it installs the new context, and only for
        // keys that appear at the top level of the reply.
        engine().parseCallbacks.put(key, callback);
    }

    public void unregisterParseCallback(String key) {
        engine().parseCallbacks.remove(key);
    }

    public void registerSubmitCallback(SubmitProtocol callback) {
        // The contains check keeps one callback from being listed twice and so from being called
        // twice per submit.
        if (!engine().submitCallbacks.contains(callback)) {
            engine().submitCallbacks.add(callback);
        }
    }

    public void unregisterSubmitCallback(SubmitProtocol callback) {
        engine().submitCallbacks.remove(callback);
    }

    /**
     * Drops the held cart: the next query asks for page 1.
     */
    public void cleanData() {
        // Does the same as free(): both call engine().free().
        engine().free();
    }

    public void free() {
        engine().free();
    }

    // ---- 配置（feature / controlParas / pageMeta of the last reply）

    private JSONObject feature() {
        // A missing context or feature yields a fresh empty JSONObject, so every flag below reads
        // false and every number reads 0, with no null checks in the callers.
        CartEngineContext context = getContext();
        return context != null && context.feature != null ? context.feature : new JSONObject();
    }

    /**
     * true when no page is held or the held one is the last
     */
    public boolean isEndPage() {
        CartEngineContext context = getContext();
        // With no context or no pageMeta, this reports the end, so no further page is asked for. A
        // pageMeta without the key also reads false.
        return context == null || context.pageMeta == null || context.pageMeta.getBooleanValue("isEndPage");
    }

    public boolean isPreLoadOpen() {
        return feature().getBooleanValue("preLoadOpen");
    }

    /**
     * Checks go to the server unless the client sums the prices (feature.clientTotalPrice).
     */
    public boolean isRemoteCheck() {
        // With no context at all this is false, so the older checkCartItems posts success without
        // any request.
        return getContext() != null && !feature().getBooleanValue("clientTotalPrice");
    }

    /**
     * 最多可结算的商品数 (feature.maxCheckCount; none: no limit)
     */
    public int getCheckMax() {
        // A missing, zero or negative maxCheckCount means no limit. For example, 50 gives 50,
        // while 0 or an absent key gives Integer.MAX_VALUE.
        int max = feature().getIntValue("maxCheckCount");
        return max > 0 ? max : Integer.MAX_VALUE;
    }

    /**
     * 单独结算：the order page takes the items' settlement instead of the cart ids
     */
    public boolean isSettlementAlone() {
        return feature().getBooleanValue("settlementAlone");
    }

    public boolean allowClearCache() {
        return feature().getBooleanValue("allowClearCache");
    }

    public String getInvalidItemRecommendUrl() {
        // The controlParas getters pass the key to the engine and return what it finds for the
        // last reply.
        return engine().controlParas("itemRecommendUrl");
    }

    public String getFavorTipsOfTitlePriorityBuy() {
        return engine().controlParas("favorTipsOfTitlePriorityBuy");
    }

    public String getFavorTipsOfContentPriorityBuy() {
        return engine().controlParas("favorTipsOfContentPriorityBuy");
    }

    public String getDeleteTipsOfTitlePriorityBuy() {
        return engine().controlParas("deleteTipsOfTitlePriorityBuy");
    }

    public String getDeleteTipsOfContentPriorityBuy() {
        return engine().controlParas("deleteTipsOfContentPriorityBuy");
    }

    public void removeAllCartQueryCache(Context context) {
        // The request is built only to read its API name and version, which name the cache block
        // of query replies.
        QueryBagRequest request = new QueryBagRequest();
        // Removing that whole block drops every cached query reply of the API, whatever its
        // parameters.
        SDKUtils.removeCacheBlock(new CacheManagerImpl(null).getBlockName(request.API_NAME, request.VERSION));
    }

    // ---- 商品

    public List<ItemComponent> getAllValidItemComponents() {
        List<ItemComponent> result = new ArrayList<ItemComponent>();
        // Starts from all item components the engine holds, across all pages merged so far.
        for (ItemComponent item : engine().getAllItemComponents()) {
            if (item.isValid()) {
                result.add(item);
            }
        }
        return result;
    }

    public List<ItemComponent> getAllCheckedValidItemComponents() {
        List<ItemComponent> result = new ArrayList<ItemComponent>();
        // Built on the valid list, so an invalid item is never returned even if it is checked.
        for (ItemComponent item : getAllValidItemComponents()) {
            if (item.isChecked()) {
                result.add(item);
            }
        }
        return result;
    }

    public List<ItemComponent> getItemComponentIdsByBundleId(String bundleId) {
        return getParseModule().getItemComponentsByOrderId(bundleId);
    }

    public List<ItemComponent> getItemComponentIdsByOrderId(String orderId) {
        return getParseModule().getItemComponentsByOrderId(orderId);
    }

    /**
     * 凑单：the checked valid items of the shop's bundle; null for a shop outside a bundle.
     */
    public ComponentCollectInfo getComponentCollectInfoByBundleId(ShopComponent shopComponent) {
        // A null shop, or a shop with no parent component, gives null instead of an empty result.
        if (shopComponent == null || shopComponent.getParent() == null) {
            return null;
        }
        // The ids of the checked valid items are joined by commas; items 11 and 22 give "11,22".
        StringBuilder aucs = new StringBuilder();
        long sumPrice = 0;
        long sumWeight = 0;
        // Collects items under the shop's parent, so sibling shops under the same parent count
        // too.
        for (ItemComponent item : CartRefreshHelper.collectItems(shopComponent.getParent())) {
            if (!item.isValid() || !item.isChecked()) {
                continue;
            }
            if (aucs.length() > 0) {
                aucs.append(',');
            }
            aucs.append(item.getItemId());
            // Only the item's direct children are scanned. Price comes from ItemPayComponent and
            // weight from WeightComponent, summed as longs. An item with two pay children adds
            // both prices.
            for (CartComponent child : item.getChildren()) {
                if (child instanceof ItemPayComponent) {
                    sumPrice += ((ItemPayComponent) child).getPrice();
                } else if (child instanceof WeightComponent) {
                    sumWeight += ((WeightComponent) child).getValue();
                }
            }
        }
        return new ComponentCollectInfo(shopComponent.getSellerId(), aucs.toString(), sumPrice, sumWeight);
    }

    // ---- 结算

    /**
     * The checked valid items by their exclude group (items of different groups can't be ordered
     * together).
     */
    private Map<String, List<ItemComponent>> chargeGroups() {
        // A LinkedHashMap keeps the groups in the order their first item appears, so the commit
        // data lists groups in cart order.
        Map<String, List<ItemComponent>> groups = new LinkedHashMap<String, List<ItemComponent>>();
        for (ItemComponent item : getAllCheckedValidItemComponents()) {
            // String.valueOf turns each exclude value into the key, so items with equal values
            // share a group.
            String group = String.valueOf(item.getExclude());
            if (!groups.containsKey(group)) {
                groups.put(group, new ArrayList<ItemComponent>());
            }
            groups.get(group).add(item);
        }
        return groups;
    }

    /**
     * Fails when the checked items fall into more than one exclude group; null when nothing is
     * checked.
     */
    public CheckResult checkSubmitItems() {
        Map<String, List<ItemComponent>> groups = chargeGroups();
        // For three checked items with excludes A, A and B, there are two groups and the result
        // fails. Nothing checked returns null, which callers must handle.
        return groups.isEmpty() ? null : new CheckResult(groups.size() == 1, null, null);
    }

    public GroupCommitData getGroupCommitData() {
        List<BizSubmitData> datas = new ArrayList<BizSubmitData>();
        // One BizSubmitData per exclude group, each holding that group's items in cart order.
        for (List<ItemComponent> group : chargeGroups().values()) {
            datas.add(new BizSubmitData(group));
        }
        return new GroupCommitData(datas);
    }

    /**
     * Succeeds when the server names an H5 order page (controlParas.orderH5Url); null for no items.
     */
    public CheckResult orderByH5Check(List<ItemComponent> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        // The URL comes from the controlParas of the last reply; it is null when no context or key
        // exists.
        String url = engine().controlParas("orderH5Url");
        // A blank or missing URL makes the check fail; the URL is still passed along as the second
        // value.
        return new CheckResult(!StringUtils.isBlank(url), url, null);
    }

    /**
     * getOrderByNative: the native order flag the server gives (controlParas.orderByNative), else
     * null and the H5 page is used; null for no items.
     */
    public CheckResult orderBySpecialNativeDomainOrH5(List<ItemComponent> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        // Always succeeds when items are given; the H5 URL and the native flag are passed as they
        // are, and either may be null.
        return new CheckResult(true, engine().controlParas("orderH5Url"), engine().controlParas("orderByNative"));
    }

    // ---- 请求

    private String featureText() {
        CartEngineContext context = getContext();
        // An empty string when no feature is held, so requests built here always send a non-null
        // feature.
        return context != null && context.feature != null ? context.feature.toJSONString() : "";
    }

    private void startRequest(CartBaseRequest request, RequestType requestType, AbstractCartRemoteBaseListener listener,
                              Context context, Class<? extends BaseOutDo> outClass) {
        // RequestType.ordinal() is handed to startRequest together with the reply class. The
        // listener's callbacks take an int requestType, so the enum's order matters.
        RemoteBusiness.build(request).registeListener(listener).reqContext(context)
                .startRequest(requestType.ordinal(), outClass);
    }

    private String operateData(List<CartComponent> components, RequestType requestType, boolean withCheckedItems) {
        // All operation payloads come from the submit module; withCheckedItems is passed through
        // unchanged.
        return engine().getSubmitModule().generateAsyncRequestData(components, requestType, withCheckedItems);
    }

    /**
     * 查询购物车：page 1 when no page is held (or param.isPage() is false), else the next page.
     */
    public void queryCartsWithParam(CartQueryType queryType, CartQueryParam param, TradeQueryBagListListener listener,
                                    Context context, String ttid, int bizCode, String divisionCode) {
        // Query replies are parsed as MtopTradeQueryBagResponse, and CartParseModule decides from
        // pageMeta whether to append or replace.
        QueryBagRequest request = new QueryBagRequest();
        request.extStatus = queryType.code;
        // A param without a net type sends 0.
        request.netType = param.getNetType() != null ? param.getNetType().code : 0;
        request.cartFrom = param.getCartFrom();
        request.isPage = param.isPage();
        request.feature = featureText();
        // When paging is off, p is left unset, and the reply's pageNo decides whether the parse
        // replaces the held cart.
        if (param.isPage()) {
            request.p = engine().getSubmitModule().generateQueryData();
        }
        startRequest(request, RequestType.Query_Carts, listener, context, MtopTradeQueryBagResponse.class);
    }

    /**
     * 勾选：sends the checked state of the items.
     */
    public void checkCartItems(CartQueryType queryType, List<CartComponent> components, TradeCheckCartItemListener listener,
                               Context context, String ttid, String cartFrom, int bizCode, String divisionCode,
                               boolean withCheckedItems) {
        // The check, delete and unfold requests share UpdateBagRequest and differ only in the
        // RequestType and reply class.
        UpdateBagRequest request = new UpdateBagRequest();
        request.extStatus = queryType.code;
        request.feature = featureText();
        request.p = operateData(components, RequestType.Check_Carts, withCheckedItems);
        startRequest(request, RequestType.Check_Carts, listener, context, MtopTradeCheckCartItemResponse.class);
    }

    /**
     * 勾选 of the older cart screens (the items are checked locally already): sent when checks go to the
     * server, then "cartchecksuccess" is posted; a refusal puts the checks back and posts "cartcheckerror".
     */
    public void checkCartItems(List<CartComponent> items, String ttid) {
        final NotificationCenter center = NotificationCenter.getInstance();
        // Checks kept on the client: success is posted at once, on the caller's thread, and no
        // request is sent.
        if (!isRemoteCheck()) {
            center.postNotification("cartchecksuccess", null);
            return;
        }
        // Sends with QUERYTYPE_ALL, no Android context, bizCode 0, and withCheckedItems false, so
        // only the given items go into the payload.
        checkCartItems(CartQueryType.QUERYTYPE_ALL, items, new TradeCheckCartItemListener(cartFrom) {
            @Override
            public void onSuccessExt(int requestType, MtopResponse response, BaseOutDo pojo, Object context) {
                center.postNotification("cartchecksuccess", null);
            }

            @Override
            public void onErrorExt(int requestType, MtopResponse response, Object context, CartServiceError error) {
                // The engine's rollback runs before the error is posted, so observers of
                // cartcheckerror act after the local checks were put back.
                engine().executRollBack();
                center.postNotification("cartcheckerror", error);
            }
        }, null, ttid, null, 0, null, false);
    }

    public void updateCartQuantities(CartQueryType queryType, List<CartComponent> components, TradeUpdateBagCountListener listener,
                                     Context context, String ttid, String cartFrom, int bizCode, String divisionCode,
                                     boolean withCheckedItems) {
        // Quantity changes use their own request class, with the payload built for
        // Update_Quantity.
        UpdateBagSecondaryRequest request = new UpdateBagSecondaryRequest();
        request.extStatus = queryType.code;
        request.feature = featureText();
        request.p = operateData(components, RequestType.Update_Quantity, withCheckedItems);
        startRequest(request, RequestType.Update_Quantity, listener, context, MtopTradeUpdateBagCountResponse.class);
    }

    public void updateCartSKUs(CartQueryType queryType, List<CartComponent> components, TradeUpdateCartSkuListener listener,
                               Context context, String ttid, String cartFrom, int bizCode, String divisionCode,
                               boolean withCheckedItems) {
        // SKU changes use the tertiary request class, with the payload built for Update_Sku.
        UpdateBagTertiaryRequest request = new UpdateBagTertiaryRequest();
        request.extStatus = queryType.code;
        request.feature = featureText();
        request.p = operateData(components, RequestType.Update_Sku, withCheckedItems);
        startRequest(request, RequestType.Update_Sku, listener, context, MtopTradeUpdateCartSkuResponse.class);
    }

    public void deleteCarts(CartQueryType queryType, List<CartComponent> components, TradeBatchDelBagListener listener,
                            Context context, String ttid, String cartFrom, int bizCode, String divisionCode,
                            boolean withCheckedItems) {
        UpdateBagRequest request = new UpdateBagRequest();
        request.extStatus = queryType.code;
        request.feature = featureText();
        request.p = operateData(components, RequestType.Delete_Carts, withCheckedItems);
        startRequest(request, RequestType.Delete_Carts, listener, context, MtopTradeBatchDelBagResponse.class);
    }

    public void deleteInvalidItemCarts(CartQueryType queryType, List<CartComponent> components, TradeBatchDelBagListener listener,
                                       Context context, String ttid, String cartFrom, int bizCode, String divisionCode,
                                       boolean withCheckedItems) {
        // Same request class and reply class as deleteCarts; only the RequestType, and so the
        // payload the submit module builds, differs.
        UpdateBagRequest request = new UpdateBagRequest();
        request.extStatus = queryType.code;
        request.feature = featureText();
        request.p = operateData(components, RequestType.Delete_Invalid_Carts, withCheckedItems);
        startRequest(request, RequestType.Delete_Invalid_Carts, listener, context, MtopTradeBatchDelBagResponse.class);
    }

    /**
     * 移入收藏夹：the items leave the cart.
     */
    public void addFavorites(CartQueryType queryType, List<CartComponent> components, TradeBagToFavorListener listener,
                             Context context, String ttid, String cartFrom, int bizCode, boolean withCheckedItems) {
        // Moving items to favorites uses its own request class and parses the reply as
        // MtopTradeBagToFavorResponse.
        AddFavorRequest request = new AddFavorRequest();
        request.extStatus = queryType.code;
        request.feature = featureText();
        request.p = operateData(components, RequestType.Add_Favorites, withCheckedItems);
        startRequest(request, RequestType.Add_Favorites, listener, context, MtopTradeBagToFavorResponse.class);
    }

    /**
     * 加入购物车；the reply (the cart of page 1) comes as a MtopTradeCheckCartItemResponse.
     */
    public void addBag(String itemId, String skuId, long quantity, String exParams, TradeAddBagListener listener,
                       Context context, String ttid, String cartFrom, int bizCode) {
        // Adding sends the item, SKU, quantity and extra params directly, with no extStatus and no
        // payload from the submit module.
        AddBagRequest request = new AddBagRequest();
        request.itemId = itemId;
        request.skuId = skuId;
        request.quantity = quantity;
        request.exParams = exParams;
        request.feature = featureText();
        startRequest(request, RequestType.Add_Bag, listener, context, MtopTradeCheckCartItemResponse.class);
    }

    /**
     * 展开折叠的店铺
     */
    public void unfoldShop(List<CartComponent> components, TradeUnfoldShopListener listener, Context context, String ttid,
                           String cartFrom, int bizCode, String divisionCode, boolean withCheckedItems) {
        UpdateBagRequest request = new UpdateBagRequest();
        // Unfolding always asks with QUERYTYPE_ALL, whatever filter the screen shows.
        request.extStatus = CartQueryType.QUERYTYPE_ALL.code;
        request.feature = featureText();
        request.p = operateData(components, RequestType.Unfold_Shop, withCheckedItems);
        startRequest(request, RequestType.Unfold_Shop, listener, context, MtopTradeUnfoldShopResponse.class);
    }
}
