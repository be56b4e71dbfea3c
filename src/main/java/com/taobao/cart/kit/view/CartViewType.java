package com.taobao.cart.kit.view;

/**
 * CartViewType 定义购物车View的类型
 */
public interface CartViewType {
    /**
     * cart view -> 购物车头部表现形式
     */
    int CART_HEAD_VIEW = 0;

    /**
     * cart view -> 购物车店铺表现形式
     */
    int CART_SHOP_COMPONENT = 1;

    /**
     * cart view -> 购物车商品表现形式
     */
    int CART_GOODS_COMPONENT = 2;
    /**
     * cart view -> 购物车失效品表现形式
     */
    int CART_INVALID_GOODS_COMPONENT = 3;
    /**
     * cart view -> 购物车底部关联商品区表现形式
     */
    int CART_BUNDLE_BOTTOM_COMPONENT = 4;
    /**
     * cart view -> 清除失效宝贝区域
     */
    int CART_CLEAR_INVALID_COMPONENT = 5;
    /**
     * cart view -> 购物车底部区尾巴商品区域
     */
    int CART_PAGE_END_COMPONENT = 6;
    /**
     * cart view -> 购物车头部楼层表现形式（关联购买）
     */
    int CART_RELATION_GROUP_VIEW = 7;
    /**
     * cart view -> 购物车没有数据时的头部楼层
     */
    int CART_NO_DATA_HEAD_VIEW = 8;
    /**
     * cart view -> 底部还可以选择商品列表
     */
    int CART_BOTTOM_CHARGE_VIEW = 9;
    /**
     * cart view -> 捆绑区组件最后底部 横线
     */
    int CART_BUNDLE_LINE_VIEW = 10;
    /**
     * cart view -> 标签 可复用的组件
     */
    int CART_LABEL_VIEW = 11;
    /**
     * cart view -> 未知
     */
    int UNKNOWN = 12;
    /**
     * 定义ViewType的数量
     */
    int SIZE = 13;
}
