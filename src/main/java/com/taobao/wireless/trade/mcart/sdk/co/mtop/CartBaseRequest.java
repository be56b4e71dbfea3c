package com.taobao.wireless.trade.mcart.sdk.co.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 购物车的mtop请求
 */
public interface CartBaseRequest extends IMTOPDataObject {
}
