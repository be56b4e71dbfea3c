/*
 * Holds a cart session's edit state and its current action bar, header, body and bottom charge
 * components. The restore methods take newly built components, carry each retainable component's
 * saved Bundle across by id, and apply the current edit flag from mStatus. editAll toggles that
 * flag and pushes the matching mode to every editable component held, while editShop passes one
 * shop's mode to the goods listed under it. goodsCount tallies goods in the held body.
 */
package com.alibaba.android.cart.kit.core;

import android.os.Bundle;

import com.alibaba.android.cart.kit.model.ActionBarComponent;
import com.alibaba.android.cart.kit.model.BottomChargeComponent;
import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.alibaba.android.cart.kit.model.EditableGoodsComponent;
import com.alibaba.android.cart.kit.model.EditableShopComponent;
import com.taobao.wireless.trade.mcart.sdk.co.Component;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionState {


    public final CartStatus mStatus;
    public ActionBarComponent mActionBarComponent;
    public BottomChargeComponent mBottomChargeComponent;
    public List<Component> mHeader;
    public List<Component> mBody;

    private AbsCartEngine<? extends ICartAdapter, ? extends ICartAdapterView<?>> mEngine;

    public SessionState(AbsCartEngine<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine) {
        mStatus = new CartStatus();
        mEngine = engine;
    }

    /**
     * 将旧列表中保存的组件状态恢复到新列表，并同步编辑状态。
     *
     * @param newBody
     * @return
     */
    public List<Component> restoreBody(List<Component> newBody) {
        // Nothing is restored when there is no old body or the new list equals it; otherwise
        // newBody must be non-null, since it is iterated.
        if (mBody != null && mBody.size() > 0) {
            if (!mBody.equals(newBody)) {
                // State is keyed by id; when ids repeat, the later component's Bundle wins.
                Map<String, Bundle> stateMap = new HashMap<>();
                for (Component component : mBody) {
                    if (component instanceof IRetainable) {
                        IRetainable retainable = (IRetainable) component;
                        stateMap.put(retainable.id(), retainable.store());
                    }
                }

                for (Component component : newBody) {
                    if (component instanceof IRetainable) {
                        IRetainable retainable = (IRetainable) component;
                        // A component whose id was not in the old body receives null.
                        retainable.apply(stateMap.get(retainable.id()));
                    }
                    if (!(component instanceof IEditable)) {
                        continue;
                    }
                    // Only switches editable components to EDIT_ALL while editing; otherwise a
                    // component keeps the mode it came with.
                    if (mStatus.mIsEditing && component.editable) {
                        ((IEditable) component).setEditMode(EditMode.EDIT_ALL);
                    }
                }
            }
        }
        return newBody;
    }

    /**
     * 恢复ActionBar组件编辑状态
     *
     * @param actionBarComponent
     */
    public ActionBarComponent restoreActionBar(ActionBarComponent actionBarComponent) {
        actionBarComponent.setEditMode(mStatus.mIsEditing ? EditMode.EDIT_ALL : EditMode.NON);
        return actionBarComponent;
    }


    /**
     * 恢复底部操作组件编辑状态
     *
     * @param bottomChargeComponent
     */
    public BottomChargeComponent restoreBottomCharge(BottomChargeComponent bottomChargeComponent) {
        // When editing, this gives the bottom bar EDIT, whereas editAll sets EDIT_ALL on it.
        bottomChargeComponent.setEditMode(mStatus.mIsEditing ? EditMode.EDIT : EditMode.NON);
        return bottomChargeComponent;
    }

    /**
     * header组件原样返回
     *
     * @param header
     */
    public List<Component> restoreHeader(List<Component> header) {
        return header;
    }


    public void editAll() {

        // The flag flips first and the mode is derived from its new value, so a call made while
        // not editing turns editing on with EDIT_ALL.
        mStatus.mIsEditing = !mStatus.mIsEditing;
        final EditMode editMode = mStatus.mIsEditing ? EditMode.EDIT_ALL : EditMode.NON;

        setEditMode(mActionBarComponent, editMode);

        if (mHeader != null && mHeader.size() > 0) {
            for (Component component : mHeader) {
                setEditMode(component, editMode);
            }
        }

        if (mBody != null && mBody.size() > 0) {
            for (Component component : mBody) {
                setEditMode(component, editMode);
            }
        }

        setEditMode(mBottomChargeComponent, editMode);
    }

    public void editShop(EditableShopComponent shopComponent) {

        if (mBody == null || mBody.size() == 0) {
            return;
        }

        // start turns on at the shop whose id matches (ignoring case) and off at the next other
        // shop; for example, with [shopA, g1, g2, shopB, g3] and shopA passed in, only g1 and g2
        // are updated.
        boolean start = false;
        for (Component component : mBody) {
            if (start && component instanceof EditableGoodsComponent) {
                setEditMode(component, shopComponent.getEditMode());
            } else if (component instanceof EditableShopComponent) {
                start = ((EditableShopComponent) component).getShopComponent().getComponentId().equalsIgnoreCase(shopComponent.getShopComponent().getComponentId());
            }
        }
    }

    private void setEditMode(Component component, EditMode editMode) {
        // instanceof is false for null, so a null action bar or bottom component is skipped.
        if (component instanceof IEditable) {
            ((IEditable) component).setEditMode(editMode);
        }
    }


    /**
     * Counts only CartGoodsComponent instances in the body, and returns 0 when the body is null.
     */
    public int goodsCount() {
        int count = 0;
        if (mBody == null) {
            return count;
        }

        for (Component model : mBody) {
            if (model instanceof CartGoodsComponent) {
                count++;
            }
        }
        return count;
    }
}
