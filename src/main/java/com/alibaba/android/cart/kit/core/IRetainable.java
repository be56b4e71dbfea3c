package com.alibaba.android.cart.kit.core;

import android.os.Bundle;

/**
 * Interface definition for save and restore objects.
 */
public interface IRetainable {
    /**
     * Method to save the state of specified object.
     *
     * @return A bundle containing the state of this object.
     */
    Bundle store();

    /**
     * Method to restore the state of specified object.
     *
     * @param savedState A bundle may be previously saved by last invocation of {@link #store()}.
     */
    void apply(Bundle savedState);

    /**
     * Abstract method to locate this object.
     *
     * @return An identifier to locate this object.
     */
    String id();
}
