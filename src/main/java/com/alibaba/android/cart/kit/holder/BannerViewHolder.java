/*
 * Shows the cart's promotional banner either as a picture or as a line of highlighted text, and
 * lets the user close it or open its target page. onViewCreated finds the views and routes clicks
 * to onClick; onApplyStyle renders the named styles and records whether the arrow is visible and
 * what the text's right padding is; onBind then picks the picture or text layout and uses those
 * recorded values. Closing writes the current time to CartPreferences, and shouldShowBanner reads
 * it back to keep the banner hidden until the component's disturb interval has passed. Exposure is
 * posted at most once per holder.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.protocol.image.ImageLoader;
import com.alibaba.android.cart.kit.protocol.navi.NavigationFacade;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.CartPreferences;
import com.alibaba.android.cart.kit.utils.ColorUtils;
import com.alibaba.android.cart.kit.utils.DensityUtils;
import com.alibaba.android.cart.kit.utils.ViewStyleUtils;
import com.alibaba.android.cart.kit.view.IconFontTextView;
import com.alibaba.fastjson.JSONArray;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BizComponent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * banner ViewHolder
 *
 */
public class BannerViewHolder extends CartViewHolder<View, BizComponent> implements View.OnClickListener {

    /**
     * viewholder factory
     */
    public static final IViewHolderFactory<View, BizComponent, BannerViewHolder> FACTORY = new
                                                                                             BannerViewHolderFactory();

    /**** 组件对应的视图 begin *****/

    // banner 主视图
    private View bannerLayout;
    // banner图视图
    private ImageView bannerImage;
    // banner文案活动视图
    private View textBannerView;
    // 查看详情视图
    private View showDetailView;
    // 分割线
    private View activityDivider;
    // 资源标签icon视图
    private ImageView bannerIcon;
    // banner文案活动视图
    private TextView activityText;
    // banner关闭按钮
    private ImageButton closeButton;
    // banner底部分割线
    private View bottomDivider;
    // "查看详情" 描述
    private View showDetailTip;
    // 查看详情箭头按钮
    private IconFontTextView activityArrow;

    /**** 组件对应的视图 end *****/


    /**
     * 箭头展示了么
     */
    private boolean arrowShowing = false;

    /**
     * Right padding of the text as styled, captured in onApplyStyle so restoreActivityPadding can
     * put it back after clearActivityPadding has set it to 0.
     */
    private int activityRightPadding = 0;

    // 是否已添加了曝光统计
    private boolean exposureTracked = false;

    @Override
    protected void onBind(BizComponent data) {
        // Delegates to bindBanner, which reads the component through mData rather than through the
        // argument.
        bindBanner(data);
    }

    /**
     * 构造函数
     * @param context
     * @param cartCore
     * @param modelClass
     */
    public BannerViewHolder(@NonNull Context context,
                            BaseCartCore cartCore,
                            Class modelClass) {
        super(context, cartCore, modelClass, BannerViewHolder.class);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the actual attachment to the list.
        return mLayoutInflater.inflate(CartKitResources.LayoutResources.ack_banner, parent, false);
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        bannerLayout = mRootView.findViewById(CartKitResources.IdResources.layout_banner);
        // 关闭按钮
        closeButton = (ImageButton) mRootView.findViewById(CartKitResources.IdResources.imagebutton_close_banner);
        textBannerView = mRootView.findViewById(CartKitResources.IdResources.ll_text_banner_view);
        showDetailView = mRootView.findViewById(CartKitResources.IdResources.tv_banner_show_detail);
        activityDivider = mRootView.findViewById(CartKitResources.IdResources.divide_view);
        bannerIcon = (ImageView) mRootView.findViewById(CartKitResources.IdResources.iv_banner_icon);
        // 图片样式的活动
        bannerImage = (ImageView) mRootView.findViewById(CartKitResources.IdResources.imageview_banner);
        // 文案活动
        activityText = (TextView) mRootView.findViewById(CartKitResources.IdResources.textview_cart_activity);
        // banner底部的分隔条
        bottomDivider = view.findViewById(CartKitResources.IdResources.banner_bottom_divider);
        // banner底部“查看活动详情”提示
        showDetailTip = view.findViewById(CartKitResources.IdResources.banner_show_detail_tip);
        // banner文案活动的箭头
        activityArrow = (IconFontTextView) view.findViewById(CartKitResources.IdResources.banner_cartActivityContentArrow);

        // 事件监听
        closeButton.setOnClickListener(this);
        // The image, the text and the detail view all route to onClick, which opens the URL stored
        // in the clicked view's tag.
        showDetailView.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
        activityText.setOnClickListener(this);
    }

    /**
     * 绑定数据
     * @param data
     */
    protected void bindBanner(BizComponent data) {
        // Stays hidden inside the interval after a close; otherwise a picture takes precedence
        // over text, and a component with neither stays hidden.
        if (!shouldShowBanner()) {
            setHolderShowing(false);
        } else {
            setHolderShowing(true);
            if (!TextUtils.isEmpty(mData.getPic())) {
                showImageBanner(mData.getPic(), mData.getUrl());
            } else if (!TextUtils.isEmpty(mData.getText())) {
                showTextBanner(mData.getText(), mData.getUrl(),
                               mData.getIconUrl());
            } else {
                setHolderShowing(false);
            }
        }
    }

    /**
     * 决断当前banner是否可展示
     *
     * @return
     */
    private boolean shouldShowBanner() {
        // Timestamp string written by onClick when the close button is pressed, in the same
        // pattern that is parsed below.
        String lastCloseDate = CartPreferences.getActivityTextCloseDate(mContext);
        boolean can = true;

        // No stored close time means the banner was never closed, so it may show.
        if (!TextUtils.isEmpty(lastCloseDate)) {
            try {
                can = true;
                // formatter这里需要指定格式为24小时制
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                                                  Locale.getDefault());
                Date now = new Date();
                Date lastDate = formatter.parse(lastCloseDate);
                // Milliseconds elapsed since the last close.
                long diff = now.getTime() - lastDate.getTime();
                // 获得关闭后重新出现的时间间隔
                long rst = mData.getTextDisturbCloseSeconds();

                // The interval is in seconds, hence the factor of 1000. Example: interval 3600 and
                // a close 30 minutes ago give diff 1,800,000 against 3,600,000, so the banner
                // stays hidden; after 61 minutes it shows again. A stored string that fails to
                // parse leaves can true.
                can = diff > (rst * 1000);
            } catch (ParseException e) {
                // drop
            }
        }

        return can;
    }

    /**
     * 展示image banner
     *
     * @param imageUrl
     * @param destUrl
     */
    private void showImageBanner(String imageUrl,
                                 String destUrl) {
        // Returns before exposure is tracked when the image view was not found.
        if (null == bannerImage) {
            return;
        }
        // Exposure is posted only for the first banner this holder shows; later binds see the flag
        // and skip it.
        if (!exposureTracked) {
            trackExposure();
            exposureTracked = true;
        }

        ImageLoader.loadImage(imageUrl, bannerImage);
        // The dimensions are read from the image URL and applied together with the view's current
        // width through DensityUtils.
        int[] dimens = ColorUtils.parseImageDimenFromUrl(imageUrl);
        DensityUtils.setRatioWidthLayoutParams(bannerImage, bannerImage.getWidth(), dimens);

        bannerImage.setFocusable(true);
        bannerImage.setClickable(true);
        bannerImage.setOnClickListener(this);
        // The tag carries the destination for onClick; an empty or null tag makes a click do
        // nothing.
        bannerImage.setTag(destUrl);

        bannerImage.setVisibility(View.VISIBLE);
        textBannerView.setVisibility(View.GONE);
        // The picture layout shows no close icon; showTextBanner sets it again when the text
        // layout is used.
        closeButton.setImageDrawable(null);
    }

    /**
     * 展示text banner
     *
     * @param text
     * @param destUrl
     * @param iconUrl
     */
    private void showTextBanner(String text,
                                String destUrl,
                                String iconUrl) {
        if (!exposureTracked) {
            trackExposure();
            exposureTracked = true;
        }

        // icon
        if (TextUtils.isEmpty(iconUrl)) {
            bannerIcon.setVisibility(View.GONE);
        } else {
            bannerIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(iconUrl, bannerIcon);
        }

        // Clearing the drawable drops the previous picture when a recycled holder switches to
        // text.
        bannerImage.setImageDrawable(null);
        bannerImage.setVisibility(View.GONE);
        // Set before the color step below, so the tint is applied to this drawable.
        closeButton.setImageResource(CartKitResources.DrawableResources.ack_icon_banner_close);

        textBannerView.setVisibility(View.VISIBLE);

        // 设置文本和图标颜色
        if (mData != null && !TextUtils.isEmpty(mData.getTextColor())) {
            try {
                int textColor = Color.parseColor(mData.getTextColor());
                activityText.setTextColor(textColor);
                activityArrow.setTextColor(textColor);
                Drawable d = closeButton.getDrawable();
                if (d != null) {
                    // mutate gives this button its own drawable state, so the tint does not spread
                    // to other users of the same resource.
                    d.mutate().setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);

                }
            } catch (Throwable t) {
                // An unparseable color string lands here before any color is set, leaving the
                // previous colors in place.
                t.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(text)) {
            SpannableString str = new SpannableString(text);
            if (mData != null && mData.getFields() != null) {
                // highlightList in the component's fields lists substrings to be colored with the
                // HltClr attribute of the banner_cartActivityContent style.
                JSONArray array = mData.getFields().getJSONArray("highlightList");
                if (array != null && !array.isEmpty()) {
                    // 高亮文本
                    String hltClr = ViewStyleUtils.getViewStyleAttribute(
                            "banner_cartActivityContent",
                            "HltClr");
                    try {
                        if (!TextUtils.isEmpty(hltClr)) {
                            int hltColor = Color.parseColor(hltClr);
                            int size = array.size();
                            String hltStr;
                            for (int i = 0; i < size; i++) {
                                hltStr = array.getString(i);
                                // 空串无法推进查找位置，跳过
                                if (TextUtils.isEmpty(hltStr)) {
                                    continue;
                                }
                                int index = 0;

                                // Each occurrence gets its own span, and the search resumes after
                                // the match, so matches never overlap. Example: text "aXbX" with
                                // "X" colors positions 1 and 3; text "aaa" with "aa" colors only 0
                                // to 2.
                                while ((index = text.indexOf(hltStr, index)) != -1) {
                                    str.setSpan(new ForegroundColorSpan(hltColor),
                                                index, index + hltStr.length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    index += hltStr.length();
                                }
                            }
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
            // The spannable is set even when no highlight applies, and then it carries the plain
            // text.
            activityText.setText(str);
        }

        // 如果没有destUrl，取消点击展开层，调整宽度样式
        if (TextUtils.isEmpty(destUrl)) {
            // Without a destination the detail entry, the divider and the arrow are hidden, and
            // the right padding reserved for the arrow is removed.
            activityDivider.setVisibility(View.GONE);
            showDetailView.setVisibility(View.GONE);
            clearActivityPadding();
            activityArrow.setVisibility(View.GONE);
        } else {
            activityDivider.setVisibility(View.VISIBLE);
            showDetailView.setVisibility(View.VISIBLE);

            // 如果样式中箭头是显示的
            if (arrowShowing) {
                // 活动文案以">"结尾的话，去除箭头
                if (!TextUtils.isEmpty(text) && text.lastIndexOf(">") == (text.length() - 1)) {
                    // A text whose last character is '>' already points onward, so the arrow and
                    // its padding are removed; for example "More >" hides the arrow while "More"
                    // shows it with the styled padding restored.
                    clearActivityPadding();
                    activityArrow.setVisibility(View.GONE);
                } else {
                    restoreActivityPadding();
                    activityArrow.setVisibility(View.VISIBLE);
                }
            }
        }

        // 统一设置tag
        showDetailView.setTag(destUrl);
        // Both clickable views get the tag in every case, so a null destination overwrites an
        // earlier one after recycling.
        activityText.setTag(destUrl);
    }

    /**
     * 复位文本区域的padding
     */
    private void restoreActivityPadding() {
        // Only the right edge changes; the other three edges keep their current values.
        activityText.setPadding(activityText.getPaddingLeft(),
                                activityText.getPaddingTop(),
                                this.activityRightPadding,
                                activityText.getPaddingBottom());
    }

    /**
     * 清理文本区域的padding
     */
    private void clearActivityPadding() {
        activityText.setPadding(activityText.getPaddingLeft(),
                                activityText.getPaddingTop(),
                                0,
                                activityText.getPaddingBottom());
    }

    /**
     * 埋点曝光
     */
    private void trackExposure() {
        // Posts a page event with the bound component as its parameters.
        UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_BANNER_EXPOSURE)
                .putParam(mData).build());
    }

    @Override
    protected void onApplyStyle() {
        super.onApplyStyle();

        // 样式渲染
        ViewStyleUtils.renderSingleView(bannerLayout, "banner_layout");
        ViewStyleUtils.renderSingleView(textBannerView, "banner_textBannerView");
        ViewStyleUtils.renderSingleView(bottomDivider, "banner_bottomDivider");
        ViewStyleUtils.renderSingleView(showDetailTip, "banner_showDetailTip");
        ViewStyleUtils.renderSingleView(activityText, "banner_cartActivityContent");
        ViewStyleUtils.renderSingleView(activityArrow, "banner_cartActivityContentArrow");

        // 记录箭头样式是否显示
        arrowShowing = activityArrow.getVisibility() == View.VISIBLE;
        // Recorded after rendering so they reflect the style rather than the layout defaults;
        // showTextBanner reads both, and they stay false and 0 until this runs.
        activityRightPadding = activityText.getPaddingRight();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Closing hides the row at once and stores the current time, which shouldShowBanner
        // compares against the component's interval on later binds.
        if (id == CartKitResources.IdResources.imagebutton_close_banner) {
            setHolderShowing(false);
            // Must match the pattern in shouldShowBanner; HH keeps 24-hour times, so parsing gives
            // back the same instant.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                                              Locale.getDefault());
            String date = formatter.format(new Date());
            CartPreferences.setActivityTextCloseDate(mContext, date);

            UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine,
                                                               UserTrackKey.UT_BANNER_CLOSE_BUTTON_CLICK)
                                               .putParam(mData).build());
        } else if (id == CartKitResources.IdResources.imageview_banner
                   || id == CartKitResources.IdResources.textview_cart_activity
                   || id == CartKitResources.IdResources.tv_banner_show_detail) {
            // The tag is the destination URL set during binding; an empty tag opens nothing and
            // posts no event.
            String tag = (String) view.getTag();
            if (!TextUtils.isEmpty(tag)) {
                NavigationFacade.openUrl(mContext, tag, null);

                UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_BANNER_GOTO_URL)
                        .putParam(mData)
                        .putExtraByKeyValue("url", tag)
                        .build());
            }
        }
    }
}
