/*
 * Opens a dialog for editing an item's quantity when a cart event carries an item.
 * handleValidEvent records the item, engine and activity. showQuantityDialog then builds the
 * custom dialog, wires its four buttons to one shared QuantityDialogClickListener, and fills the
 * edit box from the item's quantity data. The package-private fields are the state that listener
 * reads and writes, and they are overwritten each time a dialog is shown.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.protocol.widget.IACKCustomDialog;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;

public class ShowQuantityDialogSubscriber extends CartEventSubscriber {
    EditText quantityEdit;
    /**
     * Copied from the item's quantity in setItemComponent; the max is narrowed to int by a cast.
     */
    int maxQuantity;
    int minQuantity;
    int multiple;
    ItemComponent itemComponent;
    Activity activity;
    IACKCustomDialog dialog;

    private View.OnClickListener clickListener;
    private BaseCartCore engine;

    /**
     * One listener per subscriber is reused for every dialog. It reads the fields at click time,
     * so it acts on the most recently shown item.
     */
    public ShowQuantityDialogSubscriber(){
        clickListener = new QuantityDialogClickListener(this);
    }

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        EventResult result;
        // Any non-null parameter is cast to ItemComponent, so a parameter of another type throws
        // ClassCastException here.
        if (event.getParam()!=null){
            itemComponent = (ItemComponent) event.getParam();
            engine = event.getEngine();
            activity = engine.getContext();
            showQuantityDialog();
            result = EventResult.SUCCESS;
        }else{
            result = EventResult.FAILURE;
        }
        return result;
    }

    private void showQuantityDialog(){
        dialog = ACKWidgetHolder.newCustomDialog(activity);
        RelativeLayout.LayoutParams layoutParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        View editView = LayoutInflater.from(activity).inflate(CartKitResources.LayoutResources.ack_dialog_edit_num, null);
        dialog.getRealDialog().setContentView(editView,layoutParam);

        dialog.getRealDialog().findViewById(CartKitResources.IdResources.imagebutton_dialog_num_increase).setOnClickListener(clickListener);
        dialog.getRealDialog().findViewById(CartKitResources.IdResources.imagebutton_dialog_num_decrease).setOnClickListener(clickListener);
        dialog.getRealDialog().findViewById(CartKitResources.IdResources.dialog_buttons_cancel).setOnClickListener(clickListener);
        dialog.getRealDialog().findViewById(CartKitResources.IdResources.dialog_buttons_ok).setOnClickListener(clickListener);
        Window win = dialog.getRealDialog().getWindow();
        // Asks for the soft keyboard to be visible, together with the edit box focus request in
        // setItemComponent. The window may be null, hence the check.
        if(win!=null)
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Must be looked up before setItemComponent, which writes the current quantity into this
        // box.
        quantityEdit = (EditText)dialog.getRealDialog().findViewById(CartKitResources.IdResources.edittext_edit_num);
        setItemComponent();
        dialog.show();
    }

    /**
     * Copies the multiple, max and min from the item's quantity, shows the current quantity in the
     * box and focuses it. It needs itemComponent and quantityEdit to be set first, which
     * showQuantityDialog ensures.
     */
    public void setItemComponent(){
        multiple = itemComponent.getItemQuantity().getMultiple();
        maxQuantity = (int) itemComponent.getItemQuantity().getMax();
        minQuantity = itemComponent.getItemQuantity().getMin();
        quantityEdit.setText(""+itemComponent.getItemQuantity().getQuantity());
        quantityEdit.setFocusable(true);
        quantityEdit.setFocusableInTouchMode(true);
        quantityEdit.requestFocus();
    }
}
