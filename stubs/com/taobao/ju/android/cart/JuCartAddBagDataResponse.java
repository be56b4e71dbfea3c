/*
 * Stand-in for the data of the Ju host's add-to-cart reply (JuCartAddBagDataResponse, a host library
 * class): the glue reads nothing of it but hands it to ConverterUtil.
 */
package com.taobao.ju.android.cart;

public class JuCartAddBagDataResponse {
}
