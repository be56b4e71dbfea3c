/*
 * Lists the cart's charge groups in a float layer and lets the user submit one of them. The
 * constructor inflates the content view, feeds the groups from groupCommitData into a
 * GroupChargeAdapter, and wires the dim area and the close button to close the layer. When a
 * group's button is tapped, the adapter calls submit. The content view's visibility is the layer's
 * open state: onShow makes it visible and focused, and hide makes it gone.
 */
package com.alibaba.android.cart.kit.extra.groupcharge;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.BaseFloatLayer;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.taobao.android.trade.event.EventService;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BizSubmitData;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GroupCommitData;

/**
 * 分组结算浮层：勾选的商品不能一起下单时列出各组，点某组的结算按钮只提交该组
 * （EVENT_BIZ_GROUP_SUBMIT，由SubmitBizSubscriber转成下单事件），随后关闭浮层。
 */
public class GroupChargeFloatLayer extends BaseFloatLayer implements View.OnClickListener {

    /**
     * The simple class name serves both as the content view's tag and as the layer's getTag value.
     */
    private final String tag = GroupChargeFloatLayer.class.getSimpleName();
    private final BaseCartCore<?, ?> engine;
    private final View contentView;
    private final GroupChargeAdapter adapter;

    public GroupChargeFloatLayer(BaseCartCore<?, ?> engine, GroupCommitData groupCommitData) {
        this.engine = engine;
        // Inflated without a parent view; the layer hands it out through getContentView.
        contentView = LayoutInflater.from(engine.getContext())
            .inflate(CartKitResources.LayoutResources.ack_view_group_charge, null);
        contentView.setTag(tag);
        adapter = new GroupChargeAdapter(engine.getContext(), this);
        adapter.setData(groupCommitData.getGroupChargeDatas());
        ListView listView = (ListView) contentView.findViewById(CartKitResources.IdResources.listview_cart_group_charge);
        listView.setAdapter(adapter);
        // Tapping the dimmed area above the card or the close button only closes the layer.
        contentView.findViewById(CartKitResources.IdResources.layout_cart_group_charge_top).setOnClickListener(this);
        contentView.findViewById(CartKitResources.IdResources.button_group_charge_closecard).setOnClickListener(this);
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onShow() {
        contentView.setVisibility(View.VISIBLE);
        // Brought to the front and given focus, so it draws over the cart and takes input.
        contentView.bringToFront();
        contentView.setFocusable(true);
        contentView.requestFocus();
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only while the layer is open. When the layer is already hidden this
        // returns false, so the host handles back itself.
        if (contentView.getVisibility() == View.VISIBLE) {
            hide();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        hide();
    }

    /**
     * 提交一组商品并关闭浮层
     */
    void submit(BizSubmitData group) {
        // The layer is hidden before the event is posted, so it is already gone by the time the
        // submit goes out.
        hide();
        engine.getService(EventService.class).postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_GROUP_SUBMIT, engine)
            .putParam(group).build());
    }

    private void hide() {
        contentView.setVisibility(View.GONE);
        contentView.setFocusable(false);
    }
}
