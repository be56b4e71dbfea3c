/*
 * Reply envelope of the recommend request; getData narrows the base return type to the recommend
 * payload.
 */
package com.taobao.android.filleritem.network;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopRelationrecommendWirelessRecommendRecommendResponse extends BaseOutDo {
    private MtopRelationrecommendWirelessRecommendRecommendResponseData data;

    @Override
    public MtopRelationrecommendWirelessRecommendRecommendResponseData getData() {
        return data;
    }
}
