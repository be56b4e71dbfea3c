/*
 * Payload of a similar-items response: recommended item summaries plus strings and tracking
 * parameters sent with them.
 */
package com.taobao.ju.android.cart.similar.business;

import com.taobao.ju.android.common.model.JuItemSummary;
import com.taobao.ju.track.server.JTrackParams;

import java.util.ArrayList;

public class SimilarData
{
	public String algorithms;
	public String bucket;
	public String time;
	public String title;
	public ArrayList<JuItemSummary> model;

	public JTrackParams trackParams;
}
