/*
 * Renders the cart's top bar, which has a back button, a title and an edit/done toggle.
 * onCreateView inflates the header layout and onViewCreated looks up the three views and wires
 * their clicks. onBind hands each ActionBarComponent to refreshHeader, which relies on those view
 * fields already being filled. A click on edit logs a tracking event chosen from CartStatus, then
 * posts EVENT_BIZ_EDIT_ALL_GOODS to the event center. A click on back finishes the hosting
 * Activity.
 */
package com.alibaba.android.cart.kit.holder;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.model.ActionBarComponent;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartStatus;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

public class ActionBarViewHolder extends CartViewHolder<View, ActionBarComponent> implements View.OnClickListener {

    public final static IViewHolderFactory<View, ActionBarComponent, ActionBarViewHolder> FACTORY = new ActionBarViewHolderFactory();

    protected TextView backButton;

    protected TextView titleView;

    protected TextView editButton;

    protected CartFrom cartFrom;

    @Override
    protected void onBind(ActionBarComponent component) {
        refreshHeader(component);
    }

    public ActionBarViewHolder(Context context, BaseCartCore cartCore, Class componentClass) {
        super(context, cartCore, componentClass, ActionBarViewHolder.class);
        cartFrom = cartCore.getCartFrom();
    }

    @Override
    public View onCreateView(@Nullable ViewGroup parent) {
        return mLayoutInflater.inflate(CartKitResources.LayoutResources.ack_header_actionbar_view, parent, false);
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        backButton = (TextView) view.findViewById(CartKitResources.IdResources.button_back);
        // The back button is shown and clickable only when the engine reports comesFromTSM.
        // Otherwise it is hidden and its listener removed, so the button cannot react even if made
        // visible later.
        if (mEngine.comesFromTSM()) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
        } else {
            backButton.setVisibility(View.GONE);
            backButton.setOnClickListener(null);
        }
        titleView = (TextView) view.findViewById(CartKitResources.IdResources.textview_title);
        editButton = (TextView) view.findViewById(CartKitResources.IdResources.button_edit);
        editButton.setOnClickListener(this);
    }

    protected void refreshHeader(ActionBarComponent actionBarComponent) {
        // EditMode.NON shows the edit label, and every other mode shows the done label.
        if (actionBarComponent.getEditMode() == EditMode.NON) {
            this.editButton.setText(CartKitResources.StringResources.ack_text_edit);
        } else {
            this.editButton.setText(CartKitResources.StringResources.ack_text_done);
        }
        // The edit button disappears when the cart has no goods: getGoodsNum 0 gives GONE and 3
        // gives VISIBLE.
        this.editButton.setVisibility(actionBarComponent.getGoodsNum() > 0 ? View.VISIBLE : View.GONE);

        // A null or empty title leaves the text from the previous bind in place instead of
        // clearing it.
        if (!TextUtils.isEmpty(actionBarComponent.getTitle())) {
            this.titleView.setText(actionBarComponent.getTitle());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == CartKitResources.IdResources.button_back) {
            // The click only finishes when the context is an Activity, and otherwise does nothing.
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        } else if (view.getId() == CartKitResources.IdResources.button_edit) {
            if (mEngine != null) {
                // The tracking key follows the state before the toggle: mIsEditing true logs the
                // uncheck key and false logs the checked key.
                if (mEngine.getService(CartStatus.class).mIsEditing) {
                    UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_ACTIONBAR_EDIT_ALL_UNCHECK).build());
                } else {
                    UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_ACTIONBAR_EDIT_ALL_CHECKED).build());
                }
            }
            // The edit-all event is posted whether or not the tracking branch ran, carrying the
            // engine as its source.
            mEventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_EDIT_ALL_GOODS, mEngine).build());
        }
    }
}
