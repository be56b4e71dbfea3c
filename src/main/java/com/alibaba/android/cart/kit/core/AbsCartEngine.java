/*
 * Abstract cart controller that joins a per-CartFrom cart data engine to a three-part screen: a
 * top LinearLayout holding the action bar and header views, a middle adapter view for the item
 * list, and a bottom charge bar. The constructor prepares shared services, reads cart parameters,
 * registers split/join rules and event subscribers, and creates the adapter. bindView must follow
 * before the screen is used. Activity callbacks are forwarded as events, and onResume decides
 * whether to query, rebuild or do nothing. rebuild recomposes components into SessionState and
 * rebinds holders, while refresh only asks the existing holders and adapter to redraw.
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

import com.alibaba.android.cart.kit.R;
import com.alibaba.android.cart.kit.core.container.ContainerManager;
import com.alibaba.android.cart.kit.event.EventDefs;
import com.alibaba.android.cart.kit.event.bean.OnActivityResultBean;
import com.alibaba.android.cart.kit.event.bean.ShowPromotionChangedTipsBean;
import com.alibaba.android.cart.kit.extra.crossshop.CrossShopManager;
import com.alibaba.android.cart.kit.model.ActionBarComponent;
import com.alibaba.android.cart.kit.model.BottomChargeComponent;
import com.alibaba.android.cart.kit.module.QueryCartModule;
import com.alibaba.android.cart.kit.track.UserTrackListener;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.track.listener.AbsPerformanceTrackListener;
import com.alibaba.android.cart.kit.utils.CartPreferences;
import com.alibaba.android.cart.kit.utils.Network;
import com.alibaba.android.cart.kit.utils.Preconditions;
import com.alibaba.android.cart.kit.venus.Feature;
import com.alibaba.android.cart.kit.venus.VenusManager;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.trade.event.EventCenter;
import com.taobao.android.trade.event.EventCenterCluster;
import com.taobao.wireless.trade.mcart.sdk.co.Component;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.base.LabelComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.AllItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartStructure;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FooterComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngineContext;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngineForMtop;
import com.taobao.wireless.trade.mcart.sdk.engine.LinkageDelegate;
import com.taobao.wireless.trade.mcart.sdk.engine.LinkageNotification;
import com.taobao.wireless.trade.mcart.sdk.engine.SplitJoinRule;
import com.taobao.wireless.trade.mcart.sdk.utils.NotificationCenterImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public abstract class AbsCartEngine<ADAPTER_TYPE extends ICartAdapter, CONTAINER_TYPE extends ICartAdapterView<ADAPTER_TYPE>> implements IServiceManager {

    /**
     * Area bit flags combined with | and tested with & by rebuild and refresh; ALL is 1|2|4|8 =
     * 15.
     */
    public static final int HEADER = 1;
    public static final int BODY = 1 << 1;
    public static final int FOOTER = 1 << 2;
    public static final int ACTIONBAR = 1 << 3;
    public static final int ALL = HEADER | BODY | FOOTER | ACTIONBAR;

    /**
     * 购物车数据
     */
    protected CartEngineForMtop mInnerEngine;
    /**
     * CartEngine关联的Adapter
     */
    protected ADAPTER_TYPE mAdapter;
    /**
     * 数据组装器
     */
    protected IComposer mComposer;
    /**
     * VH的Indexer
     */
    protected IViewHolderIndexer mVHIndexer;
    /**
     * 事件消息管理
     */
    protected EventCenter mEventCenter;
    /**
     * 上下文
     */
    protected Activity mActivity;
    /**
     * CartFrom
     */
    protected CartFrom mCartFrom = CartFrom.TAOBAO_CLIENT;
    /**
     * 取CartID的参数
     */
    protected String mDivisionCode;
    /**
     * 取CartID的结果
     */
    protected String mCartID;
    /**
     * Replaced by reQueryCartParamsWhenNeeded with the extractor's biz code; stays 0 when no
     * ICartExtractor is registered.
     */
    protected int mBizCode = 0;
    /**
     * container的管理类
     */
    protected ContainerManager mContainerManager;
    /**
     * Taken from the Configuration in the constructor and set to null in onDestroy.
     */
    protected ContainerManager.IContainerConfig mContainerConfig;
    /**
     * 用户埋点接口
     */
    protected UserTrackListener mUserTrackListener;
    /**
     * 各类服务、能力
     */
    protected Map<Class<?>, Object> mServices = new HashMap<>();

    /**
     * 整体状态，控制用
     */
    protected CartStatus mStatus;

    /**
     * 购物车状态管理类
     */
    protected SessionState mSessionState;

    /**
     * 购物车Container
     */
    protected CONTAINER_TYPE mMiddleContainer;
    /**
     * Created in bindView; holds the action bar view at index 0 when one exists, followed by one
     * view per header component.
     */
    protected LinearLayout mTopContainer;
    protected ViewGroup mBottomContainer;

    /**
     * Holders are created in onAddActionBarView, rebuildHeader and onAddBottomChargeView; refresh
     * reuses them without recreating them.
     */
    protected AbsCartViewHolder<? extends View, ActionBarComponent> mActionBarHolder;
    protected List<AbsCartViewHolder<? extends View, ActionBarComponent>> mHeaderViewHolders;
    protected AbsCartViewHolder<? extends View, BottomChargeComponent> mBottomChargeHolder;

    /**
     * Comes from the Configuration and is exposed to other parts as the ICartView service.
     */
    protected ICartView mCartView;

    /**
     * 免预存支持类
     */
    protected VenusManager mVenusManager;

    /**
     * 跨店支持类
     */
    protected CrossShopManager mCrossShopManager;

    /**
     * 浮层容器支持类
     */
    protected CartFloatLayerManager mCartFloatLayerManager;

    /**
     * 是否第一次进入购物车
     */
    protected boolean mIsFirstRun = false;

    /**
     * 查询购物车操作管理类
     */
    protected QueryCartModule mQueryCartModule;

    /**
     * Cart Body数据的外部引用
     */
    private WeakReference<List<Component>> mDataReference;

    /**
     * 刷新购物车行为的回调接口
     */
    protected Observer mObserver = new Observer() {
        // Listens for the "cart_check_success" notification, but only between onResume and
        // onPause, which add and remove it.
        @Override
        public void update(Observable observable, Object arg) {
            // A Feature argument only posts a promotion-changed tips event carrying its title and
            // text; any other argument triggers a partial refresh.
            if (arg instanceof Feature) {
                Feature feature = (Feature) arg;
                mEventCenter.postEvent(CartEvent.Builder.of(EventDefs.EVENT_BIZ_SHOW_PROMOTION_CHANGED_TIPS, AbsCartEngine.this)
                        .putParam(new ShowPromotionChangedTipsBean(feature.forceReloadTitle, feature.forceReloadText))
                        .build());
            } else {
                // The body is always redrawn; the footer is redrawn too only when VenusManager is
                // unsupported or its checked count is not valid, because 0x4 equals FOOTER, so
                // BODY | 0x4 is 6.
                boolean isFree = mVenusManager.support() && mVenusManager.isValidCheckedCount();
                if (!isFree) {
                    refresh(BODY | 0x4);
                } else {
                    refresh(BODY);
                }
            }
        }
    };

    /**
     * 联动回调接口
     */
    protected LinkageDelegate mLinkageDelegate = new LinkageDelegate() {
        // Installed on the CartEngine instance for mCartFrom in onResume and removed in onPause,
        // so linkage is handled only while the screen is resumed.
        @Override
        public void respondToLinkage(LinkageNotification notification) {
            Component trigger = notification.trigger;

            // Only quantity changes triggered by an ItemComponent are turned into an
            // update-quantity event; other triggers are ignored.
            if (trigger instanceof ItemComponent) {
                mEventCenter.postEvent(CartEvent.Builder.of(EventDefs.EVENT_BIZ_UPDATE_QUANTITY, AbsCartEngine.this)
                        .putParam(trigger)
                        .build());
            }
        }
    };

    /**
     * Construction order matters: the track listener is set before the load-start report, services
     * (including the event center and any ICartExtractor) before parameter extraction, and
     * mCartFrom is resolved before the data engine instance is fetched for it.
     */
    protected AbsCartEngine(@NonNull Configuration configuration) {
        Preconditions.checkNotNull(configuration, "Configuration must not be null!");

        mActivity = configuration.mActivity;

        this.mCartView = configuration.mCartView;
        this.mContainerConfig = configuration.mContainerConfig;

        setUserTrackListener(configuration.mUserTrackListener);

        // isFirstEnter clears the stored flag, so only the first engine created on a device sees
        // true.
        mIsFirstRun = isFirstEnter();

        if (mUserTrackListener != null
                && mUserTrackListener.getPerformanceTrackListener() != null) {
            // Starts the load timing that rebuildBody, or the offline branch below, closes with
            // cartLoadEnd.
            mUserTrackListener.getPerformanceTrackListener().cartLoadStart(mIsFirstRun);
        }

        // Must run before reQueryCartParamsWhenNeeded, which looks up ICartExtractor in mServices,
        // and before subscriber registration, which needs mEventCenter.
        onPrepareServices(configuration);

        // Overwrites the default CartFrom with the extracted one so that getInstance below picks
        // the engine for that source.
        reQueryCartParamsWhenNeeded();

        // Prepare Engine
        mInnerEngine = CartEngineForMtop.getInstance(mCartFrom);

        // Each rule is registered on the data engine under its ComponentTag; a null or empty map
        // registers nothing.
        EnumMap<ComponentTag, SplitJoinRule> rules = configuration.mSplitJoinRulePreparator.prepare(null);
        if (rules != null && rules.size() > 0) {
            Set<EnumMap.Entry<ComponentTag, SplitJoinRule>> entrySet = rules.entrySet();
            for (Map.Entry<ComponentTag, SplitJoinRule> entry : entrySet) {
                mInnerEngine.registerSplitJoinRule(entry.getKey(), entry.getValue());
            }
        }
        // 预置数据组件合併裁剪规则 END

        SparseArray<List<AbsCartSubscriber>> subscriberArray = configuration.mEventPreparator.prepare(null);
        // Keys of the sparse array are event IDs; every non-null subscriber in each list is
        // registered under its key, and null or empty lists are skipped.
        if (subscriberArray != null && subscriberArray.size() > 0) {
            for (int i = 0; i < subscriberArray.size(); i++) {
                List<AbsCartSubscriber> subscribers = subscriberArray.get(subscriberArray.keyAt(i));
                if (subscribers != null && subscribers.size() > 0) {
                    for (AbsCartSubscriber subscriber : subscribers) {
                        if (subscriber != null) {
                            mEventCenter.register(subscriberArray.keyAt(i), subscriber);
                        }
                    }
                }
            }
        }
        // 预置事件订阅 END

        // 完成埋点
        UserTrackManager.regist(this);

        // Called while subclass constructors have not yet run, so subclass fields are still unset
        // inside onCreateAdapter.
        mAdapter = onCreateAdapter();

        // Drives cart queries through prepare and reports first-query, success and cache status
        // for performance tracking in rebuildBody.
        mQueryCartModule = new QueryCartModule(this, null);

        // When offline, the load is reported as ended right away, and mIsFirstRun is cleared so a
        // later body build does not report a first run again.
        if (!Network.available(mActivity)) {
            if (mUserTrackListener != null && mUserTrackListener.getPerformanceTrackListener() != null) {
                mUserTrackListener.getPerformanceTrackListener().cartLoadEnd(mIsFirstRun, false);
            }
            mIsFirstRun = false;
        }
    }

    /**
     * 构造函数
     *
     * @param context   上下文，用来构建CartEngine
     * @param cartView  购物车主界面的接口
     */
    protected AbsCartEngine(@NonNull Activity context, @NonNull ICartView cartView) {
        // Uses a Configuration built with only the activity and cart view.
        this(new Configuration(context, cartView));
    }

    /**
     * Must be called after construction and before rebuild or refresh, because rebuildHeader and
     * rebuildBody rely on the containers and adapter bound here.
     */
    public void bindView(@NonNull ViewGroup headerContainer,@NonNull CONTAINER_TYPE bodyContainer, @NonNull ViewGroup footerContainer) {
        Preconditions.checkNotNull(headerContainer, "Header Container must not be null!");
        Preconditions.checkNotNull(bodyContainer, "Body Container must not be null!");
        Preconditions.checkNotNull(footerContainer, "Footer Container must not be null!");

        // The action bar is added to this new layout before any header view, keeping it at index
        // 0, which rebuildHeader relies on to preserve it.
        mTopContainer = new LinearLayout(mActivity);
        mTopContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.addView(mTopContainer,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 确保BodyContainer与Adapter的绑定，支持外部自行创建Container，所以需要在此进行，而非由CartEngine进行创建
        mMiddleContainer = bodyContainer;
        // The body container is supplied by the caller, so the adapter is attached here rather
        // than when the engine creates it.
        mMiddleContainer.setAdapter(mAdapter);

        mBottomContainer = footerContainer;

        // Each call rebuilds its area with keepState false, so state-keeping is not applied on
        // first binding.
        onAddActionBarView();
        onAddBottomChargeView();
    }

    /**
     * 显示浮层
     */
    public void showFloatLayer(ICartFloatLayer floatLayer) {
        // Float layers are handled by CartFloatLayerManager, which also takes back-key presses in
        // onKeyDown.
        mCartFloatLayerManager.show(floatLayer);
    }

    /**
     * 显示浮层
     */
    public void showFloatLayer(ICartFloatLayer floatLayer, ViewGroup.LayoutParams params) {
        mCartFloatLayerManager.show(floatLayer, params);
    }

    /**
     * 查询购物车
     *
     * @param isRefresh true 刷新询 / false 加载更多
     */
    public void queryCart(boolean isRefresh) {
        // A full refresh drops the reference to the last built data, so invalid() reports a change
        // until the next rebuild; loading more keeps it.
        if (isRefresh) {
            mDataReference = null;
        }

        mQueryCartModule.prepare(isRefresh);
    }

    /**
     * 数据变化，重构界面
     *
     * @param area
     *         可配置四个选项：<br>
     *         ACTIONBAR-购物车标题栏区域<br>
     *         HEADER-购物车头部区域<br>
     *         BODY-购物车商品列表区域<br>
     *         FOOTER-购物车底部区域<br>
     *         驱动数据，重新构造视图，具体实现：构造ComponentModel-＞构造Holder-＞显示<br>
     *
     */
    public void rebuild(int area, boolean keepState) {
        // Keeps a weak handle on the engine's output list so invalid() can later tell whether the
        // output was replaced.
        if (mInnerEngine.getContext() != null && mInnerEngine.getContext().output != null) {
            mDataReference = new WeakReference<List<Component>>(mInnerEngine.getContext().output);
        }

        // A rebuild without kept state always leaves editing mode.
        if (!keepState) {
            mStatus.mIsEditing = false;
        }

        // Each bit is handled on its own in the fixed order action bar, header, body, footer; for
        // example area 6 (BODY | FOOTER) rebuilds only the body and then the footer.
        if ((area & ACTIONBAR) != 0) {
            rebuildActionBar(keepState);
        }

        if ((area & HEADER) != 0) {
            rebuildHeader(keepState);
        }

        if ((area & BODY) != 0) {
            rebuildBody(keepState);
        }

        if ((area & FOOTER) != 0) {
            rebuildFooter(keepState);
        }
    }

    /**
     * 数据变化，重构界面
     * @param keepState 是否保持界面状态，现在支持的<br>
     * Header: 仅ActionBar的标题与商品数量<br>
     * Footer: 底部全选框选中状态，总价，可勾选的商品数量<br>
     * Body: 原始ComponentModel的属性<br>
     */
    public void rebuild(boolean keepState) {
        // Rebuilds all four areas.
        rebuild(ALL, keepState);
    }

    /**
     * 数据变化，刷新界面
     *
     * @param area
     *         四个选项：<br>
     *         ACTIONBAR-购物车标题栏区域<br>
     *         HEADER-购物车头部区域<br>
     *         BODY-购物车商品列表区域<br>
     *         FOOTER-购物车底部区域<br>
     *         驱动数据，刷新视图，具体实现即遍历各个VH并调用refresh()<br>
     */
    public void refresh(int area) {
        // Unlike rebuild, builds no new components: existing holders refresh and the adapter is
        // notified, with the same bit handling as rebuild.
        if ((area & ACTIONBAR) != 0) {
            refreshActionBar();
        }

        if ((area & HEADER) != 0) {
            refreshHeader();
        }

        if ((area & BODY) != 0) {
            refreshBody();
        }

        if ((area & FOOTER) != 0) {
            refreshFooter();
        }
    }

    /**
     * 数据变化，构建界面
     */
    public void refresh() {
        // Refreshes all four areas.
        refresh(ALL);
    }

    /**
     * 配置外部定制的服务
     * @param type 服务类型
     * @param object 服务实例
     * @param <T> 服务泛型
     */
    @Override
    public <T> void register(@NonNull Class<T> type, @NonNull T object) {
        // Entries are keyed by the exact class passed in; a later call for the same class replaces
        // the earlier one, including those put in onPrepareServices.
        mServices.put(type, object);
    }

    public boolean hasReachedEndPage() {
        // Reports the data engine's end-page flag.
        return mInnerEngine.isEndPage();
    }

    public Activity getContext() {
        return mActivity;
    }

    public CartFrom getCartFrom() {
        return mCartFrom;
    }

    public int getBizCode() {
        return mBizCode;
    }

    /**
     * Only when checkWithDataEngine is true and the cart comes from TSM is the extracted division
     * code returned; otherwise it is read from the engine's controlParas, and "" is returned if
     * the context, controlParas or key is absent.
     */
    public String getDivisionCode(boolean checkWithDataEngine) {
        String result = "";
        if (checkWithDataEngine && comesFromTSM()) {
            result = mDivisionCode;
        } else {
            CartEngineContext context = mInnerEngine.getContext();
            if (context != null) {
                JSONObject ctls = context.controlParas;
                if (ctls != null && ctls.containsKey("divisionCode")) {
                    result = ctls.getString("divisionCode");
                }
            }
        }
        return result;
    }

    public String getCartID() {
        return mCartID;
    }

    public ADAPTER_TYPE getAdapter() {
        return mAdapter;
    }

    public CONTAINER_TYPE getCartAdapterView() {
        return mMiddleContainer;
    }

    public EventCenter getEventCenter() {
        return mEventCenter;
    }

    @Override
    public <T> T getService(@NonNull Class<T> type) {
        // Returns null when nothing is stored for the class; Class.cast throws ClassCastException
        // if an object of another type was put directly into mServices under that key.
        Object object = mServices.get(type);
        return object != null ? type.cast(object) : null;
    }

    public ContainerManager getContainerManager() {
        return mContainerManager;
    }

    /**
     * Returns true once and sets the stored flag to false in the same call, so later calls return
     * false.
     */
    private boolean isFirstEnter() {
        boolean result = false;
        if (CartPreferences.getIsFirstEnter(mActivity)) {
            CartPreferences.setIsFirstEnter(mActivity, false);
            result = true;
        }
        return result;
    }

    /**
     * 购物车初始化
     * @param savedInstanceState Activity.onCreate回调的Bundle参数
     */
    public void onCreate(Bundle savedInstanceState) {
        // The saved-instance bundle is attached only when non-null, so subscribers see no
        // parameter on a fresh start.
        CartEvent.Builder builder = CartEvent.Builder.of(EventDefs.EVENT_ON_CREATE, this);
        if (savedInstanceState != null){
            builder.putParam(savedInstanceState);
        }
        mEventCenter.postEvent(builder.build());

        // 注册结算请求拦截回调
        if(mCrossShopManager.support()){
            // Registered only when cross-shop is supported; onDestroy unregisters it under the
            // same check.
            mInnerEngine.registerSubmitCallback(mCrossShopManager);
        }
    }

    public void onStart() {
        mEventCenter.postEvent(CartEvent.of(EventDefs.EVENT_ON_START, this));
    }

    public void onResume() {
        // Cart parameters are read again from the current intent so that a change in source,
        // division, cart ID or biz code forces a new query below.
        boolean needReQueryCart = reQueryCartParamsWhenNeeded();

        mEventCenter.postEvent(CartEvent.of(EventDefs.EVENT_ON_RESUME, this));
        // The observer, linkage delegate and Venus callbacks registered here are each removed in
        // onPause, so they are active only while resumed.
        NotificationCenterImpl.getInstance().addObserver("cart_check_success", mObserver);

        CartEngine.getInstance(mCartFrom).linkageDelegate = mLinkageDelegate;

        mVenusManager.setCartFrom(mCartFrom);
        mInnerEngine.registerParseCallback("controlParas", mVenusManager);
        mInnerEngine.registerSubmitCallback(mVenusManager);

        // The first resume marks the status valid and queries; later resumes query only when
        // parameters changed, or else rebuild with kept state when the engine output differs from
        // the last rebuilt data.
        if (!mStatus.mIsValid) {
            mStatus.mIsValid = true;
            queryCart(true);
        } else if (needReQueryCart) {
            queryCart(true);
        } else if (invalid()) {
            rebuild(true);
        }
    }

    public void onPause() {
        mEventCenter.postEvent(CartEvent.of(EventDefs.EVENT_ON_PAUSE, this));

        // Removes the linkage delegate from the CartEngine instance for the current mCartFrom, the
        // same instance onResume set it on unless mCartFrom changed in between.
        CartEngine.getInstance(mCartFrom).linkageDelegate = null;

        NotificationCenterImpl.getInstance().removeObserver("cart_check_success", mObserver);

        mInnerEngine.unregisterParseCallback("controlParas");
        mInnerEngine.unregisterSubmitCallback(mVenusManager);
    }

    public void onStop() {
        mEventCenter.postEvent(CartEvent.of(EventDefs.EVENT_ON_STOP, this));
    }

    public void onDestroy() {
        // The destroy event is posted first, while the event center still exists;
        // EventCenterCluster.destroy below tears it down for this activity.
        mEventCenter.postEvent(CartEvent.of(EventDefs.EVENT_ON_DESTROY, this));

        mContainerConfig = null;
        mContainerManager = null;

        // 完成性能埋点，上报数据
        if (UserTrackManager.getPerformTrackListener(this) != null) {
            // Dumps the collected performance data before the engine is unregistered from
            // UserTrackManager, after which the listener can no longer be looked up.
            UserTrackManager.getPerformTrackListener(this).dump();
        }

        UserTrackManager.unRegist(this);

        EventCenterCluster.destroy(mActivity);

        mCartFloatLayerManager.onDestroy();

        if(mCrossShopManager.support()){
            mInnerEngine.unregisterSubmitCallback(mCrossShopManager);
        }
    }

    public void free() {
        // Frees the data engine; it is separate from onDestroy, which does not call it.
        if (mInnerEngine != null) {
            mInnerEngine.free();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is examined, and whether it is consumed depends on the float layer
        // manager; all other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return mCartFloatLayerManager.onBackPressed();
        }

        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code, result code and intent are wrapped in one bean for subscribers.
        mEventCenter.postEvent(CartEvent.Builder.of(EventDefs.EVENT_ON_ACTIVITY_RESULT, this)
                .putParam(new OnActivityResultBean(requestCode, resultCode, data))
                .build());
    }

    /**
     * 设置不同Container的管理类
     */
    public void setContainerManager(ContainerManager containerManager) {
        mContainerManager = containerManager;
    }

    public void setUserTrackListener(UserTrackListener listener) {
        mUserTrackListener = listener;
    }

    public UserTrackListener getUserTrackListener() {
        return mUserTrackListener;
    }

    public boolean comesFromTSM() {
        // True only for the two TSM native sources; getDivisionCode uses it to pick where the
        // division code comes from.
        return mCartFrom == CartFrom.TSM_NATIVE_TAOBAO || mCartFrom == CartFrom.TSM_NATIVE_TMALL;
    }

    /**
     * 创建购物车Adapter
     */
    protected abstract ADAPTER_TYPE onCreateAdapter();


    /**
     * Fills mServices so holders and modules can look up collaborators; the composer preparator
     * receives this engine while the view holder indexer preparator receives null.
     */
    protected void onPrepareServices(Configuration configuration) {
        mComposer = configuration.mComposerPreparator.prepare(this);
        mServices.put(IComposer.class, mComposer);

        mVHIndexer = configuration.mViewHolderIndexerPreparator.prepare(null);
        mServices.put(IViewHolderIndexer.class, mVHIndexer);

        if (configuration.mCartExtractor != null) {
            mServices.put(ICartExtractor.class, configuration.mCartExtractor);
        }

        if (configuration.mViewHolderHelper != null) {
            mServices.put(IViewHolderHelper.class, configuration.mViewHolderHelper);
        }

        // 事件中心
        mEventCenter = EventCenterCluster.getInstance(mActivity);
        mServices.put(EventCenter.class, mEventCenter);

        // mStatus is the same object held by the SessionState, so both service entries see the
        // same status.
        mSessionState = new SessionState(this);
        mStatus = mSessionState.mStatus;

        mServices.put(SessionState.class, mSessionState);
        mServices.put(CartStatus.class, mStatus);

        // 购物车主View
        mServices.put(ICartView.class, mCartView);

        // 视图拦截器
        if (configuration.mViewInterceptorIndexer != null) {
            mServices.put(IViewHolderInterceptorIndexer.class, configuration.mViewInterceptorIndexer);
        }

        // 免预存管理器
        mVenusManager = new VenusManager();
        mServices.put(VenusManager.class, mVenusManager);

        // 跨店管理器
        mCrossShopManager = new CrossShopManager(this);
        mServices.put(CrossShopManager.class, mCrossShopManager);

        // 浮层管理器
        mCartFloatLayerManager = new CartFloatLayerManager(this);
        mServices.put(CartFloatLayerManager.class, mCartFloatLayerManager);

        // 状态存储器提供类（外部可进行自定义替换）
        mServices.put(IStorage.class, new IStorage.DefaultImpl());
    }

    /**
     * The action bar holder type comes from the indexer; if no holder or view is created the top
     * container gets nothing, but the action bar is still rebuilt so the component is stored and
     * its event posted.
     */
    protected void onAddActionBarView() {
        if (mTopContainer != null) {
            mActionBarHolder = (AbsCartViewHolder<? extends View, ActionBarComponent>)
                    mVHIndexer.create(mVHIndexer.type(ActionBarComponent.class), this, mTopContainer);
            if (mActionBarHolder != null) {
                View headerView = mActionBarHolder.createView(mTopContainer);
                if (headerView != null) {
                    mTopContainer.addView(headerView);
                    mTopContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        // Runs from bindView, so the initial action bar has no kept state.
        rebuild(ACTIONBAR, false);
    }

    /**
     * Same pattern as the action bar: the bottom charge view is added only if a holder and view
     * exist, and the footer is rebuilt regardless.
     */
    protected void onAddBottomChargeView() {
        if (mBottomContainer != null) {
            mBottomChargeHolder = (AbsCartViewHolder<? extends View, BottomChargeComponent>)
                    mVHIndexer.create(mVHIndexer.type(BottomChargeComponent.class), this, mBottomContainer);
            if (mBottomChargeHolder != null) {
                View chargeView = mBottomChargeHolder.createView(mBottomContainer);
                if (chargeView != null) {
                    mBottomContainer.addView(chargeView);
                    mBottomContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        rebuild(FOOTER, false);
    }

    /**
     * Starts from a fresh component with the goods count and title from the current header data;
     * with keepState, SessionState may restore earlier values over it.
     */
    protected void rebuildActionBar(boolean keepState) {
        ActionBarComponent component = new ActionBarComponent(mCartFrom);
        component.setGoodsNum(getTotalGoodsCount());
        component.setTitle(getCartTitle());
        if (keepState) {
            component = mSessionState.restoreActionBar(component);
        }

        // Stored before binding so refreshActionBar and event subscribers use the same component.
        mSessionState.mActionBarComponent = component;

        if (mActionBarHolder != null) {
            mActionBarHolder.bind(component);
        }

        mEventCenter.postEvent(CartEvent.Builder.of(EventDefs.EVENT_ON_BUILD_ACTIONBAR, AbsCartEngine.this)
                .putParam(mSessionState.mActionBarComponent)
                .build());
    }

    /**
     * Removes header views from the end down to keepCount; for example with three children and the
     * action bar at index 0, keepCount is 1 and indexes 2 and then 1 are removed.
     */
    protected void rebuildHeader(boolean keepState) {
        // 只移除Container中ActionBar之外的布局块(有ActionBar时保留索引0)
        int count = mTopContainer.getChildCount();
        View actionBar = mActionBarHolder != null ? mActionBarHolder.getView() : null;
        int keepCount = actionBar != null && mTopContainer.getChildAt(0) == actionBar ? 1 : 0;
        if (count > keepCount) {
            for (int i = count - 1; i >= keepCount; i--) {
                mTopContainer.removeViewAt(i);
            }
        }

        // Old header holders are discarded; new ones are created for every header component on
        // each rebuild.
        if (mHeaderViewHolders == null) {
            mHeaderViewHolders = new ArrayList<>();
        } else {
            mHeaderViewHolders.clear();
        }
        List<Component> headerComponentModels = null;

        if (mInnerEngine.getCartStructureData() != null) {
            headerComponentModels = mInnerEngine.getCartStructureData().header;
        }
        // The composer receives the raw header list, which is null when there is no structure
        // data, and its result is what gets shown and stored.
        headerComponentModels = mComposer.composeHeader(headerComponentModels);
        if (keepState) {
            headerComponentModels = mSessionState.restoreHeader(headerComponentModels);
        }

        mSessionState.mHeader = headerComponentModels;

        if (headerComponentModels != null && headerComponentModels.size() > 0) {
            for (Component componentModel : headerComponentModels) {
                // A holder is kept and bound even if it creates no view; components the indexer
                // cannot map to a holder are skipped.
                AbsCartViewHolder viewHolder = mVHIndexer.create(mVHIndexer.type(componentModel.getClass()), this, mTopContainer);
                if (viewHolder != null) {
                    mHeaderViewHolders.add(viewHolder);
                    View headerView = viewHolder.createView(mTopContainer);
                    if (headerView != null) {
                        mTopContainer.addView(headerView);
                    }
                    viewHolder.bind(componentModel);
                }
            }
        }

        mEventCenter.postEvent(CartEvent.Builder.of(EventDefs.EVENT_ON_BUILD_HEADER, AbsCartEngine.this)
                .putParam(mSessionState.mHeader)
                .build());
    }

    protected void rebuildBody(boolean keepState) {
        // Body build timing is reported only when a performance listener is registered for this
        // engine.
        final AbsPerformanceTrackListener performanceTrackListener = UserTrackManager.getPerformTrackListener(AbsCartEngine.this);
        if (performanceTrackListener != null){
            performanceTrackListener.cartUpdateUIStart(mQueryCartModule.isFirstQuery());
        }

        // The body list starts with the first header LabelComponent, if any, followed by the item
        // components.
        List<Component> componentModels = getBody(mInnerEngine.getCartStructureData());

        componentModels = mComposer.composeBody(componentModels);
        if (keepState) {
            componentModels = mSessionState.restoreBody(componentModels);
        }
        mSessionState.mBody = componentModels;

        // The adapter receives the composed list, which may be null when there is no body data.
        mAdapter.setData(componentModels);
        mEventCenter.postEvent(CartEvent.Builder.of(EventDefs.EVENT_ON_BUILD_BODY, AbsCartEngine.this)
                .putParam(mSessionState.mBody)
                .build());

        // The first-run flag is read before it is cleared, so only the first body build reports a
        // first run to cartLoadEnd.
        final boolean isFirstRun = mIsFirstRun;
        if (mIsFirstRun) {
            mIsFirstRun = false;
        }

        if (performanceTrackListener != null){
            performanceTrackListener.cartUpdateUIEnd(mQueryCartModule.isFirstQuery());
            // A failed query is reported with empty code and message before the load end is
            // recorded.
            if (!mQueryCartModule.isQuerySuccess()) {
                performanceTrackListener.commitFailShowCart("", "");
            }
            performanceTrackListener.cartLoadEnd(isFirstRun, mQueryCartModule.isBackFromCache());
        }
    }

    /**
     * Returns null when the structure or its body is null; otherwise a new list, e.g. header [A,
     * Label1, Label2] with body [i1, i2] gives [Label1, i1, i2].
     */
    protected List<Component> getBody(CartStructure structure) {
        List<Component> componentModels = null;
        if (structure != null) {
            List<Component> headerComponentModels = structure.header;
            List<Component> itemComponentModels = structure.body;
            if (itemComponentModels != null) {
                componentModels = new ArrayList<>();

                if (headerComponentModels != null) {
                    for (Component component : headerComponentModels) {
                        if (component instanceof LabelComponent) {
                            componentModels.add(component);
                            break;
                        }
                    }
                }

                componentModels.addAll(itemComponentModels);
            }
        }
        return componentModels;
    }

    /**
     * Uses the first footer entry tagged FOOTER, or null when there is none, then optionally
     * restores kept state before storing and binding.
     */
    protected void rebuildFooter(boolean keepState) {
        BottomChargeComponent component = new BottomChargeComponent(mCartFrom);
        FooterComponent footerComponent = null;
        CartStructure structure = mInnerEngine.getCartStructureData();
        if (structure != null && structure.footer != null && structure.footer.size() > 0) {
            for (Component componentModel : structure.footer) {
                if (componentModel != null) {
                    ComponentTag componentTag = ComponentTag.getComponentTagByDesc(componentModel.getTag());
                    if (componentTag == ComponentTag.FOOTER) {
                        footerComponent = (FooterComponent) componentModel;
                        break;
                    }
                }
            }
        }
        component.setFooterComponent(footerComponent);
        if (keepState) {
            component = mSessionState.restoreBottomCharge(component);
        }

        mSessionState.mBottomChargeComponent = component;
        if (mBottomChargeHolder != null) {
            mBottomChargeHolder.bind(component);
        }

        mEventCenter.postEvent(CartEvent.Builder.of(EventDefs.EVENT_ON_BUILD_FOOTER, AbsCartEngine.this)
                .putParam(mSessionState.mBottomChargeComponent)
                .build());
    }

    /**
     * Redraws with the current holder data and posts the action bar component last stored by
     * rebuildActionBar.
     */
    protected void refreshActionBar() {
        if (mActionBarHolder != null) {
            mActionBarHolder.refresh();
        }

        mEventCenter.postEvent(CartEvent.Builder.of(EventDefs.EVENT_ON_REFRESH_ACTIONBAR, AbsCartEngine.this)
                .putParam(mSessionState.mActionBarComponent)
                .build());
    }

    /**
     * Iterates the holders built by the last rebuildHeader; before any header rebuild the list is
     * null and only the event is posted.
     */
    protected void refreshHeader() {
        if (mHeaderViewHolders != null && mHeaderViewHolders.size() > 0) {
            for (AbsCartViewHolder<? extends View, ActionBarComponent> viewHolder : mHeaderViewHolders) {
                if (viewHolder != null) {
                    viewHolder.refresh();
                }
            }
        }

        mEventCenter.postEvent(CartEvent.Builder.of(EventDefs.EVENT_ON_REFRESH_HEADER, AbsCartEngine.this)
                .putParam(mSessionState.mHeader)
                .build());
    }

    protected void refreshBody() {
        // Redraws from the list last passed to setData; no recomposition happens here.
        mAdapter.notifyDataSetChanged();

        mEventCenter.postEvent(CartEvent.Builder.of(EventDefs.EVENT_ON_REFRESH_BODY, AbsCartEngine.this)
                .putParam(mSessionState.mBody)
                .build());
    }

    protected void refreshFooter() {
        // Redraws the charge bar and posts the component last stored by rebuildFooter.
        if (mBottomChargeHolder != null) {
            mBottomChargeHolder.refresh();
        }

        mEventCenter.postEvent(CartEvent.Builder.of(EventDefs.EVENT_ON_REFRESH_FOOTER, AbsCartEngine.this)
                .putParam(mSessionState.mBottomChargeComponent)
                .build());
    }

    /**
     * Without an ICartExtractor nothing changes and false is returned, so defaults stay
     * TAOBAO_CLIENT, null, null and 0.
     */
    private boolean reQueryCartParamsWhenNeeded() {
        boolean result = false;

        final ICartExtractor cartExtractor = getService(ICartExtractor.class);
        if (cartExtractor != null) {
            // All four values are extracted and each is compared separately; any difference
            // updates its field and makes the result true.
            CartFrom newCartFrom = cartExtractor.extractCartFrom(mActivity.getIntent());
            String newDivisionCode = cartExtractor.extractDivisionCode();
            String newCartID = cartExtractor.extractCartID(mActivity.getIntent());
            int newBizCode = cartExtractor.extractBizCode();

            if (mCartFrom != newCartFrom) {
                mCartFrom = newCartFrom;
                result = true;
            }

            // TextUtils.equals treats two nulls as equal, so a missing division code or cart ID
            // both times is not a change.
            if (!TextUtils.equals(mDivisionCode, newDivisionCode)) {
                mDivisionCode = newDivisionCode;
                result = true;
            }

            if (!TextUtils.equals(mCartID, newCartID)) {
                mCartID = newCartID;
                result = true;
            }

            if (mBizCode != newBizCode) {
                mBizCode = newBizCode;
                result = true;
            }
        }

        return result;
    }

    /**
     * 数据是否发生了改变
     */
    protected boolean invalid() {
        // Decides whether the engine output differs from what was last rebuilt. With output
        // present: no stored reference gives true, an equal stored list gives false, and a
        // collected or unequal list gives true. With no context or output: true only if a
        // reference is still stored.
        boolean result = true;
        CartEngineContext context = mInnerEngine.getContext();
        if (context != null) {
            List<Component> latestOutput = context.output;
            if (latestOutput != null) {
                if (mDataReference == null) {
                    return true;
                }

                List<Component> data = mDataReference.get();
                // List equality is compared, so a different list object with equal contents counts
                // as unchanged.
                if (data != null && data.equals(latestOutput)) {
                    return false;
                }

                return true;
            }
        }

        result = mDataReference != null;

        return result;
    }

    /**
     * Reads the count from the first ALL_ITEM header component; returns 0 when there is no
     * structure, header or such component.
     */
    protected int getTotalGoodsCount() {
        int result = 0;

        // The structure is fetched from the engine instance matching the data engine's own
        // CartFrom.
        CartStructure structure = CartEngineForMtop.getInstance(mInnerEngine.getCartFrom()).getCartStructureData();
        if (structure != null) {
            AllItemComponent allItemComponent = null;
            List<Component> headerComponentModels = structure.header;
            if (headerComponentModels != null && headerComponentModels.size() > 0) {
                for (Component componentModel : headerComponentModels) {
                    ComponentTag tag = ComponentTag.getComponentTagByDesc(componentModel.getTag());
                    if (tag == ComponentTag.ALL_ITEM) {
                        allItemComponent = (AllItemComponent) componentModel;
                        break;
                    }
                }
            }

            if (allItemComponent != null) {
                result = allItemComponent.getValue();
            }
        }

        return result;
    }

    /**
     * Starts from a string resource chosen by source, the market title for TSM Tmall and the cart
     * title otherwise, and replaces it with the first ALL_ITEM component's title when that is
     * non-empty.
     */
    protected String getCartTitle() {
        String result;

        if (CartFrom.TSM_NATIVE_TMALL.equals(mCartFrom)) {
            result = mActivity.getString(R.string.ack_default_mktcart_title);
        } else {
            result = mActivity.getString(R.string.ack_default_cart_title);
        }

        CartStructure structure = CartEngineForMtop.getInstance(mInnerEngine.getCartFrom()).getCartStructureData();
        if (structure != null) {
            List<Component> headerComponentModels = structure.header;
            if (headerComponentModels != null && headerComponentModels.size() > 0) {
                for (Component componentModel : headerComponentModels) {
                    ComponentTag tag = ComponentTag.getComponentTagByDesc(componentModel.getTag());
                    if (tag == ComponentTag.ALL_ITEM) {
                        String temp = ((AllItemComponent) componentModel).getTitle();

                        if (!TextUtils.isEmpty(temp)) {
                            result = temp;
                        }
                        // Only the first ALL_ITEM component is examined, even when its title is
                        // empty.
                        break;
                    }
                }
            }
        }

        return result;
    }
}
