/*
 * Exposes package-wide settings through static methods that forward to one shared IACKPackage held
 * in a static field. With the built-in default, the environment is PRODUCT and both debug and
 * logging report false.
 */
package com.alibaba.android.cart.kit.protocol.pkg;

import com.taobao.tao.purchase.inject.ExternalInject;

/**
 * 打包定义持有（访问）类
 *
 */
public class ACKPackageHolder {

    /**
     * Annotated for external injection. Each accessor reads this field at call time, so a
     * replacement takes effect on the next call.
     */
    @ExternalInject
    private static IACKPackage sPackage = new DefaultACKPackage();

    private ACKPackageHolder(){}

    /**
     * 获取运行环境
     * @return 运行环境
     */
    public static ACKEnvironment environment() {
        return sPackage.environment();
    }

    /**
     * 是否是 debug 状态
     * @return true: 是
     *          false: 否
     */
    public static boolean debug() {
        return sPackage.debug();
    }

    /**
     * 是否记录日志
     * @return true : 是
     *          false: 否
     */
    public static boolean logOpen() {
        return sPackage.logOpen();
    }

    /**
     * 默认的打包定义实现类
     */
    private static class DefaultACKPackage implements IACKPackage {

        @Override
        public ACKEnvironment environment() {
            return ACKEnvironment.PRODUCT;
        }

        @Override
        public boolean debug() {
            return false;
        }

        @Override
        public boolean logOpen() {
            return false;
        }
    }
}
