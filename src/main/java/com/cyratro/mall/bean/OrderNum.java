/*
 * Gson model for per-stage order counts read from the keys beShip, orderCount, noPay, noShip and
 * noComment. Each count is kept as a String and nothing here parses it, so a caller that needs a
 * number must convert it itself and deal with null or empty values.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;

public class OrderNum extends BaseBean {

	@SerializedName("beShip")
	private String beShip;

	@SerializedName("orderCount")
	private String orderCount;

	@SerializedName("noPay")
	private String noPay;

	@SerializedName("noShip")
	private String noShip;

	@SerializedName("noComment")
	private String noComment;

	public String getBeShip() {
		return beShip;
	}

	public void setBeShip(String beShip) {
		this.beShip = beShip;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public String getNoPay() {
		return noPay;
	}

	public void setNoPay(String noPay) {
		this.noPay = noPay;
	}

	public String getNoShip() {
		return noShip;
	}

	public void setNoShip(String noShip) {
		this.noShip = noShip;
	}

	public String getNoComment() {
		return noComment;
	}

	public void setNoComment(String noComment) {
		this.noComment = noComment;
	}

}
