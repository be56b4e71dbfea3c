/*
 * Stand-in for the SKU library's outside listener (com.taobao.tao.sku.control): how the SKU panel
 * (MainSkuFragment) tells its host what the user did.
 */
package com.taobao.tao.sku.control;

public interface SkuOutsideNotifyListener {
    /**
     * type 4: a SKU was confirmed (it is in the model's trade VO, object is its id); type 3: the
     * panel was closed (object null).
     */
    void notify(int type, Object object);
}
