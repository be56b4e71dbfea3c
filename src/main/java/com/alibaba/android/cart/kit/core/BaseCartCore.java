/*
 * Drives a shopping cart screen: it assembles shared services, picks a CartManager engine for the
 * current cart source, queries cart data and turns the engine's header, body and footer components
 * into views. Construction fills serviceMap, registers event subscribers and split-join rules, and
 * creates the adapter and query module; bindView then attaches the containers and builds the
 * action bar and footer once. Activity lifecycle calls are forwarded here: onResume re-reads the
 * cart parameters, attaches callbacks and observers and chooses between a forced query, a
 * state-keeping rebuild or nothing, while onPause detaches them again. rebuild turns engine data
 * into components through the composer and the cart editor, refresh only re-renders what the
 * existing holders already have, and every build or refresh step posts an event on the event
 * center.
 */
package com.alibaba.android.cart.kit.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.model.ActionBarComponent;
import com.alibaba.android.cart.kit.model.BottomChargeComponent;
import com.alibaba.android.cart.kit.core.container.ContainerManager;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.extra.source.SourceMetaService;
import com.alibaba.android.cart.kit.feature.CartFeatureProtocol;
import com.alibaba.android.cart.kit.module.QueryCartModule;
import com.alibaba.android.cart.kit.event.result.ActivityResult;
import com.alibaba.android.cart.kit.track.TrackListeners;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.track.listener.LifecycleListener;
import com.alibaba.android.cart.kit.utils.CartPreferences;
import com.alibaba.android.cart.kit.utils.NetworkUtils;
import com.alibaba.android.cart.kit.utils.Preconditions;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.trade.event.EventService;
import com.taobao.android.trade.event.EventServiceProvider;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.header.HeaderComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.AllItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartStructureData;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FooterComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartContext;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;
import com.taobao.wireless.trade.mcart.sdk.engine.LinkageDelegate;
import com.taobao.wireless.trade.mcart.sdk.engine.SplitJoinRule;
import com.taobao.wireless.trade.mcart.sdk.utils.NotificationCenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * 抽象购物车核心类
 * <p>支持：
 * <p>* 数据拉取
 *
 * @param <ADAPTER_TYPE>   Body使用的Adapter类型
 * @param <CONTAINER_TYPE> Body容器类型
 */
public abstract class BaseCartCore<ADAPTER_TYPE extends ICartAdapter, CONTAINER_TYPE extends ICartAdapterView<ADAPTER_TYPE>> implements IServiceManager {
    /**
     * Bit flags for rebuild and refresh that can be combined; ALL is 15, and BODY | FOOTER is 6,
     * which selects just those two parts.
     */
    public static final int HEADER = 1;
    public static final int BODY = 1 << 1;
    public static final int FOOTER = 1 << 2;
    public static final int ACTIONBAR = 1 << 3;
    public static final int ALL = HEADER | BODY | FOOTER | ACTIONBAR;

    /**
     * 动态服务注册
     */
    protected Map<Class<?>, Object> serviceMap = new HashMap<>();

    /**
     * Cart source, biz code, division code and cart id are refreshed from the ICartExtractor
     * service by refreshCartParams; these initial values stay when no extractor is registered.
     */
    protected CartFrom cartFrom = CartFrom.TAOBAO_CLIENT;
    protected int bizCode = 0;

    protected String divisionCode;
    protected String cartId;

    // 本地缓存上一次结果
    private WeakReference<List<CartComponent>> previousOutput;
    /**
     * Engine for the current cartFrom, obtained from CartManager.getInstance and swapped by
     * rebuildEngine when the source changes.
     */
    protected CartManager engine;
    protected ContainerManager containerManager;
    /**
     * Both callbacks are created in initComponents; extraCallback is attached to the engine only
     * while its support() reports true, and cartCallback only between onResume and onPause.
     */
    protected SourceMetaService extraCallback;
    protected CartFeatureProtocol cartCallback;
    protected TrackListeners userTrackListener;

    /**
     * Reads the four cart parameters from the ICartExtractor service, stores those that differ and
     * returns true if any changed. Without a registered extractor nothing is read and false is
     * returned. A change of source rebuilds the engine right away, before the other values are
     * compared.
     */
    private boolean refreshCartParams() {
        boolean isChanged = false;
        ICartExtractor cartExtractor = getService(ICartExtractor.class);
        if (cartExtractor != null) {
            CartFrom newCartFrom = cartExtractor.extractCartFrom(activity.getIntent());
            String newDivisionCode = cartExtractor.extractDivisionCode();
            String newCartId = cartExtractor.extractCartID(activity.getIntent());
            int newBizCode = cartExtractor.extractBizCode();

            // During construction engine is still null here, so rebuildEngine does nothing and the
            // constructor then creates the engine for the new source.
            if (cartFrom != newCartFrom) {
                cartFrom = newCartFrom;
                isChanged = true;
                rebuildEngine();
            }
            // TextUtils.equals treats two nulls as equal, so a value that stays null does not
            // count as a change.
            if (!TextUtils.equals(divisionCode, newDivisionCode)) {
                divisionCode = newDivisionCode;
                isChanged = true;
            }
            if (!TextUtils.equals(cartId, newCartId)) {
                cartId = newCartId;
                isChanged = true;
            }
            if (bizCode != newBizCode) {
                bizCode = newBizCode;
                isChanged = true;
            }
        }

        return isChanged;
    }

    /**
     * 重新构造Engine(Cartmanager), 并转移Engine应该持有的信息及接口
     */
    private void rebuildEngine() {
        // Only an existing engine is replaced. cartCallback is detached from the old engine but
        // not attached to the new one; onResume registers it after refreshCartParams returns,
        // which is why that call comes first there.
        if (engine != null) {
            engine.unregisterParseCallback("controlParas");
            engine.unregisterSubmitCallback(cartCallback);
            if (extraCallback.support()) {
                engine.unregisterSubmitCallback(extraCallback);
            }

            // The linkage delegate is cleared on the old source's CartEngine; onResume sets it
            // again on the CartEngine for the new cartFrom.
            CartEngine.getInstance(engine.getCartFrom()).setLinkageDelegate(null);
            engine = CartManager.getInstance(cartFrom);
            // Split-join rules come from the same preparator the constructor uses, so the new
            // engine gets the same rule set.
            EnumMap<ComponentTag, SplitJoinRule> rules = config.splitJoinRulePreparator.prepare(null);
            if (rules != null && rules.size() > 0) {
                for (Map.Entry<ComponentTag, SplitJoinRule> entry : rules.entrySet()) {
                    engine.registerSplitJoinRule(entry.getKey(), entry.getValue());
                }
            }
            // A fresh query module replaces the one built while the previous engine was current.
            queryModule = new QueryCartModule(this, null);

            if (extraCallback.support()) {
                engine.registerSubmitCallback(extraCallback);
            }
        }
    }

    // --- UI ---
    protected Activity activity;
    protected ICartView cartView;
    protected android.widget.LinearLayout headerContainer;
    protected CONTAINER_TYPE bodyContainer;
    protected android.view.ViewGroup footerContainer;
    protected ADAPTER_TYPE adapter;
    protected CartViewHolder<? extends View, ActionBarComponent> actionBarView;
    protected List<CartViewHolder<? extends View, ActionBarComponent>> headerViews;
    protected CartViewHolder<? extends View, BottomChargeComponent> footerView;

    // 管理浮层的辅助类
    protected FloatLayerManager floatLayerHelper;

    // --- Config ---
    protected IComposer composer;
    protected CartEditor cartStateManager;
    protected CartStatus cartStatus;
    protected IViewHolderIndexer viewHolderIndexer;
    protected EventService eventCenter;
    protected ContainerManager.IContainerConfig containerConfig;
    protected CartBuilder config;
    protected QueryCartModule queryModule;

    protected boolean isFirstLoad = false;
    protected Observer cartCheckObserver = new CartUpdateObserver(this);
    protected LinkageDelegate linkageDelegate = new QuantityLinkageListener(this);

    /**
     * 创建一个抽象购物车引擎
     *
     * @param activity Context
     * @param cartView 展示层
     */
    protected BaseCartCore(@NonNull Activity activity, @NonNull final ICartView cartView) {
        // Builds a default CartBuilder from the activity and view and delegates to the
        // configuration constructor.
        this(new CartBuilder(activity, cartView));
    }

    /**
     * 必须传入配置
     *
     * @param configuration 引擎配置
     */
    protected BaseCartCore(@NonNull CartBuilder configuration) {
        // The steps here are ordered: initComponents must run before refreshCartParams because the
        // extractor is looked up in serviceMap, and before subscriber registration because it
        // creates eventCenter.
        Preconditions.checkNotNull(configuration, "Configuration must not be null!");
        config = configuration;

        this.activity = config.activity;
        this.cartView = config.cartView;
        this.containerConfig = config.containerConfig;

        setUserTrackListener(config.userTrackListener);

        // isFirstEnter clears a stored preference, so only the construction that first sees the
        // flag set reports a first load to the performance listener.
        isFirstLoad = isFirstEnter();
        if (userTrackListener != null && userTrackListener.getPerformanceTrackListener() != null) {
            userTrackListener.getPerformanceTrackListener().cartLoadStart(isFirstLoad);
        }
        // 初始化组装相关的类，包括Factory/Preparator/EventCenter
        this.initComponents(configuration);
        // 获取购物车参数
        refreshCartParams();
        // 创建CartManager
        engine = CartManager.getInstance(this.cartFrom);
        // 注册拆解组合规则
        EnumMap<ComponentTag, SplitJoinRule> rules = config.splitJoinRulePreparator.prepare(null);
        if (rules != null && rules.size() > 0) {
            for (Map.Entry<ComponentTag, SplitJoinRule> entry : rules.entrySet()) {
                engine.registerSplitJoinRule(entry.getKey(), entry.getValue());
            }
        }
        // 注册事件接收器
        SparseArray<List<CartEventSubscriber>> eventRegisters = configuration.eventPreparator.prepare(null);
        if (eventRegisters != null && eventRegisters.size() > 0) {
            for (int i = 0; i < eventRegisters.size(); i++) {
                List<CartEventSubscriber> array = eventRegisters.get(eventRegisters.keyAt(i));
                if (array != null && array.size() > 0) {
                    for (CartEventSubscriber item : array) {
                        if (item != null) {
                            eventCenter.register(eventRegisters.keyAt(i), item);
                        }
                    }
                }
            }
        }

        // Registers this core with UserTrackManager; onDestroy removes it with unRegist.
        UserTrackManager.regist(this);

        // 创建Adapter
        adapter = createAdapter();
        // 创建查询模块
        queryModule = new QueryCartModule(this, null);

        // Without network the load is reported as finished right away with false and isFirstLoad
        // is cleared, so a later buildBody no longer reports a first load.
        if (!NetworkUtils.available(activity)) {
            if (userTrackListener != null && userTrackListener.getPerformanceTrackListener() != null) {
                userTrackListener.getPerformanceTrackListener().cartLoadEnd(this.isFirstLoad, false);
            }
            this.isFirstLoad = false;
        }
    }

    /**
     * Re-runs the resume logic, which re-reads the cart source through the extractor and forces a
     * query if any parameter changed.
     */
    public void changeCartFrom(){
        onResume();
    }

    /**
     * Call after construction: the header container gets a new vertical LinearLayout with width -1
     * (match parent) and height -2 (wrap content) that holds the action bar and the header rows,
     * and the adapter is set on the body container.
     */
    public void bindView(@NonNull ViewGroup hdContainer, @NonNull CONTAINER_TYPE bdContainer, @NonNull ViewGroup ftContainer) {
        Preconditions.checkNotNull(hdContainer, "Header Container must not be null!");
        Preconditions.checkNotNull(bdContainer, "Body Container must not be null!");
        Preconditions.checkNotNull(ftContainer, "Footer Container must not be null!");
        headerContainer = new android.widget.LinearLayout(activity);
        headerContainer.setOrientation(android.widget.LinearLayout.VERTICAL);
        hdContainer.addView(headerContainer, new ViewGroup.LayoutParams(-1, -2));
        bodyContainer = bdContainer;
        bdContainer.setAdapter(adapter);
        footerContainer = ftContainer;
        // 根据config创建对应的View
        initActionBar();
        // The action bar is built before the footer; both initial builds call rebuild with
        // needRetainState false, which also clears the editing flag.
        initFooter();
    }

    /**
     * 创建对应的Adapter
     *
     * @return Adapter
     */
    protected abstract ADAPTER_TYPE createAdapter();

    /**
     * Float layers are held by floatLayerHelper; onKeyDown lets them consume back presses and
     * onDestroy clears them.
     */
    public void showFloatLayer(ICartFloatLayer layer) {
        floatLayerHelper.addLayer(layer);
    }

    public void showFloatLayer(ICartFloatLayer layer, ViewGroup.LayoutParams params) {
        floatLayerHelper.addLayerWithParams(layer, params);
    }

    /**
     * 拉取购物车
     *
     * @param force 是否需要强制刷新
     */
    public void queryCart(boolean force) {
        // A forced query drops the last snapshot, so the next isOutputChanged check reports a
        // change whenever the engine has output.
        if (force) {
            previousOutput = null;
        }
        queryModule.prepare(force);
    }

    /**
     * 重建UI
     *
     * @param visibleViewHolders 需要重建的部分，只支持ACTIONBAR/HEADER/BODY/FOOTER，参考类常量
     * @param needRetainState    是否需要保持选中的状态
     */
    public void rebuild(int visibleViewHolders, boolean needRetainState) {
        // Snapshots the engine output as a weak reference before building; onResume compares
        // against it through isOutputChanged.
        if (engine.getContext() != null
                && engine.getContext().getOutput() != null) {
            previousOutput = new WeakReference<>(engine.getContext().getOutput());
        }

        // 退出编辑状态
        if (!needRetainState) {
            // With needRetainState false, edit mode is left before any part is built.
            cartStatus.mIsEditing = false;
        }
        // Parts are built in the order action bar, header, body, footer whatever the flag order;
        // for example rebuild(HEADER | BODY, true) builds only the header and then the body.
        if ((visibleViewHolders & ACTIONBAR) != 0) {
            buildActionBar(needRetainState);
        }
        if ((visibleViewHolders & HEADER) != 0) {
            buildHeader(needRetainState);
        }
        if ((visibleViewHolders & BODY) != 0) {
            buildBody(needRetainState);
        }
        if ((visibleViewHolders & FOOTER) != 0) {
            buildFooter(needRetainState);
        }
    }

    /**
     * 重建全部UI
     *
     * @param needRetainState 是否需要保持选中的状态
     */
    public void rebuild(boolean needRetainState) {
        rebuild(ALL, needRetainState);
    }

    /**
     * 刷新UI
     *
     * @param visibleViewHolders 需要刷新的部分，只支持ACTIONBAR/HEADER/BODY/FOOTER，参考类常量
     */
    public void refresh(int visibleViewHolders) {
        // Re-renders existing holders and the adapter without reading engine data again, and posts
        // the matching refresh event for each selected part.
        if ((visibleViewHolders & ACTIONBAR) != 0) {
            refreshActionBar();
        }
        if ((visibleViewHolders & HEADER) != 0) {
            refreshHeader();
        }
        if ((visibleViewHolders & BODY) != 0) {
            refreshBody();
        }
        if ((visibleViewHolders & FOOTER) != 0) {
            refreshFooter();
        }
    }

    /**
     * 刷新全部UI
     */
    public void refresh() {
        refresh(ALL);
    }

    /**
     * 以Class<T>作为key的服务注册，可通过{@link #getService(Class)}获取实例
     *
     * @param clz     类型
     * @param service 实例
     * @param <T>     类型
     */
    @Override
    public <T> void register(@NonNull Class<T> clz, @NonNull T service) {
        // A later registration for the same class replaces the earlier one, including services put
        // there by initComponents.
        serviceMap.put(clz, service);
    }

    /**
     * 是否已到达最后一页
     *
     * @return 是否最后一页
     */
    public boolean hasReachedEndPage() {
        // Delegates to the current engine, so after a source change it reflects the new engine.
        return engine.isEndPage();
    }

    // --- Getter ---
    public Activity getContext() {
        return activity;
    }

    public CartFrom getCartFrom() {
        return cartFrom;
    }

    public int getBizCode() {
        return bizCode;
    }

    /**
     * Returns the extractor's division code only when TSM is requested and the source is TSM;
     * otherwise it reads divisionCode from the engine context's controlParas, falling back to an
     * empty string. In the TSM branch the stored value is null if the extractor gave none.
     */
    public String getDivisionCode(boolean isFromTSM) {
        String val = "";
        if (isFromTSM && comesFromTSM()) {
            val = divisionCode;
        } else {
            CartContext contex = engine.getContext();
            if (contex != null) {
                JSONObject controlParas = contex.getControlParas();
                if (controlParas != null && controlParas.containsKey("divisionCode")) {
                    val = controlParas.getString("divisionCode");
                }
            }
        }

        return val;
    }

    public String getCartID() {
        return cartId;
    }

    public ADAPTER_TYPE getAdapter() {
        return adapter;
    }

    public CONTAINER_TYPE getCartAdapterView() {
        return bodyContainer;
    }

    public EventService getEventCenter() {
        return eventCenter;
    }

    @Override
    public <T> T getService(@NonNull Class<T> clz) {
        Object obj = serviceMap.get(clz);
        // Returns null for an unregistered class; clz.cast throws ClassCastException if a value of
        // another type was stored under the key.
        return obj != null ? clz.cast(obj) : null;
    }

    public ContainerManager getContainerManager() {
        return containerManager;
    }

    /**
     * Returns true only once: the call that sees the stored flag set clears it, so later calls,
     * even from new instances, return false.
     */
    private boolean isFirstEnter() {
        boolean isFirstEnter = false;
        boolean isFirst = CartPreferences.getIsFirstEnter(activity);
        if (isFirst) {
            CartPreferences.setIsFirstEnter(activity, false);
            isFirstEnter = true;
        }
        return isFirstEnter;
    }

    // --- Lifecycle ---
    public void onCreate(Bundle savedInstanceState) {
        // The saved state bundle, when present, travels as the event parameter.
        CartEvent.Builder builder = CartEvent.Builder.of(EventCodes.EVENT_ON_CREATE, this);
        if (savedInstanceState != null) {
            builder.putParam(savedInstanceState);
        }

        // 分发事件
        eventCenter.postEvent(builder.build());

        // extraCallback is registered here, unregistered in onDestroy, and registered again by
        // rebuildEngine on a new engine.
        if (extraCallback.support()) {
            engine.registerSubmitCallback(extraCallback);
        }
    }

    public void onStart() {
        eventCenter.postEvent(CartEvent.of(EventCodes.EVENT_ON_START, this));
    }


    public void onResume() {
        //每次onResume()都会执行
        boolean isChanged = refreshCartParams();

        eventCenter.postEvent(CartEvent.of(EventCodes.EVENT_ON_RESUME, this));

        // Observers, the linkage delegate and cartCallback are attached here and detached in
        // onPause, so they are active only while the screen is resumed.
        NotificationCenter.getInstance().addObserver("cart_check_success", cartCheckObserver);
        NotificationCenter.getInstance().addObserver("cart_feature_update", cartCheckObserver);
        CartEngine.getInstance(cartFrom).setLinkageDelegate(linkageDelegate);
        cartCallback.setCartFrom(cartFrom);
        engine.registerParseCallback("controlParas", cartCallback);
        engine.registerSubmitCallback(cartCallback);

        // Three cases in order: an invalidated status is marked valid and forces a query; changed
        // parameters force a query; otherwise the view is rebuilt with state kept only if the
        // engine output differs from the last snapshot. For example, an unchanged source with an
        // equal output list does nothing.
        if (!cartStatus.mIsValid) {
            cartStatus.mIsValid = true;
            queryCart(true);
        } else if (isChanged) {
            queryCart(true);
        } else if (isOutputChanged()) {
            rebuild(true);
        }
    }

    /**
     * Undoes onResume's registrations with the same cartFrom, since cartFrom only changes inside
     * refreshCartParams, so the delegate is cleared on the CartEngine it was set on.
     */
    public void onPause() {
        eventCenter.postEvent(CartEvent.of(EventCodes.EVENT_ON_PAUSE, this));

        CartEngine.getInstance(cartFrom).setLinkageDelegate(null);
        NotificationCenter.getInstance().removeObserver("cart_check_success", cartCheckObserver);
        NotificationCenter.getInstance().removeObserver("cart_feature_update", cartCheckObserver);
        engine.unregisterParseCallback("controlParas");
        engine.unregisterSubmitCallback(cartCallback);
    }

    public void onStop() {
        eventCenter.postEvent(CartEvent.of(EventCodes.EVENT_ON_STOP, this));
    }

    /**
     * Posts the destroy event before EventServiceProvider.destroy is called for the activity, then
     * dumps performance data, unregisters from UserTrackManager and clears float layers.
     */
    public void onDestroy() {
        eventCenter.postEvent(CartEvent.of(EventCodes.EVENT_ON_DESTROY, this));

        containerConfig = null;
        containerManager = null;
        // dump runs only when a performance listener is registered for this core.
        if (UserTrackManager.getPerformTrackListener(this) != null) {
            UserTrackManager.getPerformTrackListener(this).dump();
        }
        UserTrackManager.unRegist(this);
        EventServiceProvider.destroy(activity);
        floatLayerHelper.clearLayers();

        if (extraCallback.support()) {
            engine.unregisterSubmitCallback(extraCallback);
        }
    }

    /**
     * 回收资源
     */
    public void free() {
        // Releases only the current engine; onDestroy does not call this.
        if (engine != null) {
            engine.free();
        }
    }

    /**
     * Only the back key is handled, returning true when a float layer consumed it; any other key
     * returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                isConsumed = floatLayerHelper.dispatchBackPressed();
                break;
            default:
                break;
        }

        return isConsumed;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code, result code and intent are wrapped in one ActivityResult parameter for
        // subscribers.
        CartEvent.Builder builder = CartEvent.Builder.of(EventCodes.EVENT_ON_ACTIVITY_RESULT, this)
                .putParam(new ActivityResult(requestCode, resultCode, data));

        // 分发事件
        eventCenter.postEvent(builder.build());
    }

    /**
     * 设置容器管理器
     *
     * @param containerManager 容器管理器
     */
    public void setContainerManager(ContainerManager containerManager) {
        this.containerManager = containerManager;
    }

    /**
     * 设置用户埋点监听器
     *
     * @param userTrackListener 埋点监听器
     */
    public void setUserTrackListener(TrackListeners userTrackListener) {
        this.userTrackListener = userTrackListener;
    }

    public TrackListeners getUserTrackListener() {
        return this.userTrackListener;
    }

    /**
     * 是否TSM联合请求
     *
     * @return 来源是否为TSM
     */
    public boolean comesFromTSM() {
        // True only for the two TSM sources; getDivisionCode uses this to decide where the
        // division code comes from.
        return cartFrom == CartFrom.TSM_NATIVE_TAOBAO || cartFrom == CartFrom.TSM_NATIVE_TMALL;
    }

    /**
     * 组装主要对象
     *
     * @param configuration 引擎配置
     */
    protected void initComponents(CartBuilder configuration) {
        // Composer
        composer = configuration.composerPreparator.prepare(this);
        // Each object is also put in serviceMap under its interface or class so other parts can
        // fetch it with getService; later register calls override these entries.
        serviceMap.put(IComposer.class, composer);
        // ViewHolderFactory
        viewHolderIndexer = configuration.viewHolderIndexerPreparator.prepare(null);
        serviceMap.put(IViewHolderIndexer.class, viewHolderIndexer);
        // Extractor
        if (configuration.cartExtractor != null) {
            // Extractor, view holder helper and interceptor indexer are optional and registered
            // only when configured; without an extractor refreshCartParams changes nothing.
            serviceMap.put(ICartExtractor.class, configuration.cartExtractor);
        }
        // ViewHolderHelper
        if (configuration.viewHolderHelper != null) {
            serviceMap.put(IViewHolderHelper.class, configuration.viewHolderHelper);
        }
        // EventCenter
        eventCenter = EventServiceProvider.getInstance(activity);
        serviceMap.put(EventService.class, eventCenter);
        // Data
        cartStateManager = new CartEditor(this);
        // cartStatus is the editor's own status object, so both references share one state.
        cartStatus = cartStateManager.mStatus;
        serviceMap.put(CartEditor.class, cartStateManager);
        serviceMap.put(CartStatus.class, cartStatus);
        // View
        serviceMap.put(ICartView.class, cartView);
        // ViewHolderInterceptorFactory
        if (configuration.viewHolderInterceptorIndexer != null) {
            serviceMap.put(IViewHolderInterceptorIndexer.class, configuration.viewHolderInterceptorIndexer);
        }
        // controlParas解析及提交回调
        cartCallback = new CartFeatureProtocol();
        serviceMap.put(CartFeatureProtocol.class, cartCallback);
        // 额外数据描述服务
        extraCallback = new SourceMetaService(this);
        // extraCallback and floatLayerHelper are used without null checks in onCreate, onDestroy
        // and onKeyDown, so initComponents must have run before those calls.
        serviceMap.put(SourceMetaService.class, extraCallback);
        // 浮层管理类
        floatLayerHelper = new FloatLayerManager(this);
        serviceMap.put(FloatLayerManager.class, floatLayerHelper);
        // 存储器
        serviceMap.put(IStorage.class, new IStorage.DefaultStorage());
    }

    /**
     * 根据ActionBar创建对应的ViewHolder
     */
    protected void initActionBar() {
        // The action bar view becomes the first child of headerContainer; buildHeader keeps index 0
        // only when that child is the action bar view. The ACTIONBAR rebuild below runs even when
        // no view holder was created.
        if (headerContainer != null) {
            // The indexer maps ActionBarComponent to a view type and creates a holder; the header
            // container is made visible only when that holder also produced a view.
            actionBarView = (CartViewHolder<? extends View, ActionBarComponent>) viewHolderIndexer.create(
                    viewHolderIndexer.type(ActionBarComponent.class), this, headerContainer);
            if (actionBarView != null) {
                View view = actionBarView.createView(headerContainer);
                if (view != null) {
                    this.headerContainer.addView(view);
                    this.headerContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        // 构建ActionBar内容
        rebuild(ACTIONBAR, false);
    }

    /**
     * 根据Footer创建对应的ViewHolder
     */
    protected void initFooter() {
        if (footerContainer != null) {
            // Same pattern as the action bar: a null holder or view leaves the footer container
            // unchanged, but rebuild(FOOTER) still runs and posts its event.
            footerView = (CartViewHolder<? extends View, BottomChargeComponent>) viewHolderIndexer.create(
                    viewHolderIndexer.type(BottomChargeComponent.class), this, footerContainer);
            if (footerView != null) {
                View view = footerView.createView(footerContainer);
                if (view != null) {
                    this.footerContainer.addView(view);
                    this.footerContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        // 构建Footer内容
        rebuild(FOOTER, false);
    }

    /**
     * 构造ActionBar，ActionBar的ViewHolder为null时不进行绑定
     */
    protected void buildActionBar(boolean needRetainState) {
        // 更新ActionBar内容
        ActionBarComponent curComp = new ActionBarComponent(this.cartFrom);
        // Count and title come from the ALL_ITEM header component when data exists, and fall back
        // to 0 and the string resource otherwise.
        curComp.setGoodsNum(getAllItemCount());
        curComp.setTitle(getCartTitle());
        if (needRetainState) {
            // restoreActionBar may return another instance; the returned one is what gets stored
            // and bound.
            curComp = cartStateManager.restoreActionBar(curComp);
        }
        // Stored on the editor so refreshActionBar can post the same component later.
        cartStateManager.mActionBarComponent = curComp;

        // 更新UI
        if (actionBarView != null) {
            actionBarView.bind(curComp);
        }

        // 分发事件
        eventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_ON_BUILD_ACTIONBAR, this)
                .putParam(cartStateManager.mActionBarComponent)
                .build());
    }

    /**
     * 构造Header，如果Header为null，则不进行创建
     * <p>通过{@link IComposer#composeHeader(List)}组装Header
     *
     * @param needRetainState 是否保持已选状态
     */
    protected void buildHeader(boolean needRetainState) {

        // Child 0 is the action bar view when initActionBar added one, and only header rows after
        // it are removed. Removal runs from the end so indexes stay valid. For example, 4 children
        // removes indexes 3, 2 and 1.
        int childCount = headerContainer.getChildCount();
        View actionBar = actionBarView != null ? actionBarView.getView() : null;
        int keepCount = actionBar != null && headerContainer.getChildAt(0) == actionBar ? 1 : 0;
        if (childCount > keepCount) {
            // 只保留ActionBar的View
            for (int i = childCount - 1; i >= keepCount; --i) {
                headerContainer.removeViewAt(i);
            }
        }
        // Created lazily and cleared on each build so refreshHeader only reaches holders from the
        // latest build.
        if (headerViews == null) {
            headerViews = new ArrayList<>();
        }
        headerViews.clear();

        // Engine header components, or null before any data; the composer receives null in that
        // case and decides the final list.
        List<CartComponent> components = engine.getCartStructureData() != null ? engine.getCartStructureData().getHeader() : null;
        components = composer.composeHeader(components);
        if (needRetainState) {
            components = cartStateManager.restoreHeader(components);
        }
        cartStateManager.mHeader = components;

        // 更新UI
        if (components != null && components.size() > 0) {
            CartViewHolder headerViewHolder;
            for (CartComponent component : components) {
                // Holders are kept and bound even when createView returns null, so refreshHeader
                // still reaches them.
                headerViewHolder = viewHolderIndexer.create(viewHolderIndexer.type(component.getClass()), this, headerContainer);
                if (headerViewHolder != null) {
                    headerViews.add(headerViewHolder);

                    View view = headerViewHolder.createView(headerContainer);
                    if (view != null) {
                        headerContainer.addView(view);
                    }
                    // 绑定数据
                    headerViewHolder.bind(component);
                }
            }
        }

        // 分发事件
        eventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_ON_BUILD_HEADER, this)
                .putParam(cartStateManager.mHeader)
                .build());
    }

    /**
     * 构造Body
     * <p>通过{@link IComposer#composeBody(List)}组装Body
     *
     * @param needRetainState 是否保持已选状态
     */
    protected void buildBody(boolean needRetainState) {
        // The performance listener brackets the UI update with start and end calls; all of them
        // are skipped when none is registered.
        LifecycleListener lifecycleListener = UserTrackManager.getPerformTrackListener(this);

        if (lifecycleListener != null) {
            lifecycleListener.cartUpdateUIStart(queryModule.isFirstQuery());
        }

        // The body list is the first HeaderComponent followed by all body components, or null when
        // there is no structure data or no body.
        List<CartComponent> components = collectComponents(engine.getCartStructureData());
        // 构造展现数据的Component
        components = composer.composeBody(components);
        if (needRetainState) {
            components = cartStateManager.restoreBody(components);
        }
        cartStateManager.mBody = components;

        // 更新UI
        adapter.setData(components);

        // 分发事件
        eventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_ON_BUILD_BODY, this)
                .putParam(cartStateManager.mBody)
                .build());

        if (lifecycleListener != null) {
            lifecycleListener.cartUpdateUIEnd(queryModule.isFirstQuery());
            // 请求失败时上报
            if (!queryModule.isQuerySuccess()) {
                // A failed query is reported with two empty strings.
                lifecycleListener.commitFailShowCart("", "");
            }
            // cartLoadEnd reports whether data came from cache; isFirstLoad is then cleared so
            // only the first body build counts as the first load.
            lifecycleListener.cartLoadEnd(this.isFirstLoad, queryModule.isBackFromCache());
        }
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    // 取Header中第一个HeaderComponent与全部Body组成列表
    protected List<CartComponent> collectComponents(CartStructureData cartStructureData) {
        // Example: header [A, H1, H2], where H1 and H2 are HeaderComponent and A is not, with body
        // [B1, B2] gives [H1, B1, B2]; a null header gives just [B1, B2].
        List<CartComponent>  result = null;
        if (cartStructureData != null) {
            List<CartComponent> header = cartStructureData.getHeader();
            List<CartComponent> body = cartStructureData.getBody();
            if (body != null) {
                result = new ArrayList<>();
                if (header != null) {
                    for (CartComponent component : header) {
                        if (component instanceof HeaderComponent) {
                            result.add(component);
                            break;
                        }
                    }
                }
                result.addAll(body);
            }
        }

        return result;
    }

    /**
     * 构造Footer
     *
     * @param needRetainState 是否保持已选状态
     */
    protected void buildFooter(boolean needRetainState) {
        // A BottomChargeComponent is built and bound even when no footer is found;
        // setFooterComponent then receives null.
        BottomChargeComponent curComp = new BottomChargeComponent(cartFrom);
        CartStructureData orderData = this.engine.getCartStructureData();
        FooterComponent footerComponent = null;
        if (orderData != null &&
                orderData.getFooter() != null &&
                orderData.getFooter().size() > 0) {
            for (CartComponent component : orderData.getFooter()) {
                // Picks the first non-null footer entry whose tag maps to FOOTER and casts it to
                // FooterComponent.
                if (component != null && ComponentTag.getComponentTagByDesc(component.getTag()) == ComponentTag.FOOTER) {
                    footerComponent = (FooterComponent) component;
                    break;
                }
            }
        }
        curComp.setFooterComponent(footerComponent);
        if (needRetainState) {
            curComp = cartStateManager.restoreBottomCharge(curComp);
        }
        cartStateManager.mBottomChargeComponent = curComp;

        // 更新UI
        if (footerView != null) {
            footerView.bind(curComp);
        }

        // 分发事件
        eventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_ON_BUILD_FOOTER, this)
                .putParam(cartStateManager.mBottomChargeComponent)
                .build());
    }

    /**
     * 刷新ActionBar，如果ActionBar为null，则不进行操作
     */
    protected void refreshActionBar() {
        // Refresh methods post their events even when no holder exists, using the component stored
        // by the last build.
        if (actionBarView != null) {
            actionBarView.refresh();
        }

        // 分发事件
        eventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_ON_REFRESH_ACTIONBAR, this)
                .putParam(cartStateManager.mActionBarComponent)
                .build());
    }

    /**
     * 刷新Header，如果Header为null，则不进行操作
     */
    protected void refreshHeader() {
        // Each holder created by the last buildHeader is refreshed in order.
        if (headerViews != null && headerViews.size() > 0) {
            for (CartViewHolder<? extends View, ActionBarComponent> header : headerViews) {
                if (header != null) {
                    header.refresh();
                }
            }
        }

        // 分发事件
        eventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_ON_REFRESH_HEADER, this)
                .putParam(cartStateManager.mHeader)
                .build());
    }

    /**
     * 刷新Body
     */
    protected void refreshBody() {
        // Notifies the adapter about the list set by the last buildBody without rebuilding
        // components.
        adapter.notifyDataSetChanged();

        // 分发事件
        eventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_ON_REFRESH_BODY, this)
                .putParam(cartStateManager.mBody)
                .build());
    }

    /**
     * 刷新Footer
     */
    protected void refreshFooter() {
        if (footerView != null) {
            footerView.refresh();
        }

        // 分发事件
        eventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_ON_REFRESH_FOOTER, this)
                .putParam(cartStateManager.mBottomChargeComponent)
                .build());
    }

    /**
     * 判断output是否已经改变
     *
     * @return 是否改变
     */
    protected boolean isOutputChanged() {
        // Cases: current output with no snapshot gives true; a snapshot already garbage collected
        // gives true; with both present, true when equals says they differ. Without context or
        // output, true only if a snapshot exists, meaning output was present at the last rebuild.
        CartContext context = engine.getContext();
        if (context != null) {
            List<CartComponent> current = context.getOutput();
            if (current != null) {
                if (previousOutput == null) {
                    return true;
                } else {
                    List<CartComponent> previous = previousOutput.get();
                    return previous == null || !previous.equals(current);
                }
            }
        }

        return previousOutput != null;
    }

    /**
     * 动态获取全部计数
     *
     * @return 全部计数
     */
    protected int getAllItemCount() {
        // Looks up structure data through CartManager for the engine's source and returns the
        // value of the first header whose tag maps to ALL_ITEM, or 0 when there is none or no
        // data.
        CartStructureData cartStructureData = CartManager.getInstance(engine.getCartFrom()).getCartStructureData();
        if (cartStructureData == null) {
            return 0;
        }

        List<CartComponent> headers = cartStructureData.getHeader();
        AllItemComponent allItem = null;
        if (headers != null && headers.size() > 0) {
            for (CartComponent component : headers) {
                if (ComponentTag.getComponentTagByDesc(component.getTag()) == ComponentTag.ALL_ITEM) {
                    allItem = (AllItemComponent) component;
                    break;
                }
            }
        }
        return allItem == null ? 0 : allItem.getValue();
    }

    /**
     * 动态获取购物车标题
     *
     * @return 标题
     */
    protected String getCartTitle() {
        // The default title is the market cart string for TSM_NATIVE_TMALL and the normal cart
        // string otherwise; a non-empty title on the first ALL_ITEM header replaces it, while an
        // empty one keeps the default.
        String title = CartFrom.TSM_NATIVE_TMALL.equals(cartFrom)
                ? activity.getString(CartKitResources.StringResources.ack_default_mktcart_title)
                : activity.getString(CartKitResources.StringResources.ack_default_cart_title);
        CartStructureData cartStructureData = CartManager.getInstance(engine.getCartFrom()).getCartStructureData();
        if (cartStructureData == null) {
            return title;
        }

        List<CartComponent> headers = cartStructureData.getHeader();
        if (headers != null && headers.size() > 0) {
            for (CartComponent component : headers) {
                if (ComponentTag.getComponentTagByDesc(component.getTag()) == ComponentTag.ALL_ITEM) {
                    String strTitle = ((AllItemComponent) component).getTitle();
                    if (!TextUtils.isEmpty(strTitle)) {
                        title = strTitle;
                    }
                    break;
                }
            }
        }

        return title;
    }
}
