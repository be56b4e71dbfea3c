/*
 * CartModule calls doRequest through sendRequest, passing a business code, the listener that
 * receives the reply, extra parameters and the components involved.
 */
package com.taobao.android.cart.core.business;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.List;
import java.util.Map;

public interface CartRequestOperate {

    public void doRequest(int bizCode, final IRemoteBaseListener listener, Map<String, Object> maps, List<CartComponent> cartComponentList);

    public void destroy();

    public void setBizCode(int bizCode);

    public void addBag(String cartFrom, String queryFrom, long version, String type, IRemoteBaseListener listener);

    public void setCartFrom(String cartFrom);

}
