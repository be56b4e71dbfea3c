/*
 * Combines a shop component with its shop bonus and COUDAN parts into one ShopComponent of this
 * package, placed where the SHOP entry was. The separate bonus and COUDAN entries are dropped, and
 * all other components pass through in order.
 */
package com.taobao.android.trade.cart.ui;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CoudanComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopBonusComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.SplitJoinRule;

import java.util.ArrayList;
import java.util.List;

final class ShopSplitJoinRule implements SplitJoinRule {
    @Override
    public List<CartComponent> execute(List<CartComponent> fromList) {
        // If SHOP appears twice, both positions receive this same wrapper, which holds whichever
        // parts were seen last.
        ShopComponent shopComponent = new ShopComponent();
        for(CartComponent cartComponent : fromList) {
            switch (ComponentTag.getComponentTagByDesc(cartComponent.getTag())) {
                case SHOP:
                    // The SDK shop type is written out in full since ShopComponent alone refers to
                    // the wrapper in this package.
                    shopComponent.setShopComponent((com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent) cartComponent);
                    break;
                case SHOP_BONUS:
                    shopComponent.setShopBonusComponent((ShopBonusComponent) cartComponent);
                    break;
                case COUDAN:
                    shopComponent.setCoudanComponent((CoudanComponent) cartComponent);
                    break;
            }
        }
        List<CartComponent> toList = new ArrayList<>(fromList.size());
        for(CartComponent cartComponent : fromList) {
            switch (ComponentTag.getComponentTagByDesc(cartComponent.getTag())) {
                case SHOP:
                    toList.add(shopComponent);
                    break;
                case SHOP_BONUS:
                case COUDAN:
                    break;
                default:
                    toList.add(cartComponent);
            }
        }
        return toList;
    }
}
