package com.taobao.wireless.trade.mcart.sdk.engine;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartStructureData;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CountDownInfo;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FindEntrenceRules;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FooterComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GroupCommitData;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.utils.CheckResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 购物车数据引擎，one per channel: holds the parsed cart (context), the split-join rules, the
 * parse/submit callbacks, the linkage delegate and the local changes that a refused request rolls
 * back.
 */
public class CartEngine {

    private static final Map<CartFrom, CartEngine> instances = new EnumMap<CartFrom, CartEngine>(CartFrom.class);

    /**
     * Components whose fields a check change touches.
     */
    private static final EnumSet<ComponentTag> CHECK_STATE_TAGS = EnumSet.of(ComponentTag.ITEM, ComponentTag.SHOP,
            ComponentTag.CHECK_ALL, ComponentTag.REAL_PAY, ComponentTag.REAL_QUANTITY);

    private final CartFrom cartFrom;

    public CartEngineContext context;

    public final CartParseModule parseModule = new CartParseModule(this);

    public final SubmitModule submitModule = new SubmitModule(this);

    private LinkageDelegate linkageDelegate;

    final Map<ComponentTag, SplitJoinRule> splitJoinRules = new EnumMap<ComponentTag, SplitJoinRule>(ComponentTag.class);

    final Map<String, ParseProtocol> parseCallbacks = new LinkedHashMap<String, ParseProtocol>();

    final List<SubmitProtocol> submitCallbacks = new ArrayList<SubmitProtocol>();

    private final Set<CartComponent> rollBackComponents = new LinkedHashSet<CartComponent>();

    private CartEngine(CartFrom cartFrom) {
        this.cartFrom = cartFrom;
    }

    public static synchronized CartEngine getInstance(CartFrom cartFrom) {
        CartEngine engine = instances.get(cartFrom);
        if (engine == null) {
            engine = new CartEngine(cartFrom);
            instances.put(cartFrom, engine);
        }
        return engine;
    }

    /**
     * the engine of CartFrom.DEFAULT_CLIENT, the channel of the older cart stacks (the kit never uses it)
     */
    public static CartEngine getInstance() {
        return getInstance(CartFrom.DEFAULT_CLIENT);
    }

    public CartFrom getCartFrom() {
        return cartFrom;
    }

    /**
     * null until a reply is parsed, and after cleanData / free
     */
    public CartEngineContext getContext() {
        return context;
    }

    void setContext(CartEngineContext context) {
        this.context = context;
        rollBackComponents.clear();
    }

    public CartParseModule getParseModule() {
        return parseModule;
    }

    public SubmitModule getSubmitModule() {
        return submitModule;
    }

    public LinkageDelegate getLinkageDelegate() {
        return linkageDelegate;
    }

    public void setLinkageDelegate(LinkageDelegate linkageDelegate) {
        this.linkageDelegate = linkageDelegate;
    }

    /**
     * All components of the cart in cart order; empty before the first reply.
     */
    public List<CartComponent> getComponents() {
        return context != null && context.output != null ? context.output : Collections.<CartComponent>emptyList();
    }

    public List<ItemComponent> getAllItemComponents() {
        List<ItemComponent> items = new ArrayList<ItemComponent>();
        for (CartComponent component : getComponents()) {
            if (component instanceof ItemComponent) {
                items.add((ItemComponent) component);
            }
        }
        return items;
    }

    public FooterComponent getFooterComponent() {
        for (CartComponent component : getComponents()) {
            if (component instanceof FooterComponent) {
                return (FooterComponent) component;
            }
        }
        return null;
    }

    /**
     * 超市首页（空购物车的入口）
     */
    public String getTsmHomeUrl() {
        return controlParas("tsmHomeUrl");
    }

    /**
     * 主会场（空购物车的入口）
     */
    public String getMainMeetingUrl() {
        return controlParas("mainMeetingUrl");
    }

    String controlParas(String key) {
        JSONObject controlParas = context != null ? context.controlParas : null;
        return controlParas != null ? controlParas.getString(key) : null;
    }

    /**
     * Keeps the fields of a component before a local change, for executRollBack.
     */
    public void keepForRollBack(CartComponent component) {
        component.saveOriginData();
        rollBackComponents.add(component);
    }

    /**
     * Keeps the check state (items, shops, check-all, footer totals) before a local check change,
     * when checks go to the server; a local-only check has nothing to roll back.
     */
    public void saveCheckState() {
        if (!CartManager.getInstance(cartFrom).isRemoteCheck()) {
            return;
        }
        for (CartComponent component : getComponents()) {
            if (CHECK_STATE_TAGS.contains(ComponentTag.getComponentTagByDesc(component.getTag()))) {
                keepForRollBack(component);
            }
        }
    }

    /**
     * 回滚：puts back the components changed locally since the last reply (after a refused
     * request).
     */
    public void executRollBack() {
        for (CartComponent component : rollBackComponents) {
            component.resetOriginData();
        }
        rollBackComponents.clear();
    }

    /**
     * Drops the parsed cart; the next query starts from page 1.
     */
    public void free() {
        setContext(null);
    }

    // ---- the older cart screens read the cart here (CartManager of the channel does the work)

    private CartManager manager() {
        return CartManager.getInstance(cartFrom);
    }

    public CartStructureData getCartStructureData() {
        return manager().getCartStructureData();
    }

    public void registerSplitJoinRule(ComponentTag tag, SplitJoinRule rule) {
        manager().registerSplitJoinRule(tag, rule);
    }

    public boolean isEndPage() {
        return manager().isEndPage();
    }

    public boolean isPreLoadOpen() {
        return manager().isPreLoadOpen();
    }

    public int getCheckMax() {
        return manager().getCheckMax();
    }

    public boolean isSettlementAlone() {
        return manager().isSettlementAlone();
    }

    public boolean allowClearCache() {
        return manager().allowClearCache();
    }

    public String getInvalidItemRecommendUrl() {
        return manager().getInvalidItemRecommendUrl();
    }

    public List<ItemComponent> getAllCheckedValidItemComponents() {
        return manager().getAllCheckedValidItemComponents();
    }

    public List<ItemComponent> getItemComponentIdsByOrderId(String orderId) {
        return manager().getItemComponentIdsByOrderId(orderId);
    }

    public CheckResult checkSubmitItems() {
        return manager().checkSubmitItems();
    }

    public GroupCommitData getGroupCommitData() {
        return manager().getGroupCommitData();
    }

    public List<ItemComponent> getItemComponentIdsByBundleId(String bundleId) {
        return manager().getItemComponentIdsByBundleId(bundleId);
    }

    /**
     * 双11倒计时 of the last reply; null before a reply
     */
    public CountDownInfo getDouble11CounDownInfo() {
        return context != null && context.controlParas != null ? new CountDownInfo(context.controlParas) : null;
    }

    /**
     * 找相似入口 of the last reply; null when it has none
     */
    public FindEntrenceRules getFindEntrenceRules() {
        JSONObject controlParas = context != null ? context.controlParas : null;
        JSONObject rules = controlParas != null ? controlParas.getJSONObject("findEntrenceRules") : null;
        return rules != null ? new FindEntrenceRules(rules) : null;
    }

    /**
     * H5下单 of the checked valid items
     */
    public CheckResult orderByH5Check() {
        return manager().orderByH5Check(getAllCheckedValidItemComponents());
    }
}
