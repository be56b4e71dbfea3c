/*
 * Stand-in for the Ju host's business owner type (com.taobao.ju.android.common.base.business): the
 * screen a BaseBusiness works for (JuFragment is one). It has no members the cart calls.
 */
package com.taobao.ju.android.common.base.business;

public interface IBusinessListener {
}
