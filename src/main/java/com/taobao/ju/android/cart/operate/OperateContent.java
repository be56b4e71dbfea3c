package com.taobao.ju.android.cart.operate;

import java.util.ArrayList;
import java.util.List;

/**
 * The operate banners shown above the list cart's rows: those of the given data that can show.
 */
public class OperateContent {
    private final List<OperateDataModel> viewModels = new ArrayList<OperateDataModel>();

    public OperateContent(List<OperateDataModel> dataModels) {
        for (OperateDataModel dataModel : dataModels) {
            if (dataModel != null && dataModel.checkCanShow()) {
                viewModels.add(dataModel);
            }
        }
    }

    public int getSize() {
        return viewModels.size();
    }

    public OperateDataModel getViewModel(int position) {
        return viewModels.get(position);
    }
}
