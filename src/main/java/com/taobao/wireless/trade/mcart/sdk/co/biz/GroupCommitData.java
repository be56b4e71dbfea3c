package com.taobao.wireless.trade.mcart.sdk.co.biz;

import java.util.List;

/**
 * 分组结算：the checked items split into groups that can't be ordered together.
 */
public class GroupCommitData {

    private List<BizSubmitData> groupChargeDatas;

    public GroupCommitData(List<BizSubmitData> groupChargeDatas) {
        this.groupChargeDatas = groupChargeDatas;
    }

    public List<BizSubmitData> getGroupChargeDatas() {
        return groupChargeDatas;
    }
}
