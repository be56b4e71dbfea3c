/*
 * Drives the cart kit's ContainerCartEngine end to end under Robolectric. Each test queries the
 * served fixture, then clicks header or footer views or posts events to the engine's event center.
 * It then checks the rows in CartEditor.mBody, their edit modes, the action bar and footer
 * components, and the texts bound into the header and footer. Every asynchronous step is finished
 * by idling the main looper, so assertions see the handled reply or event. The default channel's
 * CartManager is cleared before each test so parsed data from one test does not reach the next.
 */
package com.alibaba.android.cart.kit.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartGlobal;
import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.container.ContainerCartEngine;
import com.alibaba.android.cart.kit.core.container.ContainerRecyclerAdapterWrapper;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.model.CartDividerData;
import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.alibaba.android.cart.kit.model.CartPlaceholderData;
import com.alibaba.android.cart.kit.model.EditableShop;
import com.alibaba.android.cart.kit.model.InvalidItemData;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;
import com.tmall.stylekit.manager.StyleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cartserver.CartServer;
import mtopsdk.mtop.domain.MtopResponse;
import com.taobao.ju.android.cart.StartCart;

/**
 * The cart screen's engine as the host builds it (CartBuilder + ContainerCartEngine on a RecyclerView),
 * querying through the SDK and the cart server replacement (data: cartserver/kit-cart.json: Tea House
 * with a checked line 2 x 10.00, Paper Works with 1 x 15.00 and 3 x 3.00, one invalid line).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartEngineTest {

    private Activity activity;
    private ContainerCartEngine engine;
    private CartEditor editor;
    private FrameLayout header;
    private FrameLayout footer;

    @Before
    public void setUp() throws Exception {
        // The fixture is served before any query runs, so the first queryCart reads it.
        StartCart.serve("kit-cart.json");
        // CartManager keeps one instance per channel across tests, so its parsed data is cleaned
        // here before the engine is built.
        CartManager.getInstance(CartFrom.DEFAULT_CLIENT).cleanData();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CartGlobal.INSTANCE.init(activity.getApplication(), "ttid", "pkg");
        StyleManager.init(activity);
        // The containers are not attached to a window, so the list lays out no rows: the rows are read
        // from the engine (CartEditor.mBody); the action bar and footer holders are bound directly.
        header = new FrameLayout(activity);
        footer = new FrameLayout(activity);
        final RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));

        // The view callbacks are left empty: the tests check data and bound views, not loading or
        // error screens.
        engine = new ContainerCartEngine(new CartBuilder(activity, new ICartView() {
            @Override
            public void showLoading(LoadStyle style) {
            }

            @Override
            public void dismissLoading(LoadStyle style, boolean complete) {
            }

            @Override
            public void showErrorView(MtopResponse response) {
            }

            @Override
            public void dismissErrorView() {
            }
        }));
        // The lifecycle starts with onCreate without saved state; bindView then attaches the
        // header, the list (through the adapter wrapper) and the footer.
        engine.onCreate(null);
        engine.bindView(header, new ICartAdapterView<ContainerRecyclerAdapterWrapper>() {
            @Override
            public View get() {
                return list;
            }

            @Override
            public void setAdapter(ContainerRecyclerAdapterWrapper adapter) {
                list.setAdapter(adapter);
            }
        }, footer);
        // The editor service exposes mBody, mActionBarComponent and mBottomChargeComponent, which
        // the assertions read.
        editor = (CartEditor) engine.getService(CartEditor.class);
    }

    private void query() {
        // Idling right after the query lets the reply be parsed and the rows built before the
        // caller asserts.
        engine.queryCart(true);
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted callbacks and replies finish before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void post(int eventCode, Object param) {
        // The event is built with the engine as its context and the given param, then the looper
        // is idled so all subscribers have run.
        engine.getEventCenter().postEvent(CartEvent.Builder.of(eventCode, engine).putParam(param).build());
        idle();
    }

    private EditMode modeOf(int row) {
        // Rows given here must implement IEditable; any other row makes the cast fail.
        return ((IEditable) editor.mBody.get(row)).getEditMode();
    }

    private List<Class<?>> rowTypes() {
        List<Class<?>> types = new ArrayList<Class<?>>();
        for (CartComponent row : editor.mBody) {
            types.add(row.getClass());
        }
        return types;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aQueryBuildsActionBarShopsGoodsInvalidGoodsAndFooter() {
        query();

        // Each shop is followed by its lines and a divider; the invalid group follows as a
        // placeholder counting its lines, then each invalid line.
        assertEquals(Arrays.<Class<?>>asList(EditableShop.class, CartGoodsComponent.class, CartDividerData.class,
                EditableShop.class, CartGoodsComponent.class, CartGoodsComponent.class, CartDividerData.class,
                CartPlaceholderData.class, InvalidItemData.class), rowTypes());
        assertEquals("Tea House", ((EditableShop) editor.mBody.get(0)).getShopComponent().getTitle());
        assertEquals("9001", ((CartGoodsComponent) editor.mBody.get(1)).getItemComponent().getCartId());
        assertEquals(1, ((CartPlaceholderData) editor.mBody.get(7)).getNum());
        assertEquals("9003", ((InvalidItemData) editor.mBody.get(8)).getItemComponent().getCartId());
        assertTrue(((InvalidItemData) editor.mBody.get(8)).getIsLastOne());

        // Three valid lines in all, but only the Tea House line is checked: footer quantity 1 and
        // pay 2000, which is 2 x 10.00 counted in cents, shown as "￥20" and "结算(1)".
        assertEquals(3, editor.mActionBarComponent.getGoodsNum());
        assertEquals(1, editor.mBottomChargeComponent.getFooterComponent().getQuantity().getValue());
        assertEquals(2000, editor.mBottomChargeComponent.getFooterComponent().getPay().getPrice());
        assertEquals("全部", text(header, CartKitResources.IdResources.textview_title));
        assertEquals("￥20", text(footer, CartKitResources.IdResources.tv_charge_closingcost_price));
        assertEquals("结算(1)", text(footer, CartKitResources.IdResources.button_cart_charge));
    }

    @Test
    public void aQueryEndedByACancelledLoginLetsTheNextQueryRun() {
        // Only the next queryBag call fails with the login-cancel code: the first query ends that
        // way, and the second must still run and build all nine rows.
        CartServer.failNext("mtop.trade.queryBag", 1, "ANDROID_SYS_LOGIN_CANCEL");
        query();
        query();
        assertEquals(9, rowTypes().size());
    }

    @Test
    public void theEditButtonPutsTheCartIntoEditingAndBack() {
        query();
        View edit = header.findViewById(CartKitResources.IdResources.button_edit);

        // The first click puts the action bar and rows (shop row 0, line row 5) into EDIT_ALL,
        // shows the footer delete and relabels the button as done; the second click returns all of
        // them to NON.
        edit.performClick();
        idle();
        assertEquals(EditMode.EDIT_ALL, editor.mActionBarComponent.getEditMode());
        assertEquals(EditMode.EDIT_ALL, modeOf(0));
        assertEquals(EditMode.EDIT_ALL, modeOf(5));
        assertEquals(View.VISIBLE, footer.findViewById(CartKitResources.IdResources.tv_cart_delete).getVisibility());
        assertEquals(activity.getString(CartKitResources.StringResources.ack_text_done), ((TextView) edit).getText().toString());

        edit.performClick();
        idle();
        assertEquals(EditMode.NON, modeOf(0));
        assertEquals(EditMode.NON, modeOf(5));
        assertEquals(View.GONE, footer.findViewById(CartKitResources.IdResources.tv_cart_delete).getVisibility());
    }

    @Test
    public void aDeletedLineLeavesAndTheOtherShopKeepsItsEditMode() {
        query();
        EditableShop paperWorks = (EditableShop) editor.mBody.get(3);
        // Editing the Paper Works shop (row 3) puts only its two lines (rows 4 and 5) in EDIT; the
        // Tea House line at row 1 stays NON.
        post(EventCodes.EVENT_BIZ_EDIT_SHOP, paperWorks);
        assertEquals(EditMode.EDIT, modeOf(4));
        assertEquals(EditMode.EDIT, modeOf(5));
        assertEquals(EditMode.NON, modeOf(1));
        // editing one shop leaves the footer charging: no delete
        assertEquals(View.GONE, footer.findViewById(CartKitResources.IdResources.tv_cart_delete).getVisibility());

        // Removing Tea House's only line drops that shop, the line and its divider, so Paper Works
        // moves up from row 3 to row 0. Its shop row is a new object but keeps EDIT, and the goods
        // count falls from 3 to 2.
        post(EventCodes.EVENT_BIZ_DELETE_DIRECTLY, ((CartGoodsComponent) editor.mBody.get(1)).getItemComponent());

        assertEquals(Arrays.<Class<?>>asList(EditableShop.class, CartGoodsComponent.class, CartGoodsComponent.class,
                CartDividerData.class, CartPlaceholderData.class, InvalidItemData.class), rowTypes());
        assertNotSame(paperWorks, editor.mBody.get(0));
        assertEquals("Paper Works", ((EditableShop) editor.mBody.get(0)).getShopComponent().getTitle());
        assertEquals(EditMode.EDIT, modeOf(0));
        assertEquals(EditMode.EDIT, modeOf(1));
        assertEquals(EditMode.EDIT, modeOf(2));
        assertEquals(2, editor.mActionBarComponent.getGoodsNum());
    }

    @Test
    public void deletingTheInvalidLineRemovesTheInvalidGroup() {
        query();
        // With its only line gone, the whole invalid group (placeholder and line) leaves, and the
        // seven valid rows stay.
        post(EventCodes.EVENT_BIZ_DELETE_DIRECTLY, ((InvalidItemData) editor.mBody.get(8)).getItemComponent());

        assertEquals(Arrays.<Class<?>>asList(EditableShop.class, CartGoodsComponent.class, CartDividerData.class,
                EditableShop.class, CartGoodsComponent.class, CartGoodsComponent.class, CartDividerData.class), rowTypes());
    }

    @Test
    public void chargingMoreLinesThanTheLimitOnlyShowsTheLimit() {
        query();
        // Submit events are captured only after this registration, so it comes before any click.
        List<Object> submitted = submits();
        // Check-all checks all three valid lines, more than the limit of 2 that the tip below is
        // formatted with.
        footer.findViewById(CartKitResources.IdResources.textview_cart_check_all).performClick();
        idle();
        assertEquals(3, CartManager.getInstance(CartFrom.DEFAULT_CLIENT).getAllCheckedValidItemComponents().size());

        footer.findViewById(CartKitResources.IdResources.button_cart_charge).performClick();
        idle();
        // The charge is refused with the max tip and no submit event is posted.
        assertEquals(activity.getString(CartKitResources.StringResources.ack_charge_max_tips, 2), ShadowToast.getTextOfLatestToast());
        assertTrue(submitted.isEmpty());
    }

    @Test
    public void editingOneLineLeavesTheOtherLinesAndTheFooterAlone() {
        query();
        CartGoodsComponent notebook = (CartGoodsComponent) editor.mBody.get(4);

        // Editing a single line (row 4) leaves its sibling (row 5), its shop (row 3) and the
        // footer in NON, so the footer stays in charge mode.
        post(EventCodes.EVENT_BIZ_EDIT_GOODS, notebook);
        assertEquals(EditMode.EDIT, modeOf(4));
        assertEquals(EditMode.NON, modeOf(5));
        assertEquals(EditMode.NON, modeOf(3));
        assertEquals(EditMode.NON, editor.mBottomChargeComponent.getEditMode());
        assertEquals(View.GONE, footer.findViewById(CartKitResources.IdResources.tv_cart_delete).getVisibility());

        // The finish event takes just that line back to NON.
        post(EventCodes.EVENT_BIZ_EDIT_GOODS_FINISH, notebook);
        assertEquals(EditMode.NON, modeOf(4));
    }

    @Test
    public void editAllTakesOverTheShopAndLineEdits() {
        query();
        post(EventCodes.EVENT_BIZ_EDIT_SHOP, editor.mBody.get(3));

        // The edit-all button overrides the shop edit already set on rows 3 and 4; a line's own
        // edit event afterwards keeps it in EDIT_ALL.
        header.findViewById(CartKitResources.IdResources.button_edit).performClick();
        idle();
        assertEquals(EditMode.EDIT_ALL, modeOf(3));
        assertEquals(EditMode.EDIT_ALL, modeOf(4));
        // a line's own edit button does not take it out of edit-all
        post(EventCodes.EVENT_BIZ_EDIT_GOODS, editor.mBody.get(4));
        assertEquals(EditMode.EDIT_ALL, modeOf(4));
    }

    @Test
    public void chargingAsManyLinesAsTheLimitSubmitsThem() {
        query();
        List<Object> submitted = submits();
        ((CartGoodsComponent) editor.mBody.get(4)).getItemComponent().setChecked(true);

        // With row 4 (cart id 9002) checked beside 9001, two lines are checked, equal to the
        // limit, so one submit event carries both in body order.
        footer.findViewById(CartKitResources.IdResources.button_cart_charge).performClick();
        idle();
        assertEquals(1, submitted.size());
        List<?> items = (List<?>) submitted.get(0);
        assertEquals(2, items.size());
        assertEquals("9001", ((ItemComponent) items.get(0)).getCartId());
        assertEquals("9002", ((ItemComponent) items.get(1)).getCartId());
    }

    @Test
    public void theFooterDeleteTakesOnlyTheCheckedLinesAndTheCartStaysInEditing() {
        query();
        // Entering edit-all shows the footer delete button.
        header.findViewById(CartKitResources.IdResources.button_edit).performClick();
        idle();

        footer.findViewById(CartKitResources.IdResources.tv_cart_delete).performClick();
        idle();
        // the host may hand in its own dialogs: the confirmation is read and answered by its texts
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(StartCart.viewWithText(confirm, activity.getString(CartKitResources.StringResources.ack_delete_confirm)));
        StartCart.viewWithText(confirm, activity.getString(CartKitResources.StringResources.ack_ensure)).performClick();
        idle();

        // Only the checked Tea House line is deleted; the cart stays in EDIT_ALL and the footer
        // delete stays visible.
        assertEquals(Arrays.<Class<?>>asList(EditableShop.class, CartGoodsComponent.class, CartGoodsComponent.class,
                CartDividerData.class, CartPlaceholderData.class, InvalidItemData.class), rowTypes());
        assertEquals("Paper Works", ((EditableShop) editor.mBody.get(0)).getShopComponent().getTitle());
        assertEquals(EditMode.EDIT_ALL, modeOf(1));
        assertEquals(View.VISIBLE, footer.findViewById(CartKitResources.IdResources.tv_cart_delete).getVisibility());
    }

    @Test
    public void deletingALineOfARelationOrderDeletesTheWholeOrder() {
        query();
        // The cart server replacement sends no orders: its query reply is regrouped so that the two
        // Paper Works lines form one relation order, and parsed as the SDK parses a reply.
        JSONObject reply = JSON.parseObject(CartServer.call("mtop.trade.queryBag", "1.0",
                new HashMap<String, Object>())).getJSONObject("data");
        // The new order component is marked isRelationItem and hung under a new bundle with
        // shop_102; its children are items 9002 and 9004.
        JSONObject order = JSON.parseObject("{\"id\": \"order_102\", \"tag\": \"order\", \"type\": \"biz\","
                + " \"fields\": {\"isRelationItem\": true}}");
        reply.getJSONObject("data").put("order_102", order);
        JSONObject structure = reply.getJSONObject("hierarchy").getJSONObject("structure");
        structure.put("bundle_102", JSON.parseArray("[\"shop_102\", \"order_102\"]"));
        structure.put("order_102", JSON.parseArray("[\"item_9002\", \"item_9004\"]"));
        CartManager manager = CartManager.getInstance(CartFrom.DEFAULT_CLIENT);
        // The reply is parsed straight into the manager, so the engine's rows are not rebuilt
        // until the delete event below.
        manager.getParseModule().parse(reply);
        ItemComponent notebook = null;
        // Takes the valid item with cart id 9002; the variable stays null if no such item is
        // parsed.
        for (ItemComponent item : manager.getAllValidItemComponents()) {
            if ("9002".equals(item.getCartId())) {
                notebook = item;
            }
        }

        // Deleting one line of the relation order removes both of its lines, and with them the
        // Paper Works shop and its divider, leaving five rows.
        post(EventCodes.EVENT_BIZ_DELETE_DIRECTLY, notebook);

        assertEquals(Arrays.<Class<?>>asList(EditableShop.class, CartGoodsComponent.class, CartDividerData.class,
                CartPlaceholderData.class, InvalidItemData.class), rowTypes());
        assertEquals("9001", ((CartGoodsComponent) editor.mBody.get(1)).getItemComponent().getCartId());
    }

    /** The params of the submit events that the engine posts from now on. */
    private List<Object> submits() {
        // The returned list is filled as submit events arrive, each entry being that event's
        // param.
        final List<Object> submitted = new ArrayList<Object>();
        engine.getEventCenter().register(EventCodes.EVENT_BIZ_SUBMIT, new CartEventSubscriber() {
            @Override
            protected EventResult handleValidEvent(CartEvent event) {
                submitted.add(event.getParam());
                return EventResult.SUCCESS;
            }
        });
        return submitted;
    }
}
