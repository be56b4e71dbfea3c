/*
 * Re-issues a failed cart query through its listener's module, reusing that query's page side and
 * first-query flag.
 */
package com.alibaba.android.cart.kit.module;

class RetryQueryTask implements Runnable {
    final QueryCartModule.QueryCartListener queryListener;

    RetryQueryTask(QueryCartModule.QueryCartListener listener) {
        queryListener = listener;
    }

    @Override
    public void run() {
        queryListener.queryModule.doQuery(queryListener.mIsFirstPage, queryListener.mIsFirstQuery);
    }
}
