/*
 * Adapts cart SDK request objects into the app's own request models, with one static method per
 * operation: query, batch delete, quantity update and add-to-bag. Each returns null for null
 * input. Otherwise it returns a new object whose listed public fields are assigned directly from
 * the source, so any object-typed fields are shared between source and result. Fields that are not
 * assigned keep whatever the target class sets them to.
 */
package com.taobao.ju.android.cart;

import com.taobao.android.trade.cart.listener.CartQueryRequest;
import com.taobao.ju.android.common.model.cart.JuCartQueryRequest;
import com.taobao.ju.android.common.model.cart.JuTradeAddBagRequest;
import com.taobao.ju.android.common.model.cart.JuTradeBatchDelBagRequest;
import com.taobao.ju.android.common.model.cart.JuTradeUpdateBagCountRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagSecondaryRequest;

public class CartRequestConverter {
    
    /**
     * Copies the API identity (API_NAME, VERSION, NEED_SESSION, NEED_ECODE) together with the
     * status, network, paging, digest, cache and POST fields, so the query model carries every
     * setting the SDK request held in these fields.
     */
    public static JuCartQueryRequest toCartQueryRequest(CartQueryRequest cartQueryRequest) {

        JuCartQueryRequest juCartQueryRequest = null;
        
        // A null SDK request yields null rather than an empty model, so callers must check the
        // result before using it.
        if (cartQueryRequest == null) {
            return null;
        }
        

        juCartQueryRequest = new JuCartQueryRequest();
        // These values are instance fields taken from the source, so the SDK request decides which
        // remote API and version the model names, overriding any value the target set for itself.
        juCartQueryRequest.API_NAME = cartQueryRequest.API_NAME;
        juCartQueryRequest.VERSION = cartQueryRequest.VERSION;
        juCartQueryRequest.NEED_SESSION = cartQueryRequest.NEED_SESSION;
        juCartQueryRequest.NEED_ECODE = cartQueryRequest.NEED_ECODE;
        
        juCartQueryRequest.extStatus = cartQueryRequest.extStatus;
        juCartQueryRequest.netType = cartQueryRequest.netType;
        juCartQueryRequest.p = cartQueryRequest.p;
        juCartQueryRequest.isPage = cartQueryRequest.isPage;
        juCartQueryRequest.dataMd5 = cartQueryRequest.dataMd5;
        juCartQueryRequest.feature = cartQueryRequest.feature;
        juCartQueryRequest.refreshCache = cartQueryRequest.refreshCache;
        juCartQueryRequest.isPost = cartQueryRequest.isPost;

        return juCartQueryRequest;
    }
    

    /**
     * A delete arrives as an UpdateBagRequest. Only the four API identity fields plus p, extStatus
     * and feature carry over to the batch-delete model.
     */
    public static JuTradeBatchDelBagRequest toCartDeleteRequest(UpdateBagRequest updateBagRequest) {
        JuTradeBatchDelBagRequest juTradeBatchDelBagRequest = null;
        
        if(updateBagRequest == null)
        {
            return null;
        }

        juTradeBatchDelBagRequest = new JuTradeBatchDelBagRequest();
        juTradeBatchDelBagRequest.API_NAME = updateBagRequest.API_NAME;
        juTradeBatchDelBagRequest.VERSION = updateBagRequest.VERSION;
        juTradeBatchDelBagRequest.NEED_SESSION = updateBagRequest.NEED_SESSION;
        juTradeBatchDelBagRequest.NEED_ECODE = updateBagRequest.NEED_ECODE;
        juTradeBatchDelBagRequest.p = updateBagRequest.p;
        juTradeBatchDelBagRequest.extStatus = updateBagRequest.extStatus;
        juTradeBatchDelBagRequest.feature = updateBagRequest.feature;
        
        return juTradeBatchDelBagRequest;
    }

    /**
     * A quantity change arrives as an UpdateBagSecondaryRequest and maps to the same seven fields
     * as the delete conversion, so the two methods must be kept in step when either SDK type gains
     * a field.
     */
    public static JuTradeUpdateBagCountRequest toCartUpdateQuantityRequest(UpdateBagSecondaryRequest updateBagSecondaryRequest) {

        JuTradeUpdateBagCountRequest juTradeUpdateBagCountRequest = null;
        
        if(updateBagSecondaryRequest == null)
        {
            return null;
        }
        
        juTradeUpdateBagCountRequest = new JuTradeUpdateBagCountRequest();
        juTradeUpdateBagCountRequest.API_NAME = updateBagSecondaryRequest.API_NAME;
        juTradeUpdateBagCountRequest.VERSION = updateBagSecondaryRequest.VERSION;
        juTradeUpdateBagCountRequest.NEED_SESSION = updateBagSecondaryRequest.NEED_SESSION;
        juTradeUpdateBagCountRequest.NEED_ECODE = updateBagSecondaryRequest.NEED_ECODE;
        juTradeUpdateBagCountRequest.p = updateBagSecondaryRequest.p;
        juTradeUpdateBagCountRequest.extStatus = updateBagSecondaryRequest.extStatus;
        juTradeUpdateBagCountRequest.feature = updateBagSecondaryRequest.feature;
        
        return juTradeUpdateBagCountRequest;
    }

    /**
     * Adding to the bag carries the item details (itemId, skuId, quantity, exParams) along with
     * feature and the API identity. p and extStatus are not part of this mapping.
     */
    public static JuTradeAddBagRequest toCartAddBagRequest(AddBagRequest addBagRequest){

        JuTradeAddBagRequest juTradeAddBagRequest = null;
        
        if(addBagRequest == null)
        {
            return null;
        }
        
        juTradeAddBagRequest = new JuTradeAddBagRequest();
        juTradeAddBagRequest.API_NAME = addBagRequest.API_NAME;
        juTradeAddBagRequest.VERSION = addBagRequest.VERSION;
        juTradeAddBagRequest.NEED_SESSION = addBagRequest.NEED_SESSION;
        juTradeAddBagRequest.NEED_ECODE = addBagRequest.NEED_ECODE;
        juTradeAddBagRequest.feature = addBagRequest.feature;
        juTradeAddBagRequest.itemId = addBagRequest.itemId;
        juTradeAddBagRequest.skuId = addBagRequest.skuId;
        juTradeAddBagRequest.quantity = addBagRequest.quantity;
        juTradeAddBagRequest.exParams = addBagRequest.exParams;

        
        return juTradeAddBagRequest;
    }
}
