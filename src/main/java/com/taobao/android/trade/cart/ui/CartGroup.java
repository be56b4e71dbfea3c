package com.taobao.android.trade.cart.ui;

import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 分组结算的一组：checked goods rows that can be ordered together, with their count, total (cents),
 * charge type and shops.
 */
public class CartGroup {

    public int quantity;

    public long totalPrice;

    public GroupChargeType groupChargeType;

    private List<GoodsCellComponent> itemComponents;

    private final List<ShopComponent> shopComponents = new ArrayList<ShopComponent>();

    public List<GoodsCellComponent> getItemComponents() {
        return itemComponents;
    }

    public void setItemComponents(List<GoodsCellComponent> itemComponents) {
        this.itemComponents = itemComponents;
    }

    /**
     * Each shop once; null is skipped.
     */
    public void addShopComponent(ShopComponent shopComponent) {
        if (shopComponent != null && !shopComponents.contains(shopComponent)) {
            shopComponents.add(shopComponent);
        }
    }

    public String getTotalPriceTitle() {
        return String.format(Locale.US, "\uFFE5%d.%02d", totalPrice / 100, totalPrice % 100);
    }

    /**
     * The names of the group's shops, "、" between them.
     */
    public String getGroupShopTitle() {
        StringBuilder title = new StringBuilder();
        for (ShopComponent shop : shopComponents) {
            if (title.length() > 0) {
                title.append('\u3001');
            }
            title.append(shop.getTitle());
        }
        return title.toString();
    }
}
