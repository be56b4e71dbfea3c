/*
 * Describes the "mtop.trade.addFavor" call at version 3.1, with a feature string, a payload p and
 * an extStatus value.
 */
package com.taobao.wireless.trade.mcart.sdk.co.mtop;

public class AddFavorRequest implements CartBaseRequest{
	public String API_NAME = "mtop.trade.addFavor";
	public String VERSION = "3.1";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	
	public String feature;
	public String p;
	public int extStatus;
}
