/*
 * Stand-in for the Ju host's request base (com.taobao.ju.android.common.model.BaseNetRequest): an mtop
 * request object; the subclass's API_NAME, VERSION and public fields are what is sent.
 */
package com.taobao.ju.android.common.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class BaseNetRequest implements IMTOPDataObject {
}
