/*
 * Answers environment, debug and log-open queries for the kit by delegating to an IACKPackage that
 * can be injected from outside. Without injection the private default reports the production
 * environment with debug and logging off. ACKLogger's default logger calls debug() to decide which
 * levels it accepts.
 */
package com.alibaba.android.cart.kit.protocol.pkg;

import com.taobao.tao.purchase.inject.ExternalInject;

/**
 * 外界对外输出的信息
 *
 */
public class ACKPackage {
    // 包接口实现类
    @ExternalInject
    private static IACKPackage sPackageInfo = new DefaultPackageInfo();

    private ACKPackage() {
    }

    /**
     * 输出当前环境
     * @return
     */
    public static ACKEnvironment environment() {
        return sPackageInfo.environment();
    }

    /**
     * 是否debug模式
     * @return
     */
    public static boolean debug() {
        return sPackageInfo.debug();
    }

    /**
     * 输出日志功能是否开启
     * @return
     */
    public static boolean logOpen() {
        return sPackageInfo.logOpen();
    }

    /**
     * 默认packageinfo实现
     *
     */
    private static class DefaultPackageInfo implements IACKPackage {
        @Override
        public ACKEnvironment environment() {
            return ACKEnvironment.PRODUCT;
        }

        @Override
        public boolean debug() {
            // Returning false here limits the default logger's isLoggable to error level.
            return false;
        }

        @Override
        public boolean logOpen() {
            return false;
        }
    }
}
