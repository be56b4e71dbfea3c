/*
 * Builds the fastjson payload p for cart requests and returns it as an object or a JSON string.
 * requestData fills a data map with per-item fields and an operate map whose single key comes from
 * operateOf. That map lists the id of every given component, and the key decides which item field
 * is sent. finish then adds the engine context's pageMeta and hands p and a shared exParams map to
 * each SubmitProtocol in engine.submitCallbacks. generateQueryData skips data and goes straight to
 * finish, and only when a page is held.
 */
package com.taobao.wireless.trade.mcart.sdk.engine;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ActionType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemQuantity;
import com.taobao.wireless.trade.mcart.sdk.co.service.RequestType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the payload (p) of the cart requests:
 * {"operate": {"<op>": ["<id>", ...]}, "data": {"<id>": {"fields": {...}}}, "pageMeta": {...}}
 * plus what the registered SubmitProtocols add.
 */
public class SubmitModule {

    /**
     * Source of the context (pageMeta), the cart channel (getCartFrom) and the registered
     * submitCallbacks; read on every build, not cached.
     */
    private final CartEngine engine;

    /**
     * Package-private, so only classes of the engine package can create one for an engine.
     */
    SubmitModule(CartEngine engine) {
        this.engine = engine;
    }

    /**
     * @param withCheckedItems true: data also carries checked=true for every checked valid item
     */
    public String generateAsyncRequestData(List<CartComponent> components, RequestType requestType, boolean withCheckedItems) {
        // For example, Check_Carts with one unchecked item "a" and withCheckedItems false yields
        // {"operate":{"check":["a"]},"data":{"a":{"fields":{"checked":false}}}}, plus pageMeta
        // when one is held and whatever the protocols add.
        return requestData(components, requestType, withCheckedItems).toJSONString();
    }

    /**
     * p of an operation of the older cart screens, with the checked items (they check on the client)
     */
    public JSONObject generateAsyncRequestData(List<CartComponent> components, ActionType actionType) {
        // actionType.requestType picks both the operate key and the field written per item.
        return requestData(components, actionType.requestType, true);
    }

    private JSONObject requestData(List<CartComponent> components, RequestType requestType, boolean withCheckedItems) {
        JSONObject p = new JSONObject();
        JSONObject data = new JSONObject();
        // Checked items are written first so that putField below merges into their entries: an
        // item both checked and listed keeps checked=true and gains quantity or skuId. Under
        // Check_Carts its checked value is overwritten by item.isChecked().
        if (withCheckedItems) {
            // The CartManager for the engine's own channel, so the checked set comes from the same
            // cart the engine shows.
            for (ItemComponent item : CartManager.getInstance(engine.getCartFrom()).getAllCheckedValidItemComponents()) {
                data.put(item.getComponentId(), submitData("checked", true));
            }
        }
        String operate = operateOf(requestType);
        JSONArray ids = new JSONArray();
        // Every component's id is listed under the operate key, whatever its class; only
        // ItemComponents add fields to data.
        for (CartComponent component : components) {
            ids.add(component.getComponentId());
            if (component instanceof ItemComponent) {
                ItemComponent item = (ItemComponent) component;
                if (requestType == RequestType.Check_Carts) {
                    putField(data, item.getComponentId(), "checked", item.isChecked());
                } else if (requestType == RequestType.Update_Quantity && item.getItemQuantity() != null) {
                    ItemQuantity quantity = item.getItemQuantity();
                    putField(data, item.getComponentId(), "quantity", quantity.getQuantity());
                } else if (requestType == RequestType.Update_Sku) {
                    // The sku id is read from the item's raw fields map rather than from a typed
                    // getter.
                    putField(data, item.getComponentId(), "skuId", item.getFields().getString("skuId"));
                }
            }
        }
        JSONObject operates = new JSONObject();
        // operate always holds exactly one key, mapped to the whole id list.
        operates.put(operate, ids);
        p.put("operate", operates);
        p.put("data", data);
        return finish(p, requestType);
    }

    /**
     * p of a query for the page after the held one; null when no page is held.
     */
    public String generateQueryData() {
        CartEngineContext context = engine.getContext();
        // No context or no pageMeta means there is no page to continue from, so no query payload
        // is built.
        if (context == null || context.pageMeta == null) {
            return null;
        }
        JSONObject operates = new JSONObject();
        // The query operation carries an empty id list; the server is told which page to return
        // only through pageMeta, which finish adds.
        operates.put("query", new JSONArray());
        JSONObject p = new JSONObject();
        p.put("operate", operates);
        return finish(p, RequestType.Query_Carts).toJSONString();
    }

    private JSONObject finish(JSONObject p, RequestType requestType) {
        CartEngineContext context = engine.getContext();
        // pageMeta is put in as the context's own object, and it is added before the callbacks
        // run, so they can see or replace it.
        if (context != null && context.pageMeta != null) {
            p.put("pageMeta", context.pageMeta);
        }
        Map<String, String> exParams = new HashMap<String, String>();
        // All callbacks share one exParams map, so a later callback can overwrite a key set by an
        // earlier one; each also gets p to edit directly.
        for (SubmitProtocol callback : engine.submitCallbacks) {
            callback.setSubmitData(p, requestType);
            callback.setExParamsMap(exParams, requestType);
        }
        // exParams is added only when some callback filled it; the copy into a HashMap<String,
        // Object> suits the JSONObject(Map<String, Object>) constructor.
        if (!exParams.isEmpty()) {
            p.put("exParams", new JSONObject(new HashMap<String, Object>(exParams)));
        }
        return p;
    }

    /**
     * data[id].fields[key] = value, beside what data[id] holds already (its checked flag).
     */
    private static void putField(JSONObject data, String id, String key, Object value) {
        // Every entry of data is built by submitData, so an existing entry is expected to hold a
        // "fields" object.
        JSONObject submit = data.getJSONObject(id);
        if (submit == null) {
            data.put(id, submitData(key, value));
        } else {
            submit.getJSONObject("fields").put(key, value);
        }
    }

    private static JSONObject submitData(String key, Object value) {
        JSONObject fields = new JSONObject();
        fields.put(key, value);
        JSONObject submit = new JSONObject();
        submit.put("fields", fields);
        return submit;
    }

    /**
     * For example, Delete_Invalid_Carts maps to "deleteInvalid"; any type not listed, Query_Carts
     * included, falls to "query".
     */
    private static String operateOf(RequestType requestType) {
        switch (requestType) {
            case Check_Carts:
                return "check";
            case Update_Quantity:
                return "updateQuantity";
            case Update_Sku:
                return "updateSku";
            case Delete_Carts:
                return "delete";
            case Delete_Invalid_Carts:
                return "deleteInvalid";
            case Add_Favorites:
                return "addFavorite";
            case Unfold_Shop:
                return "unfold";
            default:
                return "query";
        }
    }
}
