/*
 * Builds and drives the cart's tab header: a bar of three tab labels, an optional promotional
 * banner, and the empty and error placeholders, all inside one header view. The constructor,
 * setTabType and tab clicks change tabType, move the selection marker through updateTabSelection
 * and notify the owning screen through the message handler. A state message says whether to
 * reload, and a mode message says whether editing is allowed, which is true only for the all-items
 * tab. setData fills tab titles and the banner from a CartTabComponent, and CartPreferences keeps
 * the banner's last image URL and dismissed flag between calls.
 */
package com.taobao.android.trade.cart.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.R;
import com.taobao.android.trade.cart.ui.CartTabComponent;
import com.taobao.android.trade.cart.uikit.extend.feature.view.TUrlImageView;
import com.taobao.android.trade.cart.utils.CartMessageHandler;
import com.taobao.android.trade.cart.utils.CartLogger;
import com.taobao.android.trade.cart.utils.CartPreferences;
import com.taobao.wireless.trade.mcart.sdk.co.biz.AllItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ActivityComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartQueryType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ReduceItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.StockItemComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

import java.util.ArrayList;

public class CartTabView implements View.OnClickListener{
    private Context context;
    private View headView;
    private CartMessageHandler messageHandler;

    private CartQueryType tabType;
    /**
     * Index order 0, 1, 2 stands for QUERYTYPE_ALL, QUERYTYPE_REDUCE and QUERYTYPE_STOCK; onClick,
     * setData and getSelectedTabIndex all depend on this order.
     */
    private ArrayList<CartTabTextView> tabTextViews;
    /**
     * Looked up on the first showActivity call and reused after that.
     */
    private View activityView;

    public enum TabSpecialUi{
        NO_DATA_LAYOUT,
        INTERFACE_ERROR_LAYOUT
    }

    /**
     * setMessageHandler must run before any send call, and initTabViews before updateTabSelection,
     * because both use fields set here. On first launch a state message with true is sent and the
     * marker is left unset; otherwise the marker is placed for the given type with no state
     * message.
     */
    public CartTabView(View headView, CartMessageHandler handler, Context context, CartQueryType cartQueryType, boolean isFirstLaunch){
        this.context = context;
        this.headView = headView;
        this.tabType  = cartQueryType;

        this.setMessageHandler(handler);
        initTabViews();

        if(isFirstLaunch){
            sendStateMessage(true);
        }else{
            updateTabSelection();
        }
        if(this.tabType == CartQueryType.QUERYTYPE_ALL){
            sendModeMessage(true);
        }else {
            sendModeMessage(false);
        }
    }

    /**
     * Makes one of the two placeholder layouts visible and hides the other. For NO_DATA_LAYOUT the
     * texts follow tabType, and only the all-items tab shows the go-home button; the other two
     * hide it and drop its listener. A tabType that matches none of the three keeps the old texts.
     */
    public void showSpecialUi(TabSpecialUi tabSpecialUi){
        View noDataSpecialUi = headView.findViewById(R.id.cart_tab_no_data_layout);
        View interfaceErrorSpecialUi = headView.findViewById(R.id.cart_tab_interface_error_layout);
        if(tabSpecialUi == TabSpecialUi.NO_DATA_LAYOUT){
            noDataSpecialUi.setVisibility(View.VISIBLE);
            interfaceErrorSpecialUi.setVisibility(View.GONE);
            ImageView ivNoData = (ImageView) noDataSpecialUi.findViewById(R.id.no_data_icon);
            int id = CartRegistry.getUIConfig().noDataCartIcon;
            // An icon id of 0 or below counts as not configured, so the bundled empty-cart
            // drawable is used.
            ivNoData.setImageResource(id > 0 ? id : R.drawable.tb_icon_public_cart_empty_a);
            TextView noDataText = (TextView)noDataSpecialUi.findViewById(R.id.cart_no_data_tips);
            TextView noDataSubText = (TextView)noDataSpecialUi.findViewById(R.id.cart_no_data_sub_tips);
            Button gotoHomeBtn = (Button) noDataSpecialUi.findViewById(R.id.goto_homepage_btn);
            if(tabType == CartQueryType.QUERYTYPE_ALL){
                noDataText.setText(R.string.cart_no_data_tips);
                noDataSubText.setText(R.string.cart_no_data_sub_tips);
                gotoHomeBtn.setVisibility(View.VISIBLE);
                gotoHomeBtn.setOnClickListener(this);
            }else if(tabType == CartQueryType.QUERYTYPE_REDUCE){
                noDataText.setText(R.string.cart_tab2_no_data_tips);
                noDataSubText.setText(R.string.cart_tab2_no_data_sub_tips);
                gotoHomeBtn.setVisibility(View.GONE);
                gotoHomeBtn.setOnClickListener(null);
            }else if (tabType == CartQueryType.QUERYTYPE_STOCK){
                noDataText.setText(R.string.cart_tab3_no_data_tips);
                noDataSubText.setText(R.string.cart_tab3_no_data_sub_tips);
                gotoHomeBtn.setVisibility(View.GONE);
                gotoHomeBtn.setOnClickListener(null);
            }
        } else {
            noDataSpecialUi.setVisibility(View.GONE);
            interfaceErrorSpecialUi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both placeholders and leaves the banner and tab bar unchanged.
     */
    public void hiddenSpecialUi(){
        headView.findViewById(R.id.cart_tab_no_data_layout).setVisibility(View.GONE);
        headView.findViewById(R.id.cart_tab_interface_error_layout).setVisibility(View.GONE);
    }

    /**
     * With isNeedRefreshCart true, a state message with true goes out before the marker moves. The
     * mode message is always sent and is true only for QUERYTYPE_ALL.
     */
    public void setTabType(CartQueryType cartQueryType, boolean isNeedRefreshCart){
        this.tabType  = cartQueryType;
        if(isNeedRefreshCart){
            sendStateMessage(true);
        }
        updateTabSelection();
        if(this.tabType == CartQueryType.QUERYTYPE_ALL){
            sendModeMessage(true);
        }else {
            sendModeMessage(false);
        }
    }

    public CartQueryType getTabType(){
        return this.tabType;
    }

    /**
     * Rebuilds the bar with three labels of width 0 and weight 1, so they share the width equally.
     * Earlier children are removed first, so a second build on the same headView does not stack
     * extra tabs. Labels after the first get a vertical divider.
     */
    private void initTabViews(){
        tabTextViews = new ArrayList<>();
        LinearLayout tabView = (LinearLayout)headView.findViewById(R.id.tab_bar_layout);
        if (tabView.getChildCount() > 0)
            tabView.removeAllViews();
        for(int i = 0; i < 3; i++) {
            CartTabTextView cartTabTextView = new CartTabTextView(context);
            cartTabTextView.setOnClickListener(this);
            cartTabTextView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            if(i != 0){
                cartTabTextView.setIsVerticalLine(true);
            }
            tabView.addView(cartTabTextView);
            tabTextViews.add(cartTabTextView);
        }
        // The bar is hidden, but the labels still receive titles and selection state.
        tabView.setVisibility(View.GONE);//隐藏 tab bar 栏
    }
    /**
     * 处理点击：关闭活动图、回首页、打开活动页、切换 tab
     */
    @Override
    public void onClick(View v) {
        // The fixed button ids are handled first and each returns. Any other view is compared by
        // identity with the three tab labels.
        int id = v.getId();
        if(id == R.id.cart_activity_close_btn){
            // Storing false keeps the banner hidden on later setData calls until a different image
            // URL arrives.
            CartPreferences.getPreferences(context).setIsShowCartActivity(false);
            if(activityView != null){
                activityView.setVisibility(View.GONE);
            }
            return;
        }else if(id == R.id.goto_homepage_btn){
            CartRegistry.getCartActionListener().goToHome(context);
            if(CartRegistry.getEventStatistics() != null){
                CartRegistry.getEventStatistics().clickGoToHome(v);
            }
            return;
        }else if(id == R.id.cart_activity_iv){
            // The tag holds the target URL that loadActivityImage set; an empty or null tag does
            // nothing.
            String url = (String)v.getTag();
            if(!TextUtils.isEmpty(url)){
                Bundle bundle = new Bundle();
                bundle.putString("h5_url", url);
                CartRegistry.getCartActionListener().goToH5(context, bundle);
            }
            return;
        } if(v == tabTextViews.get(0)){
            if(tabType != CartQueryType.QUERYTYPE_ALL){
                tabType = CartQueryType.QUERYTYPE_ALL;
                sendStateMessage(false);
                sendModeMessage(true);
                CartEngine.getInstance().free();
                updateTabSelection();
            }
        }else if(v == tabTextViews.get(1)){
            if(tabType != CartQueryType.QUERYTYPE_REDUCE){
                tabType = CartQueryType.QUERYTYPE_REDUCE;
                sendStateMessage(false);
                sendModeMessage(false);
                CartEngine.getInstance().free();
                updateTabSelection();
            }
        }else if(v == tabTextViews.get(2)){
            if(tabType != CartQueryType.QUERYTYPE_STOCK){
                tabType = CartQueryType.QUERYTYPE_STOCK;
                sendStateMessage(false);
                sendModeMessage(false);
                CartEngine.getInstance().free();
                updateTabSelection();
            }
        }

    }

    /**
     * Only the label at the selected index gets the horizontal marker; every other label has it
     * cleared.
     */
    private void updateTabSelection(){

        int selected = getSelectedTabIndex();

        for(int i = 0; i < tabTextViews.size(); i++){
            CartTabTextView textView = tabTextViews.get(i);
            if(i == selected){
                textView.setIsHorizontaline(true);
            }else{
                textView.setIsHorizontaline(false);
            }
        }
    }

    /**
     * Any type other than ALL or REDUCE, including null, maps to index 2.
     */
    private int getSelectedTabIndex(){
        int selected = 0;
        if(tabType == CartQueryType.QUERYTYPE_ALL){
            selected = 0;
        }else if(tabType == CartQueryType.QUERYTYPE_REDUCE){
            selected = 1;
        }else {
            selected = 2;
        }
        return selected;
    }

    /**
     * A null component hides the whole header and leaves the titles unchanged. Each title is set
     * only when its component is present, so a missing component keeps the text it had before.
     */
    public void setData(CartTabComponent ct){
        if(ct == null){
            CartLogger.Logd("CartTabView", "in setData(), CartTabComponent ct is null.");
            headView.setVisibility(View.GONE);
            return;
        }
        showActivity(ct.getActivityComponent());
        ReduceItemComponent rc = ct.getReduceItemComponent();
        StockItemComponent sc = ct.getStockItemComponent();
        AllItemComponent ac = ct.getAllItemComponent();

        if(ac != null){
            tabTextViews.get(0).setText(ac.getTitle());
        }
        if(rc != null){
            tabTextViews.get(1).setText(rc.getTitle());
        }

        if(sc != null) {
            tabTextViews.get(2).setText(sc.getTitle());
        }

    }

    /**
     * The banner is shown only when the picture URL is not empty. A trimmed URL that differs from
     * the stored one counts as new: it is stored, the shown flag is set back to true, and the
     * banner appears even if it was closed before. For the same URL the stored flag decides. For
     * example, with "a" stored, an incoming " a " trims to "a", so a banner closed earlier stays
     * hidden.
     */
    private void showActivity(ActivityComponent ca){
        if(activityView == null){
            activityView = headView.findViewById(R.id.cart_activity_layout);
        }
        if(ca == null){
            activityView.setVisibility(View.GONE);
        }else{
           String imageUrl = ca.getPic();
            if(TextUtils.isEmpty(imageUrl)){//图片地址为空时隐藏
                activityView.setVisibility(View.GONE);
            }else{
                String oldUrl = CartPreferences.getPreferences(context).getCartActivityImageUrl();
                if(!imageUrl.trim().equals(oldUrl)){
                    activityView.setVisibility(View.VISIBLE);
                    CartPreferences.getPreferences(context).setCartAcitivityImageUrl(imageUrl.trim());
                    CartPreferences.getPreferences(context).setIsShowCartActivity(true);
                    headView.findViewById(R.id.cart_activity_close_btn).setOnClickListener(this);
                    // The untrimmed URL is passed on for loading; only the stored copy is trimmed.
                    loadActivityImage(imageUrl, ca.getUrl());
                }else{
                    if(CartPreferences.getPreferences(context).getIsShowCartActivity()){
                        loadActivityImage(imageUrl, ca.getUrl());
                        headView.findViewById(R.id.cart_activity_close_btn).setOnClickListener(this);
                        activityView.setVisibility(View.VISIBLE);
                    }else {
                        activityView.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    /**
     * Loads the picture and makes the image clickable. The target URL is kept in the view tag so
     * that onClick can read it back.
     */
    private void loadActivityImage(String imageUrl, String targetUrl){
        TUrlImageView ivActivityImage = (TUrlImageView)headView.findViewById(R.id.cart_activity_iv);
        ivActivityImage.setImageUrl(imageUrl);

        ivActivityImage.setFocusable(true);
        ivActivityImage.setClickable(true);
        ivActivityImage.setOnClickListener(this);
        ivActivityImage.setTag(targetUrl);
    }

    public View getHeadView(){
        return headView;
    }

    private void setMessageHandler(CartMessageHandler handler){
        this.messageHandler = handler;
    }

    /**
     * Posts a message with a fixed what code and a Boolean obj. The receiver reads true as the
     * first-launch case.
     */
    private void sendStateMessage(boolean isFirstLaunch){
        Message msg = new Message();
        msg.what = 614;
        msg.obj = isFirstLaunch;
        messageHandler.sendMessage(msg);
    }

    /**
     * The Boolean tells the receiver whether edit mode is allowed; callers pass true only for
     * QUERYTYPE_ALL.
     */
    private void sendModeMessage(boolean canBeenEditor){
        Message msg = new Message();
        msg.what = 901;
        msg.obj = canBeenEditor;
        messageHandler.sendMessage(msg);
    }

}
