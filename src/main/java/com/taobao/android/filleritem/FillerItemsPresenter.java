/*
 * Sends two network requests and drives a FillerItemsView with their results. queryCoudanInfo asks
 * for the pool-order price data of a seller (request type 1) and passes the resulting Coudan to
 * the view header. queryRecommendItems sends a JSON summary of a Coudan and shows the recommended
 * items (request type 2). Each call shows the loading state first; each listener callback
 * dismisses it, then either updates the view or shows a toast and an empty view. The shared error
 * handling in BaseListener uses the request type to choose the empty-view position.
 */
package com.taobao.android.filleritem;

import com.taobao.android.filleritem.network.MtopRelationrecommendWirelessRecommendRecommendRequest;
import com.taobao.android.filleritem.network.MtopRelationrecommendWirelessRecommendRecommendResponse;
import com.taobao.android.filleritem.network.MtopRelationrecommendWirelessRecommendRecommendResponseData;
import com.taobao.android.filleritem.network.MtopTradeQueryBagPriceRequest;
import com.taobao.android.filleritem.network.MtopTradeQueryBagPriceResponse;
import com.taobao.android.filleritem.network.MtopTradeQueryBagPriceResponseData;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.util.List;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class FillerItemsPresenter {

	public static final String LOG_TAG = FillerItemsPresenter.class.getSimpleName();
	private FillerItemsView view;

	public FillerItemsPresenter(FillerItemsView view) {
		this.view = view;
	}

	/**
	 * queryRecommendItems is not acted on here; it travels through the listener to view.setHeader.
	 */
	public void queryCoudanInfo(String cartFrom, String sellerId, boolean queryRecommendItems) {
		QueryCoudanInfoListener listener = new QueryCoudanInfoListener(queryRecommendItems);
		MtopTradeQueryBagPriceRequest request = new MtopTradeQueryBagPriceRequest();
		request.setSellerId(sellerId);
		request.setCartFrom(cartFrom);
		// The flag is sent as the string "true".
		request.setIsPoolOrder(String.valueOf(true));
		view.showLoading(true);
		// The first startRequest argument is the request type that comes back in the callbacks and
		// picks the empty-view position in BaseListener.
		RemoteBusiness.build(request).registeListener((MtopListener) listener).startRequest(1, MtopTradeQueryBagPriceResponse.class);
	}

	public void queryRecommendItems(long appId, Coudan coudan) {
		QueryItemsListener listener = new QueryItemsListener();
		MtopRelationrecommendWirelessRecommendRecommendRequest request = new MtopRelationrecommendWirelessRecommendRecommendRequest();
		request.setAppId(appId);
		// The Coudan is reduced to a summary and sent as a JSON string in the request params.
		request.setParams(CoudanSummary.from(coudan).toJsonString());
		view.showLoading(true);
		RemoteBusiness.build(request).registeListener((MtopListener) listener).startRequest(2, MtopRelationrecommendWirelessRecommendRecommendResponse.class);
	}

	/**
	 * Shows msg as a message, then the empty view; firstpos is 1 for the price query and 2 for
	 * recommendations, and btn is "error" or "empty".
	 */
	private void showEmpty(String msg, String emptyHint, int firstpos, String btn) {
		view.showMsg(msg);
		view.showEmptyView(firstpos, btn, emptyHint);
	}

	abstract class BaseListener implements IRemoteBaseListener {

		@Override
		public void onSystemError(int requestType, MtopResponse mtopResponse, Object requestContext) {
			view.dismissLoading();
			// A network error puts the same no-network text in both the toast and the hint; any
			// other system error uses a generic toast and the no-promotion hint for either request
			// type.
			String toastMsg = mtopResponse.isNetworkError() ? "无网络，请检查网络连接后重试" : "小二很忙，系统很累，请稍候重试";
			String emptyHint = mtopResponse.isNetworkError() ? "无网络，请检查网络连接后重试" : (requestType == 1 ? "暂无优惠信息" : "暂无优惠信息");
			// Any request type other than 1 maps to position 2.
			int firstpos = requestType == 1 ? 1 : 2;
			showEmpty(toastMsg, emptyHint, firstpos, "error");
			CartLog.e(LOG_TAG, "request failed: response" + mtopResponse.toString());
		}

		@Override
		public void onError(int requestType, MtopResponse mtopResponse, Object requestContext) {
			view.dismissLoading();
			int firstpos = requestType == 1 ? 1 : 2;
			// onError uses the server's return message as the empty-view hint.
			showEmpty("小二很忙，系统很累，请稍候重试", mtopResponse.getRetMsg(), firstpos, "error");
			CartLog.e(LOG_TAG, "request failed: response" + mtopResponse.toString());
		}
	}

	private class QueryCoudanInfoListener extends BaseListener {

		private boolean queryRecommendItems;

		public QueryCoudanInfoListener(boolean queryRecommendItems) {
			this.queryRecommendItems = queryRecommendItems;
		}

		@Override
		public void onSuccess(int requestType, MtopResponse mtopResponse, BaseOutDo data, Object requestContext) {
			// Any failure while reading the response, whether the cast, the pool-order data,
			// building the Coudan or a NONE level, ends in the catch and shows the no-promotion
			// empty view at position 1.
			view.dismissLoading();
			CoudanBean coudanData = null;
			try {
				MtopTradeQueryBagPriceResponseData result = (MtopTradeQueryBagPriceResponseData) data.getData();
				coudanData = result.poolOrderData;
				Coudan coudan = new Coudan(coudanData);
				// A NONE level has neither tier to show, so it is handled like an empty result.
				if (coudan.level() == Coudan.Level.NONE) {
					throw new IllegalStateException("wrong state");
				}
				view.setHeader(coudan, queryRecommendItems);
			} catch (Exception e) {
				showEmpty("暂无优惠信息", "暂无优惠信息", 1, "empty");

				CartLog.e(LOG_TAG, "fail to show", e);
			}
		}
	}

	private class QueryItemsListener extends BaseListener {

		@Override
		public void onSuccess(int requestType, MtopResponse mtopResponse, BaseOutDo data, Object requestContext) {
			view.dismissLoading();
			try {
				MtopRelationrecommendWirelessRecommendRecommendResponseData result = (MtopRelationrecommendWirelessRecommendRecommendResponseData) data.getData();
				List<RecommendItem> proDos = result.result;
				// A null or empty list is handled as a failure through the same catch, showing the
				// no-recommendation empty view at position 2.
				if (proDos == null || proDos.size() == 0) {
					throw new NullPointerException("wrong return data");
				}
				// The items are shown before scm and pvid are passed to the view.
				view.showItems(proDos);
				view.setScmPvid(result.scm, result.pvid);
			} catch (Exception e) {
				showEmpty("暂无推荐商品信息", "暂无推荐商品信息", 2, "empty");
				CartLog.e(LOG_TAG, "fail to show", e);
			}
		}
	}

}
