/*
 * Builds the cart screen registered under its route and runs a countdown banner in the title area.
 * The two factory methods choose between a web-view fragment and this native cart, based on a
 * global degrade flag. On the native path they first initialise the cart and write a show-back
 * setting into the shared cart UI config, before the fragment exists. Once the activity is
 * created, a timer is started and then follows the fragment's lifecycle, while double11CountDown
 * reads countdown data from the cart engine singleton to refresh the banner. Back presses reach
 * this fragment only when the host is a JuActivity.
 */
package com.taobao.ju.android.cart;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.trade.cart.CartFragment;
import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.utils.HandlerTimer;
import com.taobao.android.trade.cart.utils.HighlightUtils;
import com.taobao.ju.android.common.Ju;
import com.taobao.ju.android.common.JuActivity;
import com.taobao.ju.android.common.config.EnvConfig;
import com.taobao.ju.android.common.nav.annotation.UIUrl;
import com.taobao.ju.android.common.util.ServerTimeUtil;
import com.taobao.ju.android.h5.model.param.WindVaneParams;
import com.taobao.ju.android.h5.fragment.JuWindVaneFragment;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CountDownItem;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CountDownInfo;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngineContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@UIUrl(urls = {"jhs://go/ju/cart"})
public class JuCartFragment extends CartFragment implements JuActivity.OnBackPressedListener {

    // Argument key whose string value, parsed as a boolean, decides whether the cart shows a back
    // control; a missing key or any value other than "true" (any case) means false.
    public static final String CONFIG_KEY_SHOW_BACK = "showBack";

    // Each map entry is copied into the fragment's arguments as a string, so every value must be a
    // String or the cast throws ClassCastException; a null map yields an empty Bundle. When the
    // degrade flag is set, the map is ignored and no cart initialisation happens.
    public static Fragment newInstance(Context context, Map<String, Object> params) {
        Fragment fragment;
        if (Ju.getInstance().cartPageDegrade) {
            fragment = createWindVaneFragment();
        } else {
            CartHelper.initCart();
            setShowBack(params);
            Bundle args = new Bundle();
            if (params != null) {
                Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, Object> next = iterator.next();
                    args.putString(next.getKey(), (String) next.getValue());
                }
            }
            fragment = new JuCartFragment();
            fragment.setArguments(args);
        }
        return fragment;
    }

    // The Bundle is handed to the fragment as-is, show-back key included.
    public static Fragment newInstance(Bundle args) {
        Fragment fragment;
        if (Ju.getInstance().cartPageDegrade) {
            fragment = createWindVaneFragment();
        } else {
            CartHelper.initCart();
            setShowBack(args);
            fragment = new JuCartFragment();
            fragment.setArguments(args);
        }
        return fragment;
    }

    // Does nothing if no UI config is registered. A non-String value makes the cast throw, and the
    // catch turns that into false; for example "TRUE" gives true and "yes" gives false.
    private static void setShowBack(Map<String, Object> params) {
        if (CartRegistry.getUIConfig() != null) {
            if (params != null && params.get(CONFIG_KEY_SHOW_BACK) != null) {
                try {
                    CartRegistry.getUIConfig().setShowBack(Boolean.parseBoolean((String) params.get(CONFIG_KEY_SHOW_BACK)));
                } catch (Exception e) {
                    CartRegistry.getUIConfig().setShowBack(false);
                }
            } else {
                CartRegistry.getUIConfig().setShowBack(false);
            }
        }
    }

    // getString yields null for a non-string value, and Boolean.parseBoolean(null) returns false,
    // so such values also end as false.
    private static void setShowBack(Bundle params) {
        if (CartRegistry.getUIConfig() != null) {
            if (params != null && params.get(CONFIG_KEY_SHOW_BACK) != null) {
                try {
                    CartRegistry.getUIConfig().setShowBack(Boolean.parseBoolean(params.getString(CONFIG_KEY_SHOW_BACK)));
                } catch (Exception e) {
                    CartRegistry.getUIConfig().setShowBack(false);
                }
            } else {
                CartRegistry.getUIConfig().setShowBack(false);
            }
        }
    }


    // Used when the degrade flag is set: a web-view fragment that loads the cart URL from the
    // environment config.
    public static Fragment createWindVaneFragment() {
        WindVaneParams paramns = new WindVaneParams();
        paramns.url = EnvConfig.getCartUrl();
        return JuWindVaneFragment.newInstance(paramns);
    }

    // Last closeCountDown control value that was read; double11CountDown compares it with the
    // current value to detect a change and reload the countdown data.
    private boolean mCloseCountDown = false;
    private TextView mCountDownTextView;
    private CountDownInfo mCountDownInfo;
    private HandlerTimer mHandlerTimer;
    private View mCountDownView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both views come from the inherited title view, so they are looked up only after super
        // has built it.
        mCountDownTextView = (TextView) mTitleView.findViewById(R.id.text_view_count_down);
        mCountDownView = mTitleView.findViewById(R.id.cart_double11_countdown);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Initial countdown data; it may be null or empty, in which case double11CountDown reloads
        // it.
        mCountDownInfo = CartEngine.getInstance().getDouble11CounDownInfo();
        if (getActivity() instanceof JuActivity) {
            ((JuActivity) getActivity()).hideActionBar();
            ((JuActivity) getActivity()).registerOnBackPressedListener(this);
        }
        // The timer is created and started only once, so a repeated call on the same instance does
        // not start a second one.
        if (mHandlerTimer == null) {
            mHandlerTimer = new HandlerTimer(new Double11CountDownRunnable(this));
            mHandlerTimer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer exists only after onActivityCreated, hence the null checks here and in onPause
        // and onStop.
        if (mHandlerTimer != null) {
            mHandlerTimer.restart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHandlerTimer != null) {
            mHandlerTimer.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mHandlerTimer != null) {
            mHandlerTimer.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onActivityCreated.
        if (getActivity() instanceof JuActivity) {
            ((JuActivity) getActivity()).unRegisterOnBackPressedListener(this);
        }
    }

    // Returns false when the engine has no context, no control parameters or no closeCountDown
    // key; otherwise it returns fastjson's getBooleanValue for that key.
    private boolean getCloseCountDownValue() {
        boolean closeCountDown = false;
        CartEngineContext engineContext = CartEngine.getInstance().context;
        if (engineContext != null && engineContext.controlParas != null) {
            JSONObject controlParas = engineContext.controlParas;
            if (controlParas.containsKey("closeCountDown")) {
                closeCountDown = controlParas.getBooleanValue("closeCountDown");
            }
        }
        return closeCountDown;

    }

    private void setCloseCountDownValue() {
        mCloseCountDown = getCloseCountDownValue();
    }

    // Shows the text of the first item whose window satisfies start < now <= end. It hides the
    // banner when no item matches or the data is missing, empty or flagged closed.
    public void double11CountDown() {
        long nowTime = ServerTimeUtil.getLocalServTime();

        // Reloads the data when it is missing or empty, or when the control value has changed
        // since the last read; the reload also stores the new control value.
        if (mCountDownInfo == null || mCountDownInfo.getCountDownInfo().isEmpty() || mCloseCountDown != getCloseCountDownValue()) {
            mCountDownInfo = CartEngine.getInstance().getDouble11CounDownInfo();
            setCloseCountDownValue();
        }

        // Hiding is decided by the closeCountDown field on the data itself, not by the control
        // parameter.
        if (mCountDownInfo == null || mCountDownInfo.getCountDownInfo().isEmpty() || mCountDownInfo.closeCountDown) {
            mCountDownView.setVisibility(View.GONE);
            return;
        }

        boolean hasText = false;

        for (CountDownItem item : mCountDownInfo.getCountDownInfo()) {
            long cdEnd = item.getcdEnd();
            long start = item.getStart();
            long end = item.getEnd();
            if (nowTime > start && nowTime <= end) {
                if (cdEnd > 0) {
                    // fill the {hh}/{mm}/{ss} placeholders with the time left until cdEnd
                    long cdMs = cdEnd - nowTime;
                    // Example: 3,725,000 ms left gives 3725 s, so hour is 1, minutes is 125 / 60 =
                    // 2 and second is 5; the values are not zero-padded.
                    long cdSecond = cdMs / 1000;
                    long hour = cdSecond / 3600;
                    long minutes = cdSecond % 3600 / 60;
                    long second = cdSecond % 60;
                    String text = item.getText().replace("{hh}", Long.toString(hour)).replace("{mm}", Long.toString(minutes)).replace("{ss}", Long.toString(second));
                    // A fresh list, so adding the three numbers leaves the shared redWords
                    // unchanged; in the example it gains "1", "2" and "5".
                    List<String> mRedWors = new ArrayList<>();
                    mRedWors.addAll(mCountDownInfo.redWords);
                    mRedWors.add(String.valueOf(hour));
                    mRedWors.add(String.valueOf(minutes));
                    mRedWors.add(String.valueOf(second));
                    HighlightUtils.setKeyWordsColor(mCountDownTextView, text, mRedWors, getActivity().getResources().getColor(R.color.double11_actionbar_bg));
                } else {
                    // Without a positive cdEnd the text is shown as given, and only redWords are
                    // highlighted.
                    HighlightUtils.setKeyWordsColor(mCountDownTextView, item.getText(), mCountDownInfo.redWords, getActivity().getResources().getColor(R.color.double11_actionbar_bg));
                }
                hasText = true;
                // Stopping at the first match means earlier items win when windows overlap.
                break;
            }
        }
        if (hasText) {
            mCountDownView.setVisibility(View.VISIBLE);
        } else {
            mCountDownView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when the inherited cart component is null; otherwise it returns that
        // component's own result.
        return mCartGroupcharge != null ? mCartGroupcharge.onBackPress() : false;
    }
}
