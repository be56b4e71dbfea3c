/*
 * Cart component that carries a list of recommended items for display in the cart list. The
 * constructor marks it as a ComponentType.SYNTHETIC component with an unknown-cell synthetic type.
 * The item list is held by reference, so setData and getData share the same ArrayList with their
 * callers.
 */
package com.taobao.android.trade.recommend.component;

import com.taobao.android.trade.cart.ui.CartUIConstants;
import com.taobao.android.trade.recommend.model.RecommendItem;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentType;

import java.util.ArrayList;

/**
 * 推荐组件
 * 
 */
public class RecommendComponent extends CartComponent {
	
	public CartUIConstants.SyntheticType syntheticType = CartUIConstants.SyntheticType.UNKOWN_CELL;

    //协议数据
    private ArrayList<RecommendItem> items = null;
    
    public RecommendComponent() {
    		super();
    		this.type = ComponentType.SYNTHETIC;
    		syntheticType = CartUIConstants.SyntheticType.UNKOWN_CELL;
    }
    
    
    public ArrayList<RecommendItem>getData(){
    		return items;
    }
    
    public void setData(ArrayList<RecommendItem>data){
    		this.items = data;
    }
    
    public void removeData(){
	    // Empties the list before dropping the reference, so any caller still holding the list
	    // from getData also sees it empty. It requires setData to have been given a non-null list.
	    items.clear();
        items = null;
    }

    public String toString() {
        return "Component [type=" + this.type + "]";
    }
    
}
