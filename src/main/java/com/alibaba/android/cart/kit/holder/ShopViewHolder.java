/*
 * Renders a shop header row in the cart: shop icon, title, a checkbox that selects the whole shop,
 * and promotion and edit actions whose visibility follows the shop's EditMode. onViewCreated looks
 * up the views and attaches one ShopActionListener to the row. onBind stores the EditableShop,
 * fills title, checkbox and actions in setShopView, fades the title's right arrow when there is no
 * seller, loads the icon, and then narrows the actions by cart source. Toggling the checkbox
 * updates the ShopComponent's checked flag, posts tracking events and sends EVENT_BIZ_CHECK with
 * the shop's item components. mCartShopComponent and mShopComponent are set during bind and read
 * by the listeners afterwards.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.model.EditableShop;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartComponentUtils;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.protocol.image.ImageLoader;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.StringUtils;
import com.alibaba.android.cart.kit.utils.ViewStyleUtils;
import com.alibaba.android.cart.kit.view.IconFontTextView;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

import java.util.List;

public class ShopViewHolder extends CartViewHolder<View, EditableShop> implements CompoundButton.OnCheckedChangeListener {

    public final static IViewHolderFactory<View, EditableShop, ShopViewHolder> FACTORY = new ShopViewHolderFactory();

    protected View mShopBottomDivider;
    protected View mViewSplitLine;
    protected ImageView mImageViewShopIcon;
    protected TextView mTextViewShopIcon;
    protected TextView mTextViewShopTitle;
    protected TextView mTextViewPromotion;
    protected TextView mTextViewEdit;
    protected CheckBox mCheckBoxShop;
    protected IconFontTextView mIconCheckboxShop;
    /**
     * Holds the component from the latest onBind; a null value there hides the whole row.
     */
    protected EditableShop mCartShopComponent;
    /**
     * Taken from mCartShopComponent in setShopView and may be null, so each method that reads it
     * checks for null first.
     */
    protected ShopComponent mShopComponent;

    /**
     * A single listener instance serves the row, the promotion view and the edit view, and it is
     * given this holder.
     */
    private final View.OnClickListener mOnClickListener = new ShopActionListener(this);

    public ShopViewHolder(@NonNull Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> cartCore, Class<? extends EditableShop> componentClass) {
        super(context, cartCore, componentClass, ShopViewHolder.class);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup parent) {
        return mLayoutInflater.inflate(CartKitResources.LayoutResources.ack_listview_item_shop, parent, false);
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        mImageViewShopIcon = (ImageView) mRootView.findViewById(CartKitResources.IdResources.imageview_shop_icon);
        mTextViewShopIcon = (TextView) mRootView.findViewById(CartKitResources.IdResources.textview_shop_icon);
        mTextViewShopTitle = (TextView) mRootView.findViewById(CartKitResources.IdResources.textview_shop_title);
        mTextViewEdit = (TextView) mRootView.findViewById(CartKitResources.IdResources.textview_edit);
        mViewSplitLine = mRootView.findViewById(CartKitResources.IdResources.view_split_line);
        mTextViewPromotion = (TextView) mRootView.findViewById(CartKitResources.IdResources.textview_promotion);
        mCheckBoxShop = (CheckBox) mRootView.findViewById(CartKitResources.IdResources.checkbox_shop);
        mIconCheckboxShop = (IconFontTextView) mRootView.findViewById(CartKitResources.IdResources.icon_checkbox_shop);
        mShopBottomDivider = mRootView.findViewById(CartKitResources.IdResources.shop_bottom_divider);
        // Only the row's own click is wired here; the promotion and edit listeners are attached on
        // each bind.
        view.setOnClickListener(mOnClickListener);
        CartFrom cartFrom = mEngine.getCartFrom();
        // For TMALL_CLIENT and TSM_NATIVE_TMALL the title's compound drawables are removed.
        // onBind's arrow handling then finds a null right drawable and skips the fade.
        if (cartFrom == CartFrom.TMALL_CLIENT || cartFrom == CartFrom.TSM_NATIVE_TMALL) {
            mTextViewShopTitle.setCompoundDrawables(null, null, null, null);
            mTextViewShopTitle.setCompoundDrawablePadding(0);
        }

    }

    @Override
    protected void onApplyStyle() {
        // Each view is styled by a fixed key, and the root uses the container key.
        ViewStyleUtils.renderSingleView(mRootView, "shop_container");
        ViewStyleUtils.renderSingleView(mIconCheckboxShop, "shop_checkBox");
        ViewStyleUtils.renderSingleView(mImageViewShopIcon, "shop_icon_imageview");
        ViewStyleUtils.renderSingleView(mTextViewShopTitle, "shop_name");
        ViewStyleUtils.renderSingleView(mTextViewEdit, "shop_btn_edit");
        ViewStyleUtils.renderSingleView(mViewSplitLine, "shop_btn_split_line");
        ViewStyleUtils.renderSingleView(mTextViewPromotion, "shop_btn_promotion");
        ViewStyleUtils.renderSingleView(mShopBottomDivider, "shop_bottomDivider");
    }

    @Override
    protected void onBind(EditableShop component) {
        mCartShopComponent = component;
        // A null component hides the row and returns, leaving every child view as the last bind
        // set it.
        if (mCartShopComponent == null) {
            this.mRootView.setVisibility(View.GONE);
        } else {
            setShopView();
            // getCompoundDrawables returns left, top, right and bottom, so index 2 is the arrow on
            // the title's right.
            Drawable[] drawables = mTextViewShopTitle.getCompoundDrawables();
            if (drawables.length == 4) {
                Drawable drawableRight = drawables[2];
                if (drawableRight != null) {
                    // The arrow becomes fully transparent (alpha 0) when there is no shop data or
                    // getSellerId is 0 or less, and fully opaque (255) otherwise. Either way it
                    // keeps its space beside the title.
                    if (mShopComponent == null || mShopComponent.getSellerId() <= 0) {
                        // 没有卖家时隐藏右侧箭头
                        drawableRight.setAlpha(0);
                    } else {
                        drawableRight.setAlpha(255);
                    }
                }
            }
            // This must run after setShopView, because it reads the mShopComponent that
            // setShopView just refreshed.
            loadShopIcon();
            mTextViewPromotion.setOnClickListener(mOnClickListener);
            mTextViewEdit.setOnClickListener(mOnClickListener);
            CartFrom cartFrom = mEngine.getCartFrom();
            // For any source other than these two, the edit button and split line are hidden after
            // setShopView chose their visibility. The promotion view keeps the state setShopView
            // gave it.
            if (cartFrom != CartFrom.TMALL_CLIENT && cartFrom != CartFrom.TSM_NATIVE_TMALL) { //仅 tmall client 支持编辑
                mViewSplitLine.setVisibility(View.GONE);
                mTextViewEdit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据shopView的显隐规则，来显示正确的shopView的内容和状态
     */
    private void setShopView() {
        // 非空时，则一定显示
        this.mRootView.setVisibility(View.VISIBLE);

        // Cached here so loadShopIcon, the arrow check in onBind and onCheckedChanged all read the
        // same shop data.
        mShopComponent = mCartShopComponent.getShopComponent();

        if (mShopComponent != null) {
            // 复选框显示
            mTextViewShopTitle.setText(StringUtils.get(mShopComponent.getTitle()));
            mCheckBoxShop.setVisibility(View.VISIBLE);
            mIconCheckboxShop.setVisibility(View.VISIBLE);
            // The listener is detached before setChecked, so syncing the box to the data does not
            // fire onCheckedChanged and post a check event. It is reattached right after.
            mCheckBoxShop.setOnCheckedChangeListener(null);
            mCheckBoxShop.setChecked(mShopComponent.isChecked());
            // Called directly because the detached listener will not update the icon for this
            // setChecked.
            setIconChecked(mShopComponent.isChecked());
            mCheckBoxShop.setOnCheckedChangeListener(this);
            mCheckBoxShop.setContentDescription("店铺" + mShopComponent.getTitle());
        } else {
            // Without shop data the checkbox and its icon become INVISIBLE rather than GONE, so
            // the title keeps its position.
            mTextViewShopTitle.setText("");
            mCheckBoxShop.setVisibility(View.INVISIBLE);
            mIconCheckboxShop.setVisibility(View.INVISIBLE);
        }

        // Shop页面右侧状态
        // 管理状态全局的时候，Shop右侧不显示任何状态
        if (mCartShopComponent.getEditMode() == EditMode.EDIT_ALL) {
            // In EDIT_ALL mode the global edit takes over, so the row shows neither promotion nor
            // its own edit button.
            mTextViewPromotion.setVisibility(View.GONE);
            mViewSplitLine.setVisibility(View.GONE);
            mTextViewEdit.setVisibility(View.GONE);
        } else { // 非全局管理状态
            // A shop in its own EDIT mode shows only the done button. Any other mode falls to the
            // else branch, which shows the edit label.
            if (mCartShopComponent.getEditMode() == EditMode.EDIT) {
                mTextViewEdit.setText(CartKitResources.StringResources.ack_text_done);
                mTextViewEdit.setVisibility(View.VISIBLE);
                mTextViewPromotion.setVisibility(View.GONE);
                mViewSplitLine.setVisibility(View.GONE);
            } else {  // 全局非管理状态
                mTextViewEdit.setText(CartKitResources.StringResources.ack_text_edit);
                // 优惠 View 显隐规则
                mTextViewPromotion.setVisibility(View.VISIBLE);
                mViewSplitLine.setVisibility(View.VISIBLE);
                mTextViewEdit.setVisibility(View.VISIBLE);
                // Promotion and its split line appear only when shop data exists, isHasBonus is
                // true and the engine does not report comesFromTSM. For example, a shop with a
                // bonus in a comesFromTSM cart still hides both.
                if (mShopComponent == null || !mShopComponent.isHasBonus() || mEngine.comesFromTSM()) {
                    mTextViewPromotion.setVisibility(View.GONE);
                    mViewSplitLine.setVisibility(View.GONE);
                } else { // 店铺有优惠时显示
                    mTextViewPromotion.setVisibility(View.VISIBLE);
                    mViewSplitLine.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    private void loadShopIcon() {
        if (mShopComponent != null) {
            String icon = mShopComponent.getIcon();
            // A non-empty icon URL wins: the type background is cleared, the text placeholder
            // hidden and the image handed to ImageLoader.
            if (!TextUtils.isEmpty(icon)) {
                mImageViewShopIcon.setBackgroundDrawable(null);
                mTextViewShopIcon.setVisibility(View.GONE);
                mImageViewShopIcon.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(icon, mImageViewShopIcon);
            } else {
                // With no URL, the shop type picks a bundled drawable. equals on the literal means
                // a null or unknown type simply leaves drawable null.
                String type = mShopComponent.getType();
                Drawable drawable = null;
                if ("B".equals(type)) {
                    drawable = mContext.getResources().getDrawable(CartKitResources.DrawableResources.ack_icon_public_shoptype_tmall);
                } else if ("SM".equals(type)) {
                    drawable = mContext.getResources().getDrawable(CartKitResources.DrawableResources.ack_icon_public_shoptype_sm);
                } else if ("HK".equals(type)) {
                    drawable = mContext.getResources().getDrawable(CartKitResources.DrawableResources.ack_icon_public_shoptype_hk);
                } else if ("YY".equals(type)) {
                    drawable = mContext.getResources().getDrawable(CartKitResources.DrawableResources.ack_icon_public_shoptype_yy);
                }
                ImageLoader.loadImage(null, mImageViewShopIcon);
                mImageViewShopIcon.setBackgroundDrawable(drawable);
                // The text placeholder is shown only when the type matched no bundled drawable.
                if (drawable != null) {
                    mImageViewShopIcon.setVisibility(View.VISIBLE);
                    mTextViewShopIcon.setVisibility(View.GONE);
                } else {
                    mImageViewShopIcon.setBackgroundDrawable(null);
                    mImageViewShopIcon.setVisibility(View.GONE);
                    mTextViewShopIcon.setVisibility(View.VISIBLE);
                }
                // For the four listed types a style attribute may replace the bundled background
                // or hide the image view; for any other type nothing changes here.
                onApplyShopIconStyle(type);
            }
        } else {
            // With no shop data only the text placeholder is shown.
            mImageViewShopIcon.setBackgroundDrawable(null);
            mImageViewShopIcon.setVisibility(View.GONE);
            mTextViewShopIcon.setVisibility(View.VISIBLE);
        }
        // This runs on every path, so the placeholder is styled even while it is hidden.
        ViewStyleUtils.renderSingleView(mTextViewShopIcon, "shop_icon_textview");
    }

    /**
     * Looks up a style-supplied drawable name for the type, then resolves it in the app package. A
     * null or empty attribute leaves the view as loadShopIcon set it.
     */
    private void onApplyShopIconStyle(String type) {
        String attribute = null;
        if ("B".equals(type)) {
            attribute = ViewStyleUtils.getViewStyleAttribute("shop_icon_b", "image");
        } else if ("SM".equals(type)) {
            attribute = ViewStyleUtils.getViewStyleAttribute("shop_icon_sm", "image");
        } else if ("HK".equals(type)) {
            attribute = ViewStyleUtils.getViewStyleAttribute("shop_icon_hk", "image");
        } else if ("YY".equals(type)) {
            attribute = ViewStyleUtils.getViewStyleAttribute("shop_icon_yy", "image");
        }
        if (!TextUtils.isEmpty(attribute)) {
            int id = mContext.getResources().getIdentifier(attribute, "drawable", mContext.getPackageName());
            // getIdentifier returns 0 when no drawable has that name, and in that case the image
            // view is hidden.
            if (id == 0) {
                mImageViewShopIcon.setVisibility(View.GONE);
            } else {
                mImageViewShopIcon.setVisibility(View.VISIBLE);
                // The image drawable is cleared so that only the styled background resource shows.
                mImageViewShopIcon.setImageDrawable(null);
                mImageViewShopIcon.setBackgroundResource(id);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Changes are ignored while the holder has no shop data.
        if (mShopComponent != null) {

            // The icon follows the box on every call, even when the data already matches.
            setIconChecked(b);

            // The data flag and tracking change only when the box differs from the data. For
            // example, true arriving while isChecked is already true skips both.
            if (b != mShopComponent.isChecked()) {
                // 更新数据
                mShopComponent.setChecked(b);
                // UT
                if (b) {
                    UserTrackManager.postEvent(TrackEvent
                            .Builder
                            .page(mEngine, UserTrackKey.UT_SHOP_CHECKBOX_CHECKED)
                            .putParam(mShopComponent)
                            .build());
                } else {
                    UserTrackManager.postEvent(TrackEvent
                            .Builder
                            .page(mEngine, UserTrackKey.UT_SHOP_CHECKBOX_UNCHECK)
                            .putParam(mShopComponent)
                            .build());
                }
            }

            // The item components come from CartComponentUtils for this shop and cart source. The
            // check event is posted on every toggle that finds components, changed flag or not,
            // and a null or empty list posts nothing.
            List<CartComponent> changingData = CartComponentUtils.getItemComponentsByBundleId(mEngine.getCartFrom(), mShopComponent);

            if (changingData != null && changingData.size() > 0) {
                mEventCenter.postEvent(
                        CartEvent.Builder.of(EventCodes.EVENT_BIZ_CHECK, mEngine)
                                .putParam(changingData)
                                .build());
            }
        }
    }

    /**
     * Switches the selected state, the icon-font glyph and the style key together, so checked and
     * unchecked never mix.
     */
    private void setIconChecked(boolean checked) {
        if (checked) {
            mIconCheckboxShop.setSelected(true);
            mIconCheckboxShop.setText(Html.fromHtml("&#xe618;"));
            ViewStyleUtils.renderSingleView(mIconCheckboxShop, "cart_item_cbx_select");
        } else {
            mIconCheckboxShop.setSelected(false);
            mIconCheckboxShop.setText(Html.fromHtml("&#xe617;"));
            ViewStyleUtils.renderSingleView(mIconCheckboxShop, "cart_item_cbx");
        }
    }
}
