/*
 * Renders the shop header row of a cart list: shop icon, title, select checkbox, edit toggle and
 * promotion button. makeView inflates the layout and looks up the child views; bindData must run
 * after it, reading the holder's mComponent, and setShopView and setShopIcon then set text and
 * visibility. Toggling the checkbox writes the checked flag back to the shop component and raises
 * EVENT_CHECK_CHANGED with the item components of the enclosing bundle. Clicks on the promotion
 * and edit views are forwarded through onViewOperator, using the clicked view's id as the event
 * id.
 */
package com.taobao.cart.kit.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.cart.kit.CartResourceIds;
import com.taobao.cart.kit.utils.CartTextUtils;
import com.taobao.cart.protocol.event.EventIds;
import com.alibaba.android.cart.kit.model.CartShopData;
import com.taobao.cart.protocol.global.CartFromPage;
import com.taobao.cart.protocol.global.CartGlobalConfig;
import com.alibaba.android.cart.kit.protocol.image.ImageLoader;
import com.taobao.cart.protocol.view.holder.CartViewHolder;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

import java.util.ArrayList;
import java.util.List;

public class CartListItemViewShop extends CartViewHolder implements CompoundButton.OnCheckedChangeListener {
    protected ImageView mImageViewShopIcon;
    protected TextView mTextViewShopIcon;
    protected TextView mTextViewShopTitle;
    protected CheckBox mCheckBoxShop;
    protected TextView mTextViewEdit;
    protected View mViewSplitLine;
    protected TextView mTextViewPromotion;

    /**
     * Last CartShopData that was bound; a later bind with a different component type leaves this
     * value in place.
     */
    protected CartShopData mCartShopComponent;
    /**
     * Refreshed from mCartShopComponent on every setShopView and may be null; the checkbox
     * listener and setShopIcon both read it.
     */
    protected ShopComponent mShopComponent;

    /**
     * Per-shop edit flag copied from the shop data on each bind, separate from the inherited
     * isEditStatus used for the list-wide edit mode.
     */
    private boolean mItemEditStatus = false;
    /**
     * Keeps this default when CartGlobalConfig returns no instance; it is used only to decide
     * whether the promotion button is shown.
     */
    private CartFromPage mCartFromPage = CartFromPage.TAOBAO;

    /**
     * Needs mViewLayout to be inflated first, which makeView does; any id missing from the layout
     * leaves its field null.
     */
    private void initView(){
        mImageViewShopIcon = (ImageView) mViewLayout.findViewById(CartResourceIds.id.imageview_shop_icon);
        mTextViewShopIcon = (TextView) mViewLayout.findViewById(CartResourceIds.id.textview_shop_icon);
        mTextViewShopTitle = (TextView) mViewLayout.findViewById(CartResourceIds.id.textview_shop_title);
        mTextViewEdit = (TextView) mViewLayout.findViewById(CartResourceIds.id.textview_edit);
        mViewSplitLine = mViewLayout.findViewById(CartResourceIds.id.view_split_line);
        mTextViewPromotion = (TextView) mViewLayout.findViewById(CartResourceIds.id.textview_promotion);
        mCheckBoxShop = (CheckBox) mViewLayout.findViewById(CartResourceIds.id.checkbox_shop);
    }

    public CartListItemViewShop(Context context) {
        super(context);

        final CartGlobalConfig config = CartGlobalConfig.getInstance();
        if (config != null) {
            mCartFromPage = config.cartFromPage;
        }
    }

    @Override
    protected View makeView() {
        mViewLayout = View.inflate(mContext, CartResourceIds.layout.cart_listview_item_shop, null);
        initView();
        return mViewLayout;
    }



    @Override
    protected void bindData() {

        // mCartShopComponent is only replaced when the new component is a CartShopData, so
        // the layout is hidden only while it is still null.
        if (mComponent instanceof CartShopData) {
            mCartShopComponent = (CartShopData) mComponent;
        }

        if (mCartShopComponent == null) {
            mViewLayout.setVisibility(View.GONE);
        } else {
            // Must be read before setShopView, which picks the edit label and the promotion
            // visibility from this flag.
            mItemEditStatus = mCartShopComponent.getEditStatus();
            setShopView();
            // Index 2 of the compound drawables is the right-hand one. Alpha 0 hides it but keeps
            // its space, so the title width does not change between shops with and without a
            // positive seller id.
            Drawable[] shopTitleDrawables = mTextViewShopTitle.getCompoundDrawables();
            if (shopTitleDrawables != null && shopTitleDrawables.length == 4) {
                Drawable arDrawable = shopTitleDrawables[2];
                if (arDrawable != null) {
                    if (mShopComponent != null && mShopComponent.getSellerId() > 0) {
                        arDrawable.setAlpha(255);
                    } else {
                        arDrawable.setAlpha(0);
                    }
                }

            }
            // Runs after setShopView because it relies on the mShopComponent assigned there.
            setShopIcon();
            // The edit and promotion clicks share mOnClickListener, which sends the view's own id
            // as the event id.
            mTextViewPromotion.setOnClickListener(mOnClickListener);
            mTextViewEdit.setOnClickListener(mOnClickListener);
        }
    }

    private void setShopView() {

        // A recycled holder may have been hidden by an earlier bind with no shop data, so
        // visibility is restored here.
        mViewLayout.setVisibility(View.VISIBLE);
        mShopComponent = mCartShopComponent.getShopComponent();
        if (mShopComponent != null) {
            mTextViewShopTitle.setText(CartTextUtils.getCartTextViewString(mShopComponent.getTitle()));
            mCheckBoxShop.setVisibility(View.VISIBLE);
            // The listener is removed while the stored state is applied, so a programmatic
            // setChecked does not run onCheckedChanged and post a check event.
            mCheckBoxShop.setOnCheckedChangeListener(null);
            mCheckBoxShop.setChecked(mShopComponent.isChecked());
            mCheckBoxShop.setOnCheckedChangeListener(this);
            mCheckBoxShop.setContentDescription("店铺" + mShopComponent.getTitle());
        } else {
            mTextViewShopTitle.setText("");
            mCheckBoxShop.setVisibility(View.INVISIBLE);
        }

        // The list-wide edit mode hides every header action.
        if (isEditStatus) {
            mTextViewPromotion.setVisibility(View.GONE);
            mViewSplitLine.setVisibility(View.INVISIBLE);
            mTextViewEdit.setVisibility(View.GONE);
        } else {
            //准备显示编辑按钮
            mTextViewPromotion.setVisibility(View.VISIBLE);
            mViewSplitLine.setVisibility(View.VISIBLE);
            mTextViewEdit.setVisibility(View.VISIBLE);

            // Inside the per-shop edit the label reads done; outside it the label reads edit.
            if (mItemEditStatus) {
                mTextViewEdit.setText(CartResourceIds.string.cart_text_done);
            } else {
                mTextViewEdit.setText(CartResourceIds.string.cart_text_edit);
            }
        }

        //如果不是编辑状态，看是否显示促销按钮
        if (!isEditStatus && !mItemEditStatus) {
            if (mShopComponent != null && mShopComponent.isHasBonus()
                    && mCartFromPage!=CartFromPage.TMALL_SUPERMARKET) {
                mTextViewPromotion.setVisibility(View.VISIBLE);
                mViewSplitLine.setVisibility(View.VISIBLE);
            } else {
                mTextViewPromotion.setVisibility(View.GONE);
                mViewSplitLine.setVisibility(View.INVISIBLE);
            }



        } else {
            mTextViewPromotion.setVisibility(View.GONE);
            mViewSplitLine.setVisibility(View.INVISIBLE);
        }
    }

    private void setShopIcon() {
        if (mShopComponent != null) {
            String iconUrl = mShopComponent.getIcon();
            //有Icon的URL
            if (!TextUtils.isEmpty(iconUrl)) {
                mImageViewShopIcon.setBackgroundDrawable(null);
                ImageLoader.loadImage(iconUrl, mImageViewShopIcon);
                mImageViewShopIcon.setVisibility(View.VISIBLE);
                mTextViewShopIcon.setVisibility(View.INVISIBLE);
            } else {
                //没有Icon的URL，则按店铺类型选择图标，无对应图标时使用文字
                String shopType = mShopComponent.getType();
                Drawable drawable = null;
                if ("B".equals(shopType)) {
                    drawable = mContext.getResources().getDrawable(CartResourceIds.drawable.tb_icon_public_shoptype_tmall);
                } else if ("SM".equals(shopType)) {
                    drawable = mContext.getResources().getDrawable(CartResourceIds.drawable.tb_icon_public_shoptype_sm);
                } else if ("HK".equals(shopType)) {
                    drawable = mContext.getResources().getDrawable(CartResourceIds.drawable.tb_icon_public_shoptype_hk);
                } else if ("YY".equals(shopType)) {
                    drawable = mContext.getResources().getDrawable(CartResourceIds.drawable.tb_icon_public_shoptype_yy);
                }

                ImageLoader.loadImage(null, mImageViewShopIcon);
                mImageViewShopIcon.setBackgroundDrawable(drawable);
                if (drawable != null) {
                    mImageViewShopIcon.setVisibility(View.VISIBLE);
                    mTextViewShopIcon.setVisibility(View.INVISIBLE);
                } else {
                    mTextViewShopIcon.setVisibility(View.VISIBLE);
                    mImageViewShopIcon.setVisibility(View.GONE);
                }
            }
        } else {
            // With no shop component, both icon views are hidden and the old background is
            // cleared.
            mImageViewShopIcon.setBackgroundDrawable(null);
            mTextViewShopIcon.setVisibility(View.INVISIBLE);
            mImageViewShopIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Sends the holder's bound mComponent, not the shop component, along with the clicked view's
     * id.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onViewOperator(v,v.getId(),mComponent);
        }

    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mShopComponent != null) {
            if (isChecked) {
                if (!mShopComponent.isChecked()) {
                    onViewTrack(buttonView, mShopComponent);
                    mShopComponent.setChecked(true);
                }
            } else {
                if (mShopComponent.isChecked()) {
                    mShopComponent.setChecked(false);
                }
            }
            // The payload is the bundle's item list, which is null when no list is found.
            onViewOperator(buttonView, EventIds.EVENT_CHECK_CHANGED, getItemComponentIdsByBundleId(mShopComponent));
        }
    }

    /**
     * 根据BundleId获取ItemComponent
     */
    private List<CartComponent> getItemComponentIdsByBundleId(ShopComponent shopComponent) {
        List<CartComponent> componentIds = null;
        String bundleId = null;
        CartComponent parentComponent = shopComponent.parent;
        //ShopBundleComponent
        if (parentComponent != null
                && ComponentTag.getComponentTagByDesc(parentComponent.getTag()) == ComponentTag.BUNDLE) {
            if (parentComponent instanceof BundleComponent) {
                bundleId = ((BundleComponent) parentComponent).getComponentId();
            }
        }
        List<ItemComponent> itemComponentIds = CartEngine.getInstance().getItemComponentIdsByBundleId(bundleId);
        if (itemComponentIds != null) {
            // The copy is needed because a List of ItemComponent cannot be passed where a List of
            // CartComponent is expected.
            componentIds = new ArrayList<CartComponent>(itemComponentIds.size());
            componentIds.addAll(itemComponentIds);
        }
        return componentIds;
    }


}
