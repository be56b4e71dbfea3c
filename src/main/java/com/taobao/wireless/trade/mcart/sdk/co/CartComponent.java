package com.taobao.wireless.trade.mcart.sdk.co;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every cart component. A component wraps one node of the cart data,
 * {"id", "tag", "type", "fields"}; the biz getters read their values from fields. Parent and
 * children come from the hierarchy and are set by the parse module.
 */
public class CartComponent {

    protected JSONObject data;

    protected JSONObject fields;

    protected CartFrom cartFrom = CartFrom.DEFAULT_CLIENT;

    public CartComponent parent;

    /**
     * SYNTHETIC for a row the client assembles from parsed components (the older cart's view rows)
     */
    protected ComponentType type;

    protected List<CartComponent> children = new ArrayList<CartComponent>();

    /**
     * fields as they were before the first local change, kept until resetOriginData
     */
    private JSONObject originFields;

    public CartComponent(JSONObject data) {
        this.data = data != null ? data : new JSONObject();
        JSONObject f = this.data.getJSONObject("fields");
        if (f == null) {
            f = new JSONObject();
            this.data.put("fields", f);
        }
        this.fields = f;
    }

    /**
     * A component made on the client (no node of the cart data behind it).
     */
    public CartComponent() {
        this((JSONObject) null);
    }

    /**
     * A component made on the client (no node of the cart data behind it).
     */
    public CartComponent(CartFrom cartFrom) {
        this((JSONObject) null);
        this.cartFrom = cartFrom;
    }

    public JSONObject getFields() {
        return fields;
    }

    public String getTag() {
        return data.getString("tag");
    }

    public String getComponentId() {
        return data.getString("id");
    }

    public CartFrom getCartFrom() {
        return cartFrom;
    }

    public void setCartFrom(CartFrom cartFrom) {
        this.cartFrom = cartFrom;
    }

    public CartComponent getParent() {
        return parent;
    }

    public void setParent(CartComponent parent) {
        this.parent = parent;
    }

    public List<CartComponent> getChildren() {
        return children;
    }

    /**
     * 第一个标签为tag的子组件
     */
    protected CartComponent findChild(ComponentTag tag) {
        for (CartComponent child : children) {
            if (ComponentTag.getComponentTagByDesc(child.getTag()) == tag) {
                return child;
            }
        }
        return null;
    }

    /**
     * Keeps a copy of fields before a local change; only the first call counts until the data is
     * reset.
     */
    public void saveOriginData() {
        if (originFields == null) {
            originFields = new JSONObject(new java.util.LinkedHashMap<String, Object>(fields));
        }
    }

    /**
     * Puts back the fields saved by saveOriginData (after a refused request).
     */
    public void resetOriginData() {
        if (originFields != null) {
            fields.clear();
            fields.putAll(originFields);
            originFields = null;
        }
    }

    /**
     * Takes the node of the same component in a later reply, so the views bound to this object show
     * the new values; its children are set again by the parse module.
     */
    public void reload(CartComponent fresh) {
        data = fresh.data;
        fields = fresh.fields;
        originFields = null;
        children.clear();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [id=" + getComponentId() + ",tag=" + getTag() + "]";
    }
}
