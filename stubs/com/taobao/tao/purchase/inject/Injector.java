/* Stand-in for the purchase inject library's Injector: fills an object's @ExternalInject instance fields. */
package com.taobao.tao.purchase.inject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class Injector {

    private Injector() {
    }

    /**
     * Each non-static @ExternalInject field of the target's class and superclasses gets the joined
     * provider implementing its type; an InjectProvider&lt;T&gt; field gets a handle that looks T up
     * on every get(), so it also serves providers joined later. Fields with no provider keep their value.
     */
    public static void inject(Object target) {
        if (target == null) {
            return;
        }
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    InjectEngine.injectField(field, target);
                }
            }
        }
    }
}
