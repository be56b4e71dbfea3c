/*
 * Holds process-wide static registrations for the cart: an action listener, a UI config and three
 * statistics hooks, each set through a register method and read back through a getter. The action
 * listener is stored wrapped in a LoadingCartActionListener rather than as passed. The UI config
 * is created lazily with defaults when nothing is registered. destroy clears only the listener and
 * the UI config, so the statistics hooks stay set until they are registered again.
 */
package com.taobao.android.trade.cart;

import com.taobao.android.trade.cart.listener.CartActionListener;
import com.taobao.android.trade.cart.listener.LoadingCartActionListener;
import com.taobao.android.trade.cart.statistics.CartEventStatistics;
import com.taobao.android.trade.cart.statistics.CartStatisticsPlaceholder;
import com.taobao.android.trade.cart.statistics.CartStatisticsStub;
import com.taobao.android.trade.cart.ui.CartUiConfig;

/**
 * interface register manager
 * 
 */
public class CartRegistry {

	/**
	 * Holds the wrapper, so getCartActionListener returns the LoadingCartActionListener and not
	 * the object given to registerActionListener; it stays null until a non-null listener is
	 * registered.
	 */
	private static CartActionListener actionListener = null;
	private static CartUiConfig uiConfig = null;

	private static CartEventStatistics eventStatistics = null;

	private static CartStatisticsPlaceholder profilerStatistics = null;
	private static CartStatisticsStub monitorStatistics = null;


    /**
     * Private constructor, so the class is used only through its static members.
     */
    private CartRegistry() {
    }
    
    /**
     * Regist action listener.
     * <p/>
     * If listener is null, ignore this method.
     * 
     * @see CartActionListener
     */
    public static void registerActionListener(CartActionListener cartActionListener){
        // A null argument keeps any earlier listener in place instead of clearing it; destroy is
        // what resets it to null.
        if (cartActionListener != null) {
            actionListener = new LoadingCartActionListener(cartActionListener);
        }
    }

    public static CartActionListener getCartActionListener(){
        return actionListener;
    }

    /**
     * Regist the ui config
     * 
     * @see CartUiConfig
     */
    public static void registerUIConfig(CartUiConfig config){
        // Unlike the listener, null is accepted here; it makes the next getUIConfig build a
        // default.
        uiConfig = config;
    }

    public static CartUiConfig getUIConfig(){
        // After registerUIConfig(null) or destroy, the next call creates a fresh CartUiConfig and
        // stores it, so later calls return that same instance until the config is replaced.
        if(uiConfig == null){
            uiConfig = new CartUiConfig();
        }
        return uiConfig;
    }

    /**
     * destroy the registered action listener and ui config.
     */
    public static void destroy() {
        actionListener = null;
        uiConfig = null;
    }


    public static void registerEventStatistics(CartEventStatistics eventStatisticsImpl) {
        eventStatistics = eventStatisticsImpl;
    }

    public static CartEventStatistics getEventStatistics() {
        return eventStatistics;
    }

    /**
     * profiler exposure
     */
    public static CartStatisticsPlaceholder getProfilerStatistics() {
        return profilerStatistics;
    }

    /**
     * set profiler imple.
     * @param profilerStatistics profiler  imple.
     */
    public static void registerProfilerStatistics(CartStatisticsPlaceholder profilerStatistics) {
        CartRegistry.profilerStatistics = profilerStatistics;
    }

    /**
     * monitor exposure
     */
    public static CartStatisticsStub getMonitorStatistics() {
        return monitorStatistics;
    }

    /**
     * set monitor imple.
     * @param monitorStatistics monitor  imple.
     */
    public static void registerMonitorStatistics(CartStatisticsStub monitorStatistics) {
        CartRegistry.monitorStatistics = monitorStatistics;
    }
}
