/*
 * Renders one cart goods row and turns taps, long presses and checkbox changes on it into cart
 * events. onCreateView inflates the row, onViewCreated looks up its views and wires listeners: the
 * holder itself for long press and checkbox, and one shared GoodsViewHolderClickListener for taps.
 * Each onBind reuses those views and refills them from the bound CartGoodsComponent and its
 * ItemComponent, switching between normal, EDIT and EDIT_ALL layouts by edit mode.
 * updateGoodsQuantity caches the quantity limits in mMax, mMin and mMultiple, and the
 * package-visible increase and decrease methods read them later. User actions become CartEvent
 * posts to the event center plus TrackEvent posts to UserTrackManager.
 */
package com.alibaba.android.cart.kit.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartComponentUtils;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.extra.source.SourceMetaService;
import com.alibaba.android.cart.kit.protocol.image.ImageLoadOptions;
import com.alibaba.android.cart.kit.protocol.image.ImageLoader;
import com.alibaba.android.cart.kit.protocol.log.ACKLog;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.CartItemLogoHelper;
import com.alibaba.android.cart.kit.utils.ColorUtils;
import com.alibaba.android.cart.kit.utils.DensityUtils;
import com.alibaba.android.cart.kit.utils.ImageLayoutUtils;
import com.alibaba.android.cart.kit.utils.NetworkUtils;
import com.alibaba.android.cart.kit.utils.PriceRenderer;
import com.alibaba.android.cart.kit.utils.CartUtils;
import com.alibaba.android.cart.kit.utils.ViewFiller;
import com.alibaba.android.cart.kit.utils.ViewStyleUtils;
import com.alibaba.android.cart.kit.view.IconFontTextView;
import com.alibaba.android.imagecompat.AliImageView;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartRefreshHelper;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GoodsComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemBizIcon;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemQuantity;
import com.taobao.wireless.trade.mcart.sdk.co.biz.SkuComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BizIconType;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 购物车商品条目，分编辑和非编辑状态
 */
public class GoodsViewHolder extends CartViewHolder<View, CartGoodsComponent> implements View.OnLongClickListener,CompoundButton.OnCheckedChangeListener {
  /**
   * Log tag for the parse and color errors that are caught in the quantity and background code.
   */
  private static final String TAG = "GoodsViewHolder";

  // 跳转商品详情
  private static final String NAV_URL_DETAIL_BASE = "http://item.example/i";

  // sku状态
  private static final String NO_SKU = "NO_SKU";
  /**
   * SKU status values compared with SkuComponent.getSkuStatus(). NO_SKU hides the edit-mode SKU
   * row, NEED_SELECT_SKU gets a highlighted style, and the other two make the SKU row clickable.
   */
  private static final String NEED_SELECT_SKU = "NEED_SELECT_SKU";
  private static final String CAN_NOT_CHANGE_SKU = "CAN_NOT_CHANGE_SKU";
  private static final String CAN_CHANGE_SKU = "CAN_CHANGE_SKU";

  /**
   * Shared factory that the cart core uses to create instances of this holder.
   */
  public static final IViewHolderFactory<View, CartGoodsComponent, GoodsViewHolder> FACTORY = new GoodsViewHolderFactory();

  // 购物车数据相关
  /**
   * 购物车所属场景
   */
  private CartFrom mCartFrom;

  /**
   * item数据
   */
  protected CartGoodsComponent mCartGoodsComponent;
  /**
   * Taken from mCartGoodsComponent on every bind. When it is null, only the checkbox area is
   * hidden and the rest of the row keeps whatever an earlier bind put there.
   */
  protected ItemComponent mItemComponent;

  /**
   * 商品图片真实地址
   */
  String mRealPicUrl;
  //商品数量的上下限和倍数
  private int mMax = 1;
  /**
   * mMax and mMin start at 1 and 0. They are overwritten only when a bind finds both an item
   * quantity and an edit-count button.
   */
  private int mMin = 0;
  /**
   * Step added or removed by each increase or decrease press. A value other than 1 also turns off
   * tapping the count button to type a number.
   */
  private int mMultiple = 1;

  // 商品UI相关
  protected View mViewParent;
  /**
   * 整个商品的父布局
   */
  protected View mLayoutSelector;

  /**
   * 编辑区布局，非编辑区布局
   */
  protected View mViewNormal;
  /**
   * Both layouts stay in the tree. updateEditStatus shows one and hides the other with INVISIBLE,
   * so the row height does not jump between modes.
   */
  protected View mViewEdit;

  //editing
  protected View mViewSku;

  /**
   * 促销icon
   */
  protected LinearLayout mLogosLayout;

  /**
   * 商品重量
   */
  protected TextView mTvGoodsWeight;

  /**
   * 商品缩略图
   */
  protected ImageView mIvGoodsIcon;
  /**
   * 多标签
   */
  protected ViewGroup mLayoutGoodsTag;

  /**
   * 商品名称
   */
  protected TextView mTvGoodsTitle;
  /**
   * 选择框
   */
  protected CheckBox mCheckbox;
  /**
   * Icon-font mirror of mCheckbox. setIconChecked swaps its glyph, style and alpha.
   */
  protected IconFontTextView mIconCheckbox;
  /**
   * 活动Tips
   */
  protected TextView mTvItemAct;

  /**
   * 商品SKU
   */
  protected TextView mTvGoodsSku;
  /**
   * 编辑状态商品SKU
   */
  protected TextView mTvEditGoodsSku;

  /**
   * 右侧的编辑区
   */
  protected ImageView mIvGoodsEdit;
  /**
   * Visible only in EditMode.EDIT. In EDIT_ALL and normal mode it is hidden.
   */
  protected TextView mTvEditFinish;

  /**
   * 最下面下划线
   */
  protected View mViewBottomLine;
  /**
   * 商品价格区
   */
  protected View mViewGoodsPrice;
  /**
   * 商品价格
   */
  protected TextView mTvGoodsRealPrice;
  protected TextView mTvGoodsOriPrice;

  /**
   * 商品数量
   */
  protected TextView mTvGoodsCount;

  /**
   * 编辑页面的元素
   */
  protected ImageView mIvNumDecrease;
  protected ImageView mIvNumIncrease;
  /**
   * The text of this button is the working quantity. The increase and decrease handlers parse it,
   * step it and write it back.
   */
  protected Button mBtnEditNum;


  //业务事件类
  private final View.OnClickListener mOnClickListener = new GoodsViewHolderClickListener(this);


  /**
   * Caches the cart scene from the core once. handleRelationItem later uses it to look up related
   * items.
   */
  public GoodsViewHolder(@NonNull Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> iCartCore, Class<? extends CartGoodsComponent> builtInComponent) {
    super(context, iCartCore, builtInComponent, GoodsViewHolder.class);
    this.mCartFrom = iCartCore.getCartFrom();
  }

  @Override
  protected View onCreateView(@Nullable ViewGroup rootView) {
    // Passes attachToRoot false because the list attaches the row itself.
    return mLayoutInflater.inflate(CartKitResources.LayoutResources.ack_listview_item_goods, rootView, false);
  }

  @Override
  protected void onViewCreated(@NonNull View itemView) {
    // Long press goes to onLongClick, which may consume it and stop the later click.
    mRootView.setOnLongClickListener(this);

    //商品重量
    mTvGoodsWeight = (TextView) mRootView.findViewById(CartKitResources.IdResources.textview_weight);
    //分割线
    mViewBottomLine = mRootView.findViewById(CartKitResources.IdResources.view_bottom_line);
    //商品图片
    mIvGoodsIcon = (ImageView) mRootView.findViewById(CartKitResources.IdResources.imageview_goods_icon);
    ///商品整块
    mLayoutSelector = mRootView.findViewById(CartKitResources.IdResources.goods_all_layout);

    // ItemActivity
    mTvItemAct = (TextView) mRootView.findViewById(CartKitResources.IdResources.item_activity_text);

    //编辑选中区域
    mViewParent = mRootView.findViewById(CartKitResources.IdResources.checkbox_layout);
    mCheckbox = (CheckBox) mRootView.findViewById(CartKitResources.IdResources.checkbox_goods);
    // Registered here, then removed and registered again in updateValidState on every bind, so
    // checked states set in code do not post events.
    mCheckbox.setOnCheckedChangeListener(this);
    mIconCheckbox = (IconFontTextView) mRootView.findViewById(CartKitResources.IdResources.icon_checkbox_goods);

    //非编辑模式区域
    mViewNormal = mRootView.findViewById(CartKitResources.IdResources.layout_normal_detail);
    mViewGoodsPrice = mRootView.findViewById(CartKitResources.IdResources.layout_goods_price);
    mTvGoodsTitle = (TextView) mRootView.findViewById(CartKitResources.IdResources.textview_goods_title);
    mTvGoodsSku = (TextView) mRootView.findViewById(CartKitResources.IdResources.textview_goods_sku_normal);
    mLogosLayout = (LinearLayout) mRootView.findViewById(CartKitResources.IdResources.ll_goods_tips);
    mTvGoodsRealPrice = (TextView) mRootView.findViewById(CartKitResources.IdResources.textview_real_price);
    mTvGoodsOriPrice = (TextView) mRootView.findViewById(CartKitResources.IdResources.textview_ori_price);
    mTvGoodsCount = (TextView) mRootView.findViewById(CartKitResources.IdResources.textview_count);
    mLayoutGoodsTag = (ViewGroup) mRootView.findViewById(CartKitResources.IdResources.layout_goods_tag);
    mIvGoodsEdit = (ImageView) mRootView.findViewById(CartKitResources.IdResources.item_goods_edit);
    // The edit icon, the row, and the edit-mode controls all share one click listener, which tells
    // them apart by the view it receives.
    mIvGoodsEdit.setOnClickListener(mOnClickListener);

    //编辑之后的区域
    initEditView();

    // Taps on the whole row go to the same listener as the edit controls.
    mRootView.setOnClickListener(mOnClickListener);
  }

  /**
   * Style keys name entries that ViewStyleUtils applies. The checkbox key here is the unchecked
   * one, and setIconChecked switches it per state.
   */
  @Override
  protected void onApplyStyle() {
    // 选中框
    ViewStyleUtils.renderSingleView(mIconCheckbox, "cart_item_cbx");
    // title
    ViewStyleUtils.renderSingleView(mTvGoodsTitle, "cart_item_title");
    // sku
    ViewStyleUtils.renderSingleView(mTvGoodsSku, "cart_item_sku_normal");
    //count
    ViewStyleUtils.renderSingleView(mTvGoodsCount, "cart_item_count");
    //weight
    ViewStyleUtils.renderSingleView(mTvGoodsWeight, "cart_item_weight");
  }

  /**
   * Order matters. The edit mode must be applied before prices, because updateEditStatus decides
   * whether the price block is visible.
   */
  @Override
  protected void onBind(CartGoodsComponent component) {
    mCartGoodsComponent = component;

    // A null component hides the whole row instead of leaving stale content from a reused view.
    if (mCartGoodsComponent == null) {
      //如果商品为空就隐藏
      mRootView.setVisibility(View.GONE);
      return;
    }
    mRootView.setVisibility(View.VISIBLE);

    mItemComponent = mCartGoodsComponent.getItemComponent();
    if (mItemComponent == null) {
      // INVISIBLE keeps the checkbox column's width, so rows without item data still line up.
      mViewParent.setVisibility(View.INVISIBLE);
    } else {
      mViewParent.setVisibility(View.VISIBLE);

      //显示标
      updateBizIcon();

      //商品图片
      updateGoodsImage();
      // 整块布局选中背景
      updateSelectorBg();
      //状态
      updateValidState();
      //数量
      updateGoodsQuantity();

      // Picks the normal, EDIT or EDIT_ALL layout and sets the visibility of the price block and
      // the finish button.
      updateEditStatus();

      //商品的促销信息
      updateLogosLayout(mItemComponent);
      //商品的价格信息
      updateItemPay();

      //商品重量
      String goodsWeight = "";
      // Weight is shown only outside the comesFromTSM scene and only when its title is non-empty.
      // Otherwise the view is GONE.
      if (mItemComponent.getWeight() != null && !mEngine.comesFromTSM()) {
        goodsWeight = mItemComponent.getWeight().getTitle();
      }
      if (!TextUtils.isEmpty(goodsWeight)) {
        mTvGoodsWeight.setVisibility(View.VISIBLE);
        mTvGoodsWeight.setText(goodsWeight);
      } else {
        mTvGoodsWeight.setVisibility(View.GONE);
      }

      //商品的最下面的分割线
      if (mCartGoodsComponent.getIsLastOne()) {
        // The last row hides its divider entirely.
        mViewBottomLine.setVisibility(View.GONE);
      } else {
        mViewBottomLine.setVisibility(View.VISIBLE);
      }
      // The divider starts 10dp from the left for the last row of a group and 154dp otherwise. The
      // cast assumes the divider sits in a FrameLayout.
      if (mCartGoodsComponent.getIsLastOneInGroup()) {
        ((FrameLayout.LayoutParams) mViewBottomLine.getLayoutParams()).setMargins(DensityUtils.dp2px(mContext,10), 0, 0, 0);
      } else {
        ((FrameLayout.LayoutParams) mViewBottomLine.getLayoutParams()).setMargins(DensityUtils.dp2px(mContext, 154), 0, 0, 0);
      }
      //店铺组的背景色
      updateItemBg();

      // Runs on every bind, so a row that is scrolled away and rebound is reported again.
      exposeEventTrack();
    }
  }

  /**
   * 曝光事件埋点
   */
  private void exposeEventTrack() {
    // Builds the exposure parameters: item id and shop id, plus a Source entry when the
    // source-meta service is present and supported.
    Map<String, String> trackParams = new HashMap<>();
    String itemId = mItemComponent.getItemId();
    String shopId = mItemComponent.getShopId();
    trackParams.put("Itemid", itemId);
    trackParams.put("Shopid", shopId);

    SourceMetaService sourceMetaService = mEngine.getService(SourceMetaService.class);
    if (sourceMetaService != null && sourceMetaService.support()) {
      Map<String, String> meta = sourceMetaService.parseSourceMeta(mEngine.getContext());
      // Falls back to a single space when no promotionBusinessId is found, so the key is still
      // sent with a non-empty value.
      trackParams.put("Source", (meta != null && meta.get("promotionBusinessId") != null) ? meta.get("promotionBusinessId") : " ");
    }

    // Posted as a page event under the cross-shop item exposure key.
    UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UC_CROSS_SHOP_ITEM_EXPOSURE).putExtraByMap(trackParams).build());
  }

  /**
   * Normal mode. The count button keeps a click listener only while the quantity is editable, so a
   * non-editable item cannot open the count dialog from here.
   */
  private void updateNormalLayout() {
    mViewNormal.setVisibility(View.VISIBLE);

    if (mViewEdit != null) {
      mViewEdit.setVisibility(View.GONE);
    }

    if (mBtnEditNum != null) {
      // A null ItemQuantity counts as not editable.
      if (mItemComponent.getItemQuantity() != null && mItemComponent.getItemQuantity().isEditable()) {
        mBtnEditNum.setOnClickListener(mOnClickListener);
      } else {
        mBtnEditNum.setOnClickListener(null);
      }
    }

    //标题
    ViewFiller.fillTextWhenNotGone(mTvGoodsTitle, mItemComponent.getTitle());
    //sku
    if (mItemComponent.getSku() != null) {
      String skuState = mItemComponent.getSku().getSkuStatus();
      // Only NEED_SELECT_SKU gets the need-select style. Every other status, including null, is
      // reset to the normal style, which matters because views are reused.
      if (NEED_SELECT_SKU.equals(skuState)) {
        ViewStyleUtils.renderSingleView(mTvGoodsSku, "cart_item_sku_need_select");
      } else {
        ViewStyleUtils.renderSingleView(mTvGoodsSku, "cart_item_sku_normal");
      }
      String sku = mItemComponent.getSku().getTitle();
      ViewFiller.fillTextWhenNotGone(mTvGoodsSku, sku);
    } else {
      // An item with no SKU component gets empty SKU text, not the previous row's text.
      ViewFiller.fillTextWhenNotGone(mTvGoodsSku, "");
    }
  }

  /**
   * 商品的运营信息的刷新
   *
   * @param item 商品
   */
  private void updateLogosLayout(ItemComponent item) {
    // Clears old logo views first, so a reused row never keeps the previous item's promotion
    // icons.
    mLogosLayout.removeAllViews();
    if (item == null || item.getLogos() == null) {
      return;
    }
    CartItemLogoHelper.addLogosView(item.getLogos(), mLogosLayout);
  }

  //非编辑状态下显示价格
  private void updateNormalPriceLayout() {
    // Shows the price block. It is used for normal and EDIT_ALL modes.
    mViewGoodsPrice.setVisibility(View.VISIBLE);

  }

  //编辑状态下隐藏价格刷新
  private void updateEditPriceLayout() {
    // INVISIBLE rather than GONE, so the row keeps its height while EDIT mode covers the price.
    mViewGoodsPrice.setVisibility(View.INVISIBLE);
  }

  /**
   * 编辑状态下商品布局刷新
   */
  private void updateEditLayout() {
    // Shows the edit panel over the hidden normal panel, then sets up the SKU row from the item's
    // SKU status.
    if (mViewEdit != null) {
      mViewEdit.setVisibility(View.VISIBLE);
    }
    mViewNormal.setVisibility(View.INVISIBLE);

    if (mItemComponent != null && mItemComponent.getSku() != null) {
      SkuComponent skuComponent = mItemComponent.getSku();

      if (mTvEditGoodsSku != null) {
        // A null or empty SKU title becomes "" so the reused TextView is always overwritten.
        String text = TextUtils.isEmpty(skuComponent.getTitle()) ? "" : skuComponent.getTitle();
        mTvEditGoodsSku.setText(text);
      }

      String itemSkuState = skuComponent.getSkuStatus();
      if (mViewSku != null) {
        // NO_SKU hides the row and drops its listener, so a hidden row cannot react to taps.
        if (itemSkuState != null && NO_SKU.equals(itemSkuState)) {
          mViewSku.setVisibility(View.GONE);
          mViewSku.setOnClickListener(null);
        } else if (itemSkuState != null && (CAN_NOT_CHANGE_SKU.equals(itemSkuState) || CAN_CHANGE_SKU.equals(itemSkuState) || NEED_SELECT_SKU.equals(itemSkuState))) {
          // The three known changeable or unchangeable statuses all make the row clickable.
          // Telling CAN_NOT_CHANGE_SKU apart from the others is left to the click listener.
          mViewSku.setOnClickListener(mOnClickListener);
          mViewSku.setVisibility(View.VISIBLE);
        } else {
          // Unknown or null status hides the row but keeps any listener set by an earlier bind.
          mViewSku.setVisibility(View.GONE);
        }

        // Needing a selection uses the tax-rate color as a warning tint. Every other status uses
        // the normal SKU text color.
        if (NEED_SELECT_SKU.equals(itemSkuState)) {//规格未选择，特殊样式处理
          mTvEditGoodsSku.setTextColor(mContext.getResources().getColor(CartKitResources.ColorResources.ack_tax_rate));
        } else {
          mTvEditGoodsSku.setTextColor(mContext.getResources().getColor(CartKitResources.ColorResources.ack_text_sku));
        }
      }
    } else {
      // With no item or no SKU component there is nothing to edit, so the SKU row is hidden.
      if (mViewSku != null) {
        mViewSku.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 显示编辑数量对话框
   */
  final void showEditCountDlg() {
    // Does nothing unless the item has quantity data. The tracking event differs by edit mode, and
    // the dialog event is posted in every mode.
    if (mItemComponent != null && mItemComponent.getItemQuantity() != null) {
      if (mCartGoodsComponent != null) {
        EditMode mode = mCartGoodsComponent.getEditMode();
        if (mode == EditMode.EDIT) {
          UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_GOODS_EDIT_STATUS_SHOW_NUMBER_EDIT_DIALOG)
                  .putParam(mItemComponent)
                  .build());
        } else if (mode == EditMode.EDIT_ALL) {
          UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_GOODS_EDIT_ALL_STATUS_SHOW_NUMBER_EDIT_DIALOG)
                  .putParam(mItemComponent)
                  .build());
        }
      }
      // The dialog itself is shown by whoever handles EVENT_BIZ_SHOW_QUANTITY_DIALOG. This holder
      // only sends the item.
      mEventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_SHOW_QUANTITY_DIALOG, mEngine)
              .putParam(mItemComponent)
              .build());
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    // Skipped when no item is bound. The icon and model are updated only when the new state
    // differs from the model, but the check event is posted either way.
    if (mItemComponent != null) {
      if (b != mItemComponent.isChecked()) {
        setIconChecked(b);
        mItemComponent.setChecked(b);
      }
      // The event carries a list so that related items can be checked or unchecked together with
      // this one.
      List<CartComponent> checkComponents = new ArrayList<>();
      checkComponents.add(mItemComponent);
      // Related items are added only when the item's parent GoodsComponent is flagged as a
      // relation group.
      if (isRelationItem(mItemComponent)) {
        handleRelationItem(checkComponents, mItemComponent);
      }
      mEventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_CHECK, mEngine)
              .putParam(checkComponents).build());

      if (b) {
        UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_GOODS_CHECKBOX_CHECKED)
                .putParam(mItemComponent)
                .build());
      } else {
        UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_GOODS_CHECKBOX_UNCHECK)
                .putParam(mItemComponent)
                .build());
      }
    }
  }

  /**
   * True only when the parent is a GoodsComponent and its relation flag is set. Any other parent
   * type gives false.
   */
  private boolean isRelationItem(@NonNull ItemComponent item) {
    CartComponent parent = item.getParent();
    if (parent instanceof GoodsComponent) {
      GoodsComponent goodsComponent = (GoodsComponent) parent;
      if (goodsComponent.getIsRelationItem()) {
        return true;
      }
    }
    return false;
  }

  private void handleRelationItem(List<CartComponent> result, @NonNull ItemComponent item) {
    // A null result adds nothing, and the event then carries only the tapped item.
    List<ItemComponent> relatedItems = CartComponentUtils.getRelationItems(mCartFrom, item);
    if (relatedItems != null) {
      result.addAll(relatedItems);
    }
  }

  /**
   * Greys out the minus button at 1 or below. For example, 2 shows the active image and 1 or 0
   * shows the invalid one.
   */
  private void processDecreaseColor(long num) {
    if (num > 1) {
      mIvNumDecrease.setImageResource(CartKitResources.DrawableResources.ack_goods_btn_left_bg);
    } else {
      mIvNumDecrease.setImageResource(CartKitResources.DrawableResources.ack_goods_btn_left_invalid);
    }
  }


  /**
   * 商品数量更新，在编辑状态
   */
  final void updateIncreaseState() {
    //  商品数量增加
    if (!NetworkUtils.available(mContext)) {
      // Without a network the press is rejected with a toast, and neither quantity nor tracking
      // changes.
      ACKWidgetHolder.showToast(mContext, mContext.getResources().getString(CartKitResources.StringResources.ack_msg_network_error), Toast.LENGTH_SHORT);
      return;
    }

    // Works only when the quantity is editable and the edit button exists. A non-editable quantity
    // gets the cannot-modify toast in the else branch.
    if (mItemComponent != null && mItemComponent.getItemQuantity() != null && mItemComponent.getItemQuantity().isEditable() && mBtnEditNum != null) {
      try {
        String str = mBtnEditNum.getText().toString();
        // Empty text counts as 0. Text that is not a number throws, is logged, and leaves the
        // quantity unchanged.
        int value = TextUtils.isEmpty(str) ? 0 : Integer.parseInt(str);
        value += mMultiple;
        // Worked case: text "4", multiple 2, max 5. The value becomes 6, which exceeds 5, so the
        // cannot-buy-more toast appears and nothing changes.
        if (value <= mMax) {
          processDecreaseColor(value);
          mBtnEditNum.setText(String.format(Locale.getDefault(), "%d", value));
          // Updates only the bound model and the button text. No event is posted here.
          mItemComponent.setQuantity(value);
        } else {
          ACKWidgetHolder.showToast(mContext, mContext.getResources().getString(CartKitResources.StringResources.ack_msg_cannot_buy_more), Toast.LENGTH_SHORT);
        }
      } catch (NumberFormatException ex) {
        ACKLog.e(TAG, ex.toString());
      }
      // Tracking is posted even when the step was rejected or the text failed to parse.
      if (mCartGoodsComponent != null) {
        EditMode mode = mCartGoodsComponent.getEditMode();
        if (mode == EditMode.EDIT) {
          UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_GOODS_EDIT_STATUS_ADD_NUMBER_BUTTON_CLICK)
                  .putParam(mItemComponent)
                  .build());
        } else if (mode == EditMode.EDIT_ALL) {
          UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_GOODS_EDIT_ALL_STATUS_ADD_NUMBER_BUTTON_CLICK)
                  .putParam(mItemComponent)
                  .build());
        }
      }
    } else if (mItemComponent != null && mItemComponent.getItemQuantity() != null && !mItemComponent.getItemQuantity().isEditable()) {
      // A non-editable quantity tells the user why the press did nothing.
      ACKWidgetHolder.showToast(mContext, mContext.getResources().getString(CartKitResources.StringResources.ack_msg_cannot_modify_count), Toast.LENGTH_SHORT);
    }
  }

  /**
   * 商品数量更新，在编辑状态
   */
  final void updateDecreaseState() {
    //  商品数量减少
    if (!NetworkUtils.available(mContext)) {
      ACKWidgetHolder.showToast(mContext, mContext.getResources().getString(CartKitResources.StringResources.ack_msg_network_error), Toast.LENGTH_SHORT);
      return;
    }
    if (mItemComponent != null && mItemComponent.getItemQuantity() != null && mItemComponent.getItemQuantity().isEditable() && mBtnEditNum != null) {
      try {
        String str = mBtnEditNum.getText().toString();
        // Empty text counts as 0, as in the increase path, so a decrease from empty goes negative
        // and is then checked against mMin.
        int value = TextUtils.isEmpty(str) ? 0 : Integer.parseInt(str);
        value -= mMultiple;
        // Snaps down to the largest multiple within the max. For example, text "12", multiple 3,
        // max 7: 12 - 3 = 9, which exceeds 7, so the value becomes (7 / 3) * 3 = 6.
        if (value > mMax) {//按照倍数梳理 计算上一个符合要求的数量
          value = (mMax / mMultiple) * mMultiple;
        }
        // Below the minimum the value is rejected with the cannot-reduce toast and the old text
        // stays.
        if (value >= mMin) {
          processDecreaseColor(value);
          mBtnEditNum.setText(String.format(Locale.getDefault(), "%d", value));
          mItemComponent.setQuantity(value);
        } else {
          ACKWidgetHolder.showToast(mContext, mContext.getResources().getString(CartKitResources.StringResources.ack_msg_cannot_reduce), Toast.LENGTH_SHORT);
        }
      } catch (NumberFormatException ex) {
        ACKLog.e(TAG, ex.toString());
      }

      if (mCartGoodsComponent != null) {
        EditMode mode = mCartGoodsComponent.getEditMode();
        if (mode == EditMode.EDIT) {
          UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_GOODS_EDIT_STATUS_DEC_NUMBER_BUTTON_CLICK)
                  .putParam(mItemComponent)
                  .build());
        } else if (mode == EditMode.EDIT_ALL) {
          UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_GOODS_EDIT_ALL_STATUS_DEC_NUMBER_BUTTON_CLICK)
                  .putParam(mItemComponent)
                  .build());
        }
      }
    } else if (mItemComponent != null && mItemComponent.getItemQuantity() != null && !mItemComponent.getItemQuantity().isEditable()) {
      // A non-editable quantity gets the same toast as in the increase path.
      ACKWidgetHolder.showToast(mContext, mContext.getResources().getString(CartKitResources.StringResources.ack_msg_cannot_modify_count), Toast.LENGTH_SHORT);
    }
  }


  /**
   * 更新购物数量
   */
  @SuppressLint("SetTextI18n")
  private void updateGoodsQuantity() {
    //编辑框数量及增减限制
    if (mItemComponent.getItemQuantity() != null && mBtnEditNum != null) {
      // Refreshes the button text and caches max, min and multiple. The long max is cast to int
      // for the int arithmetic in the step handlers.
      ItemQuantity quantity = mItemComponent.getItemQuantity();
      mBtnEditNum.setText("" + quantity.getQuantity());
      mMax = (int) quantity.getMax();
      mMin = quantity.getMin();
      mMultiple = quantity.getMultiple();
      // With a step other than 1, typing an arbitrary count is turned off and only the plus and
      // minus buttons change the amount.
      if (mMultiple!=1) {//取消手动修改数量功能
        mBtnEditNum.setOnClickListener(null);
      } else {
        mBtnEditNum.setOnClickListener(mOnClickListener);
      }
    }

    //显示数量 x 1
    String formatText = "";
    boolean enable = false;
    if (mItemComponent.getItemQuantity() != null) {
      long quantity = mItemComponent.getItemQuantity().getQuantity();
      // A count above 1 uses the default text color. One, zero, or missing quantity data uses
      // grey.
      enable = (quantity > 1);
      formatText = "×" + quantity;
      // Sets the minus button image from the model quantity, not the button text.
      processDecreaseColor(quantity);
    }
    // 0xFF999999 is an opaque grey.
    int itemColor = enable ? mContext.getResources().getColor(CartKitResources.ColorResources.ack_text_default) : 0xFF999999;
    mTvGoodsCount.setTextColor(itemColor);
    // The "×" prefix is shown only when quantity data exists. Otherwise the text is empty.
    ViewFiller.fillTextWhenNotGone(mTvGoodsCount, formatText);
  }

  /**
   * 填充购物车里商品的图片
   */
  private void updateGoodsImage() {
    // Clears the picture and cached URL first, so a reused row never shows the previous item's
    // image while the new one loads.
    mRealPicUrl = null;
    mIvGoodsIcon.setImageDrawable(null);

    // Nothing is loaded when the linker yields an empty URL, and the icon then stays blank.
    String iconUrl = ImageLayoutUtils.getOriPicLinker(mItemComponent.getPic());
    if (!TextUtils.isEmpty(iconUrl)) {
      ImageLoadOptions imageLoadOptions = new ImageLoadOptions.Builder().setBizId(97).build();
      ImageLoader.loadImage(iconUrl, mIvGoodsIcon, imageLoadOptions, new RealPicUrlLoadListener(this));
    }
  }

  //更新组标
  private void updateBizIcon() {
    // Shows at most three item-region badges. Existing child views are reused, missing ones are
    // created, and extra ones are hidden.
    final int MAX_ICON = 3;
    int iconSize = 0;
    if (mItemComponent.getBizIcon() != null && mItemComponent.getBizIcon().get(BizIconType.ITEM_REGION.getCode()) != null && !mItemComponent.getBizIcon().get(BizIconType.ITEM_REGION.getCode()).isEmpty()) {
      List<ItemBizIcon> bizIcons = mItemComponent.getBizIcon().get(BizIconType.ITEM_REGION.getCode());
      // Only the first badge's picture decides whether the whole tag area is shown.
      if (TextUtils.isEmpty(bizIcons.get(0).getPic())) {
        mLayoutGoodsTag.setVisibility(View.GONE);
      } else {
        mLayoutGoodsTag.setVisibility(View.VISIBLE);
        ImageLoadOptions.Builder builder = new ImageLoadOptions.Builder();
        builder.setIsFixHeight(true);
        builder.setBizId(mEngine.getBizCode());
        ImageLoadOptions options = new ImageLoadOptions(builder);

        iconSize = bizIcons.size();
        // For example, 5 badges give 3 slots, and 2 badges give 2 slots.
        iconSize = iconSize < MAX_ICON ? iconSize : MAX_ICON;
        int childCount = mLayoutGoodsTag.getChildCount();
        // Hides leftover children from a previous bind that had more badges.
        if (iconSize < childCount) {
          for (int i = iconSize; i < childCount; i++) {
            mLayoutGoodsTag.getChildAt(i).setVisibility(View.GONE);
          }
        }
        for (int i = 0; i < iconSize; i++) {
          AliImageView iconView;
          // Creates a missing child as a 10dp-high image, with a 3dp left gap for every child
          // except the first.
          if (i < childCount) {
            iconView = (AliImageView) mLayoutGoodsTag.getChildAt(i);
          } else {
            iconView = new AliImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dp2px(mContext, 10.f));
            if (i != 0) {
              layoutParams.setMargins(DensityUtils.dp2px(mContext, 3.f), 0, 0, 0);
            }
            iconView.setLayoutParams(layoutParams);
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            mLayoutGoodsTag.addView(iconView);
          }
          iconView.setVisibility(View.VISIBLE);
          // ImageAspectLoadListener receives the view it will fill, since badge widths come from
          // the loaded image.
          ImageLoader.loadImage(ImageLayoutUtils.getOriPicLinker(bizIcons.get(i).getPic()),
                  iconView,
                  options,
                  new ImageAspectLoadListener(this, iconView));
        }
      }
    } else {
      mLayoutGoodsTag.setVisibility(View.GONE);
    }

  }

  /**
   * 设置有效/无效标示
   */
  private void updateValidState() {
    // A valid item always shows the checkbox and icon. Only isShowCheckBox decides whether it is
    // enabled and whether the change listener is attached again.
    if (mItemComponent.isValid()) {//有效状态
      // Display-only checkbox: disabled, with the listener removed and not attached again, so
      // checked changes are not reported.
      if (!mItemComponent.isShowCheckBox()) {
        mCheckbox.setEnabled(false);
        mCheckbox.setVisibility(View.VISIBLE);
        mIconCheckbox.setVisibility(View.VISIBLE);
        //防止复用出问题，必须在赋值前设置为null
        mCheckbox.setOnCheckedChangeListener(null);
        // The row's selected state drives the selected background set in updateSelectorBg.
        mLayoutSelector.setSelected(mItemComponent.isChecked());
        mCheckbox.setChecked(mItemComponent.isChecked());
        setIconChecked(mItemComponent.isChecked());
      } else {
        //可操作状态
        mCheckbox.setEnabled(true);
        mCheckbox.setVisibility(View.VISIBLE);
        mIconCheckbox.setVisibility(View.VISIBLE);
        //防止复用出问题，必须在赋值前设置为null
        mCheckbox.setOnCheckedChangeListener(null);
        mLayoutSelector.setSelected(mItemComponent.isChecked());
        mCheckbox.setChecked(mItemComponent.isChecked());
        setIconChecked(mItemComponent.isChecked());
        // The listener is attached only after setChecked, so filling the row from the model does
        // not post a check event.
        mCheckbox.setOnCheckedChangeListener(this);
        String checkDesc = "";
        // The content description names the action a tap would perform: un-check when checked,
        // check otherwise.
        if (mCheckbox.isChecked()) {
          checkDesc = mContext.getString(CartKitResources.StringResources.ack_checkbox_un_check_desc);
        } else {
          checkDesc = mContext.getString(CartKitResources.StringResources.ack_checkbox_check_desc);
        }
        mCheckbox.setContentDescription(checkDesc);
      }
      // The activity text is shown only for invalid items.
      mTvItemAct.setVisibility(View.GONE);
    } else {
      //失效品
      String titleInCheckbox = TextUtils.isEmpty(mItemComponent.getTitleInCheckBox()) ?
              mContext.getString(CartKitResources.StringResources.ack_item_default_act_title) : mItemComponent.getTitleInCheckBox();
      // An empty server title falls back to the default activity string.
      mTvItemAct.setText(titleInCheckbox);
      mTvItemAct.setVisibility(View.VISIBLE);
      String titleInCheckBoxColor = mItemComponent.getTitleInCheckBoxColor();
      if (titleInCheckBoxColor != null && titleInCheckBoxColor.length() > 0) {
        // An unreadable color falls back to opaque grey.
        int color = ColorUtils.parseColor(titleInCheckBoxColor, 0xff999999);
        Drawable background = mTvItemAct.getBackground();
        // mutate() keeps the tint from spreading to other views that share the same drawable
        // state.
        if (background != null && background instanceof GradientDrawable) {
          ((GradientDrawable) background.mutate()).setColor(color);
        }
      } else {
        // With no color supplied, the default invalid border is used.
        mTvItemAct.setBackgroundResource(CartKitResources.DrawableResources.ack_invalid_border);
      }
      // Invalid items can neither be selected nor checked, so their checkbox views are removed
      // from the layout.
      mLayoutSelector.setSelected(false);
      mCheckbox.setVisibility(View.GONE);
      mIconCheckbox.setVisibility(View.GONE);
    }
  }

  /**
   * 初始化编辑状态View
   */
  private void initEditView() {
    // Looked up once per view. The SKU row is searched from the root, the other edit controls from
    // the edit panel.
    mViewEdit = mRootView.findViewById(CartKitResources.IdResources.layout_edit_detail);
    mTvEditFinish = (TextView) mViewEdit.findViewById(CartKitResources.IdResources.textview_finish_edit);
    mTvEditFinish.setOnClickListener(mOnClickListener);
    mTvEditGoodsSku = (TextView) mViewEdit.findViewById(CartKitResources.IdResources.textview_goods_sku);
    mViewSku = mRootView.findViewById(CartKitResources.IdResources.layout_edit_sku);

    mIvNumDecrease = (ImageView) mViewEdit.findViewById(CartKitResources.IdResources.imagebutton_num_decrease);
    mIvNumDecrease.setOnClickListener(mOnClickListener);
    mIvNumIncrease = (ImageView) mViewEdit.findViewById(CartKitResources.IdResources.imagebutton_num_increase);
    mIvNumIncrease.setOnClickListener(mOnClickListener);
    mBtnEditNum = (Button) mViewEdit.findViewById(CartKitResources.IdResources.button_edit_num);

    //设置编辑状态样式
    applyStyleOnEditStatus();
  }

  /**
   * Style keys for the edit-mode controls, applied once when the views are created.
   */
  private void applyStyleOnEditStatus() {
    // edit_num
    ViewStyleUtils.renderSingleView(mBtnEditNum, "cart_item_count_edit");
    // sku
    ViewStyleUtils.renderSingleView(mTvEditGoodsSku, "cart_item_sku_edit");
    // 完成按钮
    ViewStyleUtils.renderSingleView(mTvEditFinish, "cart_item_edit_finish_btn");
  }

  /**
   * Swaps the icon-font glyph and style between checked and unchecked, and dims the icon to 60%
   * when the checkbox is display-only. Any exception is caught and printed.
   */
  private void setIconChecked(boolean isChecked) {
    try {
      if (isChecked) {
        mIconCheckbox.setSelected(true);
        mIconCheckbox.setText(Html.fromHtml("&#xe618;"));
        ViewStyleUtils.renderSingleView(mIconCheckbox, "cart_item_cbx_select");
      } else {
        mIconCheckbox.setSelected(false);
        mIconCheckbox.setText(Html.fromHtml("&#xe617;"));
        ViewStyleUtils.renderSingleView(mIconCheckbox, "cart_item_cbx");
      }
      if (mItemComponent.isShowCheckBox()) {
        mIconCheckbox.setAlpha(1f);
      } else {
        mIconCheckbox.setAlpha(0.6f);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void updateSelectorBg() {
    if (mItemComponent != null) {
      // The default selector is set first, so a missing or unparsable color leaves the standard
      // background.
      mLayoutSelector.setBackgroundDrawable(mContext.getResources().getDrawable(CartKitResources.DrawableResources.ack_bg_good_selector));
      String bgColorStr = mItemComponent.getCheckedBackgroundColor();
      if (!CartUtils.isAllBlank(bgColorStr)) {
        // Takes the first run of 8 hex digits, with or without '#'. Color.parseColor reads it as
        // AARRGGBB. A 6-digit value never matches, so the default background stays.
        Pattern pattern = Pattern.compile("#?[0-9a-fA-F]{8}");
        Matcher matcher = pattern.matcher(bgColorStr);

        // No match leaves the default selector.
        if (matcher.find()) {
          String hexaDecimalColor = matcher.group(0);
          // Adds the '#' that Color.parseColor needs when the match lacked it.
          if (!hexaDecimalColor.startsWith("#")) {
            hexaDecimalColor = "#" + hexaDecimalColor;
          }
          try {
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.parseColor(hexaDecimalColor)));
            // Only the selected state is tinted with the server color. All other states are
            // transparent.
            stateListDrawable.addState(new int[]{}, mContext.getResources().getDrawable(android.R.color.transparent));

            mLayoutSelector.setBackgroundDrawable(stateListDrawable);
          } catch (Exception ex) {}
        }
      }
    } else {
      // Without an item, the row always gets the default selector.
      Drawable goodsBgDrawable = mContext.getResources().getDrawable(CartKitResources.DrawableResources.ack_bg_good_selector);
      mLayoutSelector.setBackgroundDrawable(goodsBgDrawable);
    }
  }

  /**
   * Adds a '#' if missing, then keeps only hex digits from positions 1 to 8. For example,
   * "ff88zz00" becomes "#ff8800", which is parsed. "#12ab" stays 5 characters long and returns
   * defaultColor. A 7- or 9-character result is parsed, and any other length returns the default.
   */
  public int parseColor(String colorString, int defaultColor) {
    if (colorString != null && colorString.length() > 0) {
      // compatible with "RRGGBB" and "#RRGGBB"
      if (!colorString.startsWith("#")) {
        colorString = "#" + colorString;
      }

      // Lower-casing lets A–F pass the a–f check.
      colorString = colorString.toLowerCase(Locale.SIMPLIFIED_CHINESE);
      StringBuilder color = new StringBuilder("#");
      for (int i = 1; i < 9; i++) {
        if (i < colorString.length()) {
          char c = colorString.charAt(i);
          if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f')) {
            color.append(c);
          }
        }
      }
      String realColor = color.toString();
      // compatible with RRGGBB, AARRGGBB format
      if (realColor.length() == 7 || realColor.length() == 9) {
        // 7 characters are read as RRGGBB and 9 as AARRGGBB.
        defaultColor = Color.parseColor(realColor);
      }
    }
    return defaultColor;
  }

  private void updateItemBg() {
    // Tints the row when its group has a promotion or the cart scene is cross-cart. Otherwise the
    // row is plain white.
    int defaultColor = 0xFFFFFFFF;
    GoodsComponent itemComponentsGroupComponent = CartRefreshHelper.getItemComponentsGroupComponent(mItemComponent);
    // Cross-cart scene, checked with null guards on both the engine and its scene.
    boolean isInjectComponent = mEngine != null && mEngine.getCartFrom() != null && mEngine.getCartFrom().isCrossCartFrom();
    if (itemComponentsGroupComponent != null && (isInjectComponent || itemComponentsGroupComponent.getGroupPromotion() != null)) {
      try {
        String backgroundColor = itemComponentsGroupComponent.getBackgroundColor();
        // A blank color is passed through unchanged, and parseColor then returns the sentinel 1.
        if (!CartUtils.isAllBlank(backgroundColor) && !backgroundColor.startsWith("#")) {
          backgroundColor = "#" + backgroundColor;
        }

        // 1 表示颜色解析失败
        int parsedBackgroundColor = parseColor(backgroundColor, 1);
        int colorSet;
        // Worked case: a blank color in a promotion group gives 0xFFFEF7EA. The same blank color
        // in a cross-cart group without a promotion gives white.
        if (parsedBackgroundColor == 1 && itemComponentsGroupComponent.getGroupPromotion() != null) {
          colorSet = 0xFFFEF7EA;
        } else if (parsedBackgroundColor == 1 && isInjectComponent) {
          colorSet = defaultColor;
        } else {
          colorSet = parsedBackgroundColor;
        }

        // A successfully parsed group color is used as is.
        mRootView.setBackgroundColor(colorSet);
      } catch (Exception ex) {
        ACKLog.e(TAG, ex.toString());
      }
    } else {
      // White is set explicitly, so a reused row drops any previous group tint.
      mRootView.setBackgroundColor(0xFFFFFFFF);
    }
  }

  /**
   * EDIT_ALL shows the edit panel with prices and no finish button. EDIT shows the edit panel with
   * prices hidden and a finish button. Any other mode shows the normal panel and prices.
   */
  private void updateEditStatus() {
    if (mCartGoodsComponent.getEditMode() == EditMode.EDIT_ALL) {
      updateEditLayout();
      updateNormalPriceLayout();
      if (mTvEditFinish != null) {
        mTvEditFinish.setVisibility(View.GONE);
      }
    } else if (mCartGoodsComponent.getEditMode() == EditMode.EDIT) {
      updateEditLayout();
      updateEditPriceLayout();
      if (mTvEditFinish != null) {
        mTvEditFinish.setVisibility(View.VISIBLE);
      }
    } else {
      updateNormalLayout();
      updateNormalPriceLayout();
      if (mTvEditFinish != null) {
        mTvEditFinish.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Without pay data, both price views keep the visibility and text of the previous bind.
   */
  private void updateItemPay() {
    if (mItemComponent.getItemPay() != null) {
      String nowTitle = mItemComponent.getItemPay().getNowTitle();
      String originTitle = mItemComponent.getItemPay().getOriginTitle();
      String currencySymbol = mItemComponent.getItemPay().getCurrencySymbol();

      if (!TextUtils.isEmpty(nowTitle)) {
        PriceRenderer.renderRealPrice(mTvGoodsRealPrice,
                nowTitle,
                currencySymbol);
        mTvGoodsRealPrice.setVisibility(View.VISIBLE);
      } else {
        mTvGoodsRealPrice.setVisibility(View.GONE);
      }

      // The original price is shown only when both titles exist and the numeric current price is
      // below the original.
      if (!TextUtils.isEmpty(nowTitle) && !TextUtils.isEmpty(originTitle) && mItemComponent.getItemPay().getNow() < mItemComponent.getItemPay().getOrigin()) {
        PriceRenderer.renderOriginalPrice(mTvGoodsOriPrice,
                originTitle,
                currencySymbol);
        mTvGoodsOriPrice.setVisibility(View.VISIBLE);
      } else {
        mTvGoodsOriPrice.setVisibility(View.GONE);
      }
    }
  }

  /* ***************************************事件处理**************************************** */
  @Override
  public boolean onLongClick(View v) {
    // Returns false when the long press is not handled, so Android then also delivers a click when
    // the finger lifts. A handled long press is consumed.
    if (mEngine == null || mEngine.getCartFrom().isCrossCartFrom()) {
      return false;
    }
    // TSM的长按有差别
    if (mEngine.comesFromTSM()) {
      // In the comesFromTSM scene a long press asks straight away to delete the single item, not a
      // combo.
      mEventCenter.postEvent(
              CartEvent.Builder.of(EventCodes.EVENT_BIZ_DELETE, mEngine)
                      .putParam(mCartGoodsComponent.getItemComponent())
                      .putExtraByKeyValue("isCombo", false)
                      .build()
      );
      UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_DELETE_GOODS_ON_LONG_CLICK_DIALOG)
              .putParam(mCartGoodsComponent.getItemComponent())
              .build());
    } else {
      // Elsewhere the whole goods component is sent to the item operation handler.
      mEventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_ITEM_OPERATION, mEngine).putParam(mCartGoodsComponent).build());
    }

    // This tracking event is posted in both branches, after the scene-specific event.
    UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_GOODS_SHOW_LONG_CLICK_DIALOG)
            .putParam(mItemComponent)
            .build());
    // Consumes the press, so no click follows it.
    return true;
  }
}
