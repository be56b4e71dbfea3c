/*
 * Renders one cart goods row. makeView inflates the layout and caches the views every row has, and
 * bindData fills them from the bound CartGoodsComponent's ItemComponent each time the row is
 * bound. Edit-mode controls sit in a ViewStub that is inflated the first time the item or the
 * whole list is in edit status, so every edit-view field is null until then and the code that uses
 * them checks viewEdit, tvDelete, viewSku or btnEditNum first. bindData picks one of four layouts
 * (invalid JHS_CLIENT item, list edit, per-item edit, normal), then shared code sets badges,
 * prices, count and weight. Checkbox changes go out through onViewOperator with
 * EVENT_CHECK_CHANGED, and clicks on delete, quantity and SKU controls go to one shared
 * GoodsClickListener.
 */
package com.taobao.cart.kit.view.holder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.cart.kit.protocol.image.ImageLoadOptions;
import com.taobao.cart.kit.CartResourceIds;
import com.alibaba.android.cart.kit.utils.CartItemLogoHelper;
import com.alibaba.android.cart.kit.utils.ColorUtils;
import com.alibaba.android.cart.kit.utils.DensityUtils;
import com.taobao.cart.kit.utils.CartTextUtils;
import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.taobao.cart.protocol.event.EventIds;
import com.taobao.cart.protocol.global.CartFromPage;
import com.taobao.cart.protocol.global.CartGlobalConfig;
import com.alibaba.android.cart.kit.protocol.image.ImageLoader;
import com.taobao.cart.protocol.utils.PriceTextUtils;
import com.taobao.cart.protocol.view.holder.CartViewHolder;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemBizIcon;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BizIconType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemQuantity;
import com.taobao.wireless.trade.mcart.sdk.co.biz.SkuComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

import java.util.ArrayList;
import java.util.List;

public class CartListItemViewGoods extends CartViewHolder implements CompoundButton.OnCheckedChangeListener {
    /**
     * Values compared against SkuComponent.getSkuStatus(). In the edit layout, an unrecognised status
     * hides the SKU row.
     */
    private static final String CAN_CHANGE_SKU = "CAN_CHANGE_SKU";
    private static final String CAN_NOT_CHANGE_SKU = "CAN_NOT_CHANGE_SKU";
    /**
     * NEED_SELECT_SKU also switches the SKU text to the cart_tax_rate colour in both the normal
     * and the edit layout.
     */
    private static final String NEED_SELECT_SKU = "NEED_SELECT_SKU";
    private static final String NO_SKU = "NO_SKU";


    /**
     * This checkbox container becomes INVISIBLE rather than GONE when there is no ItemComponent,
     * so it keeps its layout space.
     */
    protected View viewParent;
    protected CheckBox checkbox;
    protected TextView tvItemAct;
    protected View viewGoodsPrice;
    protected View viewNormal;
    /**
     * viewEdit is null until initViewByViewStub runs and is never reset afterwards.
     */
    protected View viewEdit;
    protected ImageView ivGoodsIcon;
    protected ImageView ivGoodsTag;
    protected ImageView ivGoodsTag2;

    protected TextView tvGoodsTitle;
    protected TextView tvDelete;

    /**
     * btnEditNum lives inside the edit stub, so the quantity handling in bindData and
     * updateNormalLayout is skipped while it is null.
     */
    protected Button btnEditNum;
    protected ImageView ivNumDecrease;
    protected ImageView ivNumIncrease;
    protected TextView tvGoodsWeight;
    /**
     * mCartId becomes an empty string when the item has no cart id.
     */
    private String mCartId;

    protected TextView tvGoodsSku;
    protected View viewSku;
    protected TextView tvEditGoodsSku;

    protected LinearLayout llLogos;

    protected TextView tvGoodsRealPrice;
    protected TextView tvGoodsOriPrice;
    protected TextView tvGoodsCount;
    protected View viewBottomLine;
    protected ItemComponent itemComponent;
    /**
     * These quantity limits are copied from ItemQuantity on each bind, but only after the edit
     * stub exists. Until then they keep their defaults of 1, 0 and 1. The max is cast to int.
     */
    public int mMax = 1;
    public int mMin = 0;
    public int mMultiple = 1;
    /**
     * mRealPicUrl is cleared at the start of every item bind, so getRealPicUrl does not report a
     * recycled row's previous picture URL.
     */
    public String mRealPicUrl;
    protected CartGoodsComponent mCartGoodsComponent;
    private boolean mItemEditStatus;
    /**
     * Both sources are read once, in initView, so they reflect the settings at view creation, not
     * at bind time. mCartFromPage keeps TAOBAO when the global config is null.
     */
    private CartFromPage mCartFromPage = CartFromPage.TAOBAO;
    private CartFrom mCartFromSDK = CartFrom.TAOBAO_CLIENT;
    /**
     * One listener instance is shared by the delete text, both quantity buttons, the edit-number
     * button and the SKU row.
     */
    private final View.OnClickListener mOnClickListener = new GoodsClickListener(this);


    public CartListItemViewGoods(Context context) {
        super(context);
    }

    /**
     * Runs once from makeView. It caches the views present in every row layout and registers this
     * holder as the checkbox listener.
     */
    private void initView() {
        CartGlobalConfig copConfig = CartGlobalConfig.getInstance();
        if (copConfig != null) {
            mCartFromPage = copConfig.cartFromPage;
        }
        mCartFromSDK = CartEngine.getInstance().getCartFrom();
        tvGoodsWeight = (TextView) mViewLayout.findViewById(CartResourceIds.id.textview_weight);
        viewBottomLine = mViewLayout.findViewById(CartResourceIds.id.view_bottom_line);
        ivGoodsIcon = (ImageView) mViewLayout.findViewById(CartResourceIds.id.imageview_goods_icon);
        tvItemAct = (TextView) mViewLayout.findViewById(CartResourceIds.id.item_activity_text);
        viewParent = mViewLayout.findViewById(CartResourceIds.id.checkbox_layout);

        checkbox = (CheckBox) mViewLayout.findViewById(CartResourceIds.id.checkbox_goods);
        checkbox.setOnCheckedChangeListener(this);
        viewNormal = mViewLayout.findViewById(CartResourceIds.id.layout_normal_detail);


        viewGoodsPrice = mViewLayout.findViewById(CartResourceIds.id.layout_goods_price);

        tvGoodsTitle = (TextView) mViewLayout.findViewById(CartResourceIds.id.textview_goods_title);
        tvGoodsSku = (TextView) mViewLayout.findViewById(CartResourceIds.id.textview_goods_sku_normal);
        llLogos = (LinearLayout) mViewLayout.findViewById(CartResourceIds.id.ll_goods_tips);
        tvGoodsRealPrice = (TextView) mViewLayout.findViewById(CartResourceIds.id.textview_real_price);

        tvGoodsOriPrice = (TextView) mViewLayout.findViewById(CartResourceIds.id.textview_ori_price);
        // The original price is always drawn struck through. setFlags replaces the paint's whole
        // flag set with this one flag.
        tvGoodsOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        tvGoodsCount = (TextView) mViewLayout.findViewById(CartResourceIds.id.textview_count);
        ivGoodsTag = (ImageView) mViewLayout.findViewById(CartResourceIds.id.imageview_goods_tag);
        ivGoodsTag2= (ImageView) mViewLayout.findViewById(CartResourceIds.id.imageview_goods_tag2);

    }

    /**
     * This must run at most once. After inflate, the inflated layout replaces the stub under the
     * same id, which is how viewEdit is found next, so a second call would fail the ViewStub cast.
     * bindData prevents that by calling it only while viewEdit is null.
     */
    private void initViewByViewStub() {
        ((ViewStub) mViewLayout.findViewById(CartResourceIds.id.layout_edit_detail)).inflate();
        viewEdit = mViewLayout.findViewById(CartResourceIds.id.layout_edit_detail);
        tvDelete = (TextView) viewEdit.findViewById(CartResourceIds.id.textview_delete_item);
        tvDelete.setOnClickListener(mOnClickListener);
        tvEditGoodsSku = (TextView) viewEdit.findViewById(CartResourceIds.id.textview_goods_sku);
        viewSku = mViewLayout.findViewById(CartResourceIds.id.layout_edit_sku);
        ivNumDecrease = (ImageView) viewEdit.findViewById(CartResourceIds.id.imagebutton_num_decrease);
        ivNumDecrease.setOnClickListener(mOnClickListener);
        ivNumIncrease = (ImageView) viewEdit.findViewById(CartResourceIds.id.imagebutton_num_increase);
        ivNumIncrease.setOnClickListener(mOnClickListener);
        btnEditNum = (Button) viewEdit.findViewById(CartResourceIds.id.button_edit_num);
    }

    /**
     * Only the two price views get the font. The null checks let this be called before makeView.
     */
    @Override
    public void setTypeface(Typeface font) {
        if (tvGoodsRealPrice != null) {
            tvGoodsRealPrice.setTypeface(font);
        }
        if (tvGoodsOriPrice != null) {
            tvGoodsOriPrice.setTypeface(font);
        }
    }

    /**
     * The view is inflated with no parent, and initView must run before any bindData.
     */
    @Override
    protected View makeView() {
        mViewLayout = View.inflate(mContext, CartResourceIds.layout.cart_listview_item_goods, null);
        initView();
        return mViewLayout;
    }

    @Override
    protected void bindData() {
        // Any component that is not a CartGoodsComponent hides the whole row instead of binding
        // it.
        if(mComponent instanceof CartGoodsComponent){
            // islmgs marks the JHS_CLIENT cart source. Combined with an invalid item, it forces
            // the normal layout and hides both prices.
            boolean islmgs = mCartFromSDK == CartFrom.JHS_CLIENT;
            mCartGoodsComponent = (CartGoodsComponent)mComponent;
            // This restores visibility in case a recycled row was hidden by an earlier non-goods
            // bind.
            mViewLayout.setVisibility(View.VISIBLE);
            itemComponent = mCartGoodsComponent.getItemComponent();
            if(itemComponent == null){
                // With no ItemComponent, only the checkbox area is hidden. Every other view keeps
                // whatever the previous bind set.
                viewParent.setVisibility(View.INVISIBLE);
            }else{
                viewParent.setVisibility(View.VISIBLE);
                mCartId = itemComponent.getCartId();
                if (mCartId == null) {
                    mCartId = "";
                }
                mItemEditStatus = mCartGoodsComponent.getEditStatus();
                // The stub is inflated when either this item or the whole list is in edit status.
                // A later normal bind keeps the inflated views and only hides them.
                if ((mItemEditStatus||isEditStatus) && viewEdit == null) {
                    initViewByViewStub();
                }
                //角标

                if (itemComponent.getBizIcon() != null && itemComponent.getBizIcon().get(BizIconType.ITEM_REGION.code) != null && !((List) itemComponent.getBizIcon().get(BizIconType.ITEM_REGION.code)).isEmpty()) {
                    // Only the first two ITEM_REGION icons are used as picture tags. An empty
                    // first picture hides ivGoodsTag's parent, and that icon may instead become a
                    // text badge in updateLogosLayout.
                    List<ItemBizIcon> items = itemComponent.getBizIcon().get(BizIconType.ITEM_REGION.code);
                    String road = items.get(0).getPic();
                    if(TextUtils.isEmpty(road)){
                        ((ViewGroup) ivGoodsTag.getParent()).setVisibility(View.GONE);
                    }else{
                        ((ViewGroup) ivGoodsTag.getParent()).setVisibility(View.VISIBLE);
                        ivGoodsTag.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(CartTextUtils.getOriPicLinker(road),ivGoodsTag);
                        if (items.size() > 1) {
                            String iconname = items.get(1).getPic();

                            ivGoodsTag2.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(CartTextUtils.getOriPicLinker(iconname),ivGoodsTag2);

                        } else {
                            ivGoodsTag2.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ((ViewGroup) ivGoodsTag.getParent()).setVisibility(View.GONE);
                }

                mRealPicUrl = null;
                // This is called with a null URL before the real load. When the item's picture URL
                // is empty, this null call is the only load made for the icon.
                ImageLoader.loadImage(null,ivGoodsIcon);
                String url = CartTextUtils.getOriPicLinker(itemComponent.getPic());
                if(!TextUtils.isEmpty(url)){
                    ImageLoadOptions option = new ImageLoadOptions.Builder()
                            .setBizId(97)
                            .build();
                    ImageLoader.loadImage(url,ivGoodsIcon,option,new ImageLoadListener(this));
                }

                boolean isValid = itemComponent.isValid();
                // A valid item always shows its checkbox. When isShowCheckBox is false, the box
                // only mirrors the checked state: it is disabled and has no listener attached.
                if (isValid) {
                    if (!itemComponent.isShowCheckBox()) {
                        checkbox.setVisibility(View.VISIBLE);
                        checkbox.setOnCheckedChangeListener(null);
                        checkbox.setChecked(itemComponent.isChecked());
                        checkbox.setEnabled(false);
                    } else {
                        checkbox.setEnabled(true);
                        checkbox.setVisibility(View.VISIBLE);
                        // The listener is detached before setChecked, so a programmatic state
                        // change does not fire onCheckedChanged and send a check-change event. It
                        // is reattached afterwards for user taps.
                        checkbox.setOnCheckedChangeListener(null);
                        checkbox.setChecked(itemComponent.isChecked());
                        checkbox.setOnCheckedChangeListener(this);
                        // A checked row gets the un_check description and an unchecked row gets
                        // the check description.
                        if (checkbox.isChecked()) {
                            checkbox.setContentDescription(mContext.getString(CartResourceIds.string.cart_checkbox_un_check_desc));
                        } else {
                            checkbox.setContentDescription(mContext.getString(CartResourceIds.string.cart_checkbox_check_desc));
                        }
                    }
                    tvItemAct.setVisibility(View.GONE);
                } else {
                    // An invalid item replaces its checkbox with a label: the item's
                    // titleInCheckBox, or the default string when that is empty.
                    String itemAct = TextUtils.isEmpty(itemComponent.getTitleInCheckBox()) ?
                            mContext.getString(CartResourceIds.string.item_default_act_title) : itemComponent.getTitleInCheckBox();
                    tvItemAct.setText(itemAct);
                    tvItemAct.setVisibility(View.VISIBLE);
                    String colorStr = itemComponent.getTitleInCheckBoxColor();
                    // A non-empty colour string tints the label's current background. A null or
                    // empty one resets the background to the invalid-border drawable instead.
                    if (colorStr != null && colorStr.length() > 0) {
                        // Unparsable colours fall back to opaque grey 0xff999999. The label
                        // background must be a GradientDrawable for the colour to be applied.
                        int bgColor = ColorUtils.parseColor(colorStr, 0xff999999);
                        GradientDrawable gradientDrawable = (GradientDrawable) tvItemAct.getBackground();
                        // mutate() gives this view its own drawable state, so tinting one row does
                        // not recolour other views that share the drawable's constant state.
                        if (gradientDrawable != null) {
                            ((GradientDrawable) gradientDrawable.mutate()).setColor(bgColor);
                        }
                    }else {
                        tvItemAct.setBackgroundResource(CartResourceIds.drawable.cart_invalid_border);
                    }
                    checkbox.setVisibility(View.GONE);

                }

                // Limits are read only once the edit stub exists, since btnEditNum is null before
                // that. A multiple other than 1 (for example 2) removes the edit-number click, and
                // a multiple of 1 restores it.
                if (itemComponent.getItemQuantity() != null && btnEditNum!=null) {
                    ItemQuantity quantity = itemComponent.getItemQuantity();
                    btnEditNum.setText(quantity.getQuantity()+"");
                    mMax = (int) quantity.getMax();
                    mMin = quantity.getMin();
                    mMultiple = quantity.getMultiple();
                    if (mMultiple != 1) {
                        btnEditNum.setOnClickListener(null);
                    } else {
                        btnEditNum.setOnClickListener(mOnClickListener);
                    }

                }

                // The order decides the layout. An invalid JHS_CLIENT item beats list edit mode,
                // and list edit mode beats per-item edit. For example, with isEditStatus and
                // mItemEditStatus both true, the row gets the edit layout with a visible price and
                // a hidden delete. Delete shows only in per-item edit outside list edit.
                if (islmgs && !isValid) {
                    updateNormalLayout();
                    updateNormalPriceLayout();
                    if (tvDelete != null) {
                        tvDelete.setVisibility(View.GONE);
                    }
                } else if (isEditStatus) {
                    updateEditLayout();
                    updateNormalPriceLayout();
                    if (tvDelete != null) {
                        tvDelete.setVisibility(View.GONE);
                    }
                } else if (mItemEditStatus) {
                    updateEditLayout();
                    updateEditPriceLayout();
                    if (tvDelete != null) {
                        tvDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    updateNormalLayout();
                    updateNormalPriceLayout();
                    if (tvDelete != null) {
                        tvDelete.setVisibility(View.GONE);
                    }
                }

                // This runs for every layout and clears the previous logos first.
                updateLogosLayout(itemComponent);

                //商品 商品当前价格 商品原始价格
                if (itemComponent.getItemPay() != null) {
                    // This block runs only when ItemPay exists. Otherwise both price views keep
                    // their visibility and text from the previous bind.
                    String price = itemComponent.getItemPay().getNowTitle();
                    String oriPrice = itemComponent.getItemPay().getOriginTitle();

                    if (!TextUtils.isEmpty(price)) {
                        price = DensityUtils.delZeroAndDot(price);
                        PriceTextUtils.setPriceText(tvGoodsRealPrice, price,itemComponent.getItemPay().getCurrencySymbol());
                        tvGoodsRealPrice.setVisibility(View.VISIBLE);
                    } else {
                        tvGoodsRealPrice.setVisibility(View.GONE);
                    }

                    // The struck-through original price appears only when both titles are
                    // non-empty and the numeric now value is strictly below origin. For example,
                    // now 80 with origin 100 shows it, but now 100 with origin 100 hides it.
                    if (TextUtils.isEmpty(price) || TextUtils.isEmpty(oriPrice) || !(itemComponent.getItemPay().getNow() < itemComponent.getItemPay().getOrigin())) {
                        tvGoodsOriPrice.setVisibility(View.GONE);
                    } else {
                        String originPrice = DensityUtils.delZeroAndDot(oriPrice);
                        tvGoodsOriPrice.setText(originPrice);
                        tvGoodsOriPrice.setVisibility(View.VISIBLE);
                    }
                }

                // This runs after the price block so that it overrides the visibility set there.
                if (islmgs && !isValid) {
                    tvGoodsRealPrice.setVisibility(View.GONE);
                    tvGoodsOriPrice.setVisibility(View.GONE);
                }

                // The count reads "x" plus the quantity, so a quantity of 3 gives "x3". An empty
                // string is passed when there is no ItemQuantity.
                String productCount = "";
                if (itemComponent.getItemQuantity() != null) {
                    productCount = "x" + itemComponent.getItemQuantity().getQuantity();
                }
                CartTextUtils.setTextDefaultGone(tvGoodsCount, productCount);

                String weightStr = "";
                // Weight is left empty for the TMALL_SUPERMARKET page source even when the item
                // has one.
                if (itemComponent.getWeight() != null && mCartFromPage != CartFromPage.TMALL_SUPERMARKET) {
                    weightStr = itemComponent.getWeight().getTitle();
                }
                CartTextUtils.setTextDefaultGone(tvGoodsWeight, weightStr);
                // When getIsLastOne is true, the bottom divider is hidden.
                if (mCartGoodsComponent.getIsLastOne()) {
                    viewBottomLine.setVisibility(View.GONE);
                } else {
                    viewBottomLine.setVisibility(View.VISIBLE);
                }
                // The background colour is set on every item bind.
                mViewLayout.setBackgroundColor(mContext.getResources().getColor(CartResourceIds.color.cart_item_bg));
            }

        }else{
            mViewLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the normal detail area and hides the edit area if it has been inflated.
     */
    private void updateNormalLayout() {
        viewNormal.setVisibility(View.VISIBLE);
        if (viewEdit != null) {
            viewEdit.setVisibility(View.GONE);
        }

        // 商品数量编辑按钮
        if ((btnEditNum != null)) {
            // This overrides the multiple-based listener set earlier in bindData, so in the normal
            // layout quantity editability alone decides whether the edit-number click works.
            if (itemComponent.getItemQuantity() != null
                    && itemComponent.getItemQuantity().isEditable()) {
                btnEditNum.setOnClickListener(mOnClickListener);
            } else {
                btnEditNum.setOnClickListener(null);
            }
        }


        CartTextUtils.setTextDefaultGone(tvGoodsTitle, itemComponent.getTitle());

        //SKU信息
        if (itemComponent.getSku() != null) {
            if (NEED_SELECT_SKU.equals(itemComponent.getSku().getSkuStatus())) {
                tvGoodsSku.setTextColor(mContext.getResources().getColor(CartResourceIds.color.cart_tax_rate));
            } else {
                tvGoodsSku.setTextColor(mContext.getResources().getColor(CartResourceIds.color.cart_text_accessory));
            }
            String showStr = itemComponent.getSku().getTitle();
            CartTextUtils.setTextDefaultGone(tvGoodsSku, showStr);
        } else {
            CartTextUtils.setTextDefaultGone(tvGoodsSku, "");
        }
    }

    /**
     * Empties the logo strip, then adds either the item's logos or, when it has none, a text badge
     * from the first ITEM_REGION icon. The badge is added only if that icon has text but no
     * picture, because icons with pictures are already shown as tags by bindData.
     */
    private void updateLogosLayout(ItemComponent itemComponent) {
        llLogos.removeAllViews();
        if (null != itemComponent) {
            if/*金刚角标*/ (itemComponent.getLogos() != null && itemComponent.getLogos().size() > 0) {
                CartItemLogoHelper.addLogosView(itemComponent.getLogos(), llLogos);
            } else if (itemComponent.getBizIcon() != null) {
                List<ItemBizIcon> lists = itemComponent.getBizIcon().get(BizIconType.ITEM_REGION.code);
                if (lists != null && lists.size() > 0 &&lists.get(0) != null && TextUtils.isEmpty(lists.get(0).getPic()) ) {
                    String text = lists.get(0).getText();
                    String color = lists.get(0).getTextColor();
                    if (!TextUtils.isEmpty(text)) {
                        CartItemLogoHelper.addJhsLogosViewByBizIcon(llLogos, text, color);
                    }
                }
            } else {
                // Reached only when the item has neither logos nor biz icons. Because the strip
                // was just emptied, its child count is 0 here, so this branch hides it.
                if (llLogos.getChildCount() > 0) {
                    llLogos.setVisibility(View.VISIBLE);
                } else {
                    llLogos.setVisibility(View.GONE);
                }
            }
        }
    }

    private void updateNormalPriceLayout() {
        viewGoodsPrice.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the price area's layout space while per-item edit mode hides it.
     */
    private void updateEditPriceLayout() {
        viewGoodsPrice.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the edit controls over a normal area that stays in place as INVISIBLE, then sets up
     * the SKU row. NO_SKU and unrecognised statuses hide the row, and the three changeable
     * statuses show it and make it clickable.
     */
    private void updateEditLayout() {
        if (viewEdit != null) {
            viewEdit.setVisibility(View.VISIBLE);
        }
        viewNormal.setVisibility(View.INVISIBLE);

        // With no SKU data, the SKU row is hidden and the edit SKU text keeps its previous value.
        if (itemComponent == null || itemComponent.getSku() == null) {
            if (viewSku != null) {
                viewSku.setVisibility(View.GONE);
            }
            return;
        }

        //编辑状态下 SKU信息
        SkuComponent sku = itemComponent.getSku();
        if (tvEditGoodsSku != null) {
            String skuTitle = !TextUtils.isEmpty(sku.getTitle()) ? sku.getTitle() : "";
            tvEditGoodsSku.setText(skuTitle);
        }

        String skuStatus = sku.getSkuStatus();
        if (viewSku != null) {
            // NO_SKU also detaches the click listener, while the unrecognised-status branch hides
            // the row but leaves any listener attached by an earlier bind.
            if (NO_SKU.equals(skuStatus)) {
                viewSku.setVisibility(View.GONE);
                viewSku.setOnClickListener(null);
            } else if (CAN_NOT_CHANGE_SKU.equals(skuStatus)
                    || CAN_CHANGE_SKU.equals(skuStatus)
                    || NEED_SELECT_SKU.equals(skuStatus)) {
                viewSku.setOnClickListener(mOnClickListener);
                viewSku.setVisibility(View.VISIBLE);
            } else {
                viewSku.setVisibility(View.GONE);
            }
            // The edit SKU text colour is updated only when the SKU row exists.
            if (NEED_SELECT_SKU.equals(skuStatus)) {
                tvEditGoodsSku.setTextColor(mContext.getResources().getColor(CartResourceIds.color.cart_tax_rate));
            } else {
                tvEditGoodsSku.setTextColor(mContext.getResources().getColor(CartResourceIds.color.cart_text_accessory));
            }
        }
    }


    /**
     * Tracks the tap first, then fires EVENT_EDIT_ITEM_COUNT with the item. It does nothing when
     * there is no item or no quantity.
     */
    public void showEditCountDlg(View view) {
        if (itemComponent != null
                && itemComponent.getItemQuantity() != null) {
            onViewTrack(view, itemComponent);
            onViewOperator(view, EventIds.EVENT_EDIT_ITEM_COUNT, itemComponent);
        }
    }


    /**
     * Requires a goods component to have been bound, since mCartGoodsComponent is null until the
     * first goods bind.
     */
    public CartComponent getLinkageCompoment() {
        return mCartGoodsComponent.getItemComponent();
    }

    public String getRealPicUrl() {
        return mRealPicUrl;
    }

    /**
     * The model is updated only when it differs from the new checkbox state, and the tap is
     * tracked only when an item becomes checked. EVENT_CHECK_CHANGED is sent every time, even when
     * the model already matched.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (itemComponent != null) {
            if(isChecked){
                if (!itemComponent.isChecked()) {
                    // 上报 界面交互埋点
                    onViewTrack(buttonView,itemComponent);
                    itemComponent.setChecked(true,true);
                }
            }else{
                if (itemComponent.isChecked()) {
                    itemComponent.setChecked(false,true);
                }

            }

            // The list has capacity 1 because exactly this item is sent.
            List<ItemComponent> components = new ArrayList<ItemComponent>(1);
            components.add(itemComponent);
            onViewOperator(buttonView, EventIds.EVENT_CHECK_CHANGED, components);
        }
    }


}
