/*
 * Reduces a Coudan record to a few string fields and serializes them as JSON. from() copies the
 * item ids as one comma-joined string, the seller id, the total price, the next condition's amount
 * and the first discount action's value. toJsonString() then writes these under short keys such as
 * pricea and priceb.
 */
package com.taobao.android.filleritem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Coudan 记录的最小信息
 */
public class CoudanSummary {

    private static final String LOG_TAG = CoudanSummary.class.getSimpleName();

    private String itemIds = "";
    private String sellerId;
    private String totalPrice;
    private String nextAmount;
    private String itemCount;
    private String discount;

    public static CoudanSummary from(final Coudan coudan) {
        final CoudanSummary result = new CoudanSummary();
        final String[] itemIds = coudan.itemIds();
        result.appendItemIds(itemIds);
        result.sellerId = coudan.sellerId();
        result.totalPrice = Double.toString(coudan.totalPrice());
        // Without a next condition the amount becomes an empty string rather than null, so the
        // priceb key is still written.
        if (coudan.nextCondition() != null) {
            result.nextAmount = coudan.nextCondition().getAmount() + "";
        } else {
            result.nextAmount = "";
        }


        Coudan.Action[] actions = coudan.nextActions();

        // With no actions, discount stays null; org.json drops a key put with a null value, so
        // pricec is then absent from the output.
        if (actions == null || actions.length <= 0) {
            return result;
        }

        for (Coudan.Action action : actions) {
            // Only the first DISCOUNT action counts; later ones are ignored because of the break.
            if (action.getType() == Coudan.Action.Type.DISCOUNT) {
                result.discount = action.getDiscount() + "";
                break;
            }
        }

        return result;
    }

    /**
     * Joins with commas and no trailing separator, e.g. {"1","2","3"} gives "1,2,3"; null or empty
     * input leaves the initial empty string.
     */
    private void appendItemIds(String itemIds[]) {
        if (itemIds == null || itemIds.length == 0) {
            return;
        }
        for (int i = 0; i < itemIds.length; i++) {
            this.itemIds += itemIds[i];
            if (i != itemIds.length - 1) {
                this.itemIds += ",";
            }
        }
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();

        try {
            json.put("itemIds", itemIds);
            json.put("sellerId", sellerId);
            json.put("pricea", totalPrice);
            json.put("priceb", nextAmount);
            json.put("count", itemCount);
            json.put("pricec", discount);
        } catch (JSONException e) {
            e.printStackTrace();
            CartLog.e(LOG_TAG, "to json string error", e);
        }

        return json.toString();
    }
}
