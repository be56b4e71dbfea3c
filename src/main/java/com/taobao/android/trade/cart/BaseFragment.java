/*
 * Fragment base that keeps a public isDestroyed flag, cleared each time the view is created and
 * set once onDestroy runs.
 */
package com.taobao.android.trade.cart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment {
    /**
     * Stays true after onDestroy until a later onViewCreated resets it.
     */
    public boolean isDestroyed;
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        isDestroyed = false;
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public void onDestroy() {
        isDestroyed = true;
        super.onDestroy();
    }
}
