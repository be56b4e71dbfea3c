/*
 * Shows a sheet of shop promotions over the cart, loads that shop's promotions over the network
 * and lets the user take one. onShow fades in the backdrop, slides the content out and queries
 * promotions keyed by the shop's seller id; hide and the back key run the reverse animation.
 * Animation state lives in fields shared with AnimationHandler (showProgress, hideProgress,
 * opened, closing). A tap flows from CartPromotionAdapter through PromotionTakeListener into a
 * take request, and the chosen row stays in selectedPromotion until the reply arrives. Both
 * request kinds answer through remoteListener, which moves to the UI thread before touching views.
 */
package com.alibaba.android.cart.kit.extra.promotion;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.BaseFloatLayer;
import com.alibaba.android.cart.kit.model.CartShopData;
import com.alibaba.android.cart.kit.extra.promotion.model.PromotionInfo;
import com.alibaba.android.cart.kit.extra.promotion.response.GetShopCouponResponse;
import com.alibaba.android.cart.kit.extra.promotion.response.QueryPromotionResponse;
import com.alibaba.android.cart.kit.protocol.login.LoginFacade;
import com.alibaba.android.cart.kit.protocol.trigger.ACKSwitchHolder;
import com.alibaba.android.cart.kit.protocol.trigger.IACKSwitch;
import com.alibaba.android.cart.kit.protocol.widget.ACKToast;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.protocol.widget.IACKProgressDialog;
import com.alibaba.android.cart.kit.track.listener.UserTrackListener;
import com.alibaba.android.cart.kit.utils.ViewStyleUtils;
import com.alibaba.android.cart.kit.view.CartScrollRelativeLayout;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class CartPromotionFloatLayer extends BaseFloatLayer {

    /**
     * The class's simple name, used both as this layer's tag and as the tag on the content view.
     */
    private final String tag = CartPromotionFloatLayer.class.getSimpleName();
    private CartShopData component;
    Context context;

    /**
     * Package-private, like contentLayout, so AnimationHandler can set the backdrop alpha and
     * clear the slide animation.
     */
    ViewGroup rootLayout;
    private View topView;
    CartScrollRelativeLayout contentLayout;
    private ViewGroup titleBar;
    private TextView titleText;
    private TextView descText;
    private ListView listView;
    private Button closeButton;
    private View contentView;

    private CartPromotionAdapter promotionAdapter;

    /**
     * The row whose take request is in flight; the reply raises its owned count, and every reply
     * or error clears it.
     */
    PromotionInfo selectedPromotion;
    private IACKProgressDialog loadingDialog;

    /**
     * Fade-in counter, stepped from 0 up to 300 by 20; fade-out counter, stepped from 500 down to
     * 0 by 20. AnimationHandler resets each one when it finishes.
     */
    int showProgress = 0;
    int hideProgress = 500;

    /**
     * True from onShow until message 1 arrives 600 ms later; hide and onBackPressed do nothing
     * while it is set.
     */
    boolean opened = false;
    /**
     * True from hide until message 2 arrives 400 ms later; onBackPressed ignores presses during
     * that time.
     */
    boolean closing = false;
    private final Handler handler = new AnimationHandler(this);
    private final OnPromotionListener promotionListener = new PromotionTakeListener(this);
    UserTrackListener pageTrackListener;

    /**
     * pageTrackListener is assigned before initViews because initViews hands it to the adapter,
     * and applyStyles and bindListeners need the views that initViews looks up.
     */
    public CartPromotionFloatLayer(Context activity, CartShopData cartComponent,
                                   UserTrackListener pageTrackListener) {
        this.context = activity;
        this.component = cartComponent;
        this.pageTrackListener = pageTrackListener;
        initViews();
        applyStyles();
        bindListeners();
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(
            CartKitResources.LayoutResources.ack_view_promotion, null);
        contentView.setTag(tag);
        rootLayout = (LinearLayout) contentView
            .findViewById(CartKitResources.IdResources.layout_cart_getpromotion);
        // The backdrop starts fully transparent so the first fade-in runs from alpha 0.
        rootLayout.getBackground().setAlpha(0);
        topView = contentView.findViewById(CartKitResources.IdResources.layout_cartgetpromotion_top);
        contentLayout = (CartScrollRelativeLayout) contentView
            .findViewById(CartKitResources.IdResources.layout_cart_getpromotion_content);
        titleBar = (LinearLayout) contentView
            .findViewById(CartKitResources.IdResources.layout_cart_promotion_title);
        titleText = (TextView) contentView
            .findViewById(CartKitResources.IdResources.textview_cartpromotion_title);
        descText = (TextView) contentView
            .findViewById(CartKitResources.IdResources.textview_getpromotion);
        listView = (ListView) contentView
            .findViewById(CartKitResources.IdResources.listview_cart_promotion);
        promotionAdapter = new CartPromotionAdapter(context.getApplicationContext(),
                                                    pageTrackListener);
        // Taps in the list reach PromotionTakeListener, which starts the take request on this
        // layer.
        promotionAdapter.setPromotionListener(promotionListener);
        listView.setAdapter(promotionAdapter);
        closeButton = (Button) contentView
            .findViewById(CartKitResources.IdResources.button_promotion_closecard);
    }

    private void bindListeners() {
        topView.setOnClickListener(new OverlayClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    private void applyStyles() {
        ViewStyleUtils.renderSingleView(titleBar, "promotion_title_bar");
        ViewStyleUtils.renderSingleView(titleText, "promotion_promotion_title");
        ViewStyleUtils.renderSingleView(descText, "promotion_desc_title");
        ViewStyleUtils.renderSingleView(closeButton, "promotion_close_btn");
        ViewStyleUtils.renderSingleView(contentLayout, "promotion_rootLayout");
        ViewStyleUtils.renderSingleView(listView, "promotion_listView");
    }

    public void setData(List<PromotionInfo> promotionList) {
        if (promotionAdapter != null) {
            promotionAdapter.setData(promotionList);
        }
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onShow() {
        final View viewGroup = getContentView();
        if (viewGroup != null) {
            if (component != null && component.getShopComponent() != null) {
                final String title = component.getShopComponent().getTitle();
                titleText.setText(title);
            }
            // Each showing starts the list back at its first row.
            listView.setSelection(0);
            viewGroup.setVisibility(View.VISIBLE);
            viewGroup.bringToFront();
            // The fade and the slide run in parallel: the fade takes about 300 ms (15 steps of 20
            // ms) and the slide takes 600 ms.
            fadeInStep();
            contentLayout.bringToFront();
            contentLayout.smoothScrollOut(contentLayout.getHeight(), 600);
            // The title bar and close button are raised after the content so they draw above it.
            titleBar.bringToFront();
            closeButton.bringToFront();
            opened = true;
            // The 600 ms delay matches the slide duration; message 1 clears opened.
            handler.sendEmptyMessageDelayed(1, 600);
            viewGroup.setFocusable(true);
            viewGroup.requestFocus();
            viewGroup.requestLayout();
            // The seller id string also becomes the request context, which onSuccess compares so
            // that replies for another shop are dropped.
            requestPromotions(String.valueOf(component.getShopComponent().getSellerId()));
        }
    }

    /**
     * Shows the loading dialog only when the SHOW_PROMOTION switch allows it; the dialog is
     * created once and reused, and nothing is shown if creation returns null.
     */
    final void showLoading() {
        if (ACKSwitchHolder.isShowLoading(IACKSwitch.Scene.SHOW_PROMOTION)) {
            if (loadingDialog == null) {
                loadingDialog = ACKWidgetHolder.newProgressDialog(context);
            }
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Checks the same switch as showLoading, so it dismisses only a dialog that showLoading could
     * have shown.
     */
    final void hideLoading() {
        if (ACKSwitchHolder.isShowLoading(IACKSwitch.Scene.SHOW_PROMOTION)) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Every callback path of remoteListener that reaches the UI thread calls hideLoading to end
     * this loading state.
     */
    private void requestPromotions(String sellerId) {
        showLoading();
        PromotionRequests.queryPromotion(LoginFacade.getSid(), sellerId, remoteListener);
    }

    /**
     * Runs only while the layer is visible and not opening. The fade-out takes about 500 ms (25
     * steps of 20 ms) and the slide takes 500 ms, while message 2 sets the view invisible at 400
     * ms. The view loses focusability in every case.
     */
    final void hide() {
        if (getContentView().getVisibility() == View.VISIBLE && !opened) {
            closing = true;
            fadeOutStep();
            contentLayout.smoothScrollIn(contentLayout.getHeight(), 500);
            handler.sendEmptyMessageDelayed(2, 400);
        }

        getContentView().setFocusable(false);
    }

    /**
     * Releases the adapter's list and track listener; the layer's views are kept.
     */
    public void destroy(){
        if(promotionAdapter!=null){
            promotionAdapter.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean closed = false;
        if (getContentView().getVisibility() == View.VISIBLE && !closing && !opened) {
            hide();
            closed =true;
            destroy();
        }
        return closed;
    }

    /**
     * One listener serves both requests: requestType REQ_QUERY_PROMOTION means a query reply, and
     * any other value is handled as a take reply. View work is posted with runOnUiThread only when
     * context is an Activity; otherwise nothing is updated.
     */
    IRemoteBaseListener remoteListener = new IRemoteBaseListener() {

        @Override
        public void onSuccess(int requestType, final MtopResponse response, BaseOutDo baseOutDo,
                              final Object requestContext) {
            if (requestType == PromotionRequests.REQ_QUERY_PROMOTION) {
                final QueryPromotionResponse queryPromotionResponse = (QueryPromotionResponse) baseOutDo;
                // The response is parsed on the callback thread before getData is read inside the
                // posted runnable.
                queryPromotionResponse.parseData();
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // On an API failure the server's info is shown as a toast and the
                            // current rows are kept.
                            if (response.isApiSuccess()) {
                                List<PromotionInfo> promotionInfos = null;
                                // Rows come from the response's promotion list after
                                // parseData, and only if the request context still equals the
                                // current seller id. A mismatch or an empty list leaves the
                                // adapter with null and zero rows.
                                if (promotionAdapter != null && requestContext instanceof String
                                    && component != null && component.getShopComponent() != null) {
                                    String sellerId = String.valueOf(component.getShopComponent()
                                                                         .getSellerId());
                                    if (sellerId != null && sellerId.equals(requestContext)) {
                                        final List<PromotionInfo> infoList = queryPromotionResponse.getData() == null
                                            ? null : queryPromotionResponse.getData().getResult();
                                        if (infoList != null && infoList.size() > 0) {
                                            promotionInfos = infoList;
                                        }
                                    }
                                    promotionAdapter.setData(promotionInfos);
                                }
                            } else {
                                ACKToast.showInfo(context, response.getInfo());
                            }
                        }
                    });

                }
            } else {
                // Every reply that is not a query is read as a coupon response.
                GetShopCouponResponse getPromotionResponse = (GetShopCouponResponse) baseOutDo;
                getPromotionResponse.parseData();
                final String msg = getPromotionResponse.getData() == null ? null
                    : getPromotionResponse.getData().getResultMsg();
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            if (response.isApiSuccess()) {
                                if (selectedPromotion != null) {
                                    // The owned count is raised locally instead of re-querying:
                                    // "2" becomes "3", and an empty or non-digit value becomes
                                    // "1".
                                    final String ownNum = selectedPromotion.getOwnNum();
                                    int num = 0;
                                    if (!TextUtils.isEmpty(ownNum) && TextUtils.isDigitsOnly(ownNum)) {
                                        num = Integer.parseInt(ownNum);
                                    }
                                    num = num + 1;
                                    selectedPromotion.setOwnNum(String.valueOf(num));
                                    if (!TextUtils.isEmpty(msg)) {
                                        ACKToast.showInfo(context, msg);
                                    }
                                    // Rebinding lets the row switch to the disabled style when it
                                    // cannot be applied and now owns at least one.
                                    promotionAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ACKToast.showInfo(context, response.getInfo());
                            }
                            // Cleared after both success and failure, so a later reply cannot
                            // credit this row.
                            selectedPromotion = null;
                        }
                    });

                }
            }
        }

        @Override
        public void onError(int requestType, final MtopResponse response, Object requestContext) {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ACKToast.showInfo(context, response.getInfo());
                    }
                });

            }
            selectedPromotion = null;
        }

        @Override
        public void onSystemError(int requestType, MtopResponse response, Object requestContext) {
            // System errors take the same path as business errors.
            onError(requestType, response, requestContext);
        }
    };

    /**
     * Each call adds 20 and posts message 4 after 20 ms, and AnimationHandler calls it again until
     * the counter reaches 300. It does nothing when titleText is null, which stops the loop.
     */
    final void fadeInStep() {
        if (titleText != null) {
            showProgress += 20;
            handler.sendEmptyMessageDelayed(4, 20);
        }
    }

    /**
     * Each call subtracts 20 and posts message 3 after 20 ms, and AnimationHandler calls it again
     * while the counter is above 0.
     */
    final void fadeOutStep() {
        if (titleText != null) {
            hideProgress -= 20;
            handler.sendEmptyMessageDelayed(3, 20);
        }
    }

}
