/*
 * Builds the parameters for a related-item recommendation request from a Coudan and serializes
 * them as a JSON string. from copies the item IDs, seller ID, total price, next condition amount
 * and first discount action into string fields. toJsonString then writes those fields under fixed
 * keys.
 */
package com.taobao.android.filleritem;

import org.json.JSONException;
import org.json.JSONObject;

public class RelationRecommandParam {
    private static final String TAG = RelationRecommandParam.class.getSimpleName();

    /**
     * Starts empty, so with no item IDs "itemIds" is written as an empty string and is not left
     * out.
     */
    private String itemIdString = "";
    private String sellerId;
    private String pricea;
    private String priceb;
    private String count;
    private String pricec;

    public static RelationRecommandParam from(Coudan coudan) {
        RelationRecommandParam param = new RelationRecommandParam();
        param.buildItemIdString(coudan.itemIds());
        param.sellerId = coudan.sellerId();
        // Double.toString renders a total of 59, for example, as "59.0".
        param.pricea = Double.toString(coudan.totalPrice().doubleValue());
        if (coudan.nextCondition() != null) {
            param.priceb = "" + coudan.nextCondition().amount;
        } else {
            param.priceb = "";
        }
        //TODO param count 暂无
        Coudan.Action[] actions = coudan.nextActions();
        // Only the first DISCOUNT action counts; when there is none, pricec stays null.
        if (actions != null && actions.length > 0) {
            for (Coudan.Action action : actions) {
                if (action.type == Coudan.Action.Type.DISCOUNT) {
                    param.pricec = "" + action.discount;
                    break;
                }
            }
        }

        return param;
    }

    private void buildItemIdString(String[] ids) {
        if (ids == null || ids.length == 0) {
            return;
        }

        // Joins the IDs with commas and no trailing separator, so {"a","b","c"} gives "a,b,c".
        for (int i = 0; i < ids.length; i++) {
            itemIdString += ids[i];
            if (i != ids.length - 1) {
                itemIdString += ",";
            }
        }
    }

    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        // In org.json, putting a null value removes the key, so a null field such as pricec is
        // absent from the output.
        try {
            jsonObject.put("itemIds", itemIdString);
            jsonObject.put("sellerId", sellerId);
            jsonObject.put("pricea", pricea);
            jsonObject.put("priceb", priceb);
            jsonObject.put("count", count);
            jsonObject.put("pricec", pricec);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, "to json string error", e);
        }
        return jsonObject.toString();
    }
}
