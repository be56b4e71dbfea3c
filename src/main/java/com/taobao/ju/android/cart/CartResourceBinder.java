package com.taobao.ju.android.cart;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

/**
 * Binds the resource tables of the trade-cart stack by name. The numbers in
 * com.taobao.android.trade.cart.CartResources and in this package's CartResources were given for
 * another build: in this one they fall on the cart kit's package-0x28 resources of other meanings. So
 * every int field of those tables and of com.taobao.android.trade.cart.R is set to the app resource of
 * its name, of the type that its nested class names (ViewIds, IdRes, id: id; LayoutIds, LayoutRes,
 * layout: layout ...), and to 0 where the app has none.
 */
public final class CartResourceBinder {

    private CartResourceBinder() {
    }

    public static void bind(Context context) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        for (Class<?> owner : new Class<?>[]{com.taobao.android.trade.cart.R.class,
                com.taobao.android.trade.cart.CartResources.class, CartResources.class}) {
            for (Class<?> table : owner.getClasses()) {
                String type = table.getSimpleName().replaceFirst("(Ids|IdRes|Res)$", "").toLowerCase(Locale.ROOT);
                if (type.isEmpty() || type.equals("view")) {
                    type = "id";
                } else if (type.equals("attr")) {
                    // AttrIds holds indexes into the style attribute arrays, not resource numbers.
                    continue;
                }
                for (Field field : table.getFields()) {
                    int modifiers = field.getModifiers();
                    if (field.getType() == int.class && Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                        try {
                            field.setInt(null, resources.getIdentifier(field.getName(), type, packageName));
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }
}
