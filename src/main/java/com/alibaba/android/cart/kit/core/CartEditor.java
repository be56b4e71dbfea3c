/*
 * Keeps the cart's header and body lists, the action bar and bottom charge components, and one
 * shared edit flag in mStatus. editAll flips the flag and pushes the matching EditMode to each
 * IEditable it holds: first the action bar, then the header, the body and the bottom charge.
 * editShop sets a mode only on the goods that follow one shop in the body. The restore methods put
 * the current flag, and for the body any retained Bundle data, onto newly built components.
 */
package com.alibaba.android.cart.kit.core;

import android.os.Bundle;

import com.alibaba.android.cart.kit.model.ActionBarComponent;
import com.alibaba.android.cart.kit.model.BottomChargeComponent;
import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.alibaba.android.cart.kit.model.CartItemData;
import com.alibaba.android.cart.kit.model.EditableShop;
import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.core.IEditable;
import com.alibaba.android.cart.kit.core.IRetainable;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑器
 */
public class CartEditor {

    /**
     * 头部数据
     */
    public List<CartComponent> mHeader;

    /**
     * 中部数据
     */
    public List<CartComponent> mBody;

    /**
     * The single edit flag that every restore method reads and editAll flips; the field is final,
     * so the same status object lasts as long as the editor.
     */
    public final CartStatus mStatus = new CartStatus();

    public ActionBarComponent mActionBarComponent;

    public BottomChargeComponent mBottomChargeComponent;

    private BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine;

    public CartEditor(BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine) {
        this.engine = engine;
    }

    /**
     * Restore data for retainable components.
     *
     * @param target the retainable components to be saved.
     * @return the components that contains retained data.
     */
    public List<CartComponent> restoreBody(List<CartComponent> target) {
        // Skipped when there is nothing old to copy from, or when the new list equals the old one
        // element by element; target then comes back untouched, edit mode included.
        if (mBody != null && mBody.size() > 0 && !mBody.equals(target)) {
            // Snapshot of each old retainable component keyed by its id; when two components share
            // an id, the later one's Bundle wins.
            Map<Object, Bundle> saved = new HashMap<>();
            for (CartComponent component : mBody) {
                if (component instanceof IRetainable) {
                    IRetainable retainable = (IRetainable)component;
                    saved.put(retainable.id(), retainable.store());
                }
            }

            for (CartComponent component : target) {
                if (component instanceof IRetainable) {
                    IRetainable retainable = (IRetainable)component;
                    // A new component whose id has no old match gets apply(null), because
                    // HashMap.get returns null for a missing key.
                    Bundle data = saved.get(retainable.id());
                    retainable.apply(data);
                }

                if (component instanceof IEditable) {
                    // Only switches components on while editing; otherwise a component keeps the
                    // mode it was built with.
                    if (mStatus.mIsEditing && ((IEditable) component).isEditable()) {
                        ((IEditable)component).setEditMode(EditMode.EDIT_ALL);
                    }
                }
            }
        }
        return target;
    }

    /**
     * Header components are returned unchanged.
     */
    public List<CartComponent> restoreHeader(List<CartComponent> target) {
        return target;
    }

    /**
     * Applies the current edit state to the action bar.
     */
    public ActionBarComponent restoreActionBar(ActionBarComponent actionBarComponent) {
        // While editing, the action bar gets EDIT_ALL, whereas the bottom charge bar gets EDIT.
        actionBarComponent.setEditMode(mStatus.mIsEditing ? EditMode.EDIT_ALL : EditMode.NON);
        return actionBarComponent;
    }

    public BottomChargeComponent restoreBottomCharge(BottomChargeComponent bottomChargeComponent) {
        bottomChargeComponent.setEditMode(mStatus.mIsEditing ? EditMode.EDIT : EditMode.NON);
        return bottomChargeComponent;
    }

    public void editAll() {
        // Toggles the flag: false becomes true and each editable gets EDIT_ALL, and a second call
        // goes back to false and NON.
        mStatus.mIsEditing = !mStatus.mIsEditing;
        EditMode mode = mStatus.mIsEditing ? EditMode.EDIT_ALL : EditMode.NON;

        // 工具栏操作
        applyEditMode(mActionBarComponent, mode);

        // 头部组件
        if (mHeader != null && mHeader.size() > 0) {
            for (CartComponent component : mHeader) {
                applyEditMode(component, mode);
            }
        }

        // 内容组件
        if (mBody != null && mBody.size() > 0) {
            for (CartComponent component : mBody) {
                applyEditMode(component, mode);
            }
        }

        applyEditMode(mBottomChargeComponent, mode);
    }

    /**
     * 编辑某个店铺名下的所有商品
     */
    public void editShop(EditableShop shop) {
        if (mBody == null || mBody.size() == 0) {
            return;
        }
        // Tracks whether the last EditableShop seen in body order matches the target; for [ShopA,
        // Goods1, ShopB, Goods2], editing ShopA changes only Goods1, because ShopB resets the
        // flag.
        boolean isThatShop = false;
        for (CartComponent component : mBody) {
            if (isThatShop && component instanceof CartGoodsComponent) {
                applyEditMode(component,shop.getEditMode());
            } else if (component instanceof EditableShop) {
                EditableShop canditateShop = (EditableShop)component;
                isThatShop = canditateShop.getShopComponent().getComponentId()
                    .equalsIgnoreCase(shop.getShopComponent().getComponentId());
            }
        }
    }

    /**
     * Null or non-IEditable components are skipped, since instanceof is false for null, so an
     * unset action bar or bottom charge field does no harm.
     */
    private void applyEditMode(CartComponent component, EditMode mode) {
        if (component instanceof IEditable) {
            ((IEditable)component).setEditMode(mode);
        }
    }

    /**
     * Counts only CartItemData entries in the body, and a null body gives 0.
     */
    public int goodsCount() {
        int count = 0;
        if (mBody != null) {
            for (CartComponent component : mBody) {
                if (component instanceof CartItemData) {
                    count ++;
                }
            }
        }
        return count;
    }
}
