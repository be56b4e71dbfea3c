package com.alibaba.android.cart.kit.protocol.trigger;

import com.taobao.tao.purchase.inject.Definition;

/**
 * 开关接口
 *
 */
public interface IACKSwitch extends Definition {

    /**
     * 显示Loading的场景
     */
    enum Scene {
        /**
         * 加入购物车
         */
        ADD_BAG,
        /**
         * 添加收藏
         */
        ADD_FAVORITE,
        /**
         * 显示促销
         */
        SHOW_PROMOTION,
        /**
         * 选择商品
         */
        CHECK_ITEMS,
        /**
         * 删除商品
         */
        DELETE_ITEMS,
        /**
         * 修改数量
         */
        EDIT_COUNT,
        /**
         * 编辑SKU
         */
        EDIT_SKU,
        /**
         * 展开/收起 店铺
         */
        UNFOLD_SHOP
    }

    /**
     * 是否显示loading
     * @param scene 场景
     * @return true ：显示
     *          false ；不显示
     */
    boolean isShowLoading(Scene scene);

    /**
     * 是否启用 Venus
     * @return true ：启用
     *          false ；不启用
     */
    boolean enableVenus();

    /**
     * 是否启用缓存
     * @return true ：启用
     *          false ；不启用
     */
    boolean enableCache();


    /**
     * 默认开关
     * 1. 操作显示loading
     * 2. 启用 Venus
     * 3. 启用缓存
     */
    class DefaultACKSwitch implements  IACKSwitch{

        /**
         * The scene is never read, so loading is shown for every scene, null included.
         */
        @Override
        public boolean isShowLoading(Scene scene) {
            return true;
        }

        /**
         * Venus and cache are both on unless an injected switch says otherwise.
         */
        @Override
        public boolean enableVenus() {
            return true;
        }

        @Override
        public boolean enableCache() {
            return true;
        }
    }
}
