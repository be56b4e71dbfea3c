/*
 * Stand-in for the Ju navigation annotation (com.taobao.ju.android.common.nav.annotation.UIUrl): the
 * jhs:// URLs a screen answers to. JuNav reads it at run time.
 */
package com.taobao.ju.android.common.nav.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UIUrl {
    String[] urls();
}
