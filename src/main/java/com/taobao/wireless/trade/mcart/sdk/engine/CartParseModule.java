/*
 * Turns one cart reply into a new CartEngineContext and installs it on the engine. Components are
 * made from "data" by ComponentFactory and keyed by id. A held component of the same class is
 * reloaded and reused. Parent and child links come from hierarchy.structure, and the root's
 * children are sorted into header, body (passed through split/join rules) and footer. When the
 * reply's pageNo is above the held one, the held output, index and body go ahead of the new ones.
 * After the context is set, client-summed carts get their totals refreshed, and then the parse
 * callbacks run.
 */
package com.taobao.wireless.trade.mcart.sdk.engine;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentFactory;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartRefreshHelper;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartStructureData;
import com.taobao.wireless.trade.mcart.sdk.co.header.HeaderComponent;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Parses the cart data of a reply (wire format: "data", "hierarchy", "pageMeta", "feature",
 * "controlParas") into components, their tree, the index and the structure (header, body,
 * footer). A reply of a later page than the one held is appended to the body (when the client sums
 * the prices, its footer counts the checked lines held); any other reply replaces the cart.
 */
public class CartParseModule extends ParseModule {

    /**
     * The root children with these tags, or any HeaderComponent, go to the header list.
     */
    private static final EnumSet<ComponentTag> HEADER_TAGS = EnumSet.of(ComponentTag.ALL_ITEM,
            ComponentTag.REDUCE_ITEM, ComponentTag.STOCK_ITEM, ComponentTag.ACTIVITY, ComponentTag.BANNER);

    public CartParseModule(CartEngine engine) {
        super(engine);
    }

    public void parse(JSONObject cartData) {
        // A null reply leaves the held context as it is and runs no callbacks.
        if (cartData == null) {
            return;
        }
        // Read before setContext, so it still holds the previous reply for reuse and for merging
        // pages.
        CartEngineContext held = engine.getContext();
        CartEngineContext context = new CartEngineContext();
        context.data = cartData.getJSONObject("data");
        context.pageMeta = cartData.getJSONObject("pageMeta");
        context.feature = cartData.getJSONObject("feature");
        context.controlParas = cartData.getJSONObject("controlParas");
        context.hierarchy = cartData.getJSONObject("hierarchy");
        context.structure = context.hierarchy != null ? context.hierarchy.getJSONObject("structure") : null;
        context.excludes = cartData.getJSONObject("excludes");

        if (context.data != null) {
            for (Map.Entry<String, Object> node : context.data.entrySet()) {
                if (node.getValue() instanceof JSONObject) {
                    CartComponent component = ComponentFactory.make((JSONObject) node.getValue());
                    // A component is reused only when the held one has the same id and the same
                    // class; otherwise the new object replaces it. Nodes the factory can't make
                    // are dropped.
                    CartComponent kept = held != null && component != null ? held.index.get(node.getKey()) : null;
                    if (kept != null && kept.getClass() == component.getClass()) {
                        // a component already held is updated in place: the kit's refresh redraws it
                        kept.reload(component);
                        component = kept;
                    }
                    if (component != null) {
                        component.setCartFrom(engine.getCartFrom());
                        context.index.put(node.getKey(), component);
                    }
                }
            }
        }
        if (context.structure != null) {
            for (Map.Entry<String, Object> entry : context.structure.entrySet()) {
                CartComponent parent = context.index.get(entry.getKey());
                // Structure entries whose parent isn't in the index, or whose value isn't an
                // array, are skipped; missing child ids are skipped too.
                if (parent == null || !(entry.getValue() instanceof JSONArray)) {
                    continue;
                }
                for (Object childId : (JSONArray) entry.getValue()) {
                    // String.valueOf lets numeric child ids match the string keys of the index.
                    CartComponent child = context.index.get(String.valueOf(childId));
                    if (child != null) {
                        parent.getChildren().add(child);
                        child.setParent(parent);
                    }
                }
            }
        }

        List<CartComponent> header = new ArrayList<CartComponent>();
        List<CartComponent> body = new ArrayList<CartComponent>();
        List<CartComponent> footer = new ArrayList<CartComponent>();
        context.output = new ArrayList<CartComponent>();
        // Without a root, header, body, footer and output all stay empty.
        CartComponent root = context.hierarchy != null ? context.index.get(context.hierarchy.getString("root")) : null;
        if (root != null) {
            // Output lists the whole tree in depth-first order, the root first.
            collect(root, context.output);
            for (CartComponent child : root.getChildren()) {
                ComponentTag tag = ComponentTag.getComponentTagByDesc(child.getTag());
                // The header test runs first, so a HeaderComponent is never put in the footer or
                // the body.
                if (HEADER_TAGS.contains(tag) || child instanceof HeaderComponent) {
                    header.add(child);
                } else if (tag == ComponentTag.FOOTER) {
                    // the footer, then its parts (check-all, pay, quantity ...), which the older cart reads
                    footer.add(child);
                    footer.addAll(child.getChildren());
                } else {
                    body.addAll(flatten(child));
                }
            }
        }

        // With held pageNo 1 and reply pageNo 2, the pages are appended. A reply of pageNo 1, or
        // one missing pageMeta, replaces the cart.
        boolean nextPage = held != null && isNextPage(held.pageMeta, context.pageMeta);
        if (nextPage) {
            // 追加分页：earlier pages stay, the header and footer of the new reply replace theirs
            List<CartComponent> output = new ArrayList<CartComponent>();
            for (CartComponent component : held.output) {
                // A held component whose id comes back in the reply leaves its old place, and the
                // reply's copy takes the new place.
                if (!context.index.containsKey(component.getComponentId())) {
                    output.add(component);
                }
            }
            output.addAll(context.output);
            context.output = output;
            // On the same key the reply's component wins, and held ids absent from the reply are
            // kept.
            for (Map.Entry<String, CartComponent> entry : held.index.entrySet()) {
                if (!context.index.containsKey(entry.getKey())) {
                    context.index.put(entry.getKey(), entry.getValue());
                }
            }
            // The held body comes first, so the pages stay in the order they arrived.
            List<CartComponent> pages = new ArrayList<CartComponent>(held.cartStructureData.getBody());
            pages.addAll(body);
            body = pages;
        }
        context.cartStructureData = new CartStructureData(header, body, footer);
        engine.setContext(context);
        // Runs after setContext, so isRemoteCheck and the refresh both read the merged context of
        // this reply.
        if (nextPage && !CartManager.getInstance(engine.getCartFrom()).isRemoteCheck()) {
            // the checks stay on the client: the new footer counts and sums the checked lines it holds
            CartRefreshHelper.refreshComponentInfoWithoutCheckStatus(engine.getCartFrom());
        }

        // Callbacks run after the context is installed, so they see the new cart; each gets its
        // top-level section as a JSONObject.
        for (Map.Entry<String, ParseProtocol> callback : engine.parseCallbacks.entrySet()) {
            if (cartData.containsKey(callback.getKey())) {
                callback.getValue().parse(callback.getKey(), cartData.getJSONObject(callback.getKey()));
            }
        }
    }

    /**
     * 折叠店铺展开后的数据：the reply holds the whole cart again.
     */
    public void parseFoldingBarData(JSONObject cartData) {
        parse(cartData);
    }

    private static boolean isNextPage(JSONObject held, JSONObject reply) {
        // A missing pageNo reads as 0, so a reply without one never counts as a next page.
        return held != null && reply != null && reply.getIntValue("pageNo") > held.getIntValue("pageNo");
    }

    private static void collect(CartComponent component, List<CartComponent> output) {
        output.add(component);
        for (CartComponent child : component.getChildren()) {
            collect(child, output);
        }
    }

    /**
     * The component and its subtree, each part passed through the rule of its tag.
     */
    private List<CartComponent> flatten(CartComponent component) {
        List<CartComponent> list = new ArrayList<CartComponent>();
        list.add(component);
        for (CartComponent child : component.getChildren()) {
            list.addAll(flatten(child));
        }
        // Subtrees are handled from the bottom up: a child's list has already passed through its
        // own rule before the parent's rule sees it.
        SplitJoinRule rule = engine.splitJoinRules.get(ComponentTag.getComponentTagByDesc(component.getTag()));
        return rule != null ? rule.execute(list, engine.getCartFrom()) : list;
    }
}
