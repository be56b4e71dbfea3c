/*
 * Part of the in-process replacement of the cart server (see CartServer, whose top comment describes
 * the data file): the cart as the data file holds it. Jackson binds the file onto these public fields;
 * keys it doesn't know are ignored, so later additions to the file don't break older readers.
 */
package cartserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

public class CartData {

    public int pageSize = 10;
    public int maxCheckCount = 120;
    /** feature.asyncCheck of the answers: checks are sent while within maxCheckCount */
    public boolean asyncCheck;
    /** feature.clientTotalPrice of the answers: false, the client sends each check to the server */
    public boolean clientTotalPrice = true;
    public String itemRecommendUrl = "";
    /** controlParas of the answers: the confirm before items bought with priority are deleted */
    public String deleteTipsOfTitlePriorityBuy;
    public String deleteTipsOfContentPriorityBuy;
    /** more controlParas of the answers, as the file gives them (the count-down bar, the find-similar entrance) */
    public ObjectNode controlParas;
    public List<Shop> shops = new ArrayList<Shop>();
    public List<Product> products = new ArrayList<Product>();
    public List<Line> cart = new ArrayList<Line>();
    public List<String> favorites = new ArrayList<String>();
    public List<Promotion> promotions = new ArrayList<Promotion>();

    public static class Shop {
        public String shopId;
        public String sellerId;
        public String sellerNick;
        public String title;
        public String url;
        /** shown as a folding bar (its items hidden) until unfolded */
        public boolean folded;
        /** the fill-up page; with freePostageFee > 0 the shop's bundle shows the fill-up entry */
        public String coudanUrl;
        /** cents: the checked items of the shop ship free from this sum on */
        public long freePostageFee;
    }

    public static class Product {
        public String itemId;
        public String shopId;
        public String title;
        public String pic;
        public String url;
        /** any name; the similar items of a product are first those of its category */
        public String category;
        /** cents; the SKU's price when the product has SKUs */
        public long price;
        /** cents, the crossed-out price; 0 = none */
        public long originPrice;
        public long stock;
        /** most a buyer may have in the cart; 0 = no limit */
        public long limit;
        /** how many were sold in the last month (the fill-up drawer shows it) */
        public long monthSellCount;
        public List<Sku> skus = new ArrayList<Sku>();
        public boolean valid = true;
        /** checkout group: items of different groups can't be ordered together (null = the common one) */
        public String exclude;
        public boolean priorityBuy;
        public String code;
        public String codeMsg;

        Sku sku(String skuId) {
            for (Sku s : skus) {
                if (s.skuId.equals(skuId)) {
                    return s;
                }
            }
            return null;
        }
    }

    public static class Sku {
        public String skuId;
        public String title;
        public long price;
        public long stock;
    }

    /** A shop promotion (bonus or coupon) a buyer may take. */
    public static class Promotion {
        public String sellerId;
        public String activityId;
        /** "1" shop bonus (taken by mtop.shop.getshopbonus), else red packet (mtop.shop.getshopcoupon) */
        public String type;
        /** cents */
        public long discountFee;
        /** cents: the sum of the seller's checked items from which it applies (a fill-up level); 0 = none */
        public long startFee;
        public String bonusName;
        public String desc;
        public String validTime;
        /** how many the buyer has; each take adds one */
        public long ownNum;
        public boolean canApply;
    }

    public static class Line {
        public String cartId;
        public String itemId;
        /** null for a product without SKUs */
        public String skuId;
        public long quantity;
        public boolean checked;
    }

    Shop shop(String shopId) {
        for (Shop s : shops) {
            if (s.shopId.equals(shopId)) {
                return s;
            }
        }
        return null;
    }

    Product product(String itemId) {
        for (Product p : products) {
            if (p.itemId.equals(itemId)) {
                return p;
            }
        }
        return null;
    }

    Line line(String cartId) {
        for (Line l : cart) {
            if (l.cartId.equals(cartId)) {
                return l;
            }
        }
        return null;
    }

    Promotion promotion(String sellerId, String activityId) {
        for (Promotion p : promotions) {
            if (p.sellerId.equals(sellerId) && p.activityId.equals(activityId)) {
                return p;
            }
        }
        return null;
    }

    boolean hasPromotions(String sellerId) {
        for (Promotion p : promotions) {
            if (p.sellerId.equals(sellerId)) {
                return true;
            }
        }
        return false;
    }

    boolean inCart(String itemId) {
        for (Line l : cart) {
            if (l.itemId.equals(itemId)) {
                return true;
            }
        }
        return false;
    }

    /** A product's lowest price in cents: its price, or that of its cheapest SKU. */
    long lowestPrice(Product p) {
        long lowest = p.skus.isEmpty() ? p.price : Long.MAX_VALUE;
        for (Sku s : p.skus) {
            lowest = Math.min(lowest, s.price);
        }
        return lowest;
    }

    boolean isValid(Line line) {
        return product(line.itemId).valid;
    }

    /** Unit price of a line in cents. */
    long unitPrice(Line line) {
        Product p = product(line.itemId);
        Sku sku = line.skuId == null ? null : p.sku(line.skuId);
        return sku != null ? sku.price : p.price;
    }

    /** Most of a product (of one SKU) a line may hold: its stock, lowered to the buyer limit. */
    long maxQuantity(Product p, String skuId) {
        Sku sku = skuId == null ? null : p.sku(skuId);
        long stock = sku != null ? sku.stock : p.stock;
        return p.limit > 0 ? Math.min(stock, p.limit) : stock;
    }

    /** The valid lines, in cart order. */
    List<Line> validLines() {
        List<Line> result = new ArrayList<Line>();
        for (Line l : cart) {
            if (isValid(l)) {
                result.add(l);
            }
        }
        return result;
    }

    /** The shops with valid lines, in the order of their first line in the cart. */
    List<Shop> shopsInCart() {
        List<Shop> result = new ArrayList<Shop>();
        for (Line l : validLines()) {
            Shop s = shop(product(l.itemId).shopId);
            if (!result.contains(s)) {
                result.add(s);
            }
        }
        return result;
    }
}
