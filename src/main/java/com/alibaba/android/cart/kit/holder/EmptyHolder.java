/*
 * Renders the empty-cart view. Binding chooses the tip and sub-tip texts, switching to an
 * alternate pair when the engine's cart source is one of three cross-store kinds. It shows a
 * home-page button only when the model carries a URL. The holder is itself the button's listener:
 * a tap opens the stored URL through NavigationFacade and posts a tracking event with that URL.
 * The url field links bindData to onClick, so a click acts on the most recent bind.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.model.ComponentModel;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.protocol.navi.NavigationFacade;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;

/**
 * View holder for the "empty" view
 * 
 */
public class EmptyHolder extends CartViewHolder<View, ComponentModel> implements View.OnClickListener {

    public static final IViewHolderFactory<View, ComponentModel, EmptyHolder> FACTORY = new EmptyHolderFactory();

    private View noDataLayout;

    /**
     * Written by bindData and read by onClick, which checks it again because it may be empty.
     */
    private String url;

    @Override
    protected void onBind(ComponentModel model) {
        bindData(model);
    }

    public EmptyHolder(@NonNull Context context, BaseCartCore engine, Class clazz) {
        super(context, engine, clazz, EmptyHolder.class);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup root) {
        return mLayoutInflater.inflate(CartKitResources.LayoutResources.ack_list_item_empty, root, false);
    }

    @Override
    protected void onViewCreated(@NonNull View itemView) {
        noDataLayout = mRootView.findViewById(CartKitResources.IdResources.layout_cart_list_no_data);
    }

    /**
     * A null model hides the whole root and leaves the stored url unchanged.
     */
    protected void bindData(ComponentModel model) {
        if (model == null) {
            mRootView.setVisibility(View.GONE);
            return;
        }
        // Forced visible whatever state an earlier bind left it in.
        noDataLayout.setVisibility(View.VISIBLE);
        String noDataTips = mContext.getString(CartKitResources.StringResources.ack_list_no_data_tips);
        String noDataSubTips = mContext.getString(CartKitResources.StringResources.ack_list_no_data_sub_tips);
        // The three cross-store sources fall through to one case and swap both texts; every other
        // source keeps the defaults read above.
        switch (mEngine.getCartFrom()) {
            case DEFAULT_CLIENT_CROSS_STORE:
            case TAOBAO_CLIENT_CROSS_STORE:
            case TSM_NATIVE_TAOBAO_CROSS_STORE:
                // 溢出购物车空态文案修改
                noDataTips = mContext.getString(CartKitResources.StringResources.ack_list_no_data_extra_tips);
                noDataSubTips = mContext.getString(CartKitResources.StringResources.ack_list_no_data_extra_sub_tips);
                break;
            default:
                break;
        }
        Button button = (Button) mRootView.findViewById(CartKitResources.IdResources.button_goto_homepage);
        url = model.getUrl();
        // An empty or null URL hides the button and removes the listener, so a recycled view
        // cannot fire a stale click.
        if (!TextUtils.isEmpty(url)) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        } else {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        }
        TextView emptyView = (TextView) mRootView.findViewById(CartKitResources.IdResources.textview_cart_no_data_tips);
        TextView subTips = (TextView) mRootView.findViewById(CartKitResources.IdResources.textview_cart_no_data_sub_tips);
        emptyView.setText(noDataTips);
        subTips.setText(noDataSubTips);
    }

    @Override
    public void onClick(View v) {
        // Both the id and a non-empty url must hold; otherwise the click is ignored.
        if (v.getId() == CartKitResources.IdResources.button_goto_homepage && !TextUtils.isEmpty(url)) {
            NavigationFacade.openUrl(mContext, url, null);
            // Posted after the open call, recording the opened URL under the key "url".
            UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_GOTO_HOME_PAGE)
                    .putExtraByKeyValue("url", url)
                    .build());
        }
    }

}
