/*
 * Shows a bubble over the cart list that points to the recommendation section.
 * showGuessYouLikeToast shows it at most once per instance, and only when the recommendation
 * container is showing at least four items and supplies non-empty tip text. The bubble fades in
 * over 800 ms, and a hide message is queued for five seconds later on the main-thread
 * GuessYouLikeHandler. A tap goes through ToastClickListener, which hides the bubble and calls
 * scrollToRecommend. onDestroy drops the queued messages and every held reference.
 */
package com.taobao.ju.android.cart.recommend.toast;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.container.BaseContainer;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.DensityUtils;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.cart.recommend.RecommendContainer;

/**
 * 猜你喜欢弹出气泡
 */
public class GuessYouLikeToast {

    public static final int EVENT_HIDE_GUESS_YOU_LIKE_BUTTON = 10;
    public static final int EVENT_HIDE_FAST_BACK_TOP = 20;

    private TextView tipView;
    private View guessYouLikeLayout;

    /**
     * Set when the bubble is shown and never reset, which limits the bubble to one showing per
     * instance.
     */
    private boolean shown = false;
    private AnimationSet showAnimation = null;
    private AnimationSet hideAnimation = null;
    /**
     * Package-visible so GuessYouLikeHandler can tell whether onDestroy has run.
     */
    Activity activity;
    protected BaseCartCore<?, ? extends ICartAdapterView<?>> cartEngine;
    private Handler handler;

    public GuessYouLikeToast(Activity activity, BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
        this.activity = activity;
        this.cartEngine = engine;
        // Bound to the main looper, so the delayed hide runs on the UI thread whichever thread
        // builds the toast.
        this.handler = new GuessYouLikeHandler(this,Looper.getMainLooper());
    }

    public boolean hasShowYouLike() {
        return shown;
    }

    /**
     * 展示猜你喜欢提示框
     */
    public void showGuessYouLikeToast() {
        // A non-null layout means the bubble was already set up, so a second call returns early;
        // after onDestroy the null activity stops it as well.
        if(activity == null || guessYouLikeLayout != null)
            return;
        if(shown || !existRecommend())
            return;
        String youLikeString = getGuessYouLikeTip();
        if (TextUtils.isEmpty(youLikeString)) {
            return;
        }
        // Used below without a null check, so the activity's layout must contain
        // layout_guess_u_like.
        guessYouLikeLayout = activity.findViewById(R.id.layout_guess_u_like);
        tipView = (TextView) activity.findViewById(R.id.tv_guess_you_like_text);
        if(tipView != null){
            tipView.setText(youLikeString);
        }
        guessYouLikeLayout.bringToFront();
        fadeIn(guessYouLikeLayout, 800);
        // Auto-hide after 5000 ms; hideGuessYouLikeButton removes this message when the bubble is
        // hidden earlier.
        handler.sendEmptyMessageDelayed(EVENT_HIDE_GUESS_YOU_LIKE_BUTTON, 5000L);

        guessYouLikeLayout.setOnClickListener(new ToastClickListener(this));
        shown = true;
        // 曝光埋点
        UserTrackManager.postEvent(TrackEvent.Builder.page(cartEngine, UserTrackKey.UT_GUESS_LIKE_TOAST_EXPOSURE).build());
    }

    /**
     * 定位到智能推荐位置
     */
    public void scrollToRecommend(){
        // Finds the list position of the recommendation container's row 0 and brings it to the top
        // of a ListView, or of a RecyclerView with a LinearLayoutManager; other views and layout
        // managers are left alone.
        if(cartEngine == null || cartEngine.getCartAdapterView() == null || cartEngine.getContainerManager() == null){
            return;
        }
        View listView = cartEngine.getCartAdapterView().get();
        // A negative index means the container has no row in the list, so nothing scrolls.
        int index = cartEngine.getContainerManager().getRealListPosition("recommend_container",0);

        if (index < 0 || listView == null) {
            return;
        }

        if(listView instanceof ListView){
            ((ListView) listView).setSelection(index);
            return;
        }
        if (!(listView instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) listView;
        LinearLayoutManager layoutManager = null;
        int first = 0;
        int last = 0;
        if (recyclerView.getLayoutManager() != null) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                first = layoutManager.findFirstVisibleItemPosition();
                last = layoutManager.findLastVisibleItemPosition();
            } else {
                return;
            }
        } else {
            return;
        }

        // Above or at the first visible row, or below the last one, the list jumps with
        // scrollToPosition. When the row is on screen, it scrolls by that child's top. For
        // example, with first 3, last 8 and index 5, the child at 2 is the container row, and
        // scrolling by its top moves it to the top edge.
        if (index <= first) {
            recyclerView.scrollToPosition(index);
        } else if (index <= last) {
            int top = recyclerView.getChildAt(index - first).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(index);
        }
        // Only when the list has been laid out: after 100 ms, SmoothScrollRunnable scrolls further
        // by the bottom of the last visible child.
        if (recyclerView.getHeight() > 0) {
            // 确保可见区域可以滚动到推荐区域
            recyclerView.postDelayed( new SmoothScrollRunnable(this, layoutManager, recyclerView),100);
        }
    }

    /**
     * 隐藏猜你喜欢按钮并且取消隐藏按钮的动作
     */
    public void hideGuessYouLikeButton(){
        // Only a visible bubble is faded, and the queued auto-hide message is removed because the
        // bubble is already being hidden.
        if(guessYouLikeLayout != null && guessYouLikeLayout.getVisibility() == View.VISIBLE) {
            fadeOut(guessYouLikeLayout, 800);
            handler.removeMessages(EVENT_HIDE_GUESS_YOU_LIKE_BUTTON);
        }
    }

    //渐显效果
    private void fadeIn(View view, int duration) {
        if ((view == null) || (duration < 0))
            return;
        // A new set is built and started only when none exists or the stored one reports not
        // started, so a repeat call during a running fade-in leaves it alone.
        if ((this.showAnimation == null) || (!this.showAnimation.hasStarted())) {
            this.showAnimation = new AnimationSet(false);
            this.showAnimation.setFillAfter(true);
            this.showAnimation.setDuration(duration);
            DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
            this.showAnimation.setInterpolator(decelerateInterpolator);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            alphaAnimation.setDuration(duration);
            // 重新执行时候防止返回原来的状态
            alphaAnimation.setFillAfter(true);
            this.showAnimation.addAnimation(alphaAnimation);
            // The bubble slides up from 80 dp below its place while its alpha rises from 0 to 1,
            // slowing as it ends.
            int offset = DensityUtils.dp2px(this.activity, 80.0F);
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0F,0.0F,offset,0.0F);
            // 重新执行时候防止返回原来的状态
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(duration);
            this.showAnimation.addAnimation(translateAnimation);
            view.startAnimation(this.showAnimation);
            view.setVisibility(View.VISIBLE);
        }
    }

    //渐隐效果
    private void fadeOut(View view, int duration) {
        if ((view == null) || (duration < 0))
            return;
        if ((this.hideAnimation == null) || (!this.hideAnimation.hasStarted())) {
            this.hideAnimation = new AnimationSet(false);
            this.hideAnimation.setFillAfter(true);
            this.hideAnimation.setDuration(duration);
            AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
            this.hideAnimation.setInterpolator(accelerateInterpolator);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            alphaAnimation.setDuration(duration);
            alphaAnimation.setFillAfter(true);
            // When the fade ends, the listener sets the view GONE and removes its click listener;
            // fadeIn sets it VISIBLE again.
            alphaAnimation.setAnimationListener(new HideAnimationListener(this, view));
            this.hideAnimation.addAnimation(alphaAnimation);
            int offset = DensityUtils.dp2px(this.activity, 80.0F);
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0F,0.0F,0.0F,offset);
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(duration);
            this.hideAnimation.addAnimation(translateAnimation);
            view.startAnimation(this.hideAnimation);
        }
    }

    /**
     * 是否存在推荐
     */
    public boolean existRecommend(){
        if(cartEngine == null || cartEngine.getContainerManager() == null){
            return false;
        }
        BaseContainer container = cartEngine.getContainerManager().getContainer("recommend_container");
        // No container, a hidden one or fewer than four items means no recommendation; for
        // example, three items returns false.
        if(container == null || !container.isShowing() || container.getItemCount() < 4){
            return false;
        }
        return true;
    }

    /**
     * 获取猜你喜欢提示语
     */
    public String getGuessYouLikeTip(){
        if(cartEngine == null || cartEngine.getContainerManager() == null){
            return null;
        }
        BaseContainer container = cartEngine.getContainerManager().getContainer("recommend_container");
        // Only a RecommendContainer supplies the tip; anything else gives null, which
        // showGuessYouLikeToast treats as nothing to show.
        if(container == null || !(container instanceof RecommendContainer)){
            return null;
        }
        return ((RecommendContainer)container).getGuessYouLikeTip();
    }

    public void onDestroy(){
        if(handler != null){
            // Removing all callbacks and messages keeps a queued auto-hide from running after the
            // references are released.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        //避免内存泄露
        tipView = null;
        guessYouLikeLayout = null;
        showAnimation = null;
        hideAnimation = null;
        cartEngine = null;
        activity = null;
    }
}
