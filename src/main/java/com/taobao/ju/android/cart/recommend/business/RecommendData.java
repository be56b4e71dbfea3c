/*
 * Holds the payload of a recommendation reply: the recommended item list plus a title, bucket,
 * algorithms, time and tracking parameters.
 */
package com.taobao.ju.android.cart.recommend.business;

import com.taobao.ju.android.common.model.JuItemSummary;
import com.taobao.ju.track.server.JTrackParams;

import java.util.ArrayList;

public class RecommendData {
    //返回的推荐列表
    public ArrayList<JuItemSummary> model;
    public String bucket;
    public JTrackParams trackParams;
    public String title;
    public String algorithms;
    public String time;
}
