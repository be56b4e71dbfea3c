package com.alibaba.android.cart.kit.protocol.pkg;

import com.taobao.tao.purchase.inject.Definition;

/**
 * 打包定义接口
 *
 */
public interface IACKPackage extends Definition {

    /**
     * 购物车运行环境
     */
    ACKEnvironment environment();

    /**
     * 是否   debug 状态
     * @return true：是
     *          false：否
     */
    boolean debug();

    /**
     * 是否打开日志
     * @return true：是
     *          false：否
     */
    boolean logOpen();

}
