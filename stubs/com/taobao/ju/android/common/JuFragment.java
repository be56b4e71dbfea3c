/*
 * Stand-in for the Ju host's base fragment (com.taobao.ju.android.common.JuFragment): a support
 * Fragment that is its own network callback, passing each INetListener call to the matching
 * on*_ hook, and that shows error pages (traffic limit, no network, timeout) in the container set by
 * setErrorPageContainerId; tapping the page hides it and its container and calls onRetry.
 */
package com.taobao.ju.android.common;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.ju.android.common.base.business.IBusinessListener;
import com.taobao.ju.android.common.base.mtopWrapper.INetListener;
import com.taobao.ju.android.sdk.exception.GenericException;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class JuFragment extends Fragment implements IBusinessListener, INetListener {
    private int mErrorPageContainerId;
    private TextView mErrorPage;

    public void setErrorPageContainerId(int id) {
        mErrorPageContainerId = id;
    }

    /** The user asked to try again from an error page, which closes with its container; subclasses reload. */
    public void onRetry() {
        if (mErrorPage != null) {
            mErrorPage.setVisibility(View.GONE);
            if (mErrorPage.getParent() instanceof View) {
                ((View) mErrorPage.getParent()).setVisibility(View.GONE);
            }
        }
    }

    public void showTrafficLimit() {
        showErrorPage("当前访问人数过多，请稍后点击重试");
    }

    public void showNoNetwork() {
        showErrorPage("网络不给力，点击重试");
    }

    public void showLoadingTimeout() {
        showErrorPage("加载超时，点击重试");
    }

    /** This stand-in shows no no-data tip, so there is none to hide. */
    public void dismissNoDataTip() {
    }

    private void showErrorPage(String text) {
        View root = getView();
        View container = root == null ? null : root.findViewById(mErrorPageContainerId);
        if (!(container instanceof ViewGroup)) {
            Log.w("JuFragment", "no error page container: " + text);
            return;
        }
        if (mErrorPage == null) {
            mErrorPage = new TextView(container.getContext());
            mErrorPage.setGravity(Gravity.CENTER);
            mErrorPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
        if (mErrorPage.getParent() != container) {
            if (mErrorPage.getParent() != null) {
                ((ViewGroup) mErrorPage.getParent()).removeView(mErrorPage);
            }
            ((ViewGroup) container).addView(mErrorPage, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mErrorPage.setText(text);
        mErrorPage.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIBefore(int requestCode, Object pojo) throws GenericException {
        onUIBefore_(requestCode, pojo);
    }

    @Override
    public void onSuccess(int requestCode, MtopResponse response, BaseOutDo outDo, Object pojo) throws GenericException {
        onSuccess_(requestCode, response, outDo, pojo);
    }

    @Override
    public void onError(int requestCode, MtopResponse response, Object pojo) throws GenericException {
        onError_(requestCode, response, pojo);
    }

    @Override
    public void onException(int requestCode, Object pojo, GenericException e) {
        onException_(requestCode, pojo, e);
    }

    @Override
    public void onUITaskEnd(int requestCode, Object pojo) throws GenericException {
        onUITaskEnd_(requestCode, pojo);
    }

    protected void onUIBefore_(int requestCode, Object pojo) throws GenericException {
    }

    protected void onSuccess_(int requestCode, MtopResponse response, BaseOutDo outDo, Object pojo) throws GenericException {
    }

    protected void onError_(int requestCode, MtopResponse response, Object pojo) throws GenericException {
    }

    protected void onException_(int requestCode, Object pojo, GenericException e) {
    }

    protected void onUITaskEnd_(int requestCode, Object pojo) throws GenericException {
    }
}
