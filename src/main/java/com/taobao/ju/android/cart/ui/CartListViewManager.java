/*
 * Sets up and drives the cart ListView: it binds the view, listeners, background, header views and
 * adapter, attaches pull-to-refresh and smooth-scroll features when the list is a TListView, and
 * forwards refresh-state calls to the pull-to-refresh feature. Scrolling far into a long list
 * shows a "guess you like" popup once, and a fast-back-to-top tips panel is shown depending on a
 * count kept in CartPreferences. Both overlays are hidden by delayed handler messages (619 and
 * 621) that handleMessage routes to the hide methods. Price and title text sizes are pushed into
 * PriceTextUtils from resources on the first setData call only.
 */
package com.taobao.ju.android.cart.ui;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.android.cart.core.ui.BaseCartListViewManager;
import com.alibaba.android.cart.kit.utils.CartPreferences;
import com.taobao.cart.protocol.utils.PriceTextUtils;
import com.taobao.ju.android.cart.adapter.CartAdapterExt;
import com.taobao.ju.android.cart.CartResourceIds.BoolResourceIds;
import com.taobao.ju.android.cart.CartResourceIds.ColorResourceIds;
import com.taobao.ju.android.cart.CartResourceIds.IdResourceIds;
import com.taobao.ju.android.cart.CartResourceIds.IntegerResourceIds;
import com.taobao.ju.android.cart.operate.OperateContent;
import com.taobao.ju.android.cart.recommend.RecommendContent;
import com.alibaba.android.cart.kit.utils.DensityUtils;
import com.taobao.android.trade.cart.uikit.extend.feature.features.SmoothScrollFeature;
import com.taobao.android.trade.cart.uikit.feature.features.PullToRefreshFeature;
import com.taobao.android.trade.cart.uikit.feature.features.Feature;
import com.taobao.android.trade.cart.uikit.feature.view.TListView;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.List;

public class CartListViewManager extends BaseCartListViewManager {
    /**
     * Created lazily in initPullToRefreshFeature; while it is null, every refresh-state method
     * below does nothing.
     */
    private PullToRefreshFeature mPullToRefresh;
    // 初始化购物车指引次数
    private int mFastBackTopTipsTimes = -1;
    // 猜你喜欢弹层
    private View mViewGuessYouLike;
    // 快速返回顶部tips弹层
    private View mViewPopPanel;
    private TextView tvGuessYouLike;
    /**
     * Set when the guess-you-like popup is shown and cleared when its hide animation ends; because
     * mViewGuessYouLike is not reset after its first lookup, the guard in showGuessYouLikeToast
     * still blocks a second show.
     */
    private boolean hasShow = false;
    /**
     * One-shot flag, set before the try block, so resource reading and PriceTextUtils setup run on
     * the first setData only, even if that attempt throws.
     */
    private boolean mIsSetPriceUseDiffSize = false;

    public CartListViewManager(Activity activity) {
        super(activity);
    }

    @Override
    public void initListView() {
        // The view lookup, listeners and background are applied only when no list is bound yet;
        // header views and the adapter below are applied on every call.
        if (mListViewCart == null) {
            mListViewCart = (ListView) mActivity.findViewById(IdResourceIds.listview_cart);
            mListViewCart.setOnItemClickListener(this);
            mListViewCart.setOnItemLongClickListener(this);
            // 设置背景色
            mListViewCart.setBackgroundColor(mActivity.getResources().getColor(ColorResourceIds.jhs_cart_list_view_bg));
        }
        super.initListView();
        initListViewOnSub();
        // head要放置到adapter之前。
        if (mCartHeadViewManager != null) {
            mListViewCart.addHeaderView(mCartHeadViewManager.getWrappedView());
        }
        // Headers are added in this order, cart head first and no-data head second; their total is
        // the offset that scrollToRecommend adds to adapter positions.
        if (mCartNoDataHeadViewManager != null) {
            mListViewCart.addHeaderView(mCartNoDataHeadViewManager.getWrappedView());
        }

        if (mListViewCart != null) {
            mListViewCart.setAdapter(mBaseCartListAdapter);
        }
    }

    @Override
    public void initListViewOnSub() {
        super.initListViewOnSub();
        initPullToRefreshFeature();

        // Pull-to-refresh and smooth scrolling attach only to a TListView; a plain ListView gets
        // neither, although initPullToRefreshFeature still creates the feature object.
        if (mListViewCart instanceof TListView) {
            ((TListView) mListViewCart).addFeature(new SmoothScrollFeature());
        }
        // -1 means not yet loaded, so the persisted count is read from preferences once and later
        // calls keep the in-memory value.
        if (mFastBackTopTipsTimes < 0) {
            mFastBackTopTipsTimes = CartPreferences.getFastBackTopTipsTimes(mActivity);
        }

    }

    @Override
    public void setData(List<CartComponent> goodslist) {
        if(!mIsSetPriceUseDiffSize){
            mIsSetPriceUseDiffSize = true;
            // Any exception from a missing or mistyped resource is swallowed, so settings applied
            // before the failure stay in place; for example, price sizes can be set while title
            // sizes are skipped.
            try{
                // 检查是否需要修改价格与符号的大小
                if(mActivity.getResources().getBoolean(BoolResourceIds.price_use_diff_size)){
                    PriceTextUtils.setPriceTextParam(true,
                           mActivity.getResources().getInteger(IntegerResourceIds.price_size_moneysymbol),
                           mActivity.getResources().getInteger(IntegerResourceIds.price_size_integer),
                           mActivity.getResources().getInteger(IntegerResourceIds.price_size_decimal));
                }
                if(mActivity.getResources().getBoolean(BoolResourceIds.cart_title_diff_size)){
                    PriceTextUtils.setTitleTextParam(true,mActivity.getResources().getInteger(IntegerResourceIds.price_size_text),
                            mActivity.getResources().getInteger(IntegerResourceIds.price_size_count));
                }
            }catch (Exception e){

            }
        }
        // The text-size setup runs before delegating, so the base data binding already sees the
        // PriceTextUtils parameters.
        super.setData(goodslist);
    }

    @Override
    public void setUpRefreshFinish(boolean result) {
        // Like the four methods after it, this is a pure forward to the feature and is skipped
        // when the feature was never created.
        if (mPullToRefresh != null) {
            mPullToRefresh.setUpRefreshFinish(result);
        }
    }

    @Override
    public void setDownRefreshFinish(boolean result) {
        if (mPullToRefresh != null) {
            mPullToRefresh.setDownRefreshFinish(result);
        }
    }

    @Override
    public void setIsDownRefreshing() {
        if (mPullToRefresh != null) {
            mPullToRefresh.setIsDownRefreshing();
        }
    }

    @Override
    public void onPullRefreshComplete() {
        if (mPullToRefresh != null) {
            mPullToRefresh.onPullRefreshComplete();
        }
    }

    @Override
    public void setIsUpRefreshing() {
        if (mPullToRefresh != null) {
            mPullToRefresh.setIsUpRefreshing();
        }
    }

    // ////////////////////////////////////////初始化TListView特性///////////////////////////////////////

    /***
     * 初始化刷新控件
     */
    private void initPullToRefreshFeature() {
        // With no activity the feature is never created, so all refresh-state forwarding becomes a
        // no-op.
        if (mActivity == null) {
            return;
        }
        if (mPullToRefresh == null) {
            mPullToRefresh = new PullToRefreshFeature(mActivity);
            // Both directions are enabled, and pull-up also triggers automatically, presumably
            // when the list end is reached.
            mPullToRefresh.enablePullDownToRefresh(true, null);
            mPullToRefresh.enablePullUpToRefresh(true);
            mPullToRefresh.setPullUpToRefreshAuto(true);
            if (mListViewCart instanceof TListView) {
                ((TListView) mListViewCart).addFeature((Feature) mPullToRefresh);
            }
            mPullToRefresh.setOnPullToRefreshListener(new PullRefreshListener(this));
        }
    }

    // //////////////////////////////////////ListView
    // Listener///////////////////////////////////////////////////////////////////////

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stays 0 when the adapter is missing or not a CartAdapterExt, and the popup then never
        // triggers.
        int goodsCount = 0;
        if (mBaseCartListAdapter != null && mBaseCartListAdapter instanceof CartAdapterExt) {
            goodsCount = ((CartAdapterExt) mBaseCartListAdapter).getGoodsCountByAdapter();
        }
        // Both limits must hold; for example, with 25 goods the popup fires once item 15 is the
        // first visible one, while a list of exactly 20 goods never fires it.
        if (goodsCount > 20 && firstVisibleItem >= 15) {
            // 猜你喜欢
            showGuessYouLikeToast();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
    }

    /**
     * 快速返回顶部tips弹层
     *
     * @param firstVisibleItem
     */
    public void showFastBackTopTips(int firstVisibleItem) {
        // 是否显示需要根据两个条件，一是显示次数，二是当前滑动的位置是否不小于15个item
        if (mActivity == null || mFastBackTopTipsTimes > 0 || firstVisibleItem < 15) {
            // 引导次数达到，或者不满足显示条件，不显示
            return;
        }

        // 首先渲染弹层
        if (mViewPopPanel == null) {
            // The panel is inflated from its ViewStub on first use and then looked up again by the
            // same id.
            ViewStub stub = (ViewStub) mActivity.findViewById(IdResourceIds.layout_cart_pop_panel);
            stub.inflate();
            mViewPopPanel = mActivity.findViewById(IdResourceIds.layout_cart_pop_panel);

            if (mViewPopPanel != null) {
                // One fifth of the screen width: on a 1080px screen dp2 is 216, the right padding
                // becomes 211, and the arrow's right margin becomes 108 minus its current right
                // margin.
                int dp2 = mViewPopPanel.getResources().getDisplayMetrics().widthPixels / 5;
                mViewPopPanel.setPadding(0, 0, dp2 - 5, 0);
                ImageView imageView = (ImageView) mViewPopPanel.findViewById(IdResourceIds.iamgeview_arrow_down);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.setMargins(0, 0, dp2 / 2 - layoutParams.rightMargin, 0);
                imageView.setLayoutParams(layoutParams);
            }
        }
        // The panel appears only from INVISIBLE, so a panel that is already visible or GONE is
        // left alone and the count is not increased.
        if (mViewPopPanel != null && mViewPopPanel.getVisibility() == View.INVISIBLE) {
            mViewPopPanel.setVisibility(View.VISIBLE);
            mFastBackTopTipsTimes++;
            // 延迟4秒后隐藏弹层 (619: 隐藏快速返回顶部tips)
            mHandler.sendEmptyMessageDelayed(619, 4000);
            // Storing the count makes it survive restarts; once it is above 0, the guard at the
            // top of this method blocks any later show, so a stored 0 allows exactly one display.
            // The unloaded value -1 also passes that guard.
            CartPreferences.setFastBackTopTipsTimes(mActivity, mFastBackTopTipsTimes);
        }

    }

    /**
     * Requires the adapter to be a CartAdapterExt, otherwise the cast throws; unlike
     * setOperateContent, no notifyDataSetChanged is called here.
     */
    public void setRecommendContent(RecommendContent recommendContent) {
        ((CartAdapterExt) mBaseCartListAdapter).setRecommendContent(recommendContent, new RecommendCallback(this, recommendContent));

    }

    public void setOperateContent(OperateContent operateContent) {
        ((CartAdapterExt) mBaseCartListAdapter).setOperateContent(operateContent);
        // The list is refreshed so rows pick up the new operate content straight away.
        mBaseCartListAdapter.notifyDataSetChanged();
    }

    /***
     * 猜你喜欢弹层渲染
     */
    private void showGuessYouLikeToast() {
        if (mActivity == null) {
            return;
        }
        // Shows only when recommendations exist and a non-empty tip text is available, and only if
        // this manager has not shown the popup before.
        if(mViewGuessYouLike == null && !hasShow && ((CartAdapterExt) mBaseCartListAdapter).existRecommend()
                && !TextUtils.isEmpty(((CartAdapterExt) mBaseCartListAdapter).getGuessYouLikeTip())){
            mViewGuessYouLike = mActivity.findViewById(IdResourceIds.layout_guess_u_like);
            tvGuessYouLike = (TextView) mActivity.findViewById(IdResourceIds.tv_guess_you_like_text);
            // Raised above sibling views so the list does not cover it.
            mViewGuessYouLike.bringToFront();
            // The 800 ms fade and slide-in runs first, and message 621 starts the 800 ms hide 3 s
            // later.
            setShowAnimation(mViewGuessYouLike,800);
            //延迟3秒后隐藏弹层 (621: 隐藏猜你喜欢按钮)
            mHandler.sendEmptyMessageDelayed(621,3000);
            mViewGuessYouLike.setOnClickListener(new GuessLikeClickListener(this));
            hasShow = true;
        }
    }

    /***
     * 跳转到推荐位置
     */
    @Override
    public void scrollToRecommend() {
        if (mListViewCart != null) {
            // Adapter positions exclude header views, so the header count is added; for example,
            // with the first recommendation at 10 and two headers, the selection is 12.
            mListViewCart.setSelection(((CartAdapterExt) mBaseCartListAdapter).getFirstRecommentPosition()
                    + mListViewCart.getHeaderViewsCount());
        }
    }

    /**
     * 事件统一汇总
     *
     * @param msg
     */
    @Override
    protected void handleMessage(Message msg){
        // When the activity is gone, no message is handled at all, not even by the base class.
        if (mActivity != null) {
            switch (msg.what) {
                case 619:
                    hideFastBackTopTips();
                    break;
                case 621:{
                    hideGuessYouLikeButton();
                    break;
                }
                default:
                    break;
            }
            // Called after the local cases, so the base class still receives 619, 621 and any
            // other codes.
            super.handleMessage(msg);
        }
    }

    /**
     * 隐藏猜你喜欢按钮
     */
    public void hideGuessYouLikeButton(){
        // Hides only a visible popup; removing pending 621 messages stops a queued timer from
        // calling the hide again after a manual hide.
        if(mViewGuessYouLike != null && mViewGuessYouLike.getVisibility() == View.VISIBLE){
            setHideAnimation(mViewGuessYouLike,800);
            mHandler.removeMessages(621);
        }
    }

    /**
     * 隐藏快速返回顶部tips弹层
     */
    public void hideFastBackTopTips(){
        // The panel reference is cleared after hiding, so the next show has to look the panel up
        // again.
        if(mViewPopPanel != null && mViewPopPanel.getVisibility() == View.VISIBLE){
            mViewPopPanel.setVisibility(View.INVISIBLE);
            mHandler.removeMessages(619);
            mViewPopPanel = null;
        }
    }
    /**
     * Cached animation sets; a new set is built and started only when none exists or the cached
     * one has not started, otherwise the call does nothing.
     */
    private AnimationSet hideAnimationSet = null;
    private AnimationSet showAnimationSet = null;

    private void setHideAnimation(final View view,int duration){
        // A null view or a negative duration makes the call a no-op.
        if(view != null && duration >= 0) {
            if (hideAnimationSet == null || !hideAnimationSet.hasStarted()){
                hideAnimationSet = new AnimationSet(false);
                hideAnimationSet.setFillAfter(true);
                hideAnimationSet.setDuration(duration);
                hideAnimationSet.setInterpolator(new AccelerateInterpolator());

                AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(duration);
                animation.setFillAfter(true);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // fillAfter keeps the faded last frame, and the view is also set to GONE
                        // so it stops taking clicks; clearing hasShow lets the show guard
                        // re-evaluate.
                        hasShow = false;
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                hideAnimationSet.addAnimation(animation);

                // While fading out, the view slides 80dp down from its place.
                int distance = DensityUtils.dp2px(mActivity,80);
                TranslateAnimation translateAnim = new TranslateAnimation(0,0,0,distance);
                translateAnim.setFillAfter(true);
                translateAnim.setDuration(duration);
                hideAnimationSet.addAnimation(translateAnim);

                view.startAnimation(hideAnimationSet);
            }

        }
    }

    private void setShowAnimation(View view,int duration){
        if(view != null && duration >= 0) {
            if (showAnimationSet == null || !showAnimationSet.hasStarted()){
                showAnimationSet = new AnimationSet(false);
                showAnimationSet.setFillAfter(true);
                showAnimationSet.setDuration(duration);
                showAnimationSet.setInterpolator(new DecelerateInterpolator());

                AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(duration);
                animation.setFillAfter(true);
                showAnimationSet.addAnimation(animation);
                int distance = DensityUtils.dp2px(mActivity,80);
                // The view slides up from 80dp below into place while it fades in, mirroring the
                // hide animation.
                TranslateAnimation translateAnim = new TranslateAnimation(0,0,distance,0);
                translateAnim.setFillAfter(true);
                translateAnim.setDuration(duration);
                showAnimationSet.addAnimation(translateAnim);
                view.startAnimation(showAnimationSet);
                // Visibility is set right after starting, so the view first draws at the
                // animation's transparent starting frame instead of flashing fully visible.
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
