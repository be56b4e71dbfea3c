/*
 * Binds one cart goods row to a GoodsCellComponent and turns the row's user actions into model
 * changes or handler messages. init inflates the row layout and picks the placeholder image, and
 * setData then copies the cell's sub-components into fields and fills every child view of the
 * reused row. setData also chooses between the normal and edit sub-layouts from the global edit
 * flag and the per-item flag. The quantity dialog is built once in the constructor and shared by
 * every bind. Clicks send message 611 or 612 to mHandler, show a toast or open the dialog, and
 * checkbox changes are written straight back into the ItemComponent.
 */
package com.taobao.android.trade.cart.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.R;
import com.taobao.android.trade.cart.ui.GoodsCellComponent;
import com.taobao.android.trade.cart.uikit.extend.feature.view.TUrlImageView;
import com.taobao.android.trade.cart.utils.CartMessageHandler;
import com.taobao.android.trade.cart.utils.ColorParser;
import com.taobao.android.trade.cart.utils.CartLogger;
import com.taobao.android.trade.cart.utils.view.CartAlertDialog;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemInfoComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemOperateComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemPayComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionIconComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.QuantityComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.SkuComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.StateIconComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.WeightComponent;

import java.util.Timer;
import java.util.TimerTask;

public class CartGoodsViewItem extends CartBaseViewController implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "CartGoodsViewItem";
    /**
     * Quantity limits copied from quantityComponent in setData. These defaults (max 1, min 0,
     * multiple 1) stay in effect only until a row that has a quantity component is bound; mMax is
     * narrowed to int by a cast.
     */
    public int mMax = 1;
    public int mMin = 0;
    public int mMultiple = 1;

    /**
     * Replaced only when setData receives a GoodsCellComponent; any other component type leaves
     * the previously bound cell in place.
     */
    public GoodsCellComponent mCartGoodsComponent;
    public ItemComponent itemComponent;
    private ItemInfoComponent itemInfoComponent;
    private StateIconComponent stateIconComponent;
    private PromotionIconComponent promotionIconComponent;
    private SkuComponent skuComponent;
    public QuantityComponent quantityComponent;
    private WeightComponent weightComponent;
    private ItemPayComponent itempayComponent;
    public ItemOperateComponent itemOperateComponent;
    private CheckBox checkbox;
    public Button btn_cart_edit_num;
    /**
     * Belongs to the dialog view, not the row, so it is found in mEditDialogView and survives
     * every rebind; setData rewrites its text each time.
     */
    public EditText et_cart_num;// edit  dialog内的editText

    public CartAlertDialog mTipDialog;
    /**
     * Created once per controller and final, so its positive and negative listeners stay bound to
     * this instance for every item shown in this row.
     */
    public final CartAlertDialog mEditDialog;// 修改数量 dialog
    private final Context mContext;
    private final View mEditDialogView;
    /**
     * Overwritten only when the bound cell has an itemComponent; otherwise it keeps the value from
     * the previous bind, and setData turns null into "".
     */
    private String cartId = null;

    private ImageButton cart_dialog_num_increase; // 编辑状态 dialog 内的 +
    private ImageButton cart_dialog_num_decrease; // 编辑状态 dialog 内的 -
    private Toast mToast;
    private int defaultImgId;
    public String mRealPicUrl = null;
    /**
     * Per-item edit flag read from the cell; it is consulted only when the inherited global
     * mIsEditStatus is false.
     */
    private Boolean mItemEditStatus = false;//条目编辑


    public CartGoodsViewItem(final Context context, CartMessageHandler handler) {
        super(context, handler);
        this.mContext = context;

        // The dialog's confirm and reset listeners are handed this controller, so they can reach
        // et_cart_num and the quantity limits held here.
        mEditDialog = new CartAlertDialog(mContext);
        mEditDialogView = LayoutInflater.from(mContext).inflate(R.layout.cart2_edit_num, null);
        mEditDialog.setCustomView(mEditDialogView,new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mEditDialog.setPositiveButton(new GoodsNumberConfirmListener(CartGoodsViewItem.this));
        mEditDialog.setNegativeButton(new GoodsNumberResetListener(CartGoodsViewItem.this));
        if (mTipDialog == null){
            this.mTipDialog = new CartAlertDialog(mContext);
            this.mTipDialog.setTitle("亲，无法合并下单");
        }
        // The tip dialog gets a fixed title and button text; its only button is wired to
        // GoodsTipDismissListener.
        this.mTipDialog.setPositiveButtonText("我知道了");
        this.mTipDialog.setPositiveButton(new GoodsTipDismissListener(CartGoodsViewItem.this));
    }

    @Override
    protected View init() {
        // A configured value of zero or below falls back to the bundled placeholder; for example,
        // 0 gives R.drawable.tupian_bg.
        int tValue = CartRegistry.getUIConfig().defaultGoodsImage;
        defaultImgId = tValue <= 0 ? R.drawable.tupian_bg : tValue;
        return LayoutInflater.from(mContext).inflate(R.layout.cart4_list_goods_item, null);
    }

    @Override
    public void setData(CartComponent component, int position, View hostView){
        CartLogger.Logd("CartGoodsViewItem","set Data");
        if (component instanceof GoodsCellComponent){
            mCartGoodsComponent = (GoodsCellComponent) component;
        }

        // A null cell hides the whole row instead of showing the stale content of a recycled view.
        if (mCartGoodsComponent == null) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
            itemComponent = mCartGoodsComponent.itemComponent;
            itemInfoComponent = mCartGoodsComponent.itemInfoComponent;
            stateIconComponent = mCartGoodsComponent.stateIconComponent;
            promotionIconComponent = mCartGoodsComponent.promotionIconComponent;
            skuComponent = mCartGoodsComponent.skuComponent;
            quantityComponent = mCartGoodsComponent.quantityComponent;
            weightComponent = mCartGoodsComponent.weightComponent;
            itempayComponent = mCartGoodsComponent.getItemPayComponent();
            itemOperateComponent = mCartGoodsComponent.itemOperateComponent;

            checkbox = (CheckBox) mView.findViewById(R.id.goods_check);
            checkbox.setOnCheckedChangeListener(this);
            int udValue = CartRegistry.getUIConfig().checkboxBgId;
            udValue = udValue <= 0 ? R.drawable.cart_goods_checkbox : udValue;
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be
            // set to its minimum size first or the checkbox icon would have no size; a configured
            // id of zero or below falls back to cart_goods_checkbox.
            Drawable rightDrawable = mContext.getResources().getDrawable(udValue);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                    rightDrawable.getMinimumHeight());
            checkbox.setCompoundDrawables(null, null, rightDrawable, null);

            if (itemComponent != null) {
                cartId = itemComponent.getCartId();
            }

            if (cartId == null) {
                cartId = "";
            }
            mItemEditStatus = mCartGoodsComponent.getEditStatus();

            TextView goodsIsPresent = (TextView) mView.findViewById(R.id.tv_goods_tag);
            TUrlImageView goodsIsPresentPic = (TUrlImageView) mView.findViewById(R.id.iv_goods_tag);
            // The tag image is reset to the placeholder before the branch below, so a recycled row
            // never shows the previous item's tag.
            goodsIsPresentPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tupian_bg));
            // Only the first state icon is used. A picture URL wins over text, and text is shown
            // only when non-empty. Its colour is parsed from the server string with A_orange as
            // fallback, but any non-zero brightTextColor in the UI config overrides the parsed
            // colour.
            if (stateIconComponent != null && stateIconComponent.getIconList() != null
                    && stateIconComponent.getIconList().size() > 0) {
                String picUrl = stateIconComponent.getIconList().get(0).getPic();
                if (TextUtils.isEmpty(picUrl)){
                    goodsIsPresentPic.setVisibility(View.GONE);
                    String tmp = stateIconComponent.getIconList().get(0).getText();
                    if (TextUtils.isEmpty(tmp)){
                        goodsIsPresent.setVisibility(View.GONE);
                    }else {
                        int brValue = ColorParser.parseColor(stateIconComponent.getIconList().get(0).getTextColor(), mContext.getResources().getColor(R.color.A_orange));
                        int tValue = CartRegistry.getUIConfig().brightTextColor;
                        if (tValue == 0){
                            goodsIsPresent.setTextColor(brValue);
                        }else {
                            goodsIsPresent.setTextColor(tValue);
                        }
                        goodsIsPresent.setVisibility(View.VISIBLE);
                        goodsIsPresent.setText(tmp);
                    }

                }else {
                    goodsIsPresentPic.setVisibility(View.VISIBLE);
                    goodsIsPresentPic.setImageUrl(getOriPicLinker(picUrl));
                    goodsIsPresent.setVisibility(View.GONE);
                }

            } else {
                goodsIsPresent.setVisibility(View.GONE);
                goodsIsPresentPic.setVisibility(View.GONE);
            }

            // Cleared on every bind so getRealPicUrl does not report the previous item's image.
            mRealPicUrl = null;
            final TUrlImageView goodsIcon = (TUrlImageView) mView.findViewById(R.id.iv_cart_goods_icon);
            goodsIcon.setBackgroundResource(defaultImgId);
            if (itemInfoComponent != null) {
                String oriPicUrl = getOriPicLinker(itemInfoComponent.getPic());
                //根据显示尺寸处理图片地址
                if (oriPicUrl != null && !oriPicUrl.isEmpty()) {
                    String suitableUrl = oriPicUrl;
                    int needWidth = 0;
                    int needHeight = 0;
                    // The URL is resized only when an action listener is registered. A row that
                    // has not been laid out yet reports width 0, so the layout params are used
                    // instead. For example, params of 80x80 would ask getSuitableImageUrl for an
                    // 80x80 image; those values can also be the negative MATCH_PARENT or
                    // WRAP_CONTENT constants.
                    if (CartRegistry.getCartActionListener() != null) {
                        needWidth = goodsIcon.getWidth();
                        needHeight = goodsIcon.getHeight();
                        if (needWidth <= 0 || needHeight == 0) {
                            ViewGroup.LayoutParams params = goodsIcon.getLayoutParams();
                            if (params != null) {
                                needWidth = params.width;
                                needHeight = params.height;
                            }
                        }
                        suitableUrl = CartRegistry.getCartActionListener().getSuitableImageUrl(oriPicUrl, needWidth, needHeight);
                    }
                    goodsIcon.setImageUrl(suitableUrl);
                    // The load-success listener is attached for every bind that loads a URL; rows
                    // without a picture clear the drawable and leave only the default background.
                    goodsIcon.succListener(new GoodsImageLoadListener(CartGoodsViewItem.this));
                } else {
                    goodsIcon.setImageDrawable(null);
                }
            } else {
                goodsIcon.setImageDrawable(null);
            }

            // INVISIBLE, not GONE, keeps the checkbox's space so rows with and without a checkbox
            // stay aligned.
            if (itemComponent != null) {
                if (!itemComponent.isShowCheckBox()) {
                    checkbox.setVisibility(View.INVISIBLE);
                } else {
                    checkbox.setVisibility(View.VISIBLE);
                    // The listener is detached while restoring the model's state, so the
                    // programmatic setChecked does not run onCheckedChanged; if it did run, that
                    // method would do nothing because view and model already agree.
                    checkbox.setOnCheckedChangeListener(null);
                    checkbox.setChecked(itemComponent.isChecked());
                    checkbox.setOnCheckedChangeListener(CartGoodsViewItem.this);
                }
            } else {
                checkbox.setVisibility(View.INVISIBLE);
            }

            btn_cart_edit_num = (Button) mView.findViewById(R.id.btn_cart_edit_num);
            et_cart_num = (EditText) mEditDialogView.findViewById(R.id.cart_edit_num);
            // Both the dialog field and the row button show the current quantity. A multiple other
            // than 1 removes the button's click handler, but in the normal layout
            // updateNormalLayout below replaces that handler based on editable alone, so this rule
            // holds only in the edit layouts.
            if (quantityComponent != null) {
                et_cart_num.setText("" + quantityComponent.getQuantity());
                btn_cart_edit_num.setText("" + quantityComponent.getQuantity());
                mMax = (int) quantityComponent.getMax();
                mMin = quantityComponent.getMin();
                mMultiple = quantityComponent.getMultiple();
                if (mMultiple != 1) {
                    btn_cart_edit_num.setOnClickListener(null);
                }else {
                    btn_cart_edit_num.setOnClickListener(this);
                }
            }


            // 各个子布局的显示
            View ed_layout = mView.findViewById(R.id.edit_detail_layout);
            View nor_layout = mView.findViewById(R.id.normal_detail_layout);

            View ed_p_layout = mView.findViewById(R.id.edit_goods_price_layout);
            View pre_p_layout = mView.findViewById(R.id.normal_goods_price_layout);

            // Three outcomes: global edit mode shows the edit details with the normal price area;
            // per-item edit shows the edit details with the edit price area, which holds the
            // delete button; otherwise both areas use the normal layout.
            if (mIsEditStatus){
                updateEditLayout(ed_layout, nor_layout);
                updateNormalPriceLayout(ed_p_layout, pre_p_layout);
            }else {
                if (mItemEditStatus){
                    updateEditLayout(ed_layout, nor_layout);
                    updateEditPriceLayout(ed_p_layout, pre_p_layout);
                }else {
                    updateNormalLayout(ed_layout, nor_layout);
                    updateNormalPriceLayout(ed_p_layout, pre_p_layout);
                }
            }


            // 开始设置各子布局,正常显示状态下的子布局
            // 商品的价格
            TextView goodsRealPrice = (TextView) mView.findViewById(R.id.goods_real_price);
            TextView goodsOriPrice = (TextView) mView.findViewById(R.id.goods_ori_price);
            // The favourable price is shown when present. The original price is shown struck
            // through only when both titles exist and differ; for example, "80" and "100" show
            // both, while "80" and "80" show only one.
            if (itempayComponent != null) {
                String goodsTrueTitle = itempayComponent.getFavorablePriceTitle();
                String goodsPriceTitle = itempayComponent.getPriceTitle();
                if (!TextUtils.isEmpty(goodsTrueTitle)) {
                    goodsRealPrice.setText(goodsTrueTitle);
                    goodsRealPrice.setVisibility(View.VISIBLE);
                } else {
                    goodsRealPrice.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(goodsTrueTitle) && !TextUtils.isEmpty(goodsPriceTitle)) {
                    if (!goodsTrueTitle.equals(goodsPriceTitle)) {
                        goodsOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        goodsOriPrice.setText(goodsPriceTitle);
                        goodsOriPrice.setVisibility(View.VISIBLE);
                    } else {
                        goodsOriPrice.setVisibility(View.GONE);
                    }
                } else {
                    goodsOriPrice.setVisibility(View.GONE);
                }
            } else {
                goodsRealPrice.setVisibility(View.GONE);
                goodsOriPrice.setVisibility(View.GONE);
            }

            TextView wirelessPriceText = (TextView) mView.findViewById(R.id.tv_wireless_price);
            TUrlImageView wirelessPriceImage = (TUrlImageView) mView
                    .findViewById(R.id.iv_wireless_price);
            // 促销图标
            if (promotionIconComponent != null
                    && promotionIconComponent.getIconList().size() > 0) {
                String picUrl = promotionIconComponent.getIconList().get(0).getPic();
                if (TextUtils.isEmpty(picUrl)){
                    wirelessPriceImage.setVisibility(View.GONE);
                    String tmp = promotionIconComponent.getIconList().get(0).getText();
                    if (TextUtils.isEmpty(tmp)){
                        wirelessPriceText.setVisibility(View.GONE);
                    }else {
                        wirelessPriceText.setVisibility(View.VISIBLE);
                        wirelessPriceText.setText(tmp);
                    }

                }else {
                    wirelessPriceImage.setVisibility(View.VISIBLE);
                    wirelessPriceImage.setImageUrl(getOriPicLinker(picUrl));
                    wirelessPriceText.setVisibility(View.GONE);
                }

            } else {
                wirelessPriceImage.setVisibility(View.GONE);
                wirelessPriceText.setVisibility(View.GONE);
            }

            // 数量
            TextView goodsCount = (TextView) mView.findViewById(R.id.goods_count);
            // The normal layout shows the count as "x" plus the quantity, for example "x3".
            if (quantityComponent != null) {
                goodsCount.setText("x" + quantityComponent.getQuantity());
                goodsCount.setVisibility(View.VISIBLE);
            } else {
                goodsCount.setVisibility(View.GONE);
            }

            // 重量
            TextView goodsWeight = (TextView) mView.findViewById(R.id.goods_weight);
            if (weightComponent != null) {
                goodsWeight.setText(weightComponent.getTitle());
                goodsWeight.setVisibility(View.VISIBLE);
            } else {
                goodsWeight.setVisibility(View.GONE);
            }


            // 店铺底部空余部分
            View bottom_blank = mView.findViewById(R.id.bottom_blank);
            View bottom_line = mView.findViewById(R.id.bottom_line);
            View bottom_line_item = mView.findViewById(R.id.bottom_line_item);
            // The last item of a shop gets the bottom blank and the full-width line; every other
            // item gets only the inner separator.
            if (mCartGoodsComponent.getIsLastOne()) {
                bottom_blank.setVisibility(View.VISIBLE);
                bottom_line.setVisibility(View.VISIBLE);
                bottom_line_item.setVisibility(View.GONE);
            } else {
                bottom_blank.setVisibility(View.GONE);
                bottom_line.setVisibility(View.GONE);
                bottom_line_item.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Shows the normal detail area. The count button is clickable only when the quantity is
     * editable, and empty title or SKU text hides its view instead of leaving a blank line.
     */
    private void updateNormalLayout(final View ed_view, final View pre_view) {
        pre_view.setVisibility(View.VISIBLE);
        ed_view.setVisibility(View.GONE);
        if (quantityComponent != null && quantityComponent.editable) {
            btn_cart_edit_num.setOnClickListener(CartGoodsViewItem.this);// 数量
        } else {
            btn_cart_edit_num.setOnClickListener(null);// 数量
        }

        TextView goodsTitle = (TextView) mView.findViewById(R.id.tv_cart_goods_title);// 商品标题
        if (itemInfoComponent != null) {
            if (!TextUtils.isEmpty(itemInfoComponent.getTitle())) {
                goodsTitle.setText(TextUtils.isEmpty(itemInfoComponent.getTitle()) ? "" : itemInfoComponent.getTitle());
                goodsTitle.setVisibility(View.VISIBLE);
            } else {
                goodsTitle.setVisibility(View.GONE);
            }
        } else {
            goodsTitle.setVisibility(View.GONE);
        }

        TextView tvGoodsSKU = (TextView) mView.findViewById(R.id.normal_tv_cart_goods_sku);// 商品SKU
        if (skuComponent != null) {
            if (!TextUtils.isEmpty(skuComponent.getTitle())) {
                tvGoodsSKU.setText(TextUtils.isEmpty(skuComponent.getTitle()) ? "" : skuComponent.getTitle());
                tvGoodsSKU.setVisibility(View.VISIBLE);
            } else {
                tvGoodsSKU.setVisibility(View.GONE);
            }
        } else {
            tvGoodsSKU.setVisibility(View.GONE);
        }
    }

    /**
     * 提示信息
     */
    public void showToast(String msg) {
        // Empty messages are ignored. One Toast is reused and only its text is replaced, so rapid
        // calls update a single toast instead of stacking new ones.
        if (!TextUtils.isEmpty(msg)) {
            if (mToast == null) {
                mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(msg);
            }
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }

    }


    /**
     * Used both in normal mode and in global edit mode, so only per-item edit shows the edit price
     * area.
     */
    private void updateNormalPriceLayout(final View ed_view, final View pre_view){
        pre_view.setVisibility(View.VISIBLE);
        ed_view.setVisibility(View.GONE);
    }

    /**
     * Shows the edit price area and wires the delete button. Its background comes from the UI
     * config, with button_bg_cart_no_stroke_2 used when the configured value is zero or below.
     */
    private void updateEditPriceLayout(final View ed_view, final View pre_view){
        ed_view.setVisibility(View.VISIBLE);
        pre_view.setVisibility(View.GONE);
        TextView del = (TextView) mView.findViewById(R.id.tv_delete_item);//删除
        int tValue = CartRegistry.getUIConfig().brightBtnBg;
        del.setBackgroundResource(tValue <= 0 ? R.drawable.button_bg_cart_no_stroke_2 : tValue);
        del.setOnClickListener(new GoodsDeleteClickListener(CartGoodsViewItem.this));
    }


    /**
     * Fresh listener objects are attached on every bind, both to the row's plus and minus buttons
     * and to the dialog's plus and minus buttons, so all of them act on the item currently bound
     * here.
     */
    private void updateEditLayout(final View ed_view, final View pre_view) {
        // 商品编辑数量增减
        ed_view.setVisibility(View.VISIBLE);
        pre_view.setVisibility(View.GONE);
        ImageButton cart_num_decrease = (ImageButton) mView.findViewById(R.id.cart_num_decrease); // 数量减
        cart_num_decrease.setOnClickListener(new GoodsDecreaseClickListener(CartGoodsViewItem.this));
        ImageButton cart_num_increase = (ImageButton) mView.findViewById(R.id.cart_num_increase); // 数量加
        cart_num_increase.setOnClickListener(new GoodsIncreaseClickListener(CartGoodsViewItem.this));
        cart_dialog_num_increase = (ImageButton) mEditDialogView.findViewById(R.id.cart_dialog_num_increase);
        cart_dialog_num_increase.setOnClickListener(new GoodsIncreaseQuickListener(CartGoodsViewItem.this));
        cart_dialog_num_decrease = (ImageButton) mEditDialogView.findViewById(R.id.cart_dialog_num_decrease);
        cart_dialog_num_decrease.setOnClickListener(new GoodsDecreaseQuickListener(CartGoodsViewItem.this));

        final View edit_sku_layout = mView.findViewById(R.id.edit_sku_layout);
        if (skuComponent != null) {
            // 商品编辑 的 SKU
            TextView editTv = (TextView) mView.findViewById(R.id.tv_cart_goods_sku);// 编辑模式SKU下的textview
            ImageView skuMoreView = (ImageView) mView.findViewById(R.id.cart_show_more_icon);// sku更多箭头
            View skuLineView = mView.findViewById(R.id.cart_edit_sku_bottom_line);
            String goodsTitle = TextUtils.isEmpty(skuComponent.getTitle()) ? ""
                    : skuComponent.getTitle();
            editTv.setText(goodsTitle);
            // When editable SKUs are disabled in the config, only the arrow and divider are
            // hidden; edit_sku_layout keeps whatever visibility and click handler it already had.
            if (CartRegistry.getUIConfig().isShowEditSku){
                String skuStatus = skuComponent.getSkuStatus();
                // NO_SKU hides the row. NEED_SELECT_SKU replaces the text with a prompt.
                // CAN_CHANGE_SKU and CAN_NOT_CHANGE_SKU show the SKU title and stay clickable, and
                // onClick turns the latter into a toast. An empty or unknown status hides the row
                // without touching its listener.
                if (!TextUtils.isEmpty(skuStatus) && skuStatus.equals("NO_SKU")) {
                    edit_sku_layout.setVisibility(View.GONE);
                    edit_sku_layout.setOnClickListener(null);// 商品SKU
                } else if (!TextUtils.isEmpty(skuStatus) && skuStatus.equals("NEED_SELECT_SKU")) {
                    String tvStr = "请先选择宝贝的类型";
                    editTv.setText(tvStr);
                    edit_sku_layout.setOnClickListener(this);// 商品SKU
                    edit_sku_layout.setVisibility(View.VISIBLE);
                } else if(!TextUtils.isEmpty(skuStatus) && skuStatus.equals("CAN_CHANGE_SKU")){
                    editTv.setText(TextUtils.isEmpty(skuComponent.getTitle()) ? "" : skuComponent.getTitle());
                    edit_sku_layout.setOnClickListener(this);// 商品SKU
                    edit_sku_layout.setVisibility(View.VISIBLE);
                }else if(!TextUtils.isEmpty(skuStatus) && skuStatus.equals("CAN_NOT_CHANGE_SKU")){
                    editTv.setText(TextUtils.isEmpty(skuComponent.getTitle()) ? "" : skuComponent.getTitle());
                    edit_sku_layout.setVisibility(View.VISIBLE);
                    edit_sku_layout.setOnClickListener(this);
                }else{
                    edit_sku_layout.setVisibility(View.GONE);
                }

                skuMoreView.setVisibility(View.VISIBLE);
                skuLineView.setVisibility(View.VISIBLE);
            }else {
                skuMoreView.setVisibility(View.GONE);
                skuLineView.setVisibility(View.GONE);
            }
        } else {
            edit_sku_layout.setVisibility(View.GONE);
        }
    }

    // 展示编辑数量dialog
    private void showEditCountDlg(){
        // Shows the dialog and focuses its field, then runs ShowSoftInputTask once after 100 ms on
        // the Timer's background thread. The timer is cancelled in finally, so its thread ends
        // after that single run even if the task throws.
        if (mEditDialog != null){
            mEditDialog.show();
        }

        et_cart_num.requestFocus();
        final Timer setSelectionDelayTimer = new Timer();
        final ShowSoftInputTask showSoftInputTask = new ShowSoftInputTask(CartGoodsViewItem.this);
        setSelectionDelayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    showSoftInputTask.run();
                } finally {
                    setSelectionDelayTimer.cancel();
                }
            }
        }, 100);
    }

    // 设置购买数量
    public void toSetCartCount(View v) {
        // Nothing happens without a handler. Message 611 carries the item component, or a null obj
        // when the cell has none. Statistics are recorded only when both the statistics hook and
        // the item exist, and mCartGoodsComponent must already be bound.
        if (mHandler != null) {
            Message msg = new Message();
            if (mCartGoodsComponent.itemComponent != null) {
                msg.obj = mCartGoodsComponent.itemComponent;
            }
            msg.what = 611;
            mHandler.sendMessage(msg);
            if (CartRegistry.getEventStatistics() != null && mCartGoodsComponent.itemComponent != null) {
                CartRegistry.getEventStatistics().clickChangeNumer(v, mCartGoodsComponent.itemComponent.getItemId());
            }
        }
    }

    // 获取关联组件
    public CartComponent getLinkageCompoment() {
        // Requires a prior setData with a GoodsCellComponent; otherwise mCartGoodsComponent is
        // null.
        return mCartGoodsComponent.itemComponent;
    }

    @Override
    public CartComponent getData() {
        return mCartGoodsComponent;
    }

    @Override
    public String getRealPicUrl() {
        return mRealPicUrl;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 商品选择
        if (itemComponent != null) {
            if (isChecked) {
                // Acts only when the new state differs from the model, so a repeated event neither
                // logs twice nor resends. getCartActionListener must be non-null here.
                if (!itemComponent.isChecked()) {
                    if (CartRegistry.getEventStatistics() != null) {
                        CartRegistry.getEventStatistics().clickCheckItem(buttonView, itemComponent.getItemId());
                    }
                    itemComponent.setChecked(true, CartRegistry.getCartActionListener().getTTID());
                }
            } else {
                if (itemComponent.isChecked()) {
                    if (CartRegistry.getEventStatistics() != null) {
                        CartRegistry.getEventStatistics().clickCheckItem(buttonView, itemComponent.getItemId());
                    }

                    itemComponent.setChecked(false, CartRegistry.getCartActionListener().getTTID());
                }
            }

        }

    }

    @Override
    public void onClick(View v){
        // Dispatches by view id. The SKU row either shows a toast for CAN_NOT_CHANGE_SKU or sends
        // message 612 carrying the whole cell, while toSetCartCount's message 611 carries only the
        // item. The count button opens the dialog only when the quantity is editable.
        int id = v.getId();
        if (id == R.id.edit_sku_layout){
            String skuStatus = skuComponent.getSkuStatus();
            if (!TextUtils.isEmpty(skuStatus) && skuStatus.equals("CAN_NOT_CHANGE_SKU")){
                showToast("对不起，您无法修改这个宝贝。");
            }else{
                Message msg = new Message();
                msg.what = 612;
                msg.obj = mCartGoodsComponent;
                mHandler.sendMessage(msg);
            }

        }
         else if (id == R.id.btn_cart_edit_num) {
             if (quantityComponent != null && quantityComponent.editable){
                 showEditCountDlg();
             }else {
                 showToast("亲，该宝贝不可修改数量哦");
             }

        }
    }

    /**
     * Removes a trailing "_sum.jpg", which is 8 characters, to get the original image URL; for
     * example, "a.jpg_sum.jpg" becomes "a.jpg". Other URLs and null pass through unchanged.
     */
    private String getOriPicLinker(String url) {
        String retUrl = url;
        if (retUrl != null) {
            if (retUrl.endsWith("_sum.jpg")) {
                retUrl = retUrl.substring(0, retUrl.length() - 8);
            }
        }
        return retUrl;
    }
}
