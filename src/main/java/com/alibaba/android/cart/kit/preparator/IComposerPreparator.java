package com.alibaba.android.cart.kit.preparator;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IComposer;
import com.alibaba.android.cart.kit.core.IPreparator;

/**
 * A composer preparator is to provider custom IComposer composite@{@link com.alibaba.android.cart.kit.core.BaseCartCore}<br>
 * Our default provider is {@link com.alibaba.android.cart.kit.preparator.DefaultComposerPreparator}<br>
 * .
 */

public interface IComposerPreparator extends IPreparator<IComposer, BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>>> {
}
