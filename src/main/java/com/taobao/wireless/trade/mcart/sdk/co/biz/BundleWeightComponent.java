/*
 * Gives read access to a bundle's weight title and numeric weight value stored in the inherited
 * fields JSON object; nothing is cached, so each getter reflects the object's current contents.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class BundleWeightComponent extends CartComponent {

      /**
       * 关联品重量标题
       * 
       * @return
       */
      public String getTitle() {
        return fields.getString("title");
      }

      /**
       * 关联品重量数值
       * @return
       */
      public long getValue() {
        // A missing value reads as 0.
        return fields.getLongValue("value");
      }

      public BundleWeightComponent(JSONObject fields) {
        super(fields);
      }
      
      @Override
      public String toString(){
          return super.toString()+" - BundleWeightComponent [title="+this.getTitle()+",value="+this.getValue()+"]";
      }

}
