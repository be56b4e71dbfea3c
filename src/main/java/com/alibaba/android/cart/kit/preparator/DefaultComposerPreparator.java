/*
 * Supplies the cart core with its composer by building a new default composer, bound to the cart
 * passed in, on each prepare call.
 */
package com.alibaba.android.cart.kit.preparator;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IComposer;

/**
 * Default composer preparator<br>
 * .
 */

public class DefaultComposerPreparator implements IComposerPreparator {
    @Override
    public IComposer prepare(BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> cart) {
        return new IComposer.DefaultComposer(cart);
    }
}
