/*
 * Supplies operations banner data to one listener from the CART_OPERATE misc data. The first
 * requestOperate registers a change listener, reads the cached entry, and reports it at once if it
 * yields a model. Later pushes are parsed the same way and are reported only when they differ from
 * the last model. configData turns the raw map into an OperateDataModel, and onDestroy unregisters
 * the change listener.
 */
package com.taobao.ju.android.cart.operate;

import android.content.Context;

import com.taobao.ju.android.common.miscdata.MiscDataChangedListener;
import com.taobao.ju.android.common.miscdata.MiscDataUtil;
import com.taobao.ju.android.common.miscdata.model.MiscData;
import com.taobao.ju.android.common.miscdata.model.MiscType;

import java.util.HashMap;
import java.util.Map;

/**
 * 运营位数据的engine
 * 从MiscData缓存中读取运营位配置，并监听其变化，有数据时回调给监听者
 */
public class TopOperateEngine {
    /**
     * Ensures the listener is registered and the cache read only once per engine; nothing resets
     * it.
     */
    private boolean isMiscRegist = false;
    private Context mContext;
    private OperateResponseListener operateResponseListener;
    public OperateDataModel mOperateData;
    public TopOperateEngine(Context context) {
        mContext = context;
    }

    public void requestOperate (OperateResponseListener dataModel) {

        // Replaced on every call, so later calls only swap the listener and trigger no new read or
        // callback.
        operateResponseListener = dataModel;
        if (!isMiscRegist) {
            isMiscRegist = true;
            MiscDataUtil.registerMiscDataChangedListener(MiscType.CART_OPERATE,mMiscDataChangedListener);
            // mOperateData is also the baseline for the duplicate check in the change listener.
            mOperateData = configData(getOperateInfoByMiscData());
            if (mOperateData != null) {
                onSuccess(mOperateData);
            }
        }
    }

    public Map<String, Object> getOperateInfoByMiscData() {
        MiscData miscData = MiscDataUtil.getCacheData(MiscType.CART_OPERATE, false);
        Map<String, Object> operateInfo;
        if (miscData == null) {
            operateInfo = null;
        } else {
            // Parses the cached entry into a generic map whose keys configData reads.
            operateInfo = (Map) MiscDataUtil.parseDataWithClass(miscData, HashMap.class);
        }
        return operateInfo;
    }

    public void onDestroy() {
        try {
            // Unregisters only if registration happened; exceptions are printed and swallowed so
            // that teardown continues.
            if (isMiscRegist && operateResponseListener != null) {
                MiscDataUtil.unregisterMiscDataChangedListener(MiscType.CART_OPERATE, mMiscDataChangedListener);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据返回数据配置内层数据，此处需要根据后台实际返回的字段名来设定
     * @param operateInfo 运营位配置数据
     */
    public OperateDataModel configData(Map<String , Object> operateInfo) {

        OperateDataModel operateDataModel = null;
        if (operateInfo != null) {
            try {
                // A model is built only when showOperate is a Boolean true; otherwise null is
                // returned and nothing is reported. For example, a map with showOperate false
                // yields null.
                if ((operateInfo.get("showOperate") instanceof Boolean)
                        && (Boolean) operateInfo.get("showOperate")) {
                    operateDataModel = new OperateDataModel();
                    operateDataModel.showOperate = true;
                    if (operateInfo.get("imageUrl") instanceof String) {
                        operateDataModel.imageUrl = (String) operateInfo.get("imageUrl");
                    }
                    if (operateInfo.get("clickUrl") instanceof String) {
                        operateDataModel.clickUrl = (String) operateInfo.get("clickUrl");
                    }
                    // Each field is copied only when its value has the expected type. A height
                    // parsed as a Long or a Double stays 0, and the model then fails checkCanShow.
                    if (operateInfo.get("height") instanceof Integer) {
                        operateDataModel.height = (Integer) operateInfo.get("height");
                    }
                    if (operateInfo.get("width") instanceof Integer) {
                        operateDataModel.width = (Integer) operateInfo.get("width");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return operateDataModel;
    }


    /**
     * 数据获取成功后回调该方法
     * @param operateData 解析后的运营位数据
     */
    public void onSuccess(OperateDataModel operateData) {

        // Nothing is delivered when the data is null or no listener is set.
        if (operateResponseListener != null && operateData != null) {
            operateResponseListener.onSuccess(operateData);
        }
    }

    private MiscDataChangedListener mMiscDataChangedListener = new MiscDataChangedListener() {
        @Override
        public void onMiscDataChanged(MiscType miscType, MiscData miscData) {

            try {
                if (miscType == MiscType.CART_OPERATE && miscData != null) {
                    Map<String, Object> operateInfo = (Map) MiscDataUtil.parseDataWithClass(miscData, HashMap.class);
                    OperateDataModel operateDataModel = configData(operateInfo);
                    // Null results are dropped here, so a push that turns showOperate off reaches
                    // no listener. Pushes equal to the last model are also skipped.
                    if (operateDataModel != null && !operateDataModel.checkDataEquals(mOperateData)) {
                        mOperateData = operateDataModel;
                        onSuccess(mOperateData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
