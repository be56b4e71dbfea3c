package cyvolor.com.taobao.mtop.cart.querypromotion;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PromotionInfo implements IMTOPDataObject {
	/*
	 * 店铺Id
	 */
	public String sellerId;
	/*
	 * 活动Id
	 */
	public String activityId;
	/*
	 * 红包价格
	 */
	public String discountFee;
	/*
	 * 红包类型
	 */
	public String type;
	/*
	 * 红包名称
	 */
	public String bonusName;
	/*
	 * 红包描述
	 */
	public String desc;
	/*
	 * 红包有效期
	 */
	public String validTime;
	/*
	 * 用户红包个数
	 */
	public String ownNum;
	/*
	 * 是否可领取
	 */
	public boolean canApply;
}
