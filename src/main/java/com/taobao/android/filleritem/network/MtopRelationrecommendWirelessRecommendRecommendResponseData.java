/*
 * Payload of the recommend reply: the items for the drawer's grid, with the scm and pvid strings
 * that go with them.
 */
package com.taobao.android.filleritem.network;

import com.taobao.android.filleritem.RecommendItem;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopRelationrecommendWirelessRecommendRecommendResponseData implements IMTOPDataObject {
    public List<RecommendItem> result;
    public String scm;
    public String pvid;
}
