/*
 * Shows a custom dialog for one cart item with delete, favourite and, when allowed, find-similar
 * buttons. handleValidEvent stores the engine, activity, item and event service in fields before
 * building the dialog. DeleteDialogClickListener later reads those fields, the dialog and
 * getItemRecommendUrl when a button is tapped. Each handled event overwrites the fields, so the
 * listener works on the most recently shown item.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.model.CartItemData;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.protocol.widget.IACKCustomDialog;
import com.alibaba.android.cart.kit.utils.CartUtils;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.trade.event.EventResult;
import com.taobao.android.trade.event.EventService;
import com.taobao.wireless.trade.mcart.sdk.engine.CartContext;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

public class ItemDeleteDialogSubscriber extends CartEventSubscriber {

    /**
     * Package-visible so DeleteDialogClickListener can read these fields. They are reassigned on
     * every handled event.
     */
    BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine;
    private Activity activity;
    CartItemData item;
    EventService eventCenter;
    IACKCustomDialog dialog;

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        // A null param fails before any field changes. A non-null param is cast to CartItemData
        // without a type check.
        if (event.getParam() == null) {
            return EventResult.FAILURE;
        }

        engine = event.getEngine();
        activity = engine.getContext();
        item = (CartItemData) event.getParam();
        // Must be set before showDialog, since the button handlers post through it.
        eventCenter = event.getEngine().getService(EventService.class);
        showDialog();
        return EventResult.SUCCESS;
    }

    private void showDialog() {
        // The similar button is hidden only when the item is invalid and has a non-null title;
        // every other item shows it.
        boolean canSearchSimilar = true;
        if (CartUtils.isInvalidItem(item.getItemComponent()) && item.getItemComponent().getTitle() != null) {
            canSearchSimilar = false;
        }

        dialog = ACKWidgetHolder.newCustomDialog(activity);
        // Content fills the dialog's width and wraps its height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.getRealDialog().setContentView(LayoutInflater.from(activity).inflate(CartKitResources.LayoutResources.ack_dialog_delete_and_find_similar, null), lp);

        if (canSearchSimilar) {
            dialog.getRealDialog().findViewById(CartKitResources.IdResources.button_similarity).setVisibility(View.VISIBLE);
            // The listener is attached to the similar button only when that button is visible.
            dialog.getRealDialog().findViewById(CartKitResources.IdResources.button_similarity).setOnClickListener(clickListener);
        } else {
            dialog.getRealDialog().findViewById(CartKitResources.IdResources.button_similarity).setVisibility(View.GONE);
        }
        dialog.getRealDialog().findViewById(CartKitResources.IdResources.tv_delete).setOnClickListener(clickListener);
        dialog.getRealDialog().findViewById(CartKitResources.IdResources.button_favorite).setOnClickListener(clickListener);
        dialog.show();
    }

    /**
     * A single listener, created with this subscriber as its owner, serves all three buttons of
     * every dialog this subscriber shows.
     */
    private View.OnClickListener clickListener = new DeleteDialogClickListener(this);

    /**
     * Reads itemRecommendUrl from the control parameters of the CartManager context for the
     * engine's cart source. Returns null when the context, the parameters or the key is missing.
     */
    public String getItemRecommendUrl() {
        CartContext context = CartManager.getInstance(engine.getCartFrom()).getContext();
        String url = null;
        if (context != null) {
            JSONObject controlParams = context.getControlParas();
            if (controlParams != null && controlParams.containsKey("itemRecommendUrl")) {
                url = controlParams.getString("itemRecommendUrl");
            }
        }
        return url;
    }
}
