package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Recomputes the derived values of the cart on the client: shop and check-all states from the
 * checked items, and the footer's count and total price from the checked valid items.
 */
public class CartRefreshHelper {

    private CartRefreshHelper() {
    }

    /**
     * The items in the subtree of root (root itself included), in cart order.
     */
    public static List<ItemComponent> collectItems(CartComponent root) {
        List<ItemComponent> items = new ArrayList<ItemComponent>();
        collect(root, items);
        return items;
    }

    private static void collect(CartComponent component, List<ItemComponent> items) {
        if (component instanceof ItemComponent) {
            items.add((ItemComponent) component);
        }
        for (CartComponent child : component.getChildren()) {
            collect(child, items);
        }
    }

    /**
     * 店铺勾选 = its valid items are all checked; 全选 = every valid item is checked. Neither is
     * checked without a valid item.
     */
    public static void refreshAllShopAndCheckAllComponentCheckStatus(CartFrom cartFrom) {
        CartEngine engine = CartEngine.getInstance(cartFrom);
        for (CartComponent component : engine.getComponents()) {
            if (component instanceof ShopComponent && component.getParent() != null) {
                component.getFields().put("checked", allValidChecked(collectItems(component.getParent())));
            }
        }
        FooterComponent footer = engine.getFooterComponent();
        if (footer != null && footer.getCheckAll() != null) {
            footer.getCheckAll().getFields().put("checked", allValidChecked(engine.getAllItemComponents()));
        }
    }

    private static boolean allValidChecked(List<ItemComponent> items) {
        boolean hasValid = false;
        for (ItemComponent item : items) {
            if (item.isValid()) {
                if (!item.isChecked()) {
                    return false;
                }
                hasValid = true;
            }
        }
        return hasValid;
    }

    /**
     * 底部件数 = number of checked valid items
     */
    public static void refreshRealQuantityWeightAndSubmitComponentInfo(CartFrom cartFrom) {
        FooterComponent footer = CartEngine.getInstance(cartFrom).getFooterComponent();
        if (footer != null && footer.getQuantity() != null) {
            footer.getQuantity().setValue(CartManager.getInstance(cartFrom).getAllCheckedValidItemComponents().size());
        }
    }

    /**
     * 底部合计 = sum of the line prices (itemPay.price) of the checked valid items
     */
    public static void refreshRealPayComponentInfo(CartFrom cartFrom) {
        FooterComponent footer = CartEngine.getInstance(cartFrom).getFooterComponent();
        if (footer == null || footer.getPay() == null) {
            return;
        }
        long total = 0;
        for (ItemComponent item : CartManager.getInstance(cartFrom).getAllCheckedValidItemComponents()) {
            for (CartComponent child : item.getChildren()) {
                if (child instanceof ItemPayComponent) {
                    total += ((ItemPayComponent) child).getPrice();
                }
            }
        }
        footer.getPay().setPrice(total);
        footer.getPay().setPriceTitle(String.format(Locale.US, "\uFFE5%d.%02d", total / 100, total % 100));
    }

    /**
     * 刷新底部件数和合计，不改变勾选状态
     */
    public static void refreshComponentInfoWithoutCheckStatus(CartFrom cartFrom) {
        refreshRealQuantityWeightAndSubmitComponentInfo(cartFrom);
        refreshRealPayComponentInfo(cartFrom);
    }

    /**
     * 按商品的勾选刷新店铺、全选状态和底部件数、合计
     */
    public static void refreshAllComponentChangeToCheckedStatus(CartFrom cartFrom) {
        refreshAllShopAndCheckAllComponentCheckStatus(cartFrom);
        refreshComponentInfoWithoutCheckStatus(cartFrom);
    }

    /**
     * Drops the promotions the server worked out (group promotions, shop promotion titles), which
     * no longer hold once the client sums the prices.
     *
     * @return true when something was dropped
     */
    public static boolean degradeGroupPromotionAndShopPromotion(CartFrom cartFrom) {
        boolean changed = false;
        for (CartComponent component : CartEngine.getInstance(cartFrom).getComponents()) {
            if (component instanceof GoodsComponent && component.getFields().remove("groupPromotion") != null) {
                changed = true;
            } else if (component instanceof PromotionComponent && component.getFields().remove("titles") != null) {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * 商品所在的商品组，null when its parent is no GoodsComponent
     */
    public static GoodsComponent getItemComponentsGroupComponent(ItemComponent itemComponent) {
        if (itemComponent != null && itemComponent.getParent() instanceof GoodsComponent) {
            return (GoodsComponent) itemComponent.getParent();
        }
        return null;
    }
}
