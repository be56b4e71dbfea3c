/*
 * Stand-in for the cart server (mtop.trade.* APIs): a small working replacement in the same process,
 * no network. com.taobao.tao.remotebusiness.RemoteBusiness hands it each call; it keeps one cart in
 * memory and answers from it. The "data" of every cart answer is the cart as the SDK parses it:
 * {"data": {"<tag>_<key>": {"id", "tag", "type", "fields"}}, "hierarchy": {"root", "structure"},
 * "pageMeta", "feature", "controlParas"}, computed from the cart at the time of the call (render()).
 *
 * APIs: mtop.trade.queryBag (paging by shops), mtop.trade.updateBag (ops check, delete, deleteInvalid,
 * unfold, updateQuantity, updateSku), mtop.trade.addFavor (op addFavorite), mtop.trade.addBag. Other APIs
 * answer FAIL_SYS_API_NOT_FOUNDED. A refused call (QUANTITY_OVER_STOCK, QUANTITY_INVALID, ITEM_NOT_FOUND,
 * SKU_NOT_FOUND, OPERATE_NOT_SUPPORTED) leaves the cart as it was. A shop's fields.hasBonus tells whether
 * its seller has promotions. An item's fields.invalidItemParamId ("<itemId>_<skuId or 0>") and
 * itemRecParamId ({"nid":"<itemId>"}) name its product to the find-similar page. An item's fields.exclude
 * is its product's checkout group. A folded shop is only a shop component {shopId, sellerId, folded: true,
 * title "<title>：还有<n>件宝贝", nextTitle "展开"} under the root (no bundle, no items) until op "unfold" of
 * "shop_<shopId>" unfolds it for good. A shop with coudanUrl and freePostageFee has a "coudan_<shopId>"
 * child last in its bundle: {url (= coudanUrl), title "还差￥x包邮" (the fee less its checked items' price)
 * or "已满￥x包邮", nextTitle "去凑单" / "再逛逛"}. feature also carries asyncCheck (data file),
 * promotionVersion (MD5 of the promotions; taking one changes it) and exceedMaxCountTips
 * "最多只能勾选<n>件宝贝，超出部分不计算优惠"; a cart call whose feature parameter (the client's held feature)
 * names another promotionVersion is answered with feature.forceReload true, forceReloadTitle "优惠信息变更"
 * and forceReloadText.
 * Shop promotions: mtop.shop.querybuyerbonus (sellerId) answers {"result": [the seller's promotions as
 * {sellerId, activityId, discountFee (yuan text), type, bonusName, desc, validTime, ownNum (digits),
 * canApply}]}; mtop.shop.getshopbonus (a promotion of type "1") and mtop.shop.getshopcoupon (of another
 * type) take one (sellerId, activityId): its ownNum goes up by one, the answer is {"resultMsg"}. Refused:
 * an unknown promotion or one of the other API's type -> PROMOTION_NOT_FOUND, canApply false ->
 * PROMOTION_CANNOT_APPLY.
 * Ju recommendations: mtop.ju.recommend.items.vo (app, param = JSON text {"count", "itemId"}). App
 * "wlCartRec": the valid products that are in no cart line; app "wlCartAssoRec": the valid products other
 * than itemId that share its category, then those of its shop (unknown itemId -> ITEM_NOT_FOUND); both in
 * catalogue order, at most count. Answer {"model": [{"baseinfo": {itemId, juId (= itemId), title, picUrl,
 * activityPrice (lowest price, yuan text)}, "extend": {juItemUrl (= url)}, "general": {mixType 1},
 * "trackParams": {itemId}}], "trackParams": {app}, "title", "bucket" (= app), "algorithms", "time"}.
 * Another app -> APP_NOT_SUPPORTED.
 * Fill-up drawer: mtop.trade.queryBagPrice (sellerId) answers {"poolOrderData": {sellerId, itemIds (of the
 * seller's checked valid lines), totalPrice (their sum, yuan), totalCount (pieces), levels: [{"condition":
 * {amount (yuan), unit "YUAN"}, "actions": [{type "DISCOUNT", discount (yuan)} for each of the seller's
 * promotions with that startFee, {type "DESCRIPTION", description "包邮"} for a shop's freePostageFee]}] from
 * the lowest amount up}} (an unknown seller -> SELLER_NOT_FOUND); mtop.relationrecommend.WirelessRecommend
 * .recommend (appId, params = JSON text or map with "sellerId", "count") answers {"result": [{itemId,
 * itemName, pic, url, monthSellCount, price (yuan text), promotionPrice (lowest price, yuan)}] of the
 * seller's (no sellerId: every seller's) valid products in no cart line, at most count, the same list as
 * "cartRecommendItemDetails" (the older cart's recommend row), "scm", "pvid"}.
 * SKU panel: mtop.detail.querySku (id, skuId, areaId) answers the SKUs of the product id as
 * {"itemId", "h5Sku": false, "skus": [{skuId, title, price, stock}]} ([] for a product without SKUs);
 * skuId and areaId change nothing. An unknown id -> ITEM_NOT_FOUND.
 *
 * The cart comes from a JSON data file: the file named by the system property "cart.server.data", else
 * cart-default.json beside this class on the class path. Tests: load(path) puts a new cart in place
 * (and clears the failures), failNext(api, n, retCode) makes the next n calls of api answer retCode
 * (e.g. "FAIL_SYS_NETWORK_ERROR", "FAIL_SYS_TRAFFIC_LIMIT", "FAIL_SYS_TIMEOUT" for a call that timed out),
 * favorites() lists the favourites.
 *
 * Data file (every key but the lists may be left out; unknown keys are ignored; money in cents):
 * {
 *   "pageSize": 10,                      shops per page of queryBag
 *   "maxCheckCount": 120,                feature.maxCheckCount of the answers
 *   "asyncCheck": false,                 feature.asyncCheck of the answers
 *   "clientTotalPrice": true,            feature.clientTotalPrice of the answers; false: the client sends each
 *                                        check (op check) and shows the checks and totals of the answer
 *   "itemRecommendUrl": "<url>",         controlParas.itemRecommendUrl of the answers
 *   "deleteTipsOfTitlePriorityBuy": "<text>",    controlParas of the answers (default null): title and
 *   "deleteTipsOfContentPriorityBuy": "<text>",  text of the confirm before items bought with priority are deleted
 *   "controlParas": {...},               more controlParas of the answers, as given: the count-down bar
 *                                        ("closeCountDown", "redWords": ["<text>"], "countDownInfo": [{"start",
 *                                        "end", "cdEnd" (ms), "text" with {hh} {mm} {ss}}]) and the find-similar
 *                                        entrance ("findEntrenceRules": {"findRecommendUrl", "findRecommendItemNum"})
 *   "shops": [ {"shopId", "sellerId", "sellerNick", "title", "url", "folded" (default false),
 *               "coudanUrl" (the fill-up page, ending in "?" or "&"), "freePostageFee" (0 = no fill-up)} ],
 *   "products": [ {"itemId", "shopId", "title", "pic", "url", "price", "originPrice", "stock",
 *                  "limit" (most one buyer may have, 0 = none), "category" (any name, for similar items),
 *                  "monthSellCount" (sold last month),
 *                  "skus": [ {"skuId", "title", "price", "stock"} ]  (price and stock then come from the SKU),
 *                  "valid" (default true; false: its lines are the invalid items), "code", "codeMsg",
 *                  "exclude" (checkout group: items of different groups can't be ordered together; the
 *                  reply's "excludes" {"global": [the groups in the cart], "excludeTip": {"DEFAULT": title}}),
 *                  "priorityBuy" (an item bought with priority: fields.itemExtra.priorityBuy)} ],
 *                the catalogue: cart lines and addBag refer to it
 *   "cart": [ {"cartId", "itemId", "skuId" (none for a product without SKUs), "quantity", "checked"} ],
 *                the lines in cart order (newest first); the shops are ordered by their first line
 *   "favorites": [ "<itemId>", ... ],
 *   "promotions": [ {"sellerId", "activityId", "type" ("1" bonus, "2" red packet), "discountFee",
 *                    "bonusName", "desc", "validTime", "ownNum" (how many the buyer has), "canApply",
 *                    "startFee" (the checked sum from which it applies, a fill-up level; 0 = none)} ]
 * }
 */
package cartserver;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CartServer {

    public static final String DATA_PROPERTY = "cart.server.data";

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static CartData data;
    private static long lastCartId;
    private static final Map<String, Object[]> failures = new HashMap<String, Object[]>();

    /** A call the server refuses; the cart is put back as it was. */
    private static class Refusal extends Exception {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Loads the cart of the data file at path; null: the file of "cart.server.data", else the default. */
    public static synchronized void load(String path) {
        if (path == null) {
            path = System.getProperty(DATA_PROPERTY);
        }
        try {
            if (path != null && !path.isEmpty()) {
                data = MAPPER.readValue(new File(path), CartData.class);
            } else {
                InputStream in = CartServer.class.getResourceAsStream("cart-default.json");
                if (in == null) {
                    throw new IllegalStateException("cartserver/cart-default.json is not on the class path");
                }
                try {
                    data = MAPPER.readValue(in, CartData.class);
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the cart data file " + path, e);
        }
        lastCartId = 0;
        for (CartData.Line l : data.cart) {
            try {
                lastCartId = Math.max(lastCartId, Long.parseLong(l.cartId));
            } catch (NumberFormatException e) {
                // ids of the file that are not numbers don't clash with the numbers given later
            }
        }
        failures.clear();
    }

    /** The next count calls of api answer retCode (a FAIL_SYS_* code is a system error). */
    public static synchronized void failNext(String api, int count, String retCode) {
        failures.put(api, new Object[] {count, retCode});
    }

    public static synchronized List<String> favorites() {
        ensureLoaded();
        return new ArrayList<String>(data.favorites);
    }

    /** Answers one call: the reply's JSON {"api", "v", "ret": ["CODE::message"], "data": {...}}. */
    public static synchronized String call(String api, String version, Map<String, Object> params) {
        ensureLoaded();
        Object[] failure = failures.get(api);
        if (failure != null && (Integer) failure[0] > 0) {
            failure[0] = (Integer) failure[0] - 1;
            return reply(api, version, (String) failure[1], message((String) failure[1]), null);
        }
        CartData before = copy(data);
        try {
            ObjectNode answer;
            if ("mtop.trade.queryBag".equals(api)) {
                answer = queryBag(params);
            } else if ("mtop.trade.updateBag".equals(api) || "mtop.trade.addFavor".equals(api)) {
                answer = operate(params);
            } else if ("mtop.trade.addBag".equals(api)) {
                answer = addBag(params);
            } else if ("mtop.shop.querybuyerbonus".equals(api)) {
                answer = queryPromotions(params);
            } else if ("mtop.shop.getshopbonus".equals(api) || "mtop.shop.getshopcoupon".equals(api)) {
                answer = takePromotion("mtop.shop.getshopbonus".equals(api), params);
            } else if ("mtop.ju.recommend.items.vo".equals(api)) {
                answer = recommend(params);
            } else if ("mtop.detail.querySku".equals(api)) {
                answer = querySku(params);
            } else if ("mtop.trade.queryBagPrice".equals(api)) {
                answer = queryBagPrice(params);
            } else if ("mtop.relationrecommend.WirelessRecommend.recommend".equals(api)) {
                answer = fillUpItems(params);
            } else {
                return reply(api, version, "FAIL_SYS_API_NOT_FOUNDED", message("FAIL_SYS_API_NOT_FOUNDED"), null);
            }
            String seen = json((String) params.get("feature")).path("promotionVersion").asText("");
            if (answer.has("feature") && !seen.isEmpty() && !seen.equals(answer.get("feature").path("promotionVersion").asText())) {
                // the promotions changed since the cart the client holds: it must load the cart again
                ((ObjectNode) answer.get("feature")).put("forceReload", true).put("forceReloadTitle", "优惠信息变更")
                        .put("forceReloadText", "店铺优惠已变化，请刷新购物车");
            }
            return reply(api, version, "SUCCESS", message("SUCCESS"), answer);
        } catch (Refusal r) {
            data = before;
            return reply(api, version, r.code, r.getMessage(), null);
        }
    }

    private static void ensureLoaded() {
        if (data == null) {
            load(null);
        }
    }

    // ---- the APIs

    /** p null (or isPage false): page 1; p with pageMeta.pageNo k and isPage: page k + 1 only. */
    private static ObjectNode queryBag(Map<String, Object> params) {
        int page = 1;
        if (Boolean.TRUE.equals(params.get("isPage")) && params.get("p") != null) {
            page = json((String) params.get("p")).path("pageMeta").path("pageNo").asInt(0) + 1;
        }
        return render(page, page);
    }

    /** p = {"operate": {"<op>": ["<id>", ...]}, "data": {"<id>": {"fields": {...}}}, "pageMeta": {"pageNo": k}}. */
    private static ObjectNode operate(Map<String, Object> params) throws Refusal {
        JsonNode p = json((String) params.get("p"));
        if (!p.path("operate").has("check")) {
            keepClientChecks(p.path("data"));
        }
        for (Iterator<Map.Entry<String, JsonNode>> ops = p.path("operate").fields(); ops.hasNext(); ) {
            Map.Entry<String, JsonNode> op = ops.next();
            for (JsonNode id : op.getValue()) {
                apply(op.getKey(), id.asText(), p.path("data").path(id.asText()).path("fields"));
            }
        }
        return render(1, Math.max(1, p.path("pageMeta").path("pageNo").asInt(1)));
    }

    /**
     * The client checks items on its own (feature.clientTotalPrice) and sends the checked ones with its
     * next operation, each as data[id].fields.checked true: they become the checked items (none sent: no change).
     */
    private static void keepClientChecks(JsonNode items) {
        List<CartData.Line> checked = new ArrayList<CartData.Line>();
        for (Iterator<Map.Entry<String, JsonNode>> i = items.fields(); i.hasNext(); ) {
            Map.Entry<String, JsonNode> item = i.next();
            CartData.Line line = item.getKey().startsWith("item_") ? data.line(item.getKey().substring(5)) : null;
            if (line != null && item.getValue().path("fields").path("checked").asBoolean(false)) {
                checked.add(line);
            }
        }
        if (!checked.isEmpty()) {
            for (CartData.Line l : data.validLines()) {
                l.checked = checked.contains(l);
            }
        }
    }

    private static void apply(String op, String id, JsonNode fields) throws Refusal {
        CartData.Line line;
        if ("check".equals(op)) {
            line = line(id);
            // an invalid item can't be checked: it stays unchecked
            if (data.isValid(line)) {
                line.checked = fields.path("checked").asBoolean(false);
            }
        } else if ("delete".equals(op)) {
            data.cart.remove(line(id));
        } else if ("deleteInvalid".equals(op)) {
            line = line(id);
            if (data.isValid(line)) {
                throw new Refusal("ITEM_NOT_FOUND", message("ITEM_NOT_FOUND"));
            }
            data.cart.remove(line);
        } else if ("unfold".equals(op)) {
            String shopId = id.startsWith("shop_") ? id.substring("shop_".length()) : null;
            if (!data.shopsInCart().contains(data.shop(shopId))) {
                throw new Refusal("ITEM_NOT_FOUND", message("ITEM_NOT_FOUND"));
            }
            data.shop(shopId).folded = false;
        } else if ("updateQuantity".equals(op)) {
            line = validLine(id);
            long quantity = fields.path("quantity").asLong(0);
            checkQuantity(quantity, data.maxQuantity(data.product(line.itemId), line.skuId));
            line.quantity = quantity;
        } else if ("updateSku".equals(op)) {
            line = validLine(id);
            CartData.Product product = data.product(line.itemId);
            String skuId = fields.path("skuId").asText("");
            if (product.sku(skuId) == null) {
                throw new Refusal("SKU_NOT_FOUND", message("SKU_NOT_FOUND"));
            }
            CartData.Line same = sameLine(line.itemId, skuId);
            if (same != null && same != line) {
                // the item of that SKU is in the cart already: the two lines become one
                checkQuantity(same.quantity + line.quantity, data.maxQuantity(product, skuId));
                same.quantity += line.quantity;
                data.cart.remove(line);
            } else {
                checkQuantity(line.quantity, data.maxQuantity(product, skuId));
                line.skuId = skuId;
            }
        } else if ("addFavorite".equals(op)) {
            line = line(id);
            data.cart.remove(line);
            if (!data.favorites.contains(line.itemId)) {
                data.favorites.add(line.itemId);
            }
        } else {
            throw new Refusal("OPERATE_NOT_SUPPORTED", message("OPERATE_NOT_SUPPORTED"));
        }
    }

    /** Adds quantity of itemId (skuId) from the catalogue, or raises the line that holds it; answers page 1. */
    private static ObjectNode addBag(Map<String, Object> params) throws Refusal {
        CartData.Product product = data.product(String.valueOf(params.get("itemId")));
        if (product == null || !product.valid) {
            throw new Refusal("ITEM_NOT_FOUND", message("ITEM_NOT_FOUND"));
        }
        String skuId = (String) params.get("skuId");
        if (product.skus.isEmpty()) {
            if (skuId != null && !skuId.isEmpty() && !"0".equals(skuId)) {
                throw new Refusal("SKU_NOT_FOUND", message("SKU_NOT_FOUND"));
            }
            skuId = null;
        } else if (product.sku(skuId) == null) {
            throw new Refusal("SKU_NOT_FOUND", message("SKU_NOT_FOUND"));
        }
        long quantity = params.get("quantity") == null ? 0 : ((Number) params.get("quantity")).longValue();
        if (quantity < 1) {
            throw new Refusal("QUANTITY_INVALID", message("QUANTITY_INVALID"));
        }
        CartData.Line line = sameLine(product.itemId, skuId);
        if (line == null) {
            line = new CartData.Line();
            line.cartId = String.valueOf(++lastCartId);
            line.itemId = product.itemId;
            line.skuId = skuId;
        } else {
            data.cart.remove(line);
        }
        checkQuantity(line.quantity + quantity, data.maxQuantity(product, skuId));
        line.quantity += quantity;
        data.cart.add(0, line);
        return render(1, 1);
    }

    /** result: the promotions of the seller sellerId (none for a seller without any). */
    private static ObjectNode queryPromotions(Map<String, Object> params) {
        ObjectNode answer = MAPPER.createObjectNode();
        ArrayNode result = answer.putArray("result");
        for (CartData.Promotion p : data.promotions) {
            if (p.sellerId.equals(String.valueOf(params.get("sellerId")))) {
                result.addObject().put("sellerId", p.sellerId).put("activityId", p.activityId)
                        .put("discountFee", yuan(p.discountFee)).put("type", p.type).put("bonusName", p.bonusName)
                        .put("desc", p.desc).put("validTime", p.validTime).put("ownNum", String.valueOf(p.ownNum))
                        .put("canApply", p.canApply);
            }
        }
        return answer;
    }

    /** Takes one of the promotion activityId of sellerId: a bonus (type "1") or else a red packet. */
    private static ObjectNode takePromotion(boolean bonus, Map<String, Object> params) throws Refusal {
        CartData.Promotion p = data.promotion(String.valueOf(params.get("sellerId")),
                String.valueOf(params.get("activityId")));
        if (p == null || "1".equals(p.type) != bonus) {
            throw new Refusal("PROMOTION_NOT_FOUND", message("PROMOTION_NOT_FOUND"));
        }
        if (!p.canApply) {
            throw new Refusal("PROMOTION_CANNOT_APPLY", message("PROMOTION_CANNOT_APPLY"));
        }
        p.ownNum++;
        ObjectNode answer = MAPPER.createObjectNode();
        answer.put("resultMsg", "领取成功，已有" + p.ownNum + "张" + p.bonusName);
        return answer;
    }

    /** app "wlCartRec": products in no cart line; "wlCartAssoRec": products related to param's itemId. */
    private static ObjectNode recommend(Map<String, Object> params) throws Refusal {
        String app = String.valueOf(params.get("app"));
        JsonNode param = json((String) params.get("param"));
        List<CartData.Product> items = new ArrayList<CartData.Product>();
        String algorithms;
        if ("wlCartRec".equals(app)) {
            algorithms = "notInCart";
            for (CartData.Product p : data.products) {
                if (p.valid && !data.inCart(p.itemId)) {
                    items.add(p);
                }
            }
        } else if ("wlCartAssoRec".equals(app)) {
            algorithms = "sameCategory,sameShop";
            CartData.Product item = data.product(param.path("itemId").asText(""));
            if (item == null) {
                throw new Refusal("ITEM_NOT_FOUND", message("ITEM_NOT_FOUND"));
            }
            for (boolean byCategory : new boolean[] {true, false}) {
                for (CartData.Product p : data.products) {
                    boolean related = byCategory ? item.category != null && item.category.equals(p.category)
                            : item.shopId.equals(p.shopId);
                    if (related && p.valid && p != item && !items.contains(p)) {
                        items.add(p);
                    }
                }
            }
        } else {
            throw new Refusal("APP_NOT_SUPPORTED", message("APP_NOT_SUPPORTED"));
        }
        items = items.subList(0, Math.max(0, Math.min(items.size(), param.path("count").asInt(items.size()))));
        ObjectNode answer = MAPPER.createObjectNode();
        ArrayNode model = answer.putArray("model");
        for (CartData.Product p : items) {
            ObjectNode summary = model.addObject();
            summary.putObject("baseinfo").put("itemId", p.itemId).put("juId", p.itemId).put("title", p.title)
                    .put("picUrl", p.pic).put("activityPrice", yuan(data.lowestPrice(p)));
            summary.putObject("extend").put("juItemUrl", p.url);
            summary.putObject("general").put("mixType", 1);
            summary.putObject("trackParams").put("itemId", p.itemId);
        }
        answer.putObject("trackParams").put("app", app);
        answer.put("title", ("wlCartRec".equals(app) ? "猜你喜欢 " : "相似宝贝 ") + items.size() + "件")
                .put("bucket", app).put("algorithms", algorithms)
                .put("time", String.valueOf(System.currentTimeMillis()));
        return answer;
    }

    /** The SKUs of the product id, for the SKU panel. */
    private static ObjectNode querySku(Map<String, Object> params) throws Refusal {
        CartData.Product product = data.product(String.valueOf(params.get("id")));
        if (product == null) {
            throw new Refusal("ITEM_NOT_FOUND", message("ITEM_NOT_FOUND"));
        }
        ObjectNode answer = MAPPER.createObjectNode();
        answer.put("itemId", product.itemId).put("h5Sku", false);
        ArrayNode skus = answer.putArray("skus");
        for (CartData.Sku s : product.skus) {
            skus.addObject().put("skuId", s.skuId).put("title", s.title).put("price", s.price).put("stock", s.stock);
        }
        return answer;
    }

    /**
     * The fill-up state of seller sellerId: its checked valid lines and its levels, each promotion with a
     * startFee giving a discount from that sum on, a shop's freePostageFee free postage ("包邮"); levels of
     * one sum are one level. An unknown seller -> SELLER_NOT_FOUND.
     */
    private static ObjectNode queryBagPrice(Map<String, Object> params) throws Refusal {
        String sellerId = String.valueOf(params.get("sellerId"));
        Map<Long, ArrayNode> levels = new TreeMap<Long, ArrayNode>();
        for (CartData.Promotion p : data.promotions) {
            if (p.sellerId.equals(sellerId) && p.startFee > 0) {
                levels.computeIfAbsent(p.startFee, fee -> MAPPER.createArrayNode()).addObject().put("type", "DISCOUNT").put("discount", p.discountFee / 100.0);
            }
        }
        boolean known = false;
        for (CartData.Shop shop : data.shops) {
            if (shop.sellerId.equals(sellerId)) {
                known = true;
                if (shop.freePostageFee > 0) {
                    levels.computeIfAbsent(shop.freePostageFee, fee -> MAPPER.createArrayNode()).addObject().put("type", "DESCRIPTION").put("description", "包邮");
                }
            }
        }
        if (!known) {
            throw new Refusal("SELLER_NOT_FOUND", message("SELLER_NOT_FOUND"));
        }
        ObjectNode coudan = MAPPER.createObjectNode();
        ArrayNode itemIds = coudan.put("sellerId", sellerId).putArray("itemIds");
        long price = 0;
        long count = 0;
        for (CartData.Line l : data.validLines()) {
            if (l.checked && data.shop(data.product(l.itemId).shopId).sellerId.equals(sellerId)) {
                itemIds.add(l.itemId);
                price += data.unitPrice(l) * l.quantity;
                count += l.quantity;
            }
        }
        coudan.put("totalPrice", price / 100.0).put("totalCount", count);
        ArrayNode steps = coudan.putArray("levels");
        for (Map.Entry<Long, ArrayNode> level : levels.entrySet()) {
            ObjectNode step = steps.addObject();
            step.putObject("condition").put("amount", level.getKey() / 100.0).put("unit", "YUAN");
            step.set("actions", level.getValue());
        }
        ObjectNode answer = MAPPER.createObjectNode();
        answer.set("poolOrderData", coudan);
        return answer;
    }

    /**
     * The fill-up drawer's items and the older cart's recommend row: the valid products that are in no
     * cart line, of params' sellerId where it names one, in catalogue order, at most params' count where
     * given. params is JSON text (drawer) or a map (cart SDK); the list stands under "result" (drawer)
     * and "cartRecommendItemDetails" (cart).
     */
    private static ObjectNode fillUpItems(Map<String, Object> params) {
        Object given = params.get("params");
        JsonNode query = given instanceof String || given == null ? json((String) given) : MAPPER.valueToTree(given);
        String sellerId = query.path("sellerId").asText("");
        int count = query.path("count").asInt(Integer.MAX_VALUE);
        ObjectNode answer = MAPPER.createObjectNode();
        ArrayNode result = answer.putArray("result");
        answer.set("cartRecommendItemDetails", result);
        for (CartData.Product p : data.products) {
            CartData.Shop shop = data.shop(p.shopId);
            if (p.valid && (sellerId.isEmpty() || shop.sellerId.equals(sellerId)) && !data.inCart(p.itemId)
                    && result.size() < count) {
                result.addObject().put("itemId", p.itemId).put("itemName", p.title).put("pic", p.pic).put("url", p.url)
                        .put("monthSellCount", String.valueOf(p.monthSellCount)).put("price", yuan(data.lowestPrice(p)))
                        .put("promotionPrice", data.lowestPrice(p) / 100.0);
            }
        }
        answer.put("scm", "coudan." + params.get("appId") + "." + sellerId)
                .put("pvid", String.valueOf(System.currentTimeMillis()));
        return answer;
    }

    // ---- lookups and checks

    /** The line of an item id "item_<cartId>" (or of its "quantity_" / "sku_" component). */
    private static CartData.Line line(String id) throws Refusal {
        for (String tag : new String[] {"item_", "quantity_", "sku_"}) {
            if (id.startsWith(tag)) {
                CartData.Line line = data.line(id.substring(tag.length()));
                if (line != null) {
                    return line;
                }
            }
        }
        throw new Refusal("ITEM_NOT_FOUND", message("ITEM_NOT_FOUND"));
    }

    private static CartData.Line validLine(String id) throws Refusal {
        CartData.Line line = line(id);
        if (!data.isValid(line)) {
            throw new Refusal("ITEM_NOT_FOUND", message("ITEM_NOT_FOUND"));
        }
        return line;
    }

    private static CartData.Line sameLine(String itemId, String skuId) {
        for (CartData.Line l : data.cart) {
            if (l.itemId.equals(itemId) && (l.skuId == null ? skuId == null : l.skuId.equals(skuId))) {
                return l;
            }
        }
        return null;
    }

    private static void checkQuantity(long quantity, long max) throws Refusal {
        if (quantity < 1) {
            throw new Refusal("QUANTITY_INVALID", message("QUANTITY_INVALID"));
        }
        if (quantity > max) {
            throw new Refusal("QUANTITY_OVER_STOCK", message("QUANTITY_OVER_STOCK"));
        }
    }

    // ---- the answer

    /** The cart data of pages first..last (wire-spec §2); the totals count the whole cart. */
    private static ObjectNode render(int first, int last) {
        List<CartData.Shop> shops = data.shopsInCart();
        List<CartData.Line> valid = data.validLines();
        int size = Math.max(1, data.pageSize);
        boolean endPage = (long) last * size >= shops.size();
        ObjectNode components = MAPPER.createObjectNode();
        ObjectNode structure = MAPPER.createObjectNode();

        component(components, "root", "1");
        ArrayNode root = structure.putArray("root_1");
        int checkedCount = 0;
        long checkedPrice = 0;
        for (CartData.Line l : valid) {
            if (l.checked) {
                checkedCount++;
                checkedPrice += data.unitPrice(l) * l.quantity;
            }
        }
        boolean allChecked = !valid.isEmpty() && checkedCount == valid.size();
        component(components, "allItem", "1").put("value", valid.size()).put("title", "全部").put("checked", true);
        root.add("allItem_1");

        for (CartData.Shop shop : shops.subList(Math.min(shops.size(), (first - 1) * size),
                Math.min(shops.size(), last * size))) {
            boolean shopChecked = true;
            long shopPrice = 0;
            List<CartData.Line> lines = new ArrayList<CartData.Line>();
            for (CartData.Line l : valid) {
                if (shop.shopId.equals(data.product(l.itemId).shopId)) {
                    lines.add(l);
                    shopChecked &= l.checked;
                    shopPrice += l.checked ? data.unitPrice(l) * l.quantity : 0;
                }
            }
            if (shop.folded) {
                // a folded shop is only its bar, a shop component with folded=true, under the root
                component(components, "shop", shop.shopId).put("shopId", shop.shopId).put("sellerId", shop.sellerId)
                        .put("folded", true).put("title", shop.title + "：还有" + lines.size() + "件宝贝")
                        .put("nextTitle", "展开");
                root.add("shop_" + shop.shopId);
                continue;
            }
            String bundleId = "bundle_" + shop.shopId;
            component(components, "bundle", shop.shopId);
            root.add(bundleId);
            ArrayNode children = structure.putArray(bundleId);
            component(components, "shop", shop.shopId).put("shopId", shop.shopId).put("sellerId", shop.sellerId)
                    .put("title", shop.title).put("url", shop.url).put("checked", shopChecked)
                    .put("hasBonus", data.hasPromotions(shop.sellerId));
            children.add("shop_" + shop.shopId);
            for (CartData.Line l : lines) {
                children.add(item(components, structure, l, true));
            }
            if (shop.coudanUrl != null && shop.freePostageFee > 0) {
                boolean free = shopPrice >= shop.freePostageFee;
                component(components, "coudan", shop.shopId).put("url", shop.coudanUrl)
                        .put("title", free ? "已满" + money(shop.freePostageFee) + "包邮"
                                : "还差" + money(shop.freePostageFee - shopPrice) + "包邮")
                        .put("nextTitle", free ? "再逛逛" : "去凑单");
                children.add("coudan_" + shop.shopId);
            }
        }
        if (endPage && valid.size() < data.cart.size()) {
            component(components, "bundle", "invalid");
            root.add("bundle_invalid");
            ArrayNode children = structure.putArray("bundle_invalid");
            for (CartData.Line l : data.cart) {
                if (!data.isValid(l)) {
                    children.add(item(components, structure, l, false));
                }
            }
        }

        component(components, "footer", "1");
        root.add("footer_1");
        component(components, "checkAll", "1").put("checked", allChecked);
        component(components, "realPay", "1").put("price", checkedPrice).put("priceTitle", money(checkedPrice))
                .put("postTitle", "不含运费");
        component(components, "realQuantity", "1").put("value", checkedCount);
        component(components, "submit", "1").put("title", "结算(" + checkedCount + ")");
        structure.putArray("footer_1").add("checkAll_1").add("realPay_1").add("realQuantity_1").add("submit_1");

        ObjectNode answer = MAPPER.createObjectNode();
        answer.set("data", components);
        ObjectNode hierarchy = answer.putObject("hierarchy");
        hierarchy.put("root", "root_1");
        hierarchy.set("structure", structure);
        answer.putObject("pageMeta").put("pageNo", last).put("isEndPage", endPage);
        answer.putObject("feature").put("maxCheckCount", data.maxCheckCount).put("asyncCheck", data.asyncCheck)
                .put("gzip", false).put("clientTotalPrice", data.clientTotalPrice)
                .put("promotionVersion", promotionVersion())
                .put("exceedMaxCountTips", "最多只能勾选" + data.maxCheckCount + "件宝贝，超出部分不计算优惠");
        // the checkout groups of the cart's items, for the older cart's group charge
        Set<String> groups = new LinkedHashSet<String>();
        for (CartData.Line l : data.cart) {
            String exclude = data.product(l.itemId).exclude;
            if (exclude != null) {
                groups.add(exclude);
            }
        }
        if (!groups.isEmpty()) {
            ObjectNode excludes = answer.putObject("excludes");
            excludes.set("global", MAPPER.valueToTree(groups));
            excludes.putObject("excludeTip").put("DEFAULT", "以下宝贝需分开结算");
        }
        ObjectNode controlParas = answer.putObject("controlParas");
        if (data.controlParas != null) {
            controlParas.setAll(data.controlParas);
        }
        controlParas.put("itemRecommendUrl", data.itemRecommendUrl).put("eTag", eTag())
                .put("deleteTipsOfTitlePriorityBuy", data.deleteTipsOfTitlePriorityBuy)
                .put("deleteTipsOfContentPriorityBuy", data.deleteTipsOfContentPriorityBuy);
        return answer;
    }

    /** Puts the components of a line (item, itemInfo, sku, itemPay, quantity, itemOperate); returns the item's id. */
    private static String item(ObjectNode components, ObjectNode structure, CartData.Line l, boolean valid) {
        CartData.Product p = data.product(l.itemId);
        CartData.Shop shop = data.shop(p.shopId);
        CartData.Sku sku = l.skuId == null ? null : p.sku(l.skuId);
        long unit = data.unitPrice(l);
        long origin = p.originPrice > 0 ? p.originPrice : unit;
        String id = l.cartId;
        component(components, "item", id).put("itemId", l.itemId).put("cartId", id).put("skuId", l.skuId)
                .put("shopId", p.shopId).put("sellerId", shop.sellerId).put("title", p.title).put("pic", p.pic)
                .put("checked", valid && l.checked).put("valid", valid).put("canBatchRemove", true).put("exclude", p.exclude)
                .put("settlement", id + "_" + l.itemId + "_" + l.quantity + "_" + (l.skuId == null ? "0" : l.skuId))
                .put("code", p.code).put("codeMsg", p.codeMsg)
                .put("invalidItemParamId", l.itemId + "_" + (l.skuId == null ? "0" : l.skuId))
                .put("itemRecParamId", "{\"nid\":\"" + l.itemId + "\"}")
                .putObject("itemExtra").put("priorityBuy", p.priorityBuy);
        component(components, "itemInfo", id).put("title", p.title).put("pic", p.pic).put("itemURL", p.url)
                .put("shopName", shop.title).put("sellerNick", shop.sellerNick);
        component(components, "sku", id).put("skuId", l.skuId).put("title", sku == null ? "" : sku.title)
                .put("skuStatus", p.skus.isEmpty() ? "NO_SKU" : "CAN_CHANGE_SKU");
        // the older cart reads the unit price after and before discount, and the line's total
        component(components, "itemPay", id).put("price", unit * l.quantity).put("priceTitle", money(origin))
                .put("favorablePrice", unit).put("favorablePriceTitle", money(unit))
                .put("totalFavorablePrice", unit * l.quantity).put("totalFavorablePriceTitle", money(unit * l.quantity))
                .put("quantity", l.quantity).put("now", unit).put("nowTitle", money(unit)).put("origin", origin)
                .put("originTitle", money(origin)).put("currencySymbol", "￥");
        component(components, "quantity", id).put("quantity", l.quantity).put("max", data.maxQuantity(p, l.skuId))
                .put("min", 1).put("multiple", 1).put("title", "数量").put("editable", valid);
        // the older cart deletes an item on its own only when it has its operations
        component(components, "itemOperate", id).putArray("operateList").addObject().put("type", "delete");
        structure.putArray("item_" + id).add("itemInfo_" + id).add("sku_" + id).add("itemPay_" + id).add("quantity_" + id)
                .add("itemOperate_" + id);
        return "item_" + id;
    }

    /** Puts {"id": "<tag>_<key>", "tag", "type": "biz", "fields": {}}; returns its fields. */
    private static ObjectNode component(ObjectNode components, String tag, String key) {
        ObjectNode component = components.putObject(tag + "_" + key);
        component.put("id", tag + "_" + key).put("tag", tag).put("type", "biz");
        return component.putObject("fields");
    }

    private static String money(long cents) {
        return "￥" + yuan(cents);
    }

    private static String yuan(long cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    /** MD5 of the cart: changes whenever the cart does. */
    private static String eTag() {
        return md5(data);
    }

    /** MD5 of the promotions (a take changes it too). */
    private static String promotionVersion() {
        return md5(data.promotions);
    }

    private static String md5(Object value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(MAPPER.writeValueAsBytes(value));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String reply(String api, String version, String code, String message, ObjectNode answer) {
        ObjectNode reply = MAPPER.createObjectNode();
        reply.put("api", api).put("v", version);
        reply.putArray("ret").add(code + "::" + message);
        reply.set("data", answer == null ? MAPPER.createObjectNode() : answer);
        return reply.toString();
    }

    private static String message(String code) {
        if ("SUCCESS".equals(code)) {
            return "调用成功";
        } else if ("QUANTITY_OVER_STOCK".equals(code)) {
            return "宝贝数量超出库存";
        } else if ("QUANTITY_INVALID".equals(code)) {
            return "宝贝数量至少为1";
        } else if ("ITEM_NOT_FOUND".equals(code)) {
            return "宝贝不存在";
        } else if ("SKU_NOT_FOUND".equals(code)) {
            return "宝贝规格不存在";
        } else if ("OPERATE_NOT_SUPPORTED".equals(code)) {
            return "不支持的操作";
        } else if ("PROMOTION_NOT_FOUND".equals(code)) {
            return "优惠不存在";
        } else if ("PROMOTION_CANNOT_APPLY".equals(code)) {
            return "该优惠不能领取";
        } else if ("SELLER_NOT_FOUND".equals(code)) {
            return "店铺不存在";
        } else if ("APP_NOT_SUPPORTED".equals(code)) {
            return "不支持的推荐场景";
        } else if ("FAIL_SYS_NETWORK_ERROR".equals(code)) {
            return "网络错误";
        } else if ("FAIL_SYS_TRAFFIC_LIMIT".equals(code)) {
            return "被挤爆啦,请稍后重试";
        } else if ("FAIL_SYS_API_NOT_FOUNDED".equals(code)) {
            return "API不存在";
        }
        return code;
    }

    private static JsonNode json(String text) {
        try {
            return text == null || text.isEmpty() ? MAPPER.createObjectNode() : MAPPER.readTree(text);
        } catch (IOException e) {
            throw new IllegalArgumentException("p is no JSON: " + text, e);
        }
    }

    private static CartData copy(CartData cart) {
        try {
            return MAPPER.readValue(MAPPER.writeValueAsBytes(cart), CartData.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
