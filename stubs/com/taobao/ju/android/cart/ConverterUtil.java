/*
 * Stand-in for the Ju host's model converter (ConverterUtil, a host library class).
 */
package com.taobao.ju.android.cart;

public class ConverterUtil {

    public static CartAddBagModel toAddBagModel(JuCartAddBagDataResponse data) {
        return new CartAddBagModel();
    }
}
