/*
 * Builds one cart component object from a single JSON node, choosing the concrete class from the
 * node's "tag" string. The tag string is turned into a ComponentTag by description, and a switch
 * maps each handled tag to a constructor that receives the whole JSON object. The "type" field
 * must be present but does not affect which class is chosen. The result is null when the node is
 * null, lacks "type" or "tag", or has a tag with no case here.
 */
package com.taobao.wireless.trade.mcart.sdk.co;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ActivityComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.OrderComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.OrderOperateComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.OrderPayComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.PayComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionIconComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.QuantityComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.RealQuantityComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ReduceItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.EmptyComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ServiceComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopBonusComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent2;
import com.taobao.wireless.trade.mcart.sdk.co.biz.SkuComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.StateIconComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.StockItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.SubmitComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.WeightComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.AllItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BannerComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundlePayComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleQuantityComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleWeightComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BuyComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CheckAllComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ConfirmCartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CoudanComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FooterComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.IconsComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemGroupComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemInfoComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemOperateComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemPayComponent;

/**
 * Holds no state; its only member is the static make method, so it can be called from anywhere
 * without setup.
 */
public class ComponentFactory {

    /**
     * Returns a new component for each call; the same JSON node passed twice gives two separate
     * objects sharing that node.
     */
    public static CartComponent make(JSONObject jsonObj){
        CartComponent component = null;
        if(jsonObj == null){
            return null;
        }

        // type is read only for the null check below. For example, {"tag":"item"} with no "type"
        // key returns null.
        String type = jsonObj.getString("type");
        String tag = jsonObj.getString("tag");
        if(type == null || tag == null){
            return null;
        }

        // Tag strings that match no description come back as UNKOWN, not null. UNKOWN has no case
        // below, so it reaches default and make returns null.
        ComponentTag componentTag =  ComponentTag.getComponentTagByDesc(tag);
        if(componentTag == null){
            return null;
        }

        // Eight tags have no case and so produce null: UNKOWN, CART_GOODS, CART_SHOP,
        // CART_ORDER_HEAD, CART_ORDER_BOTTOM, CART_BUNDLE_HEAD, CART_BUNDLE_BOTTOM and
        // ORDER_PROMOTION.
        switch (componentTag) {
            case ACTIVITY:
                component = new ActivityComponent(jsonObj);
                break;
            case ALL_ITEM:
                component = new AllItemComponent(jsonObj);
                break;
            case BUNDLE:
                component = new BundleComponent(jsonObj);
                break;
            case BUY:
                component = new BuyComponent(jsonObj);
                break;
            case COUDAN:
                component = new CoudanComponent(jsonObj);
                break;
            case QUANTITY:
                component = new QuantityComponent(jsonObj);
                break;
            case REAL_PAY:
                // The "realPay" tag builds a PayComponent; the class name does not follow the tag
                // name here.
                component = new PayComponent(jsonObj);
                break;
            case REAL_QUANTITY:
                component = new RealQuantityComponent(jsonObj);
                break;
            case REDUCE_ITEM:
                component = new ReduceItemComponent(jsonObj);
                break;
            case CONFIRM_CART:
                component = new ConfirmCartComponent(jsonObj);
                break;
            case SERVICE:
                component = new ServiceComponent(jsonObj);
                break;
            case SHOP_BONUS:
                component = new ShopBonusComponent(jsonObj);
                break;
            case SHOP:
                // a folded shop (fields.folded) is its folding bar
                JSONObject fields = jsonObj.getJSONObject("fields");
                // fastjson's getBooleanValue gives false for a missing key, and the null check
                // covers a missing "fields" object. So {"tag":"shop","fields":{"folded":true}}
                // gives ShopComponent2, while a shop node with no fields, or with folded false,
                // gives ShopComponent.
                component = fields != null && fields.getBooleanValue("folded") ? new ShopComponent2(jsonObj) : new ShopComponent(jsonObj);
                break;
            case SKU:
                component = new SkuComponent(jsonObj);
                break;
            case STOCK_ITEM:
                component = new StockItemComponent(jsonObj);
                break;
            case SUBMIT:
                component = new SubmitComponent(jsonObj);
                break;
            case ROOT:
                // The root node gets an EmptyComponent rather than a class of its own.
                component = new EmptyComponent(jsonObj);
                break;
            case ITEM:
                component = new ItemComponent(jsonObj);
                break;
            case ITEM_GROUP:
                component = new ItemGroupComponent(jsonObj);
                break;
            case ITEM_INFO:
                component = new ItemInfoComponent(jsonObj);
                break;
            case ITEM_OPERATE:
                component = new ItemOperateComponent(jsonObj);
                break;
            case ITEM_PAY:
                component = new ItemPayComponent(jsonObj);
                break;
            case ORDER:
                component = new OrderComponent(jsonObj);
                break;
            case ORDER_PAY:
                component = new OrderPayComponent(jsonObj);
                break;
            case OPERATE:
                // OPERATE and ITEM_OPERATE both build ItemOperateComponent, so "operate" and
                // "itemOperate" nodes give the same class.
                component = new ItemOperateComponent(jsonObj);
                break;
            case PROMOTION:
                component = new PromotionComponent(jsonObj);
                break;
            case ICONS:
                component = new IconsComponent(jsonObj);
                break;
            case ORDER_OPERATE:
                component = new OrderOperateComponent(jsonObj);
                break;
            case WEIGHT:
                component = new WeightComponent(jsonObj);
                break;
            case PROMOTION_ICON:
                component = new PromotionIconComponent(jsonObj);
                break;
            case STATE_ICON:
                component = new StateIconComponent(jsonObj);
                break;
            case BUNDLE_PAY:
                component = new BundlePayComponent(jsonObj);
                break;
            case BANNER:
                component = new BannerComponent(jsonObj);
                break;
            case BUNDLE_QUANTITY:
                component = new BundleQuantityComponent(jsonObj);
                break;
            case CHECK_ALL:
                component = new CheckAllComponent(jsonObj);
                break;
            case BUNDLE_WEIGHT:
                component = new BundleWeightComponent(jsonObj);
                break;
            case FOOTER:
                component = new FooterComponent(jsonObj);
                break;
        // Reached by UNKOWN and the other unhandled tags; the null result tells callers the node
        // produced no component.
        default:
            component = null;
            break;
        }
        return component;
    }

}
