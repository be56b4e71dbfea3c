/*
 * Shows a floating tip that points to the cart's recommendation list, then hides it, and scrolls
 * the list to that list. showGuessYouLikeToast shows the tip at most once per instance, and only
 * when the "recommend_container" container is showing, holds at least four items and supplies
 * non-empty text. It slides the view in, schedules a main-thread message that hides it after 5000
 * ms, and posts exposure tracking. Tapping the tip hides it, scrolls to the recommendations and
 * posts click tracking. onDestroy drops pending messages and every reference, after which the
 * public methods return early.
 */
package com.taobao.ju.android.cart.recommend.extend;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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
 * 猜你喜欢的tips管理类
 * 
 */
public class GuessTipsManager {
    // 通知隐藏猜你喜欢按钮
    public static final int EVENT_HIDE_GUESS_YOU_LIKE_BUTTON = 10;
    
    public static final int EVENT_HIDE_FAST_BACK_TOP = 20;
    /**
     * Set only after a successful show and never reset, which limits the tip to one appearance per
     * instance.
     */
    private boolean hasShow = false;

    public Activity mActivity;
    protected BaseCartCore<?, ? extends ICartAdapterView<?>> mEngine;
    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread; nulled in onDestroy.
     */
    private Handler mHandler;
    private TextView tvGuessYouLike;

    /**
     * Non-null from the first lookup onward, which also blocks a second show.
     */
    private View mViewGuessYouLike;
    /**
     * Used to skip starting a new set while the previous one reports it has started.
     */
    private AnimationSet hideAnimationSet = null;
    private AnimationSet showAnimationSet = null;
    public GuessTipsManager(Activity act, BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
        mActivity = act;
        mEngine = engine;
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                // A message that arrives after onDestroy has cleared mActivity is ignored.
                if(mActivity == null){
                    return;
                }
                switch (msg.what) {
                    case EVENT_HIDE_GUESS_YOU_LIKE_BUTTON:
                        hideGuessYouLikeButton();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }
    
    /**
     * 是否已经显示过滚动Toast
     * @return
     */
    public boolean hasShowYouLike() {
        return hasShow;
    }

    
    /**
     * 展示悬浮窗提醒猜你喜欢有东西
     *
     */
    public void showGuessYouLikeToast() {
        // Stops if the manager was destroyed, the view was already looked up, or the tip was
        // already shown.
        if(mActivity == null || mViewGuessYouLike != null || hasShow){
            return;
        }
        if (!existRecommend()) {
            return;
        }
        String textGuessYouLike = getGuessYouLikeTip();
        // With null or empty text, hasShow stays false, so a later call can try again.
        if(TextUtils.isEmpty(textGuessYouLike)){
            return;
        }
        
        mViewGuessYouLike = mActivity.findViewById(R.id.layout_guess_u_like);
        tvGuessYouLike = (TextView) mActivity.findViewById(R.id.tv_guess_you_like_text);
        if (tvGuessYouLike != null){
            tvGuessYouLike.setText(textGuessYouLike);
        }
        // Raises the tip above its sibling views so the cart list does not cover it.
        mViewGuessYouLike.bringToFront();
        // Slides in from 80dp below over 800 ms; the 5000 ms message then hides it unless a tap or
        // an earlier hide removes the message first.
        this.setShowAnimation(mViewGuessYouLike, 800);
        mHandler.sendEmptyMessageDelayed(EVENT_HIDE_GUESS_YOU_LIKE_BUTTON, 5000);
        mViewGuessYouLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGuessYouLikeButton();
                scrollToRecommend();
                UserTrackManager.postEvent(TrackEvent.Builder
                	    .page(mEngine, UserTrackKey.UT_GUESS_LIKE_TOAST_CLICK)
                	    .build());
            }
        });
        // Marked only after every check has passed, so failed attempts do not use up the single
        // show.
        hasShow = true;
        UserTrackManager.postEvent(TrackEvent.Builder
        	    .page(mEngine, UserTrackKey.UT_GUESS_LIKE_TOAST_EXPOSURE)
        	    .build());
    }

    /**
     * 滚动到推荐区域
     *
     */
    public void scrollToRecommend(){
        if(mEngine == null || mEngine.getCartAdapterView() == null || mEngine.getContainerManager() == null){
            return;
        }
        View recyclerView = mEngine.getCartAdapterView().get();
        // Maps item 0 of the recommendation container to its position in the whole cart list; a
        // negative value means it is absent.
        int position = mEngine.getContainerManager().getRealListPosition("recommend_container", 0);
        if(position<0 || recyclerView == null){
            return;
        }
        
        if(recyclerView instanceof ListView){
            ((ListView)recyclerView).setSelection(position);
        }else if (recyclerView instanceof RecyclerView) {
    		final RecyclerView rv = (RecyclerView)recyclerView;
    		if(rv.getLayoutManager() == null || !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
    			return;
    		}
    		final LinearLayoutManager manager = (LinearLayoutManager)rv.getLayoutManager();
    		int firstVisiblePosition = manager.findFirstVisibleItemPosition();
    		int lastVisiblePosition = manager.findLastVisibleItemPosition();
    		// 目标在可见范围内时，按其Top偏移直接滚动
    		if(position <= firstVisiblePosition) {
    			// The target is at or above the first visible row, so the list jumps straight to
    			// it.
    			rv.scrollToPosition(position);
    		}
    		else if(position <= lastVisiblePosition) {
    			// Child indexes count from the first visible row, e.g. position 12 with first
    			// visible 10 uses child 2; scrolling by its top moves it to the top edge.
    			int offsetTop = rv.getChildAt(position - firstVisiblePosition).getTop();
    			rv.scrollBy(0, offsetTop);
    		}
    		else{		
    			// The target is below the visible rows; scrollToPosition only brings it into view,
    			// not to the top.
    			rv.scrollToPosition(position);
    		}
    		// 延迟后再按最后可见项的底部补充滚动
    		if(rv.getHeight() > 0) {
    			rv.postDelayed(new Runnable() {
        			@Override
        			public void run() {
        				int first = manager.findFirstVisibleItemPosition();
        				int last = manager.findLastVisibleItemPosition();
        				// last minus first gives the child index of the last visible row; an
        				// out-of-range index yields null and is skipped.
        				View view = rv.getChildAt(last - first);
        				if(view != null) {
        					int offsetBottom = view.getBottom();
        					rv.smoothScrollBy(0, offsetBottom);
        				}
        				
        			}
        		}, 100);
    		}
    		
        }
    }

    /**
     * 隐藏展示的 提醒猜你喜欢有东西的按钮
     *
     */
    public void hideGuessYouLikeButton() {
        // Does nothing if the tip was never shown or is no longer VISIBLE.
        if (mViewGuessYouLike == null || mViewGuessYouLike.getVisibility() != View.VISIBLE) {
            return;
        }
        this.setHideAnimation(mViewGuessYouLike, 800);
        // Cancels the pending auto-hide so it cannot start another hide later.
        mHandler.removeMessages(EVENT_HIDE_GUESS_YOU_LIKE_BUTTON);
    }
    
    /**
     * 显示动画
     * @param view
     * @param duration
     */
    private void setShowAnimation(final View view, int duration) {
        // A null view, a negative duration or an already-started show set leaves the view
        // untouched.
        if (view == null || duration < 0
        		||(showAnimationSet != null && showAnimationSet.hasStarted())) {
            return;
        }
        showAnimationSet = new AnimationSet(false);
        // fillAfter keeps the final opaque, unshifted state after the animation ends.
        showAnimationSet.setFillAfter(true);
        showAnimationSet.setDuration(duration);
        showAnimationSet.setInterpolator(new DecelerateInterpolator());
        
        AlphaAnimation mShowAnimation = new AlphaAnimation(0, 1);
        mShowAnimation.setDuration(duration);
        mShowAnimation.setFillAfter(true);
        showAnimationSet.addAnimation(mShowAnimation);
        
        //从下滑动
        int fromY = DensityUtils.dp2px(mActivity, 80);
        int toY = 0;
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, 0, fromY, toY);
        mTranslateAnimation.setFillAfter(true);
        mTranslateAnimation.setDuration(duration);
        showAnimationSet.addAnimation(mTranslateAnimation);
        view.startAnimation(showAnimationSet);
        // hideGuessYouLikeButton relies on this VISIBLE state to decide whether there is anything
        // to hide.
        view.setVisibility(View.VISIBLE);
    }
    
    /**
     * 消失动画
     * @param view
     * @param duration
     */
    private void setHideAnimation(final View view, int duration) {
        if (view == null || duration < 0
        		|| hideAnimationSet != null && hideAnimationSet.hasStarted()) {
        	return;
        }

        hideAnimationSet = new AnimationSet(false);
        hideAnimationSet.setFillAfter(true);
        hideAnimationSet.setDuration(duration);
        hideAnimationSet.setInterpolator(new AccelerateInterpolator());
        
        AlphaAnimation mHideAnimation = new AlphaAnimation(1, 0);
        mHideAnimation.setDuration(duration);
        mHideAnimation.setFillAfter(true);
        // The view becomes GONE and drops its click listener only when the fade ends, so it stays
        // tappable during the 800 ms slide-out.
        mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setOnClickListener(null);
                view.setVisibility(View.GONE);
            }
        });
        hideAnimationSet.addAnimation(mHideAnimation);
        
        //向下滑动
        int fromY = 0;
        // 80dp converted to pixels for the screen density, e.g. 160 px at density 2; this matches
        // the show animation's start offset.
        int toY = DensityUtils.dp2px(mActivity, 80);
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, 0, fromY, toY);
        mTranslateAnimation.setFillAfter(true);
        mTranslateAnimation.setDuration(duration);
        hideAnimationSet.addAnimation(mTranslateAnimation);
        view.startAnimation(hideAnimationSet);
        
    }
    
    /**
     * 是否存在推荐内容
     *
     * @return boolean
     */
    public boolean existRecommend() {
        if (mEngine != null && mEngine.getContainerManager() != null) {
            BaseContainer override = mEngine.getContainerManager().getContainer("recommend_container");
            // All three conditions must hold, e.g. a showing container with three items keeps the
            // tip hidden.
            if (override != null && override.isShowing() && override.getItemCount() >= 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取猜你喜欢的TIP文字
     *
     * @return
     */
    public String getGuessYouLikeTip() {
        if (mEngine != null && mEngine.getContainerManager() != null) {
            BaseContainer override = mEngine.getContainerManager().getContainer("recommend_container");
            if (override != null && override instanceof RecommendContainer) {
                // In any other case this returns null, which showGuessYouLikeToast treats as
                // having no tip.
                return ((RecommendContainer) override).getGuessYouLikeTip();
            }
        }
        return null;
    }
    
    /**
     * Removes every queued message and callback, then clears the references to the views,
     * animations, engine and activity; later calls hit their null checks and return.
     */
    public void onDestroy(){
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        
        tvGuessYouLike = null;
        mViewGuessYouLike = null;
        hideAnimationSet = null;
        showAnimationSet = null;
        mEngine = null;
        mActivity = null;
        
    }
    
}
