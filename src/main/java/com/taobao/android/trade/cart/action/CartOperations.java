/*
 * Helper operations over the cart data held by the CartEngine singleton. They read or change the
 * body and footer component lists from getCartStructureData, picking out goods cells and shop rows
 * by type. Check-state changes pass a TTID, taken either from the listener given to the
 * constructor or from the one in CartRegistry. Each method that reads the structure data returns
 * early when that data or the view builder is absent, giving nothing, null, false or the bare URL.
 * The other helpers map the network type string to a NetType and read the page number from the
 * engine's page meta.
 */
package com.taobao.android.trade.cart.action;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.listener.CartActionListener;
import com.taobao.android.trade.cart.ui.CartViewBuilder;
import com.taobao.android.trade.cart.ui.GoodsCellComponent;
import com.taobao.android.trade.cart.ui.ShopComponent;
import com.taobao.android.trade.cart.utils.NetworkUtils;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CheckAllComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ComponentGroups;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.ComponentContainer;
import com.taobao.wireless.trade.mcart.sdk.utils.NetType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CartOperations {

    /**
     * The action codes below sit just above this base, from 802 to 808.
     */
    public static final int UI_BASE = 800;

    /**
     * 编辑状态修改
     */
    public static final int EDIT_CHECK = 802;

    /**
     * 编辑数量状态修改
     */
    public static final int EDIT_QUANTITY = 803;

    /**
     * 删除 多选提交
     */
    public static final int DELETE = 804;
    /**
     * 删除单个
     */
    public static final int DELETE_SINGLE = 805;
    /**
     * 收藏
     */
    public static final int ADD_FAVORITY = 806;
    /**
     * 收藏单个
     */
    public static final int ADD_FAVORITY_SINGLE = 807;
    /**
     * 编辑sku
     */
    public static final int EDIT_SKU = 808;

    public int mLimitNumber = 100000;

    public int mCartFrom;

    public int mRetryNum = 0;

    public int mMaxRetryNum = 5;

    /**
     * Supplies the TTID passed with each check change made in setAllChecked.
     */
    private CartActionListener listener;

    public String mCartUrl;

    public CartOperations(Application application, CartActionListener listener) {
        this.listener = listener;
    }

    /**
     * 获取选中且有效的商品component
     */
    public List<ItemComponent> getCheckedGoodsComponent(List<CartComponent> bodyComponents) {
        // A null list gives null, while a list with no checked valid goods gives an empty list, so
        // callers must tell the two apart.
        if (bodyComponents == null) {
            return null;
        }
        List<ItemComponent> list = new ArrayList<ItemComponent>();
        for (CartComponent cartComponent : bodyComponents) {
            // Only goods cells count, and shop rows and other components are skipped. The cell's
            // item must be both checked and valid.
            if (cartComponent instanceof GoodsCellComponent) {
                GoodsCellComponent goodsCellComponent = (GoodsCellComponent) cartComponent;
                if (goodsCellComponent.itemComponent != null && goodsCellComponent.itemComponent.isChecked()
                        && goodsCellComponent.itemComponent.isValid()) {
                    list.add(goodsCellComponent.itemComponent);
                }
            }
        }

        return list;
    }

    /**
     * 根据itemid获取对应的itemcomponent
     */

    public ItemComponent getItemComponentByItemId(List<CartComponent> bodyComponents, String itemid) {
        // Returns the first goods cell item whose id equals itemid, or null if none does. A null
        // itemid matches nothing, because equals is called on the stored id.
        ItemComponent itemComponent = null;
        for (CartComponent cartComponent : bodyComponents) {
            if (cartComponent instanceof GoodsCellComponent) {
                GoodsCellComponent component = (GoodsCellComponent) cartComponent;
                if (component.itemComponent != null && component.itemComponent.getItemId() != null
                        && component.itemComponent.getItemId().equals(itemid)) {
                    itemComponent = component.itemComponent;
                    break;
                }
            }
        }
        return itemComponent;
    }

    /**
     * 处理全选
     */
    public void setAllChecked(Boolean bChecked, Context context) {
        // Does nothing until the engine holds structure data.
        if (CartEngine.getInstance().getCartStructureData() == null) {
            return;
        }

        for (CartComponent component : CartEngine.getInstance().getCartStructureData().body) {
            if (component == null) {
                continue;
            }

            // Shop rows and goods cells are both set, so every shop row and item ends up with the
            // same value. Null entries are skipped.
            if (component instanceof ShopComponent) {
                ShopComponent shopComponent = (ShopComponent) component;
                if (shopComponent.getShopComponent() != null) {
                    shopComponent.getShopComponent().setChecked(bChecked, listener.getTTID());
                }
            } else if (component instanceof GoodsCellComponent) {
                GoodsCellComponent goodsCellComponent = (GoodsCellComponent) component;
                if (goodsCellComponent.itemComponent != null) {
                    goodsCellComponent.itemComponent.setChecked(bChecked, listener.getTTID());
                }
            }
        }
    }

    public void resetDataCheckStatus() {
        if (CartEngine.getInstance().getCartStructureData() == null) {
            return;
        }
        // Only the footer's check-all component is cleared, through setCheckedNoNoticeMessage, and
        // body items keep their state. The tag must map to CHECK_ALL and the object must also be a
        // CheckAllComponent.
        for (CartComponent component : CartEngine.getInstance().getCartStructureData().footer) {
            if (ComponentTag.getComponentTagByDesc(component.getTag()) == ComponentTag.CHECK_ALL) {
                if (component instanceof CheckAllComponent) {
                    ((CheckAllComponent) component).setCheckedNoNoticeMessage(false);
                }
            }
        }
    }

    public void resetItemEditStatus(boolean bEditStatus) {
        if (CartEngine.getInstance().getCartStructureData() == null) {
            return;
        }
        // Applies one edit flag to each shop row and goods cell in the body.
        for (CartComponent component : CartEngine.getInstance().getCartStructureData().body) {
            if (component == null) {
                continue;
            }
            if (component instanceof ShopComponent) {
                ShopComponent shopComponent = (ShopComponent) component;
                shopComponent.setEditStatus(bEditStatus);
            } else if (component instanceof GoodsCellComponent) {
                GoodsCellComponent goodsCellComponent = (GoodsCellComponent) component;
                goodsCellComponent.setEditStatus(bEditStatus);
            }
        }
    }

    /**
     * 获取所有过期商品
     */
    public List<CartComponent> getAllInvalidGoods(CartViewBuilder builder) {
        // Gives null when there is no structure data, no builder, or the builder returns no
        // invalid list. Otherwise it gives a possibly empty list of item components.
        ComponentGroups componentGroups = CartEngine.getInstance().getCartStructureData();
        if (componentGroups != null && builder != null) {
            List<GoodsCellComponent> datas = builder.getInvalidDatas(componentGroups.body);
            if (datas == null) {
                return null;
            }
            List<CartComponent> components = new ArrayList<CartComponent>();
            for (int i = 0; i < datas.size(); i++) {
                GoodsCellComponent data = datas.get(i);
                if (data != null && data.itemComponent != null) {
                    // Besides collecting them, this marks each batch-removable invalid item as
                    // checked, so calling it changes cart state. Items that cannot be
                    // batch-removed are left out and their check state is not touched.
                    if (data.itemComponent.isCanBatchRemove()) {
                        // The TTID here comes from CartRegistry's listener, not from the listener
                        // field.
                        data.itemComponent.setChecked(true, CartRegistry.getCartActionListener().getTTID());
                        components.add(data.itemComponent);
                    }
                }
            }
            return components;
        }
        return null;
    }




    /**
     * 充满一屏
     */
    public boolean isFullOfScreen(CartViewBuilder builder) {
        ComponentGroups componentGroups = CartEngine.getInstance().getCartStructureData();
        if (componentGroups != null && builder != null) {
            List<CartComponent> showList = builder.getBodyDatas(componentGroups.body, false);

            if (builder != null && showList != null) {
                // The body counts as filling a screen only when the builder counts more than five
                // components: 6 gives true, 5 gives false.
                return builder.getBodyComponentNum(showList) > 5;
            }
        }
        return false;
    }

    /**
     * 检查网络
     */

    public NetType getNetWorkType(Activity activity) {
        // A null type string maps to NET_TYPE_UNKNOW. Any other string is lower-cased with a fixed
        // locale and checked for wifi, so "WIFI" gives NET_TYPE_WIFI and every non-wifi type is
        // reported as NET_TYPE_23G.
        String nWifi = NetworkUtils.GetNetworkType(activity.getApplication());
        if (nWifi != null) {
            String type = nWifi.toLowerCase(Locale.SIMPLIFIED_CHINESE);
            return type.contains("wifi") ? NetType.NET_TYPE_WIFI : NetType.NET_TYPE_23G;
        } else {
            return NetType.NET_TYPE_UNKNOW;
        }
    }

    /**
     * 获取推荐
     */

    public String getInvalidRecommendUrl(CartViewBuilder builder, GoodsCellComponent cellComponent) {
        // The URL is the engine's recommend base, followed by the ttid and an invalidItems list
        // whose first entry is the clicked item's param id.
        String url = CartEngine.getInstance().getInvalidItemRecommendUrl() + "ttid="
                + CartRegistry.getCartActionListener().getTTID();
        url += "&invalidItems=";
        String itemid = "";
        // With no clicked cell, no id is appended here.
        if (cellComponent != null && cellComponent.itemComponent != null) {
            itemid = cellComponent.itemComponent.getItemId();
            url += (cellComponent.itemComponent.getInvalidItemParamId());
        }

        ComponentGroups componentGroups = CartEngine.getInstance().getCartStructureData();
        if (componentGroups == null || builder == null) {
            return url;
        }

        List<GoodsCellComponent> datas = builder.getInvalidDatas(componentGroups.body);
        // With fewer than two invalid items, there is nothing to add besides the clicked one.
        if (datas == null || datas.size() < 2) {
            return url;
        }

        // Position of the clicked item among the invalid items. If the item appears more than once
        // the last match wins, and if it is absent the position stays 0.
        int position = 0;
        for (int i = 0; i < datas.size(); i++) {
            GoodsCellComponent goodsCellComponent = datas.get(i);
            if (goodsCellComponent != null && goodsCellComponent.itemComponent != null) {
                if (itemid.equals(goodsCellComponent.itemComponent.getItemId())) {
                    position = i;
                }
            }
        }

        // At most ten ids are sent in all: the clicked one first, then the items after it, then
        // leading items to fill up.
        int upLimitSize = 10;

        // Counts the ids already in the URL, starting at 1 for the clicked item.
        int leftSize = 1;
        int nextMax = Math.min(datas.size(), position + upLimitSize);
        // Followers are taken from position+1, up to nine of them. With 20 items and position 3,
        // nextMax is min(20, 13) = 13, so indices 4 to 12 add nine ids and leftSize reaches 10,
        // leaving no room for leading items.
        for (int i = position + 1; i < nextMax; i++) {
            GoodsCellComponent goodsCellComponent = datas.get(i);
            if (goodsCellComponent != null && goodsCellComponent.itemComponent != null) {
                url += "," + goodsCellComponent.itemComponent.getInvalidItemParamId();
                leftSize++;
            }
        }

        if (leftSize < 10) {
            // Leading ids are taken from index 0 upward, not from the ones nearest the click.
            // Example: 6 items, position 4: one follower (leftSize 2), then min(4, 8) = 4 leading
            // items, so 6 ids in all.
            int leftNum = Math.min(position, upLimitSize - leftSize);
            for (int i = 0; i < leftNum; i++) {
                GoodsCellComponent goodsCellComponent = datas.get(i);
                if (goodsCellComponent != null && goodsCellComponent.itemComponent != null) {
                    url += "," + goodsCellComponent.itemComponent.getInvalidItemParamId();
                }
            }
        }
        return url;
    }
    /**
     * Returns pageNo from the engine context's page meta, or -1 when the context, the meta or the
     * key is missing.
     */
    public int getPageNum(){
        ComponentContainer container = CartEngine.getInstance().context;
        if(container!=null){
            JSONObject pageMeta = container.pageMeta;
            if(pageMeta!=null){
                if(pageMeta.containsKey("pageNo")){
                    return pageMeta.getInteger("pageNo");
                }

            }
        }
        return -1;
    }
}
