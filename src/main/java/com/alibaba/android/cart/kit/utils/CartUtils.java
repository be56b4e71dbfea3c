/*
 * Reads and reshapes the cart that CartManager holds for a given CartFrom. The helpers look up
 * item components, set checked and edit flags on shop and item rows, and build a request URL that
 * lists invalid items. The main display path is getBodyDatas, which sorts body rows into valid and
 * invalid lists, drops empty group and bundle nodes, and passes both to assembleBodyDatas. That
 * method adds dividers, last-row flags, the invalid-section placeholder and the footer in display
 * order. GOODS_NUM is shared static state that assembleBodyDatas and getDouble11ShopAndItemData
 * each reset and recount, so it reflects whichever of them ran last.
 */
package com.alibaba.android.cart.kit.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.cart.kit.model.BundleHolderData;
import com.alibaba.android.cart.kit.model.CartDividerData;
import com.alibaba.android.cart.kit.model.CartFooterData;
import com.alibaba.android.cart.kit.model.CartItemData;
import com.alibaba.android.cart.kit.model.CartPlaceholderData;
import com.alibaba.android.cart.kit.model.CartShopData;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartStructureData;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CoudanInfo;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FooterComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GoodsComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent2;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngineContext;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车工具方法集合
 */
 public class CartUtils {
    /**
     * Count of item rows produced by the last run of assembleBodyDatas or
     * getDouble11ShopAndItemData. Both set it to zero first, so it never accumulates across calls,
     * and nothing guards it against concurrent writers.
     */
    public static int GOODS_NUM = 0;

    /**
     * 根据itemId获取相应的ItemComponent组件
     */
    public static ItemComponent getItemComponentByItemId(List<CartComponent> cartComponents, String itemId) {
        // Linear scan that returns the first CartItemData whose component's item id equals itemId,
        // so later duplicates are never reached. Rows of other types and rows without an id are
        // skipped, and a null itemId never matches because equals is called on the stored id.
        for (CartComponent component : cartComponents) {
            if (component instanceof CartItemData) {
                CartItemData cartItemData = (CartItemData) component;
                if (cartItemData.getItemComponent() != null && cartItemData.getItemComponent().getItemId() != null) {
                    if (cartItemData.getItemComponent().getItemId().equals(itemId)) {
                        return cartItemData.getItemComponent();
                    }
                }
            }
        }
        // Reached for an empty list or when no row matches.
        return null;
    }

    /**
     * 全选或者反选已选物品项分组
     *
     * @param isChecked 是否选中
     */
    @Deprecated
    public static void setAllChecked(boolean isChecked, Context context, CartFrom cartFrom) {
        // Without structure data there is nothing to flip, so the call does nothing.
        if (CartManager.getInstance(cartFrom).getCartStructureData() == null) {
            return;
        }
        List<CartComponent> bodys = CartManager.getInstance(cartFrom).getCartStructureData().getBody();
        // Flips the checked flag on every shop header and every item row in the managed body,
        // selecting or clearing the whole cart. Null entries and other row types are left alone,
        // and the footer's check-all control is not updated here.
        for (CartComponent component : bodys) {
            if (component != null) {
                if (component instanceof CartShopData) {
                    CartShopData shopData = (CartShopData) component;
                    if (shopData.getShopComponent() != null) {
                        shopData.getShopComponent().setChecked(isChecked);
                    }
                } else if (component instanceof CartItemData) {
                    CartItemData itemData = (CartItemData) component;
                    if (itemData.getItemComponent() != null) {
                        itemData.getItemComponent().setChecked(isChecked);
                    }
                }
            }
        }
    }

    /**
     * 重置所有item数据选中状态和全选状态
     */
    public static void resetDataCheckStatus(CartFrom cartFrom) {
        if (CartManager.getInstance(cartFrom).getCartStructureData() == null) {
            return;
        }
        // Only the footer list is walked. Body rows keep their checked flags, and only the
        // check-all control of footer components is cleared.
        List<CartComponent> miscs = CartManager.getInstance(cartFrom).getCartStructureData().getFooter();
        for (CartComponent component : miscs) {
            // A component is handled only if its tag resolves to ComponentTag.FOOTER and it is a
            // FooterComponent; for other tags the null value fails the instanceof test below and
            // is skipped.
            CartComponent cartComponent = ComponentTag.getComponentTagByDesc(component.getTag()) == ComponentTag.FOOTER ? component : null;
            if (cartComponent instanceof FooterComponent) {
                FooterComponent footerComponent = (FooterComponent) cartComponent;
                if (footerComponent.getCheckAll() != null) {
                    footerComponent.getCheckAll().setChecked(false, false);
                }
            }
        }
    }

    /**
     * 设置item数据编辑状态
     */
    public static void resetItemEditStatus(boolean isEditStatus, CartFrom cartFrom) {
        if (CartManager.getInstance(cartFrom).getCartStructureData() == null) {
            return;
        }
        // Sets the edit flag on every shop header and item row of the managed body, unlike the
        // list-based overloads further down that work on a caller's display list.
        List<CartComponent> bodys = CartManager.getInstance(cartFrom).getCartStructureData().getBody();
        for (CartComponent component : bodys) {
            if (component != null) {
                if (component instanceof CartShopData) {
                    CartShopData shopData = (CartShopData) component;
                    shopData.setEditStatus(isEditStatus);
                } else if (component instanceof CartItemData) {
                    CartItemData itemData = (CartItemData) component;
                    itemData.setEditStatus(isEditStatus);
                }
            }
        }
    }

    /**
     * Reads the current page from the engine context's page meta. It returns -1 when there is no
     * context, no page meta, or no "pageNo" key.
     */
    public static int getPageNum(CartFrom cartFrom) {
        CartEngineContext context = CartManager.getInstance(cartFrom).getContext();
        if (context != null) {
            JSONObject pageMeta = context.getPageMeta();
            if (pageMeta != null && pageMeta.containsKey("pageNo")) {
                return pageMeta.getInteger("pageNo");
            }
        }
        return -1;
    }

    /**
     * 获取要删除的商品列表，套餐商品按itemOrderId一并删除
     */
    public static List<ItemComponent> getItemDeleteList(ItemComponent itemComponent) {
        // The result is never null; a null argument yields an empty list.
        List<ItemComponent> deleteList = new ArrayList<ItemComponent>();
        if (itemComponent != null) {
            CartComponent parent = itemComponent.getParent();
            if (parent != null && parent instanceof GoodsComponent) {
                GoodsComponent goodsComponent = (GoodsComponent) parent;
                // For a related-item group, the group's component id is passed to the manager as
                // the order id, so every item filed under it is deleted together. For example,
                // tapping one of three items in such a group returns all three.
                if (goodsComponent.getIsRelationItem()) {
                    deleteList = CartManager.getInstance(itemComponent.getCartFrom()).getItemComponentIdsByOrderId(goodsComponent.getComponentId());
                } else {
                    deleteList.add(itemComponent);
                }
            } else {
                // An item with no GoodsComponent parent, or under an unrelated group, is deleted
                // on its own.
                deleteList.add(itemComponent);
            }
        }
        return deleteList;
    }

    /**
     * Takes the cart source from the item's component and falls back to CartFrom.DEFAULT_CLIENT
     * when the data or its component is null, so the manager lookups below always have a key.
     */
    private static CartFrom resolveCartFrom(CartItemData cartItemData) {
        CartFrom cartFrom = CartFrom.DEFAULT_CLIENT;
        if (null != cartItemData && null != cartItemData.getItemComponent()) {
            cartFrom = cartItemData.getItemComponent().getCartFrom();
        }
        return cartFrom;
    }

    /**
     * The URL is the manager's base URL plus "ttid=<ttid>&invalidItems=", the clicked item's param
     * id, and then up to nine more invalid-item ids separated by commas. No '?' or '&' is inserted
     * before ttid, so any separator must already be part of the base URL.
     */
    public static String getInvalidRecommendUrl(CartItemData currentInvalidData, String ttid) {
        String invalidUrl = CartManager.getInstance(resolveCartFrom(currentInvalidData)).getInvalidItemRecommendUrl();
        invalidUrl = invalidUrl + "ttid=" + ttid + "&invalidItems=";

        // With no clicked item, nothing follows "invalidItems=" yet and clickIndex stays 0 below
        // unless some item id equals this empty string.
        String curItemId = "";
        if (currentInvalidData != null && currentInvalidData.getItemComponent() != null) {
            curItemId = currentInvalidData.getItemComponent().getItemId();
            invalidUrl = invalidUrl + (currentInvalidData.getItemComponent().getInvalidItemParamId());
        }

        CartStructureData cartStructureData = CartManager.getInstance(resolveCartFrom(currentInvalidData)).getCartStructureData();
        if (cartStructureData == null) {
            return invalidUrl;
        }
        List<CartItemData> invalidCartData = CartUtils.getInvalidDatas(cartStructureData.getBody());
        // With fewer than two invalid items there is no other id to add, so the URL carries only
        // the clicked id.
        if (invalidCartData == null || invalidCartData.size() < 2) {
            return invalidUrl;
        }
        // i counts the ids already in the URL, starting at 1 for the clicked one, and limits the
        // total to ten.
        int i = 1;
        int clickIndex = 0;
        // Finds the clicked item's position. If the id occurs more than once the last match wins,
        // and with no match clickIndex stays 0.
        for (int index = 0; index < invalidCartData.size(); index++) {
            CartItemData cartItemData = invalidCartData.get(index);
            if (cartItemData != null && cartItemData.getItemComponent() != null &&
                    curItemId.equals(cartItemData.getItemComponent().getItemId())) {
                clickIndex = index;
            }
        }
        // Sends the items after the click, at most nine. end is clickIndex + 10 clipped to the
        // list size; for example, clickIndex 2 in a list of 20 covers indexes 3 to 11. Rows
        // without a component are skipped and do not raise i.
        for (int index = clickIndex + 1, end = Math.min(invalidCartData.size(), clickIndex + 10); index < end; index++) {
            CartItemData cartItemData = invalidCartData.get(index);
            if (cartItemData != null && cartItemData.getItemComponent() != null) {
                i++;
                invalidUrl = invalidUrl + "," + (cartItemData.getItemComponent().getInvalidItemParamId());
            }
        }
        // Only when fewer than ten ids were sent does it wrap to the start of the list. The wrap
        // length is min(clickIndex, 10 - i), the ids before the click that still fit, so it is
        // zero for clickIndex 0.
        if (i < 10) {
            // With 6 invalid items clicked at index 4, index 5 is sent first (i becomes 2), then
            // end = min(4, 8) = 4 and indexes 0 to 3 follow.
            int end = Math.min(clickIndex, 10 - i);
            for (int index = 0; index < end; index++) {
                CartItemData cartItemData = invalidCartData.get(index);
                // Rows without a component are skipped here too, so fewer than end ids may be
                // sent. This loop does not update i.
                if (cartItemData != null && cartItemData.getItemComponent() != null) {
                    invalidUrl = invalidUrl + "," + (cartItemData.getItemComponent().getInvalidItemParamId());
                }
            }
        }

        return invalidUrl;
    }

    /**
     * 判断购物车中的有效商品是否超过一屏
     *
     * @param cartFrom 购物车来源
     * @return 商品数超过5个时返回true
     */
    public static boolean isFullOfScreen(CartFrom cartFrom) {
        boolean isFullNewStyle = false;
        // Only CartItemData rows from the valid body count, because invalid items are excluded
        // when isNeedInvalid is false. Shop headers, dividers and group rows are ignored, so six
        // or more valid items return true.
        CartStructureData cartStructureData = CartManager.getInstance(cartFrom).getCartStructureData();
        if (null != cartStructureData) {
            // bodyDatas能看到的有效落地页，除去间隔
            List<CartComponent> bodyDatas = getBodyDatas(cartStructureData.getBody(), false, cartFrom);
            // 在手机上一页能看到全部的.约为5个
            if (null != bodyDatas && getBodyComponentNum(bodyDatas) > 5) {
                isFullNewStyle = true;
            }
        }
        return isFullNewStyle;
    }

    /**
     * Collects the ItemComponent of each invalid item that can be batch removed and marks it
     * checked as a side effect, ready for a bulk delete. Invalid items that cannot be batch
     * removed stay unchecked and are left out. The result is null when there is no structure data
     * or body, and otherwise a list that may be empty.
     */
    public static List<CartComponent> getAllInvalidGoods(CartFrom cartFrom) {
        List<CartComponent> datas = null;
        CartStructureData cartStructureData = CartManager.getInstance(cartFrom).getCartStructureData();
        if (cartStructureData != null) {
            List<CartItemData> dataList = getInvalidDatas(cartStructureData.getBody());
            if (dataList != null) {
                datas = new ArrayList<CartComponent>();
                for (int i = 0; i < dataList.size(); i++) {
                    CartItemData cartItemData = dataList.get(i);
                    if (cartItemData != null && cartItemData.getItemComponent() != null && cartItemData.getItemComponent().isCanBatchRemove()) {
                        cartItemData.getItemComponent().setChecked(true, false);
                        datas.add(cartItemData.getItemComponent());
                    }
                }
            }
        }
        return datas;
    }

    /**
     * Plain accessor for the manager instance of a cart source.
     */
    public static CartManager getCartEngineForMtop(CartFrom cartFrom) {
        return CartManager.getInstance(cartFrom);
    }

    /**
     * 根据bundle套餐的id找到对应的子商品数据
     */
    public static List<CartComponent> getItemComponentIdsByBundleId(ShopComponent shopComponent) {
        if (shopComponent == null) {
            return null;
        }
        // The bundle id comes from the shop's parent only when that parent is tagged BUNDLE and is
        // a BundleComponent. Otherwise bundleId stays null and is still passed to the manager.
        CartComponent parent = shopComponent.getParent();
        String bundleId = null;
        if (parent != null && ComponentTag.getComponentTagByDesc(parent.getTag()) == ComponentTag.BUNDLE && parent instanceof BundleComponent) {
            bundleId = ((BundleComponent) parent).getComponentId();
        }
        List<ItemComponent> itemComponentList = CartManager.getInstance(shopComponent != null ? shopComponent.getCartFrom() : CartFrom.DEFAULT_CLIENT).getItemComponentIdsByBundleId(bundleId);
        if (itemComponentList == null) {
            return null;
        }
        // Copies the items into a CartComponent-typed list so callers can mix them with other
        // rows. A null from the manager is returned as null, as above.
        List<CartComponent> components = new ArrayList<CartComponent>(itemComponentList.size());
        components.addAll(itemComponentList);
        return components;
    }

    /**
     * 根据bundle套餐的id找到对应的子商品
     */
    public static List<ItemComponent> getItemComponentIdsByShopId(ShopComponent shopComponent) {
        if (shopComponent == null) {
            return null;
        }
        // Same bundle-id lookup as getItemComponentIdsByBundleId, but the manager's list is
        // returned directly as ItemComponent without copying.
        CartComponent parent = shopComponent.getParent();
        String bundleId = null;
        if (parent != null && ComponentTag.getComponentTagByDesc(parent.getTag()) == ComponentTag.BUNDLE && parent instanceof BundleComponent) {
            bundleId = ((BundleComponent) parent).getComponentId();
        }
        List<ItemComponent> itemComponentList = CartManager.getInstance(shopComponent != null ? shopComponent.getCartFrom() : CartFrom.DEFAULT_CLIENT).getItemComponentIdsByBundleId(bundleId);
        return itemComponentList;
    }

    /**
     * Keeps the rows of shops flagged isDouble11Shop, invalid items whose code is "JU_11", and
     * every footer. isSetData carries over, so a shop header decides for all rows after it until
     * the next shop header or invalid item. For example, [shopA(flagged), item1, item2,
     * shopB(not), item3, footer] gives [shopA, item1, item2, footer] with GOODS_NUM 2.
     */
    public static List<CartComponent> getDouble11ShopAndItemData(List<CartComponent> list) {
        List<CartComponent> result = new ArrayList<CartComponent>();
        boolean isSetData = false;
        GOODS_NUM = 0;
        for (CartComponent cartComponent : list) {
            if (cartComponent instanceof CartShopData) {
                CartShopData tmpCartShopData = (CartShopData) cartComponent;
                isSetData = tmpCartShopData.getShopComponent().isDouble11Shop();
            }
            // An invalid item resets the flag from its own code, so valid items after it follow
            // that decision rather than their shop's.
            if (cartComponent instanceof CartItemData && !((CartItemData) cartComponent).getItemComponent().isValid()) {
                String code = ((CartItemData) cartComponent).getItemComponent().getCode();
                isSetData = !TextUtils.isEmpty(code) && "JU_11".equals(code);
            }
            // Footers are excluded here and added by the next check instead, so each footer is
            // added once whatever the flag says.
            if (isSetData && !(cartComponent instanceof CartFooterData)) {
                if (cartComponent instanceof CartItemData) {
                    // Each kept item is counted and also marked setIsDoubleItem(true) on its
                    // component.
                    GOODS_NUM++;
                    ((CartItemData) cartComponent).getItemComponent().setIsDoubleItem(true);
                }
                result.add(cartComponent);
            }
            if (cartComponent instanceof CartFooterData) {
                result.add(cartComponent);
            }
        }
        return result;
    }

    /**
     * 给bodydatas数据，去除所有无效的item和无用的bundle节点
     *
     * @param bodyComponents 身体部分组件
     * @param isNeedInvalid  是否需要附加失效商品
     * @return 组装后的数据
     */
    public static List<CartComponent> getBodyDatas(List<CartComponent> bodyComponents, boolean isNeedInvalid, CartFrom cartFrom) {
        if (bodyComponents == null) {
            return null;
        }

        // Valid rows keep their body order. Invalid items are collected separately and appended
        // after them only when isNeedInvalid is true.
        List<CartComponent> validCartDatas = new ArrayList<CartComponent>();
        List<CartComponent> invalidCartDatas = new ArrayList<CartComponent>();
        for (CartComponent component : bodyComponents) {
            if (component == null) {
                continue;
            }
            if (component instanceof CartShopData) {
                validCartDatas.add(component);
            } else if (component instanceof CartItemData) {
                CartItemData cartItemData = (CartItemData) component;
                // An item is moved to the invalid list when it is invalid and batch removable, or
                // when its parent's component id contains "invalid". An invalid item that cannot
                // be batch removed stays among the valid rows.
                if (CartUtils.isInvalidItem(cartItemData.getItemComponent()) || CartUtils.isOldJhsPreheatItem(cartItemData.getItemComponent())) {
                    invalidCartDatas.add(component);
                } else {
                    validCartDatas.add(component);
                }
            } else if (component instanceof GoodsComponent) {
                GoodsComponent goodsComponent = (GoodsComponent) component;
                // A group row is kept if it is a related-item group, has a group promotion, or has
                // a non-empty title; otherwise it is dropped.
                if (goodsComponent.getIsRelationItem()) {
                    validCartDatas.add(goodsComponent);
                } else if (goodsComponent.getGroupPromotion() != null) {
                    validCartDatas.add(goodsComponent);
                } else if (!TextUtils.isEmpty(goodsComponent.getTitle())) {
                    validCartDatas.add(goodsComponent);
                }
            } else if (component instanceof BundleHolderData) {
                // A bundle holder is shown only when it has coudan content or promotion titles,
                // but the divider below is added either way.
                if (hasCoudanContent((BundleHolderData) component) || hasPromotionTitles((BundleHolderData) component)) {
                    validCartDatas.add(component);
                }
                // 每个bundle之后，都布上divider
                validCartDatas.add(new CartDividerData(component.getCartFrom()));
            } else if (component instanceof BundleComponent) {
                // An invalid bundle becomes a placeholder that marks the invalid section, but only
                // when invalid rows are requested. Valid bundles add nothing.
                if (!((BundleComponent) component).isValid() && isNeedInvalid) {
                    CartPlaceholderData placeholderData = new CartPlaceholderData(cartFrom);
                    placeholderData.setHasInvalid(true);
                    validCartDatas.add(placeholderData);
                }
            } else if (component instanceof CartFooterData) {
                validCartDatas.add(component);
            } else if (component instanceof ShopComponent2) {
                // Row types not matched by any branch are dropped.
                validCartDatas.add(component);
            }
        }

        // Passing null when invalid rows are not wanted also makes assembleBodyDatas discard any
        // placeholder.
        return assembleBodyDatas(validCartDatas, isNeedInvalid ? invalidCartDatas : null);
    }

    /**
     * 获取身体部分数据内的失效数据
     */
    public static List<CartItemData> getInvalidDatas(List<CartComponent> bodyComponents) {
        // This test is broader than isInvalidItem: any item whose component is not valid is
        // included, whether or not it can be batch removed. The result is null only for a null
        // body.
        if (bodyComponents == null) {
            return null;
        }
        List<CartItemData> invalidCartDatas = new ArrayList<CartItemData>();
        for (CartComponent component : bodyComponents) {
            if (null != component && component instanceof CartItemData) {
                CartItemData cartItemData = (CartItemData) component;
                if (null != cartItemData.getItemComponent() && !cartItemData.getItemComponent().isValid()) {
                    invalidCartDatas.add(cartItemData);
                }
            }
        }
        return invalidCartDatas;
    }

    /**
     * Stable split that puts items which cannot be batch removed first, then those that can, each
     * group in its original order. Entries that are not items are dropped; for example, [a(no),
     * b(yes), c(no)] becomes [a, c, b].
     */
    private static List<CartComponent> orderBatchRemovableLast(List<CartComponent> invalidCartDatas) {
        if (invalidCartDatas == null) {
            return null;
        }
        List<CartComponent> list = new ArrayList<CartComponent>(invalidCartDatas.size());
        for (CartComponent component : invalidCartDatas) {
            if (component instanceof CartItemData) {
                CartItemData cartItemData = (CartItemData) component;
                if (cartItemData.getItemComponent().isCanBatchRemove()) {
                    continue;
                }
                list.add(cartItemData);
            }
        }
        for (CartComponent component : invalidCartDatas) {
            if (component instanceof CartItemData) {
                CartItemData cartItemData = (CartItemData) component;
                if (cartItemData.getItemComponent().isCanBatchRemove()) {
                    list.add(cartItemData);
                }
            }
        }
        return list;
    }

    /**
     * 组装bodyDatas装饰性的分割线和无效栏目
     *
     * @param bodyComponents    有效组件
     * @param invalidComponents 失效组件，可为null
     * @return 组装后的数据
     */
    private static List<CartComponent> assembleBodyDatas(List<CartComponent> bodyComponents, List<CartComponent> invalidComponents) {
        // First pass: the footer and placeholder are held aside (the last of each seen wins),
        // while dividers and other rows are appended in input order.
        List<CartComponent> validDatas = new ArrayList<CartComponent>(bodyComponents.size());
        CartDividerData cartDividerData;
        CartPlaceholderData cartPlaceholderData = null;
        CartFooterData cartFooterData = null;
        CartItemData lastItemData = null;
        GOODS_NUM = 0;
        for (CartComponent component : bodyComponents) {
            if (component instanceof CartFooterData) {
                cartFooterData = (CartFooterData) component;
            } else if (component instanceof CartPlaceholderData) {
                cartPlaceholderData = (CartPlaceholderData) component;
            } else if (component instanceof CartDividerData) {
                cartDividerData = (CartDividerData) component;
                validDatas.add(cartDividerData);
                // After a divider is appended, if the row just before it is the most recent item,
                // that item ends its block and is flagged last. For example, [shop, item1, item2,
                // divider] flags item2, but a group row between them prevents the flag.
                if (null != lastItemData && validDatas.size() > 1) {
                    if (validDatas.get(validDatas.size() - 2) == lastItemData) {// 倒数第二个是最后一个的话
                        lastItemData.setIsLastOne(true);
                    }
                }
            } else {
                if (component instanceof CartItemData) {
                    lastItemData = (CartItemData) component;
                    GOODS_NUM++;
                }

                if (component instanceof GoodsComponent) {
                    // indexOf finds the first equal element in the input list, which still
                    // contains the footer and placeholder. If the row before a group row is an
                    // item, that item is flagged last in its group.
                    int indexOfGoods = bodyComponents.indexOf(component);
                    indexOfGoods--;
                    if (indexOfGoods >= 0) {
                        if (bodyComponents.get(indexOfGoods) instanceof CartItemData) {
                            ((CartItemData) bodyComponents.get(indexOfGoods)).setIsLastOneInGroup(true);
                        }
                    }
                }
                validDatas.add(component);
            }
        }

        boolean hasBatchRemove = false;
        // hasBatchRemove becomes true as soon as one invalid item can be batch removed.
        if (invalidComponents != null && invalidComponents.size() > 0) {
            for (CartComponent cartComponent : invalidComponents) {
                if (cartComponent instanceof CartItemData && ((CartItemData) cartComponent).getItemComponent().isCanBatchRemove()) {
                    hasBatchRemove = true;
                    break;
                }
            }
        } else {
            // With no invalid rows, the placeholder is discarded so no invalid section is added.
            cartPlaceholderData = null;
        }

        if (cartPlaceholderData != null && invalidComponents != null) {
            // The placeholder is shown, carrying the count of all invalid rows, only when at least
            // one of them can be batch removed. The invalid rows themselves are appended in either
            // case.
            if (hasBatchRemove) {
                cartPlaceholderData.setNum(invalidComponents.size());
                validDatas.add(cartPlaceholderData);
            }

            // 把可以批量删除的放在数组最后
            invalidComponents = orderBatchRemovableLast(invalidComponents);

            // Each invalid item is appended after the valid rows and counted, so GOODS_NUM covers
            // both valid and invalid items.
            for (CartComponent item : invalidComponents) {
                if (item instanceof CartItemData) {
                    validDatas.add(item);
                    GOODS_NUM++;
                }
            }
            // The last row added before the footer, if it is an item, is flagged as the last one.
            CartComponent goods = validDatas.get(validDatas.size() - 1);
            if (goods instanceof CartItemData) {
                ((CartItemData) goods).setIsLastOne(true);
            }
        }

        // The footer always ends the list, after any invalid rows.
        if (cartFooterData != null) {
            validDatas.add(cartFooterData);
        }
        return validDatas;
    }

    /**
     * Counts only CartItemData rows; shop headers and every other type are skipped. A null list
     * gives 0.
     */
    public static int getBodyComponentNum(List<CartComponent> bodyDatas) {
        int bodyComponentNum = 0;
        if (bodyDatas != null) {
            for (CartComponent component : bodyDatas) {
                if (component instanceof CartShopData) {
                    continue;
                } else if (component instanceof CartItemData) {
                    bodyComponentNum++;
                } else {
                    continue;
                }
            }
        }
        return bodyComponentNum;
    }

    /**
     * Copies the given shop's edit flag onto the matching shop header in dataList and onto every
     * item row after it, up to the next shop header. Rows before the first match are untouched.
     */
    public static void switchItemEditStatus(List<CartComponent> dataList, CartShopData currentData) {
        if (currentData == null || dataList == null || dataList.size() <= 0) {
            return;
        }
        boolean subData = false;
        boolean isEditStatus = currentData.getEditStatus();
        for (CartComponent component : dataList) {
            if (component instanceof CartItemData) {
                if (subData) {
                    ((CartItemData) component).setEditStatus(isEditStatus);
                }
            } else if (component instanceof CartShopData) {
                CartShopData tmpCartShopData = (CartShopData) component;
                String tmpShopId = tmpCartShopData.getShopComponent().getComponentId();
                String currentShopId = currentData.getShopComponent().getComponentId();
                // Shops are matched by component id, so the first header with the same id turns
                // copying on and any other header turns it off.
                if (tmpShopId.equals(currentShopId)) {
                    subData = true;
                    tmpCartShopData.setEditStatus(isEditStatus);
                } else {
                    subData = false;
                }
            }
        }
    }

    /**
     * Clears the edit flag on every item and shop row of the given list. Other row types and the
     * managed body are left as they are.
     */
    public static void resetItemEditStatus(List<CartComponent> dataList) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        for (CartComponent component : dataList) {
            if (component instanceof CartItemData) {
                ((CartItemData) component).setEditStatus(false);
            } else if (component instanceof CartShopData) {
                ((CartShopData) component).setEditStatus(false);
            }
        }
    }

    /**
     * 获取已选中的有效商品组件
     */
    public static List<CartComponent> getCheckedGoodsItems(CartFrom cartFrom) {
        // Returns null when there is no structure data or the body is null or empty. Otherwise it
        // returns the ItemComponents, not their CartItemData wrappers, that are both checked and
        // valid, in body order.
        if (CartManager.getInstance(cartFrom).getCartStructureData() == null) {
            return null;
        }
        List<CartComponent> bodyComponents = CartManager.getInstance(cartFrom).getCartStructureData().getBody();
        List<CartComponent> checkedGoods = null;
        if (bodyComponents != null && bodyComponents.size() > 0) {
            checkedGoods = filterCheckedItemComponents(bodyComponents);
        }
        return checkedGoods;
    }

    /**
     * 过滤选择componets
     *
     * @param components 组件列表
     * @return 已选中且有效的商品组件
     */
    private static List<CartComponent> filterCheckedItemComponents(List<CartComponent> components) {
        if (components == null) {
            return null;
        }
        List<CartComponent> checkedComponents = new ArrayList<CartComponent>(components.size());
        for (CartComponent c : components) {
            if (c instanceof CartItemData) {
                CartItemData itemData = (CartItemData) c;
                if (itemData.getItemComponent() == null) {
                    continue;
                }
                // Both conditions are needed: a checked but invalid item is left out.
                if (itemData.getItemComponent().isChecked() && itemData.getItemComponent().isValid()) {
                    checkedComponents.add(itemData.getItemComponent());
                }
            }
        }
        return checkedComponents;
    }

    public static boolean isInvalidItem(ItemComponent itemComponent) {
        // True only for an item that is not valid and can be batch removed; null gives false.
        return itemComponent != null && !itemComponent.isValid() && itemComponent.isCanBatchRemove();
    }

    /**
     * 旧版预热商品：父组件id中包含"invalid"
     *
     * @param itemComponent 商品组件
     * @return 是否为旧版预热商品
     */
    public static boolean isOldJhsPreheatItem(ItemComponent itemComponent) {
        if (itemComponent == null || itemComponent.getParent() == null) {
            return false;
        }
        String cid = itemComponent.getParent().getComponentId();
        if (TextUtils.isEmpty(cid)) {
            return false;
        }
        // Plain case-sensitive substring test, so a parent id "shop_invalid_1" matches but
        // "Invalid" does not.
        if (cid.contains("invalid")) {
            return true;
        }
        return false;
    }

    /**
     * Missing data anywhere in the chain gives false. Otherwise the result is true when the title
     * has a character other than space, ideographic space or tab, or when the pic or url is
     * non-empty.
     */
    private static boolean hasCoudanContent(BundleHolderData bundleHolderData) {
        if (bundleHolderData == null) {
            return false;
        }
        if (bundleHolderData.getShopComponent() == null) {
            return false;
        }
        if (bundleHolderData.getShopComponent().getCoudan() == null) {
            return false;
        }
        CoudanInfo coudanInfo = bundleHolderData.getShopComponent().getCoudan();
        if (!isAllBlank(coudanInfo.getTitle())) {
            return true;
        }
        if (!TextUtils.isEmpty(coudanInfo.getPic())) {
            return true;
        }
        if (!TextUtils.isEmpty(coudanInfo.getUrl())) {
            return true;
        }
        return false;
    }

    private static boolean hasPromotionTitles(BundleHolderData bundleHolderData) {
        if (bundleHolderData == null) {
            return false;
        }
        // True only when the promotion component has at least one title.
        if (bundleHolderData.getPromotionComponent() != null &&
                bundleHolderData.getPromotionComponent().getTitles() != null
                && bundleHolderData.getPromotionComponent().getTitles().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Null and empty strings count as blank. Only ' ', U+3000 and tab are blank characters, so "
     * \t" gives true but " \n" gives false.
     */
    public static boolean isAllBlank(String string) {
        if (string == null) {
            return true;
        }
        for (int i = 0; i < string.length(); ++i) {
            char c = string.charAt(i);
            if (c != ' ' && c != '\u3000' && c != '\t') {
                return false;
            }
        }
        return true;
    }
}
