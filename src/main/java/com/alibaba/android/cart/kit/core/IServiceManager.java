package com.alibaba.android.cart.kit.core;

import android.support.annotation.NonNull;

/**
 * Abstraction for dependency injection.
 * For developers' concern, you should register a service before using it.
 */
public interface IServiceManager {
    /**
     * Method to register a service.
     *
     * @param baseClass Where this service comes from.  Commonly, it's a base or interface class.
     * @param service   The service to be registered.
     * @param <T>       Parameterized Type.  Must be an subclass or implementation of baseClass.
     */
    <T> void register(@NonNull Class<T> baseClass, @NonNull T service);

    /**
     * Method to get a previously registered service.
     *
     * @param serviceClass Where this service comes from.  Commonly, it's a base or interface class.
     * @param <T>          Should be a class or implementation of serviceClass.
     * @return The registered service or null.
     */
    <T> T getService(@NonNull Class<T> serviceClass);
}
