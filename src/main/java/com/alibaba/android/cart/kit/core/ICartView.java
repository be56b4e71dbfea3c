package com.alibaba.android.cart.kit.core;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Abstraction designed for showing the loading view state in UI layer.
 */
public interface ICartView {
    /**
     * Method when to show the loading state view.
     *
     * @param style Determine where to show this loading state view.
     */
    void showLoading(LoadStyle style);

    /**
     * Method when to hide the loading state view.
     *
     * @param style    Determine where to hide this loading state view.
     * @param complete this flag should be true if all data from server is exhausted and no more data left to request, otherwise it should be false.
     */
    void dismissLoading(LoadStyle style, boolean complete);

    /**
     * Method when to show an error view.
     *
     * @param response MTOP response
     */
    void showErrorView(MtopResponse response);

    /**
     * Method when to hide an error view.
     */
    void dismissErrorView();
}
