/*
 * Draws a group header row above grouped cart goods: a relation-item set, a group promotion such
 * as a bundle or cross-shop offer, or a plain titled group. onApplyStyle styles the views and
 * records a custom and a default text color in fields that bindData uses later. bindData stores
 * the GroupPromotion that onClick reads. For a promotion, bindData also sets a background color,
 * shows the optional icon and link, and reports an exposure track event. A click on the row, the
 * group text or the promotion area opens the promotion URL and posts a click track event.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.core.RequestCodes;
import com.alibaba.android.cart.kit.extra.source.SourceMetaService;
import com.alibaba.android.cart.kit.protocol.navi.NavigationFacade;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.ImageLayoutUtils;
import com.alibaba.android.cart.kit.utils.ViewStyleUtils;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GoodsComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GroupPromotion;

import java.util.HashMap;
import java.util.Map;

/**
 * RelationGroupViewHolder，负责组合打包套餐/跨店组合条目显示
 */
public class RelationGroupViewHolder extends CartViewHolder<View, GoodsComponent> implements View.OnClickListener {

    /**
     * Shared factory; its holders bind GoodsComponent models.
     */
    public static final IViewHolderFactory<View, GoodsComponent, RelationGroupViewHolder> FACTORY
            = new RelationGroupViewHolderFactory();

    protected ImageView promotionIcon;
    protected TextView groupTextView;
    protected TextView allowIcon;
    protected TextView nextTitleView;
    protected View promotionView;
    /**
     * Promotion of the last bound goods, or null. onClick opens its URL only when it is set.
     */
    protected GroupPromotion groupPromotion;

    /**
     * Filled by onApplyStyle. customTextColor is meaningful only while hasCustomTextColor is true,
     * and defaultTextColor is the group text's color right after styling.
     */
    protected int customTextColor;
    protected int defaultTextColor;
    protected boolean hasCustomTextColor = false;

    public RelationGroupViewHolder(@NonNull Context context, BaseCartCore cartCore, Class modelClass) {
        super(context, cartCore, modelClass, RelationGroupViewHolder.class);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup container) {
        return mLayoutInflater.inflate(CartKitResources.LayoutResources.ack_listview_item_relation_item_group, container, false);
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        // The root, the group text and the promotion area share one listener that does not check
        // the view id, so all of them open the same promotion URL.
        mRootView.setOnClickListener(this);

        groupTextView = (TextView) mRootView.findViewById(CartKitResources.IdResources.tv_relation_item_group);
        groupTextView.setOnClickListener(this);
        allowIcon = (TextView) mRootView.findViewById(CartKitResources.IdResources.icon_allow);
        nextTitleView = (TextView) mRootView.findViewById(CartKitResources.IdResources.tv_next_title);
        promotionView = mRootView.findViewById(CartKitResources.IdResources.ll_show_promotion);
        promotionView.setOnClickListener(this);
        promotionIcon = (ImageView) mRootView.findViewById(CartKitResources.IdResources.iv_promotion_icon);
    }


    @Override
    protected void onApplyStyle() {
        ViewStyleUtils.renderSingleView(groupTextView, "relationGroup_groupTextView");
        ViewStyleUtils.renderSingleView(nextTitleView, "relationGroup_nextTitle");
        ViewStyleUtils.renderSingleView(allowIcon, "relationGroup_next");
        ViewStyleUtils.renderSingleView(nextTitleView, "relationGroup_next");
        ViewStyleUtils.renderSingleView(promotionView, "relationGroup_promotionView");

        // 单独读取自定义文本颜色
        hasCustomTextColor = false;
        String customTextColorAttr = ViewStyleUtils.getViewStyleAttribute("relationGroup_groupTextView_venus", "textColor");
        if (!TextUtils.isEmpty(customTextColorAttr)) {
            try {
                // Color.parseColor throws on an unknown color string; the catch then leaves
                // hasCustomTextColor false.
                customTextColor = Color.parseColor(customTextColorAttr);
                hasCustomTextColor = true;
            } catch (Throwable e) {
                // ignore the exception, then use the default text color instead
            }
        }
        // Read after the styling calls above, so the default is the color the styling left on the
        // view.
        defaultTextColor = groupTextView.getCurrentTextColor();
    }

    protected void bindData(GoodsComponent goodsComponent) {
        groupPromotion = goodsComponent.getGroupPromotion();
        // Restores the default color on every bind, because an earlier bind with a subtitle may
        // have applied the custom color to this view. If onApplyStyle has not run,
        // defaultTextColor is still 0, which is fully transparent.
        groupTextView.setTextColor(defaultTextColor);
        // Relation items take precedence over a group promotion. The row then shows fixed text,
        // hides the icon and link views, and gets a transparent background (color 0).
        if (goodsComponent.getIsRelationItem()) {
            // 搭配宝套餐
            groupTextView.setText("搭配宝贝套餐");
            promotionIcon.setVisibility(View.GONE);
            nextTitleView.setVisibility(View.GONE);
            allowIcon.setVisibility(View.GONE);

            mRootView.setBackgroundColor(0);
        } else if (groupPromotion != null) {
            // 组合打包和跨店满减
            String backgroundColor = goodsComponent.getBackgroundColor();
            // An empty background color defaults to #FEF7EA. A value without a leading '#' gets
            // one, so FEF7EA becomes #FEF7EA before parsing.
            if (TextUtils.isEmpty(backgroundColor)) {
                backgroundColor = "#FEF7EA";
            } else {
                if (!backgroundColor.startsWith("#")) {
                    backgroundColor = "#" + backgroundColor;
                }
            }
            // An unparseable color is ignored, and the root keeps whatever background it had
            // before.
            try {
                int color = Color.parseColor(backgroundColor);
                mRootView.setBackgroundColor(color);
            } catch (Exception ignore) {
            }
            // A subtitle is preferred over the title, and only the subtitle is drawn in the custom
            // text color.
            if (!TextUtils.isEmpty(groupPromotion.getSubTitle())) {
                groupTextView.setText(groupPromotion.getSubTitle());
                if (hasCustomTextColor) {
                    groupTextView.setTextColor(customTextColor);
                }
            } else {
                groupTextView.setText(groupPromotion.getTitle());
            }
            if (!TextUtils.isEmpty(groupPromotion.getPic())) {
                promotionIcon.setVisibility(View.VISIBLE);
                ImageLayoutUtils.setImageViewLayout(promotionIcon, groupPromotion.getPic());
            } else {
                promotionIcon.setVisibility(View.GONE);
            }

            // The next-title link and its arrow are shown only when the promotion has both a URL
            // and a next title. The link inside promotionView also gets the click listener.
            if (!TextUtils.isEmpty(groupPromotion.getUrl()) && !TextUtils.isEmpty(groupPromotion.getNextTitle())) {
                TextView promotionNextTitle = (TextView) promotionView.findViewById(CartKitResources.IdResources.tv_next_title);
                promotionNextTitle.setText(groupPromotion.getNextTitle());
                promotionNextTitle.setOnClickListener(this);
                promotionNextTitle.setVisibility(View.VISIBLE);
                promotionView.findViewById(CartKitResources.IdResources.icon_allow).setVisibility(View.VISIBLE);
            } else {
                promotionView.findViewById(CartKitResources.IdResources.tv_next_title).setVisibility(View.GONE);
                promotionView.findViewById(CartKitResources.IdResources.icon_allow).setVisibility(View.GONE);
            }

            // Exposure is reported on every bind of a promotion row.
            reportSourceExposure(groupPromotion);
        } else {
            // With an empty title nothing is changed, so the row keeps the text, visibility and
            // background of the previous bind.
            if (!TextUtils.isEmpty(goodsComponent.getTitle())) {
                groupTextView.setText(goodsComponent.getTitle());
                promotionIcon.setVisibility(View.GONE);
                nextTitleView.setVisibility(View.GONE);
                allowIcon.setVisibility(View.GONE);

                mRootView.setBackgroundColor(0);
            }
        }
    }

    private void reportSourceExposure(GroupPromotion mGroupPromotion){
        if (mGroupPromotion == null) {
            return;
        }
        // Without a SourceMetaService, no exposure event is posted. The Source extra is the
        // promotionBusinessId from the metadata looked up by the promotion URL, or a single space
        // when the metadata or that key is missing.
        SourceMetaService extra = mEngine.getService(SourceMetaService.class);
        if (extra != null) {
            Map<String, String> meta = extra.getSourceMeta(mGroupPromotion.getUrl());
            Map<String,String> obj = new HashMap<>();
            String bizId = " ";
            if (meta != null && meta.get("promotionBusinessId") != null) {
                bizId = meta.get("promotionBusinessId");
            }
            obj.put("Source", bizId);
            UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UC_CROSS_SHOP_ENTRANCE_EXPOSURE)
                                               .putExtraByMap(obj).build());
        }
    }

    @Override
    protected void onBind(GoodsComponent model) {
        bindData(model);
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing unless the last bound goods had a promotion with a non-empty URL.
        if (groupPromotion != null && !TextUtils.isEmpty(groupPromotion.getUrl())) {
            String url = groupPromotion.getUrl();
            Bundle extras = null;
            try{
                Uri uri= Uri.parse(url);
                String path=uri.getPath();
                // Only a URL whose path is exactly /cart/promotion.html gets extras, carrying
                // mEngine.getCartFrom().convert2cross().getValue() under cartfrom; other URLs open
                // with null extras.
                if(TextUtils.equals(path,"/cart/promotion.html")){
                    extras = new Bundle();
                    extras.putString("cartfrom", mEngine.getCartFrom().convert2cross().getValue());
                }
            }catch (Exception e){
                // ignore error
            }
            // Opened for a result with REQUEST_CODE_TO_GROUP_PROMOTION, so the caller can tell
            // this return apart from others.
            NavigationFacade.openUrlForResult(mContext, groupPromotion.getUrl(), RequestCodes.REQUEST_CODE_TO_GROUP_PROMOTION,extras);
            SourceMetaService extra = mEngine.getService(SourceMetaService.class);
            Map<String,String> map = new HashMap<>();
            // Unlike the exposure report, the click event is posted even without a
            // SourceMetaService, in that case with an empty extra map instead of a Source value.
            if (extra != null) {
                Map<String, String> meta = extra.getSourceMeta(groupPromotion.getUrl());
                String bizId = " ";
                if (meta != null && meta.get("promotionBusinessId") != null) {
                    bizId = meta.get("promotionBusinessId");
                }
                map.put("Source", bizId);
            }
            UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_SHOW_GROUP_PROMOTION_DIALOG)
                                               .putParam(groupPromotion).putExtraByMap(map)
                                               .putExtraByKeyValue("url", groupPromotion.getUrl()).build());
        }
    }
}
