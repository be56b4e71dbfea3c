/*
 * Merges the separate parts of one cart item into a single GoodsCellComponent row. The first pass
 * walks the incoming components and slots each recognised part into the cell. The second pass
 * rebuilds the list, putting the cell where the ITEM component was, dropping the absorbed parts
 * and keeping everything else in its original order. Quantity and weight parts are absorbed only
 * when their parent is tagged ITEM.
 */
package com.taobao.android.trade.cart.ui;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemOperateComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemInfoComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemPayComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionIconComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.QuantityComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ServiceComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.SkuComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.StateIconComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.WeightComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.SplitJoinRule;

import java.util.ArrayList;
import java.util.List;

final class ItemSplitJoinRule implements SplitJoinRule {
    @Override
    public List<CartComponent> execute(List<CartComponent> fromList) {
        // One cell is built per call, so if the list holds a part tag more than once, the later
        // occurrence overwrites the earlier one in the cell.
        GoodsCellComponent goodsCellComponent = new GoodsCellComponent();
        for(CartComponent cartComponent : fromList) {
            switch (ComponentTag.getComponentTagByDesc(cartComponent.getTag())) {
                case ITEM:
                    // Each cast relies on the tag matching the component's class; a component
                    // whose tag and class disagree throws ClassCastException here.
                    goodsCellComponent.itemComponent = (ItemComponent) cartComponent;
                    break;
                case ITEM_INFO:
                    goodsCellComponent.itemInfoComponent = (ItemInfoComponent) cartComponent;
                    break;
                case SKU:
                    goodsCellComponent.skuComponent = (SkuComponent) cartComponent;
                    break;
                case ITEM_PAY:
                    goodsCellComponent.setItemPayComponent((ItemPayComponent) cartComponent);
                    break;
                case QUANTITY: {
                    // only a quantity that belongs directly to an item goes into the cell
                    QuantityComponent quantityComponent = (QuantityComponent) cartComponent;
                    // Checking parent for null first keeps a top-level quantity from causing a
                    // null dereference on getTag().
                    if (quantityComponent.parent != null
                            && ComponentTag.getComponentTagByDesc(quantityComponent.parent.getTag()) == ComponentTag.ITEM) {
                        goodsCellComponent.quantityComponent = quantityComponent;
                    }
                    break;
                }
                case STATE_ICON:
                    goodsCellComponent.stateIconComponent = (StateIconComponent) cartComponent;
                    break;
                case PROMOTION_ICON:
                    goodsCellComponent.promotionIconComponent = (PromotionIconComponent) cartComponent;
                    break;
                case WEIGHT: {
                    // only a weight that belongs directly to an item goes into the cell
                    WeightComponent weightComponent = (WeightComponent) cartComponent;
                    if (weightComponent.parent != null
                            && ComponentTag.getComponentTagByDesc(weightComponent.parent.getTag()) == ComponentTag.ITEM) {
                        goodsCellComponent.weightComponent = weightComponent;
                    }
                    break;
                }
                case SERVICE:
                    goodsCellComponent.serviceComponent = (ServiceComponent) cartComponent;
                    break;
                case ITEM_OPERATE:
                    goodsCellComponent.itemOperateComponent = (ItemOperateComponent) cartComponent;
                    break;
            }
        }
        // The list is sized to the input because every input component produces at most one output
        // entry.
        List<CartComponent> toList = new ArrayList<>(fromList.size());
        for(CartComponent cartComponent : fromList) {
            switch (ComponentTag.getComponentTagByDesc(cartComponent.getTag())) {
                case ITEM:
                    // The same cell instance is added at each ITEM position; for example [ITEM,
                    // SKU, ITEM_PAY, ORDER] becomes [cell, ORDER].
                    toList.add(goodsCellComponent);
                    break;
                // These tags are left out of the output, so the parts stored in the first pass
                // survive only inside the cell.
                case ITEM_INFO:
                case SKU:
                case ITEM_PAY:
                case QUANTITY:
                case STATE_ICON:
                case PROMOTION_ICON:
                case SERVICE:
                case ITEM_OPERATE:
                    break;
                case WEIGHT: {
                    // an item-owned weight is already in the cell, any other weight keeps its row
                    WeightComponent weightComponent = (WeightComponent) cartComponent;
                    if (weightComponent.parent == null
                            || ComponentTag.getComponentTagByDesc(weightComponent.parent.getTag()) != ComponentTag.ITEM) {
                        toList.add(cartComponent);
                    }
                    break;
                }
                // Any other tag is copied through unchanged, so components outside the item keep
                // their place.
                default:
                    toList.add(cartComponent);
            }
        }
        return toList;
    }
}
