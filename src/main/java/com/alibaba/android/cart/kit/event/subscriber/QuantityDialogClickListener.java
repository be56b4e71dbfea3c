/*
 * Handles the four buttons of the quantity dialog shown by ShowQuantityDialogSubscriber, reading
 * and writing that subscriber's package-private fields: edit box, limits, item, activity and
 * dialog. Increase and decrease change only the edit box text by one step of the multiple. OK
 * checks the typed number against the maximum, minimum and multiple, and only a value passing all
 * three is written to the item component. Cancel just closes the dialog. The fields are set when
 * the subscriber shows its dialog, so clicks rely on that having happened.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.protocol.log.ACKLog;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;

class QuantityDialogClickListener implements View.OnClickListener{
    final ShowQuantityDialogSubscriber subscriber;
    QuantityDialogClickListener(ShowQuantityDialogSubscriber subscriber){
        this.subscriber = subscriber;
    }
    @Override
    public void onClick(View view) {
        if(view.getId()==CartKitResources.IdResources.dialog_buttons_ok){
            try {
                String quantity = subscriber.quantityEdit.getText().toString();
                // Empty text counts as 0, so with a positive minimum it is rejected as too small.
                int finalQuantityToUpdate = 0;
                if(!TextUtils.isEmpty(quantity)){
                    finalQuantityToUpdate = Integer.parseInt(quantity);
                }
                int message = 0;
                // Checks run in the order max, min, multiple, and the first failure picks the
                // toast. Example with max 10, min 1, multiple 2: typing 12 gives "cannot buy more"
                // and resets the box to the item's quantity; 0 gives "cannot reduce"; 5 gives
                // "must multiple"; 6 sets the item quantity to 6.
                if(finalQuantityToUpdate>subscriber.maxQuantity) {
                    message = CartKitResources.StringResources.ack_msg_cannot_buy_more;
                    subscriber.quantityEdit.setText(""+subscriber.itemComponent.getItemQuantity().getQuantity());
                }else if (finalQuantityToUpdate<subscriber.minQuantity) {
                    message = CartKitResources.StringResources.ack_msg_cannot_reduce;
                    if(subscriber.itemComponent!=null&&subscriber.itemComponent.getItemQuantity()!=null)subscriber.quantityEdit.setText(""+subscriber.itemComponent.getItemQuantity().getQuantity());
                }else if(finalQuantityToUpdate%subscriber.multiple!=0){
                    message = CartKitResources.StringResources.ack_msg_must_multiple;
                    // The box is reset to the multiple itself, not to the nearest multiple of the
                    // typed value.
                    if(subscriber.itemComponent.getItemQuantity()!=null) subscriber.quantityEdit.setText(subscriber.multiple+"");
                }else{
                    subscriber.itemComponent.setQuantity(finalQuantityToUpdate);
                    subscriber.quantityEdit.setText(finalQuantityToUpdate+"");
                }
                if(message!=0){
                    ACKWidgetHolder.showToast(subscriber.activity,message,Toast.LENGTH_SHORT);
                }
                // The dialog closes after any parsed value, rejected or accepted. Text that does
                // not parse as an int throws before this line, is only logged, and the dialog
                // stays open.
                subscriber.dialog.dismiss();
            }catch (NumberFormatException e){
                ACKLog.e(ShowQuantityDialogSubscriber.class.getSimpleName(),e.toString());
            }

        }else if(view.getId()==CartKitResources.IdResources.imagebutton_dialog_num_increase){
            try {
                String quantity = subscriber.quantityEdit.getText().toString();
                int finalQuantityToUpdate = 0;
                if(!TextUtils.isEmpty(quantity)){
                    finalQuantityToUpdate = Integer.parseInt(quantity);;
                }
                // Example: text "4", multiple 2, max 10 gives "6". From "10" the result 12 exceeds
                // max, so a toast appears and the text is kept.
                finalQuantityToUpdate+=subscriber.multiple;
                if(finalQuantityToUpdate<=subscriber.maxQuantity){
                    subscriber.quantityEdit.setText(""+finalQuantityToUpdate);
                }else{
                    ACKWidgetHolder.showToast(subscriber.activity,subscriber.activity.getResources().getString(CartKitResources.StringResources.ack_msg_cannot_buy_more),Toast.LENGTH_SHORT);
                }
            }catch (NumberFormatException e){
                ACKLog.e(ShowQuantityDialogSubscriber.class.getSimpleName(),e.toString());
            }
        }else if(view.getId()==CartKitResources.IdResources.imagebutton_dialog_num_decrease){
            try {
                String quantity = subscriber.quantityEdit.getText().toString();
                int finalQuantityToUpdate = 0;
                if(!TextUtils.isEmpty(quantity)){
                    finalQuantityToUpdate = Integer.parseInt(quantity);;
                }
                finalQuantityToUpdate-=subscriber.multiple;
                // A value still above max after stepping down is clamped to the largest multiple
                // of the step not above max. Example: text "20", multiple 2, max 11 gives 18,
                // clamped to (11/2)*2 = 10.
                if(finalQuantityToUpdate>subscriber.maxQuantity){
                    finalQuantityToUpdate = (subscriber.maxQuantity/subscriber.multiple)*subscriber.multiple;
                }
                // Dropping below the minimum keeps the text and shows the "cannot reduce" toast.
                if(finalQuantityToUpdate>=subscriber.minQuantity){
                    subscriber.quantityEdit.setText(""+finalQuantityToUpdate);
                }else{
                    ACKWidgetHolder.showToast(subscriber.activity, subscriber.activity.getResources().getString(CartKitResources.StringResources.ack_msg_cannot_reduce),Toast.LENGTH_SHORT);
                }
            }catch (NumberFormatException e){
                ACKLog.e(ShowQuantityDialogSubscriber.class.getSimpleName(),e.toString());
            }
        }else if(view.getId() == CartKitResources.IdResources.dialog_buttons_cancel){
            subscriber.dialog.dismiss();
        }
    }
}
