/*
 * A banner reads the same picture, link and text fields as any BizComponent, with nothing added.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;

/**
 * 横幅（tag banner）
 */
public class BannerComponent extends BizComponent {

    public BannerComponent(JSONObject data) {
        super(data);
    }
}
