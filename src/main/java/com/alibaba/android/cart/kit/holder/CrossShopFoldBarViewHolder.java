/*
 * Shows a cross-shop fold bar in the cart list and turns a tap on it into an unfold request.
 * Binding stores the FoldingBarComponent and shows its title. It shows the next-title block only
 * when that text is present, and hides the whole bar for null data. A tap on the unfold area
 * counts only while the bar is visible and the bound data is folded. It first posts a
 * user-tracking event, tagged with the promotion source when the cross-shop service supports it,
 * then posts the cross-shop unfold event carrying the stored component.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.cart.kit.R;
import com.alibaba.android.cart.kit.core.AbsCartEngine;
import com.alibaba.android.cart.kit.core.AbsCartViewHolder;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.event.EventDefs;
import com.alibaba.android.cart.kit.extra.crossshop.CrossShopManager;
import com.alibaba.android.cart.kit.track.UserTrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FoldingBarComponent;
import com.taobao.wireless.trade.mcart.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 跨店铺折叠栏
 */
public class CrossShopFoldBarViewHolder extends AbsCartViewHolder<View, FoldingBarComponent> {
    public static final IViewHolderFactory<View, FoldingBarComponent, CrossShopFoldBarViewHolder> FACTORY =
            new IViewHolderFactory<View, FoldingBarComponent, CrossShopFoldBarViewHolder>() {
                @Override
                public CrossShopFoldBarViewHolder create(Context context, AbsCartEngine<?, ? extends ICartAdapterView<?>> engine) {
                    return new CrossShopFoldBarViewHolder(context, engine, FoldingBarComponent.class);
                }
            };

    /**
     * Set only in onBind for non-null data and then sent with both events; a later null bind hides
     * the bar but leaves the previous component here.
     */
    protected FoldingBarComponent mFoldingBarComponent;
    protected View foldingBarView;
    protected TextView mTextViewMore;
    protected TextView mNextTextView;
    protected View mUnfoldTextContainer;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The visibility check keeps a hidden bar, which may still hold an earlier component,
            // from posting events.
            if (getView().getVisibility() == View.VISIBLE) {
                if (v.getId() == R.id.ll_unfold_view && mData != null && mData.isFolded()) {
                    Map<String, String> trackMap = new HashMap<>();
                    CrossShopManager crossShopManager = mEngine.getService(CrossShopManager.class);
                    // Without the service, or when it reports no support, trackMap stays empty and
                    // the tracking event carries no Source extra.
                    if (crossShopManager != null && crossShopManager.support()) {
                        Map<String, String> sourceMap = crossShopManager.parseSourceMeta(mEngine.getContext());
                        // Falls back to a single space when the service gives no map or no
                        // promotionBusinessId, so Source is always put whenever the service
                        // supports cross-shop.
                        String sourceKey = " ";
                        if (sourceMap != null && sourceMap.get("promotionBusinessId") != null) {
                            sourceKey = sourceMap.get("promotionBusinessId");
                        }
                        trackMap.put("Source", sourceKey);
                    }
                    // ut
                    UserTrackManager.postEvent(UserTrackEvent.Builder.page(mEngine, UserTrackKey.UC_CROSS_SHOP_UNFOLD_BAR)
                            .putParam(mFoldingBarComponent)
                            .putExtraByMap(trackMap)
                            .build());

                    // Posted after the tracking event, with the same stored component as its
                    // parameter.
                    mEventCenter.postEvent(CartEvent.Builder.of(EventDefs.EVENT_BIZ_CROSS_SHOP_UNFOLD, mEngine)
                            .putParam(mFoldingBarComponent)
                            .build());
                }
            }
        }
    };

    public CrossShopFoldBarViewHolder(@NonNull Context context, AbsCartEngine<?, ? extends ICartAdapterView<?>> engine,
                                      Class<? extends FoldingBarComponent> dataClass) {
        super(context, engine, dataClass);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup parent) {
        return mLayoutInflater.inflate(R.layout.ack_list_item_folding_bar, parent, false);
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        foldingBarView = getView().findViewById(R.id.ll_unfold_view);
        mTextViewMore = (TextView) getView().findViewById(R.id.text_view_more);
        mNextTextView = (TextView) getView().findViewById(R.id.tv_next_title);
        mUnfoldTextContainer = getView().findViewById(R.id.ll_unfold_text_container);
        // Only the unfold area gets the listener, which matches the id check in onClick.
        foldingBarView.setOnClickListener(mOnClickListener);

    }

    @Override
    protected void onBind(FoldingBarComponent data) {
        if (data == null) {
            getView().setVisibility(View.GONE);
        } else {
            mFoldingBarComponent = data;
            String fold = data.getTitle();
            // A null or blank title is replaced by a single space before it is set.
            if (StringUtils.isBlank(fold)) {
                fold = " ";
            }
            mTextViewMore.setText(fold);
            String next = data.getNextTitle();
            // The next-title container is shown only with non-blank text and hidden otherwise, so
            // a next title from an earlier bind does not stay on screen.
            if (!StringUtils.isBlank(next)) {
                mNextTextView.setText(next);
                mUnfoldTextContainer.setVisibility(View.VISIBLE);
            } else {
                mUnfoldTextContainer.setVisibility(View.GONE);
            }
            getView().setVisibility(View.VISIBLE);
        }
    }

}
