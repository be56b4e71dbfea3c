/*
 * Stand-in for the purchase inject library's ExternalInject: marks a field that InjectEngine.join (static
 * fields) or Injector.inject (instance fields) fills from a joined provider.
 */
package com.taobao.tao.purchase.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ExternalInject {
}
