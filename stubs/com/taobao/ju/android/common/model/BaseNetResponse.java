/*
 * Stand-in for the Ju host's response base (com.taobao.ju.android.common.model.BaseNetResponse): an mtop
 * reply whose subclass holds the payload in its field "data".
 */
package com.taobao.ju.android.common.model;

import mtopsdk.mtop.domain.BaseOutDo;

public abstract class BaseNetResponse extends BaseOutDo {
}
