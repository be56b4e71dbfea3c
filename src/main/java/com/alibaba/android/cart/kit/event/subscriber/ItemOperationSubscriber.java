/*
 * On a goods event, stores the engine, its Activity, its event center and the CartGoodsComponent
 * in fields, then shows a dialog with delete and favourite buttons. A find-similar button is also
 * shown unless the item is invalid and has a title. One shared click listener reads those fields
 * later, when the user taps, and each button posts a further cart event through the stored event
 * center. Delete and find-similar also post a user-track event. The fields are overwritten on
 * every handled event, so a tap always acts on the goods from the most recent event.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.cart.kit.CartGlobal;
import com.alibaba.android.cart.kit.R;
import com.alibaba.android.cart.kit.core.AbsCartEngine;
import com.alibaba.android.cart.kit.core.AbsCartSubscriber;
import com.alibaba.android.cart.kit.core.CartBizUtil;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.event.EventDefs;
import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetFactory;
import com.alibaba.android.cart.kit.protocol.widget.IACKCustomDialog;
import com.alibaba.android.cart.kit.track.UserTrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.CartUIBusiness;
import com.alibaba.android.cart.kit.utils.Maps;
import com.alibaba.android.cart.kit.utils.SPMResolver;
import com.alibaba.android.cart.kit.utils.SafeString;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.trade.event.EventCenter;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.Component;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngineContext;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngineForMtop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类功能描述：处理商品按钮点击事件的事件订阅者
 */
public class ItemOperationSubscriber extends AbsCartSubscriber {

    private Activity mContext;
    /**
     * These public fields are set in onHandleEvent and read by the click listener after the dialog
     * appears. They stay null until the first event with a non-null parameter.
     */
    public AbsCartEngine<? extends ICartAdapter, ? extends ICartAdapterView<?>> mEngine;
    public CartGoodsComponent mCartGoodsComponent;
    public EventCenter mEventCenter;
    /**
     * Holds the dialog currently shown; the listener dismisses it after handling a tap.
     */
    public IACKCustomDialog mDialog;

    @Override
    protected EventResult onHandleEvent(final CartEvent event) {
        EventResult handleResult;
        Object param = event.getParam();
        if (param != null) {
            mEngine = event.getEngine();
            mContext = event.getEngine().getContext();
            // Any non-null parameter is cast here. A parameter of another type throws
            // ClassCastException instead of returning FAILURE.
            mCartGoodsComponent = (CartGoodsComponent) param;
            mEventCenter = event.getEngine().getService(EventCenter.class);
            // The fields must be assigned before showDialog, because both the dialog setup and the
            // later clicks read them.
            showDialog();
            handleResult = EventResult.SUCCESS;
        } else {
            handleResult = EventResult.FAILURE;
        }
        return handleResult;
    }

    private void showDialog() {
        // Find-similar is hidden only when the item is invalid and its title is non-null. For
        // example, an invalid item with a null title still gets the button.
        boolean showSimilarityItem = true;
        if (CartUIBusiness.isInvalidItem(mCartGoodsComponent.getItemComponent()) && mCartGoodsComponent.getItemComponent().getTitle() != null) {
            showSimilarityItem = false;
        }
        mDialog = ACKWidgetFactory.newCustomDialog(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Replaces the dialog's content with the inflated delete/find-similar layout, matching the
        // parent's width and wrapping its content height.
        mDialog.getRealDialog().setContentView(LayoutInflater.from(mContext).inflate(R.layout.ack_dialog_delete_and_find_similar, null), params);
        if (showSimilarityItem) {
            mDialog.getRealDialog().findViewById(R.id.button_similarity).setVisibility(View.VISIBLE);
            mDialog.getRealDialog().findViewById(R.id.button_similarity).setOnClickListener(mOnclickListener);
        } else {
            mDialog.getRealDialog().findViewById(R.id.button_similarity).setVisibility(View.GONE);
        }
        mDialog.getRealDialog().findViewById(R.id.tv_delete).setOnClickListener(mOnclickListener);
        mDialog.getRealDialog().findViewById(R.id.button_favorite).setOnClickListener(mOnclickListener);
        mDialog.show();
    }

    /**
     * One listener serves all three buttons by branching on the view id. Any other id only
     * dismisses the dialog.
     */
    private View.OnClickListener mOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.button_similarity) {
                String url = getItemRecommendUrl();
                if (!TextUtils.isEmpty(url)) {
                    // The parameters are appended directly after the configured URL, with no
                    // separator added before ttid. The item rec param id is URI-encoded, and ttid
                    // is made null-safe by SafeString. If the URL is null or empty, nothing is
                    // appended, and that null or empty value is still posted and tracked.
                    url += "ttid=" + SafeString.get(CartGlobal.INSTANCE.getTtid()) + "&invalidItems=" + Uri.encode(mCartGoodsComponent.getItemComponent().getItemRecParamId()) + "&" + SPMResolver.Convenience.goToSimilarFromInvalidGoods();
                }
                mEventCenter.postEvent(CartEvent.Builder.of(EventDefs.EVENT_BIZ_SHOW_SIMILAR, mEngine).putParam(url).build());
                UserTrackManager.postEvent(UserTrackEvent.Builder.page(mEngine, UserTrackKey.UT_GOODS_GOTO_SIMILAR)
                        .putParam(mCartGoodsComponent).putExtraByKeyValue("url", url).build());
            } else if (v.getId() == R.id.tv_delete) {
                // These early returns exit before the dismiss at the end, so the dialog stays open
                // when the goods or its item is null.
                if (mCartGoodsComponent == null) {
                    return;
                }
                ItemComponent itemCo = mCartGoodsComponent.getItemComponent();
                if (itemCo == null) {
                    return;
                }
                Map<String, Object> extras = Maps.<String, Object>builder().add("isCombo", true).make();
                // Priority-buy items go through EVENT_BIZ_DELETE and all other items through
                // EVENT_BIZ_DELETE_DIRECTLY. Both events carry the item and an isCombo extra set
                // to true.
                mEventCenter.postEvent(CartEvent.Builder.of(CartBizUtil.isPriorityBuyItem(itemCo) ? EventDefs.EVENT_BIZ_DELETE : EventDefs.EVENT_BIZ_DELETE_DIRECTLY, mEngine).putParam(itemCo).putExtraByMap(extras).build());
                // The same invalid-with-title test used in showDialog chooses which tracking key
                // records this delete.
                boolean isInvalidGoods = CartUIBusiness.isInvalidItem(mCartGoodsComponent.getItemComponent()) && mCartGoodsComponent.getItemComponent().getTitle() != null;
                UserTrackManager.postEvent(UserTrackEvent.Builder.page(mEngine, isInvalidGoods ? UserTrackKey.UT_DELETE_INVALID_GOODS_ON_LONG_CLICK_DIALOG : UserTrackKey.UT_DELETE_GOODS_ON_LONG_CLICK_DIALOG).putParam(mCartGoodsComponent.getItemComponent()).build());
            } else if (v.getId() == R.id.button_favorite) {
                // The favourite event takes a list of components, so the single item is wrapped in
                // a one-element list.
                List<Component> list = new ArrayList<>();
                list.add(mCartGoodsComponent.getItemComponent());
                mEventCenter.postEvent(CartEvent.Builder.of(EventDefs.EVENT_BIZ_ADD_FAVOURITE, mEngine).putParam(list).build());
            }
            mDialog.dismiss();
        }
    };

    /**
     * Reads itemRecommendUrl from the control parameters of the mtop cart engine context for this
     * engine's cart source. Returns null when the context, controlParas or the key is missing.
     */
    public String getItemRecommendUrl() {
        String itemRecommendUrl = null;
        CartEngineContext engineContext = CartEngineForMtop.getInstance(mEngine.getCartFrom()).getContext();
        if (engineContext != null) {
            JSONObject controlParas = engineContext.controlParas;
            if (controlParas != null && controlParas.containsKey("itemRecommendUrl")) {
                itemRecommendUrl = controlParas.getString("itemRecommendUrl");
            }
        }
        return itemRecommendUrl;
    }
}
