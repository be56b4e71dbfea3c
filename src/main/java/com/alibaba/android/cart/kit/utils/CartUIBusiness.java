/*
 * Static helpers that read and reshape the cart held by the CartEngineForMtop instance for a given
 * CartFrom. They collect checked, invalid or bundle items from the structure body, set check and
 * edit flags on shop and goods rows, and build a recommendation URL for invalid items. They also
 * turn the raw body into the display list: getBodyDatas sorts rows into a visible list and an
 * invalid list, and resort rebuilds them with the clear-invalid row, the invalid goods and the
 * page-end row at the bottom. GOODS_NUM is shared static state that resort and
 * getDouble11ShopAndItemData each reset and recount, so it holds whichever of them ran last.
 */
package com.alibaba.android.cart.kit.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.cart.kit.model.CartBundleBottomComponent;
import com.alibaba.android.cart.kit.model.CartBundleLineComponent;
import com.alibaba.android.cart.kit.model.CartClearInvalidComponent;
import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.alibaba.android.cart.kit.model.CartPageEndComponent;
import com.alibaba.android.cart.kit.model.CartShopComponent;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.Component;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartStructure;
import com.taobao.wireless.trade.mcart.sdk.co.biz.Coudan;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FoldingBarComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FooterComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GroupComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngineContext;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngineForMtop;

import java.util.ArrayList;
import java.util.List;

public class CartUIBusiness {
	
	/**
	 * Number of goods rows in the list built most recently. resort and getDouble11ShopAndItemData
	 * set it to zero first and then add one for each CartGoodsComponent they place. In resort the
	 * count includes the invalid goods appended at the end.
	 */
	public static int GOODS_NUM = 0;
	/**
	 * 获取已经选中状态的商品
	 * 
	 * @param cartFrom
	 * @return
	 */
	public static List<Component> getCheckedGoodsItems(CartFrom cartFrom) {
		// Stays null when the engine has no structure or its body is null or empty. A body that
		// has rows but no qualifying items gives an empty list instead, so callers should handle
		// both null and empty.
		List<Component> list = null;

		if (CartEngineForMtop.getInstance(cartFrom).getCartStructureData() != null) {
			List<Component> bodyList = CartEngineForMtop.getInstance(cartFrom).getCartStructureData().body;

			if (bodyList != null && bodyList.size() > 0) {
				list = getCheckedGoodsItemsInternal(bodyList);
			}
		}

		return list;
	}

	/**
	 * Only CartGoodsComponent rows are considered. The result holds the inner ItemComponent rather
	 * than the row wrapper, and only for items that are both checked and valid.
	 */
	private static List<Component> getCheckedGoodsItemsInternal(List<Component> input) {
        if (input == null) {
            return null;
        }

        List<Component> output = new ArrayList<>(input.size());
        for (Component component : input) {
            if (component instanceof CartGoodsComponent) {
                CartGoodsComponent cg = (CartGoodsComponent) component;
                if (cg.getItemComponent() != null && cg.getItemComponent().isChecked()
                        && cg.getItemComponent().isValid()) {
                    output.add(cg.getItemComponent());
                }
            }
        }

        return output;
    }

    /**
     * Linear scan that returns the item of the first goods row whose item id equals itemId, or
     * null when none matches. A null itemId never matches, because equals(null) is false.
     */
    public static ItemComponent getItemComponentByItemId(List<Component> input, String itemId) {
        for (Component component : input) {
            if (!(component instanceof CartGoodsComponent)) {
                continue;
            }
            CartGoodsComponent cg = (CartGoodsComponent) component;
            if (cg.getItemComponent() == null ||
                cg.getItemComponent().getItemId() == null ||
                !cg.getItemComponent().getItemId().equals(itemId)) {
                continue;
            }
            return cg.getItemComponent();
        }

        return null;
    }
    
    @Deprecated
	public static void setAllChecked(boolean checked, Context context,CartFrom cartFrom) {
		if (CartEngineForMtop.getInstance(cartFrom).getCartStructureData() != null) {
			List<Component> list = CartEngineForMtop.getInstance(cartFrom).getCartStructureData().body;
			for (Component component : list) {
				if (component != null) {
					if (component instanceof CartShopComponent) {
						CartShopComponent cartShopComponent = (CartShopComponent) component;
						if (cartShopComponent.getShopComponent() != null) {
							cartShopComponent.getShopComponent().setChecked(checked);
						}
					} else if (component instanceof CartGoodsComponent) {
						CartGoodsComponent cartGoodsComponent = (CartGoodsComponent) component;
						if (cartGoodsComponent.getItemComponent() != null) {
							cartGoodsComponent.getItemComponent().setChecked(checked);
						}
					}
				}
			}
		}
	}

	/**
	 * Only the footer's check-all control is cleared. Item and shop check flags are left as they
	 * are. A footer row must pass both the FOOTER tag test and the FooterComponent type test.
	 */
	public static void resetDataCheckStatus(CartFrom cartFrom) {
		if (CartEngineForMtop.getInstance(cartFrom).getCartStructureData() != null) {
            for (Component component : CartEngineForMtop.getInstance(cartFrom).getCartStructureData().footer) {
                if (ComponentTag.getComponentTagByDesc(component.getTag()) == ComponentTag.FOOTER &&
                        component instanceof FooterComponent) {
                    FooterComponent footerComponent = (FooterComponent) component;
                    if (footerComponent.getCheckAll() != null) {
                        footerComponent.getCheckAll().setChecked(false, false);
                    }
                }
            }
        }
    }

    /**
     * Sets one edit flag on every shop and goods row of the engine body. The overload further down
     * does the same, setting false, on a list the caller passes in.
     */
    public static void resetItemEditStatus(boolean isEditStatus, CartFrom cartFrom) {
		if (CartEngineForMtop.getInstance(cartFrom).getCartStructureData() != null) {
			List<Component> list = CartEngineForMtop.getInstance(cartFrom).getCartStructureData().body;
			for (Component component : list) {
				if (component != null) {
					if (component instanceof CartShopComponent) {
						CartShopComponent cartShopComponent = (CartShopComponent) component;
						cartShopComponent.setEditStatus(isEditStatus);
					} else if (component instanceof CartGoodsComponent) {
						CartGoodsComponent cartGoodsComponent = (CartGoodsComponent) component;
						cartGoodsComponent.setEditStatus(isEditStatus);
					}
				}
			}
		}
	}

	/**
	 * 无线购物车分页加载数据的时候，默认是-1
	 */
	public static int getPageNum(CartFrom cartFrom) {
        // Reads pageNo from the context's pageMeta JSON. The -1 default covers a missing context,
        // a missing pageMeta and a missing key.
        CartEngineContext context = CartEngineForMtop.getInstance(cartFrom).getContext();
        if (context != null) {
            JSONObject pageMeta = context.pageMeta;
            if (pageMeta != null && pageMeta.containsKey("pageNo")) {
                return pageMeta.getInteger("pageNo");
            }
        }
		return -1;
	}



    /**
     * Works out what a delete of ic should remove. A null ic gives an empty list. An item whose
     * parent is not a GroupComponent, or is a group that is not a relation group, gives just ic.
     * For a relation group the engine's list for the group's component id replaces output, so the
     * related items are removed together.
     */
    public static List<ItemComponent> getItemDeleteList(ItemComponent ic) {
        List<ItemComponent> output = new ArrayList<>();
        if (ic == null) {
            return output;
        }
        Component itemParent = ic.parent;
        if (itemParent == null || !(itemParent instanceof GroupComponent)) {
            output.add(ic);
        } else {
            GroupComponent groupComponent = (GroupComponent) itemParent;
            if (groupComponent.getIsRelationItem()) {
                output = CartEngineForMtop.getInstance(ic.cartFrom).getItemComponentIdsByOrderId(groupComponent.getComponentId());
            } else {
                output.add(ic);
            }
        }

        return output;
    }

    /**
     * Falls back to DEFAULT_CLIENT when the row or its item is null, so the engine lookups in
     * getInvalidRecommendUrl still get an instance.
     */
    private static CartFrom getCartGoodsComponentCartFrom(CartGoodsComponent cartGoodsComponent) {
        CartFrom cartFrom = CartFrom.DEFAULT_CLIENT;
        if (cartGoodsComponent != null &&
            cartGoodsComponent.getItemComponent() != null) {
            cartFrom = cartGoodsComponent.getItemComponent().cartFrom;
        }
        return cartFrom;
    }

    /**
     * The URL is the engine's base URL followed directly by "ttid=", the ttid and "invalidItems=".
     * After that come comma-separated param ids: the clicked item's first, then up to nine invalid
     * items that follow it, then items from the start of the invalid list until the total reaches
     * ten.
     */
    public static String getInvalidRecommendUrl(CartGoodsComponent invalidComponent, String ttid) {
        String url = CartEngineForMtop.getInstance(getCartGoodsComponentCartFrom(invalidComponent)).getInvalidItemRecommendUrl();
        url += "ttid=" + ttid + "&invalidItems=";
        String itemId = "";
        if (invalidComponent != null && invalidComponent.getItemComponent() != null) {
            itemId = invalidComponent.getItemComponent().getItemId();
            url += invalidComponent.getItemComponent().getInvalidItemParamId();
        }
        CartStructure cartStructure = CartEngineForMtop.getInstance(getCartGoodsComponentCartFrom(invalidComponent)).getCartStructureData();
        if (cartStructure != null) {
            List<CartGoodsComponent> data = getInvalidDatas(cartStructure.body);
            // With fewer than two invalid goods there is nothing to add beyond the clicked item.
            if (data != null && data.size() >= 2) {
                //找到这个itemId的位置
                int n = 0;
                // After the loop, n holds the last index whose id matches. It stays 0 when nothing
                // matches, so an unmatched id is treated as position 0.
                int i;
                for (i = 0; i < data.size(); i ++) {
                    CartGoodsComponent cg = data.get(i);
                    if (cg != null && cg.getItemComponent() != null) {
                        if (itemId.equals(cg.getItemComponent().getItemId())) {
                            n = i;
                        }
                    }
                }
                // sum starts at 1 for the clicked item's id. min limits the forward range to
                // positions n+1 through n+9 and to the list size. Example: 20 entries and n = 3
                // give positions 4 to 12, which is nine more ids, so sum = 10 and the top-up is
                // skipped.
                int sum = 1;
                int min = Math.min(data.size(), n + 10);

                // Null rows and rows without an item are skipped and do not raise sum, which
                // leaves more room for the top-up from the start.
                for (i = n + 1; i < min; i ++) {
                    CartGoodsComponent cg = data.get(i);
                    if (cg != null && cg.getItemComponent() != null) {
                        url += "," + cg.getItemComponent().getInvalidItemParamId();
                        sum ++;
                    }
                }

                // Example of topping up from the start: 5 entries and n = 2 give positions 3 and 4
                // (sum 3), then min(2, 7) = 2 adds positions 0 and 1.
                if (sum < 10) {
                    // Capping at n keeps the top-up to positions before the clicked item, so no
                    // position from the forward range is added twice.
                    min = Math.min(n, 10 - sum);
                    for (i = 0; i < min; i ++) {
                        CartGoodsComponent cg = data.get(i);
                        if (cg != null && cg.getItemComponent() != null) {
                            url += "," + cg.getItemComponent().getInvalidItemParamId();
                        }
                    }
                }
            }
        }
        return url;
    }

    /**
     * Counts goods rows in the display list built as for a non-final page. Invalid goods are
     * therefore left out, and shops, groups and other rows never count. More than five goods rows
     * gives true.
     */
    public static boolean isFullOfScreen(CartFrom cartFrom) {
        boolean result = false;
        CartStructure cartStructure =  CartEngineForMtop.getInstance(cartFrom).getCartStructureData();
        if (cartStructure != null) {
            List<Component> list = CartUIBusiness.getBodyDatas(cartStructure.body, false, cartFrom);
            if (list != null) {
                if (CartUIBusiness.getBodyComponentNum(list) > 5) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 全部失效宝贝
     * @return
     */
    public static List<Component> getAllInvalidGoods(CartFrom cartFrom) {
        List<Component> deleteData = null;
        CartStructure cartStructure =  CartEngineForMtop.getInstance(cartFrom).getCartStructureData();
        if (cartStructure != null) {
            List<CartGoodsComponent> data = CartUIBusiness.getInvalidDatas(cartStructure.body);
            if (data != null) {
                int size = data.size();
                deleteData = new ArrayList<Component>();
                for (int i = 0; i < size; i ++) {
                    CartGoodsComponent cg = data.get(i);
                    if (cg != null && cg.getItemComponent() != null) {
                        if (cg.getItemComponent().isCanBatchRemove()) {
                            cg.getItemComponent().setChecked(true, false);
                            deleteData.add(cg.getItemComponent());
                        }
                    }
                }
            }
        }
        return deleteData;
    }



    public static CartEngineForMtop getCartEngineForMtop(CartFrom cartFrom) {
        return CartEngineForMtop.getInstance(cartFrom);
    }


    /**
     * The bundle id comes from the shop's parent only when that parent has the BUNDLE tag and is a
     * BundleComponent. Otherwise a null id is passed to the engine. The engine's items are copied
     * into a new List<Component>. The result is null when the shop is null or the engine returns
     * null.
     */
    public static List<Component> getItemComponentIdsByBundleId(ShopComponent shopComponent) {
        List<Component> listCom =null;
        if (shopComponent != null) {
            String boundleId = null;
            Component shopParentComponent = shopComponent.parent;
            if (shopParentComponent != null) {
                if  (ComponentTag.getComponentTagByDesc(shopParentComponent.getTag()) == ComponentTag.BUNDLE
                        && shopParentComponent instanceof BundleComponent) {
                    boundleId = ((BundleComponent) shopParentComponent).getComponentId();
                }
            }
            // shopComponent is known to be non-null here, so the conditional always picks
            // shopComponent.cartFrom.
            List<ItemComponent> listItem = CartEngineForMtop.getInstance(shopComponent != null ? shopComponent.cartFrom
                    : CartFrom.DEFAULT_CLIENT).getItemComponentIdsByBundleId(boundleId);
            if (listItem != null) {
                listCom = new ArrayList<Component>(listItem.size());
                listCom.addAll(listItem);
            }

        }
        return listCom;
    }

    /**
     * Same bundle-id lookup as getItemComponentIdsByBundleId, but the engine's list is returned
     * directly without copying.
     */
    public static List<ItemComponent> getItemComponentIdsByShopId(ShopComponent shopComponent) {
        if (shopComponent == null) {
            return  null;
        }
        String boundleId = null;
        Component shopParentComponent = shopComponent.parent;
        if (shopParentComponent != null) {
            if (ComponentTag.getComponentTagByDesc(shopParentComponent.getTag()) == ComponentTag.BUNDLE
                    && shopParentComponent instanceof BundleComponent) {
                boundleId = ((BundleComponent) shopParentComponent).getComponentId();
            }
        }
        return CartEngineForMtop.getInstance(shopComponent != null ? shopComponent.cartFrom
                : CartFrom.DEFAULT_CLIENT).getItemComponentIdsByBundleId(boundleId);
    }

    /**
     * Walks the body with a running flag. A shop row sets the flag from isDouble11Shop. An invalid
     * goods row sets it to true when its code is "JU_11" and to false for any other code. Valid
     * goods leave the flag unchanged. While the flag is set, rows are kept, and goods are also
     * marked setIsDoubleItem and counted in GOODS_NUM. For example, after an invalid goods row
     * with another code, later goods are dropped until a shop row sets the flag again.
     */
    public static List<Component> getDouble11ShopAndItemData(List<Component> bodyData) {
        List<Component> double11Component = new ArrayList<Component>();
        GOODS_NUM = 0;
        boolean isDoubleComponent = false;
        for (Component component : bodyData) {
            if (component instanceof CartShopComponent) {
                isDoubleComponent = ((CartShopComponent) component).getShopComponent().isDouble11Shop();
            }
            if (component instanceof CartGoodsComponent) {
                if (!((CartGoodsComponent)component).getItemComponent().isValid()) {
                    String code = ((CartGoodsComponent)component).getItemComponent().getCode();
                    boolean is11Invalid = !TextUtils.isEmpty(code) && "JU_11".equals(code);
                    if (is11Invalid) {
                        isDoubleComponent = true;
                    }else {
                        isDoubleComponent = false;
                    }
                }
            }
            // The page-end row is excluded here so that the check below adds it exactly once,
            // whatever the flag says.
            if (isDoubleComponent && !(component instanceof CartPageEndComponent)) {
                if (component instanceof CartGoodsComponent) {
                    GOODS_NUM++;
                    ((CartGoodsComponent) component).getItemComponent().setIsDoubleItem(true);
                }
                double11Component.add(component);
            }
            if (component instanceof CartPageEndComponent) {
                double11Component.add(component);
            }
        }

        return double11Component;
    }

    /**
     * Invalid goods go to a separate list only when isInvalidItem (invalid and batch-removable) or
     * isOldJhsPreheatItem is true. An invalid item that cannot be batch removed stays in the main
     * list. Groups are kept if they are relation groups, have a group promotion or have a
     * non-empty title. Row types not listed below are dropped.
     */
    public static List<Component> getBodyDatas(List<Component> list, boolean isEndPage, CartFrom cartFrom) {
        if (list == null) {
            return null;
        }

        List<Component> tmplist = new ArrayList<Component>();
        List<Component> invalidlist = new ArrayList<Component>();
        for (Component component : list) {
            if (component != null) {
                if (component instanceof CartShopComponent) {
                    tmplist.add(component);
                } else if (component instanceof CartGoodsComponent) {
                    CartGoodsComponent cg = (CartGoodsComponent) component;
                    // 失效宝贝放到最后展示
                    if (!CartUIBusiness.isInvalidItem(cg.getItemComponent()) &&
                            !CartUIBusiness.isOldJhsPreheatItem(cg.getItemComponent())) {
                        tmplist.add(component);
                    } else {
                        invalidlist.add(component);
                    }
                } else if (component instanceof GroupComponent) {
                    GroupComponent groupComponent = (GroupComponent)component;
                    if (groupComponent.getIsRelationItem()) {
                        tmplist.add(groupComponent);
                    } else if (groupComponent.getGroupPromotion() != null) {
                        tmplist.add(groupComponent);
                    } else {
                        if (!TextUtils.isEmpty(groupComponent.getTitle())) {
                            tmplist.add(groupComponent);
                        }
                    }
                } else if (component instanceof CartBundleBottomComponent) {
                    // A bundle bottom row is shown only when it has coudan content or promotion
                    // titles.
                    if (isCoudan((CartBundleBottomComponent)component)
                            || isPromotion((CartBundleBottomComponent)component)) {
                        tmplist.add(component);
                    }
                    // A CartBundleLineComponent is added for every bundle bottom row, even when
                    // the bottom row itself is hidden. resort uses this line to mark the goods row
                    // before it as the last one.
                    tmplist.add(new CartBundleLineComponent(component.cartFrom));
                } else if (component instanceof BundleComponent) {
                    // An invalid bundle becomes a clear-invalid row, but only on the final page.
                    if (!((BundleComponent) component).isValid()) {
                        if (isEndPage) {
                            CartClearInvalidComponent ci = new CartClearInvalidComponent(cartFrom);
                            ci.setHasInvalid(true);
                            tmplist.add(ci);
                        }
                    }
                } else if (component instanceof CartPageEndComponent) {
                    tmplist.add(component);
                }else if(component instanceof FoldingBarComponent){
                    tmplist.add(component);
                }
            }
        }

        // Invalid goods appear only on the final page. With a null list, resort also drops the
        // clear-invalid row.
        if (isEndPage == false) {
            invalidlist = null;
        }

        return resort(tmplist, invalidlist);
    }

    /**
     * 失效商品
     *
     * @param list
     * @return
     */
    public static List<CartGoodsComponent> getInvalidDatas(List<Component> list) {
        if (list == null) {
            return null;
        }

        List<CartGoodsComponent> tmplist = new ArrayList<CartGoodsComponent>();
        for (Component component : list) {
            if (component != null) {
                if (component instanceof CartGoodsComponent) {
                    CartGoodsComponent cg = (CartGoodsComponent) component;
                    if (cg.getItemComponent() != null && !cg.getItemComponent().isValid()) {
                        tmplist.add(cg);
                    }
                }
            }
        }
        return tmplist;
    }
    /**
     * 不可批量删除的商品排在前面
     * @param invalid
     * @return
     */
    private static List<Component> sortInvalid(List<Component> invalid) {
        List<Component> invalidSortedList;

        if (invalid == null) {
            invalidSortedList = null;
        } else {
            invalidSortedList = new ArrayList<>(invalid.size());
            for (Component component : invalid) {
                if (component instanceof CartGoodsComponent) {
                    CartGoodsComponent cg = (CartGoodsComponent) component;
                    if (!cg.getItemComponent().isCanBatchRemove()) {
                        invalidSortedList.add(cg);
                    }
                }
            }
            for (Component component : invalid) {
                if (component instanceof CartGoodsComponent) {
                    CartGoodsComponent cg = (CartGoodsComponent) component;
                    if (cg.getItemComponent().isCanBatchRemove()) {
                        invalidSortedList.add(cg);
                    }
                }
            }
        }

        return invalidSortedList;
    }

    /**
     * Page-end and clear-invalid rows are taken out of their positions while the other rows are
     * copied in order and goods are counted. After that comes the clear-invalid row (only when at
     * least one invalid item can be batch removed), then the sorted invalid goods, and last the
     * page-end row, so that row always ends the list.
     */
    private static List<Component> resort(List<Component> input, List<Component> invalid) {
        CartClearInvalidComponent clearInvalidComponent = null;
        CartPageEndComponent pageEndComponent = null;
        CartGoodsComponent lastGoodsComponent = null;
        List<Component> output = new ArrayList<>(input.size());
        GOODS_NUM = 0;
        for (Component component : input) {
            if (component instanceof CartPageEndComponent) {
                pageEndComponent = (CartPageEndComponent) component;
            } else if (component instanceof CartClearInvalidComponent) {
                clearInvalidComponent = (CartClearInvalidComponent) component;
            }  else {
                if (component instanceof CartBundleLineComponent) {
                    output.add(component);
                    // Checks that the line comes directly after the most recent goods row in
                    // output. If so, that goods row is the last one of its bundle.
                    if (lastGoodsComponent != null && output.size() > 1 && output.get(output.size() - 2) == lastGoodsComponent) {
                        lastGoodsComponent.setIsLastOne(true);
                    }
                    continue;
                } else if (component instanceof CartGoodsComponent) {
                    lastGoodsComponent = (CartGoodsComponent) component;
                    GOODS_NUM++;
                }
                if (component instanceof GroupComponent) {
                    // The loop has no index, so the group's position is found with indexOf, which
                    // returns the first occurrence. The row just before the group in input is
                    // marked last in its group if it is a goods row.
                    int index = input.indexOf(component);
                    if(index - 1 >=0 && input.get(index - 1) instanceof  CartGoodsComponent)
                    ((CartGoodsComponent) input.get(index - 1)).setIsLastOneInGroup(true);
                }

                output.add(component);
            }
        }

        //失效商品是否全部不可批量删除
        boolean result = true;
        if (invalid != null && invalid.size() > 0) {
            for (Component component : invalid) {
                if (component instanceof CartGoodsComponent) {
                    CartGoodsComponent goods = (CartGoodsComponent) component;
                    if (goods.getItemComponent().isCanBatchRemove()) {
                        result = false;
                        break;
                    }
                }
            }
        } else {
            result = false;
            clearInvalidComponent = null;
        }

        if (clearInvalidComponent != null && invalid != null) {
            if (!result) {
                // The count covers all invalid rows, including those that cannot be batch removed.
                clearInvalidComponent.setNum(invalid.size());
                output.add(clearInvalidComponent);
            }
            //预售排序
            List<Component> invalidSortedList = sortInvalid(invalid);
            // Invalid goods are added to GOODS_NUM as well, so the count covers the whole list.
            for (Component component : invalidSortedList) {
                output.add(component);
                GOODS_NUM++;
            }
            //设置最后一个
            Component lastComponent = output.get(output.size() - 1);
            if (lastComponent instanceof CartGoodsComponent) {
                ((CartGoodsComponent) lastComponent).setIsLastOne(true);
            }

        }
        if (pageEndComponent != null) {
            output.add(pageEndComponent);
        }
        return output;
    }

    /**
     * 只统计商品，不包含店铺
     *
     * @param body
     * @return
     */
    public static int getBodyComponentNum(List<Component> body) {
        int result = 0;
        if (body != null) {
            for (Component component : body) {
                if (component instanceof CartShopComponent) {
                } else if (component instanceof CartGoodsComponent) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * 设置店铺子商品的编辑状态
     *
     * @param body
     * @param shopComponent
     */
    public static void switchItemEditStatus(List<Component> body, CartShopComponent shopComponent) {
        if (shopComponent == null || body == null || body.size() <= 0) {
            return;
        }

        // The flag read here is also written back to the matching shop row found in the body.
        boolean bEdit = shopComponent.getEditStatus();
        boolean bWriteAble = false;
        for (Component component : body) {
            if (component instanceof CartGoodsComponent) {
                if (bWriteAble) {
                    ((CartGoodsComponent) component).setEditStatus(bEdit);
                }
            } else if (component instanceof CartShopComponent) {
                CartShopComponent sc = (CartShopComponent) component;
                if (sc.getShopComponent().getComponentId().equals(shopComponent.getShopComponent().getComponentId())) {
                    bWriteAble = true;
                    sc.setEditStatus(bEdit);
                } else {
                    bWriteAble = false;
                }
            }
        }
    }

    /**
     * 重置编辑状态
     *
     * @param body
     */
    public static void resetItemEditStatus(List<Component> body) {
        if (body == null || body.size() <= 0) {
            return;
        }

        for (Component component : body) {
            if (component instanceof CartGoodsComponent) {
                ((CartGoodsComponent) component).setEditStatus(false);
            } else if (component instanceof CartShopComponent) {
                ((CartShopComponent) component).setEditStatus(false);
            }
        }
    }

    /**
     * An item counts as invalid here only when it is both not valid and batch-removable. A null
     * item gives false.
     */
    public static boolean isInvalidItem(ItemComponent component) {
        boolean result = false;
        if (component != null) {
            if (!component.isValid() && component.isCanBatchRemove()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * True when the parent's component id contains "invalid". A null item, null parent or empty id
     * gives false. getBodyDatas moves such items into the invalid list.
     */
    public static boolean isOldJhsPreheatItem(ItemComponent component) {
        boolean isOldJhs = false;
        if (component != null) {
            Component parent = component.parent;
            if (parent != null) {
                String componentId = parent.getComponentId();
                if (!TextUtils.isEmpty(componentId) && componentId.contains("invalid")) {
                    isOldJhs = true;
                }
            }
        }
        return isOldJhs;
    }

    /**
     * Coudan content counts as present when its title is not blank by isAllBlank, its pic is
     * non-empty or its url is non-empty. The checks run in that order and stop at the first match.
     */
    private static boolean isCoudan(CartBundleBottomComponent cartBundleBottomComponent) {
        boolean result = false;
        if (cartBundleBottomComponent != null) {
            ShopComponent shopComponent = cartBundleBottomComponent.getShopComponent();
            if (shopComponent != null) {
                Coudan coudan = shopComponent.getCoudan();
                if (coudan != null) {
                    if (!isAllBlank(coudan.getTitle())) {
                        result = true;
                    } else if (!TextUtils.isEmpty(coudan.getPic())) {
                        result = true;
                    } else if (!TextUtils.isEmpty(coudan.getUrl())) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * True only when the promotion has a non-null titles list with at least one entry.
     */
    private static boolean isPromotion(CartBundleBottomComponent cartBundleBottomComponent) {
        boolean result = false;
        if (cartBundleBottomComponent != null) {
            PromotionComponent promotionComponent = cartBundleBottomComponent.getPromotionComponent();
            if (promotionComponent != null && promotionComponent.getTitles() != null && promotionComponent.getTitles().size() > 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Null and empty strings count as blank. Only ASCII space, ideographic space U+3000 and tab
     * count as blank characters, so a newline makes a string non-blank. Example: " \t" gives true,
     * while " a" stops at index 1 and gives false.
     */
    public static boolean isAllBlank(String str) {
        boolean allBlank = true;
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                int ch = str.charAt(i);
                if (ch != ' ' &&    // 0x20
                        ch != 0x3000 &&
                        ch != '\t') {
                    allBlank = false;
                    break;
                }
            }
        }
        return allBlank;
    }
}
