/*
 * Gson-mapped models for order data: a paged order list (OrderBean holding OrderListBean entries,
 * each holding OrderDetailBean goods lines), plus CusOrderInfo and SubmitOrderResult, which both
 * carry CusShopInfo goods lines. Each field's @SerializedName gives the JSON key Gson reads and
 * writes, so a Java field can be renamed freely while changing the annotation string changes which
 * JSON key is used. Every value, money and counts included, is held as a String.
 * OrderListBean.getOrderAmount is the only method that parses these strings, and it derives a
 * total instead of returning its stored field.
 */
package com.cyratro.mall.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderBean extends BaseBean {

	private static final long serialVersionUID = 1687333212616836542L;

	@SerializedName("totalPage")
	private String totalPage;

	/**
	 * The JSON key "total" carries the order entries themselves, not a count; the list stays null
	 * when the key is absent.
	 */
	@SerializedName("total")
	private List<OrderListBean> total;

	/**
	 * Returns the list reference itself, so a caller that changes it changes this bean.
	 */
	public List<OrderListBean> getTotal() {
		return total;
	}

	public void setTotal(List<OrderListBean> total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return "OrderBean{" +
				"totalPage='" + totalPage + '\'' +
				", total=" + total +
				'}';
	}

	/**
	 * One order: its status, title and time key, its goods lines in shoplist, the money parts that
	 * getOrderAmount adds up, and the delivery contact fields.
	 */
	public static class OrderListBean extends BaseBean {

		private static final long serialVersionUID = -1006569848496591629L;

		@SerializedName("order_status")
		private String orderStatus;

		@SerializedName("order_title")
		private String orderTitle;

		@SerializedName("time_key")
		private String timeKey;

		@SerializedName("shoplist")
		private List<OrderDetailBean> shoplist;

		@SerializedName("goods_amount")
		private String goodsAmount;

		@SerializedName("discount")
		private String discount;

		@SerializedName("shipping")
		private String shipping;

		/**
		 * Added into the total by getOrderAmount together with goods amount and shipping.
		 */
		@SerializedName("totalRate")
		private String totalRate;

		@SerializedName("order_id")
		private String orderId;

		@SerializedName("order_user")
		private String orderUser;

		@SerializedName("order_address")
		private String orderAddress;

		@SerializedName("order_mobile")
		private String orderMobile;

		@SerializedName("order_amount")
		private String orderAmount;

		@SerializedName("order_num")
		private String orderNum;

		public String getOrderTitle() {
			return orderTitle;
		}

		public void setOrderTitle(String orderTitle) {
			this.orderTitle = orderTitle;
		}

		// Computed from goods amount, rate, shipping and discount; the stored orderAmount is not used
		public String getOrderAmount() {
			// Each part falls back to 0 when its string is null or empty; a non-numeric string
			// such as "abc" makes Float.parseFloat throw NumberFormatException, which reaches the
			// caller.
			float goodsValue = !TextUtils.isEmpty(goodsAmount) ? Float.parseFloat(goodsAmount) : 0;
			float rateValue = !TextUtils.isEmpty(totalRate) ? Float.parseFloat(totalRate) : 0;
			float shippingValue = !TextUtils.isEmpty(shipping) ? Float.parseFloat(shipping) : 0;
			float discountValue = !TextUtils.isEmpty(discount) ? Float.parseFloat(discount) : 0;

			// Goods, rate and shipping are added and the discount taken off. Example: goods "100",
			// rate "5", shipping "10", discount "" gives "115.0". Float keeps about seven
			// significant digits, so large totals can lose cents
			return String.valueOf(goodsValue + rateValue + shippingValue - discountValue);
		}

		public void setOrderAmount(String orderAmount) {
			this.orderAmount = orderAmount;
		}

		public String getDiscount() {
			return discount;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public String getShipping() {
			return shipping;
		}

		public void setShipping(String shipping) {
			this.shipping = shipping;
		}

		public String getOrderUser() {
			return orderUser;
		}

		public void setOrderUser(String orderUser) {
			this.orderUser = orderUser;
		}

		public String getOrderAddress() {
			return orderAddress;
		}

		public void setOrderAddress(String orderAddress) {
			this.orderAddress = orderAddress;
		}

		public String getOrderMobile() {
			return orderMobile;
		}

		public void setOrderMobile(String orderMobile) {
			this.orderMobile = orderMobile;
		}

		public String getOrderNum() {
			return orderNum;
		}

		public void setOrderNum(String orderNum) {
			this.orderNum = orderNum;
		}

		public String getOrderStatus() {
			return orderStatus;
		}

		public List<OrderDetailBean> getShoplist() {
			return shoplist;
		}

		public String getGoodsAmount() {
			return goodsAmount;
		}

		public String getOrderId() {
			return orderId;
		}

		public String getTimeKey() {
			return timeKey;
		}

		public String getTotalRate() {
			return totalRate;
		}

		public void setOrderStatus(String orderStatus) {
			this.orderStatus = orderStatus;
		}

		public void setShoplist(List<OrderDetailBean> shoplist) {
			this.shoplist = shoplist;
		}

		public void setGoodsAmount(String goodsAmount) {
			this.goodsAmount = goodsAmount;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public void setTimeKey(String timeKey) {
			this.timeKey = timeKey;
		}

		public void setTotalRate(String totalRate) {
			this.totalRate = totalRate;
		}

		@Override
		public String toString() {
			// Prints only status, goods lines, goods amount, id and time key; the title, money
			// parts and contact fields are left out.
			return "OrderListBean{" +
					"orderStatus='" + orderStatus + '\'' +
					", shoplist=" + shoplist +
					", goodsAmount='" + goodsAmount + '\'' +
					", orderId='" + orderId + '\'' +
					", timeKey='" + timeKey + '\'' +
					'}';
		}

		/**
		 * One goods line inside an order; quantity and price stay strings and nothing in this
		 * class multiplies them.
		 */
		public static class OrderDetailBean extends BaseBean {

			private static final long serialVersionUID = -6092667932689193124L;

			@SerializedName("goods_name")
			private String goodsName;

			@SerializedName("goods_number")
			private String goodsNumber;

			@SerializedName("goods_price")
			private String goodsPrice;

			@SerializedName("goods_thumb")
			private String goodsThumb;

			@SerializedName("goods_id")
			private String goodsId;

			@SerializedName("goods_attr")
			private String goodsAttr;

			public String getGoodsName() {
				return goodsName;
			}

			public String getGoodsNumber() {
				return goodsNumber;
			}

			public String getGoodsPrice() {
				return goodsPrice;
			}

			public String getGoodsThumb() {
				return goodsThumb;
			}

			public String getGoodsId() {
				return goodsId;
			}

			public String getGoodsAttr() {
				return goodsAttr;
			}

			public void setGoodsName(String goodsName) {
				this.goodsName = goodsName;
			}

			public void setGoodsNumber(String goodsNumber) {
				this.goodsNumber = goodsNumber;
			}

			public void setGoodsPrice(String goodsPrice) {
				this.goodsPrice = goodsPrice;
			}

			public void setGoodsThumb(String goodsThumb) {
				this.goodsThumb = goodsThumb;
			}

			public void setGoodsId(String goodsId) {
				this.goodsId = goodsId;
			}

			public void setGoodsAttr(String goodsAttr) {
				this.goodsAttr = goodsAttr;
			}

			@Override
			public String toString() {
				return "OrderDetailBean{" +
						"goodsName='" + goodsName + '\'' +
						", goodsNumber='" + goodsNumber + '\'' +
						", goodsPrice='" + goodsPrice + '\'' +
						", goodsThumb='" + goodsThumb + '\'' +
						", goodsId='" + goodsId + '\'' +
						", goodsAttr='" + goodsAttr + '\'' +
						'}';
			}
		}
	}

	/**
	 * Summary of a placed order: its own id and number, money parts as strings, and the goods
	 * lines in cusShopList.
	 */
	public static class CusOrderInfo extends BaseBean {

		@SerializedName("cusOrderId")
		private String cusOrderId;

		@SerializedName("shopMoney")
		private String shopMoney;

		@SerializedName("shipMoney")
		private String shipMoney;

		/**
		 * The key must match the JSON spelling "discont" exactly; SubmitOrderResult reads the same
		 * key.
		 */
		@SerializedName("discont")
		private String discont;

		@SerializedName("orderMoney")
		private String orderMoney;

		@SerializedName("cusOrderNum")
		private String cusOrderNum;

		@SerializedName("cusShopList")
		private List<CusShopInfo> cusShopList;

		public String getCusOrderId() {
			return cusOrderId;
		}

		public void setCusOrderId(String cusOrderId) {
			this.cusOrderId = cusOrderId;
		}

		public String getShopMoney() {
			return shopMoney;
		}

		public void setShopMoney(String shopMoney) {
			this.shopMoney = shopMoney;
		}

		public String getShipMoney() {
			return shipMoney;
		}

		public void setShipMoney(String shipMoney) {
			this.shipMoney = shipMoney;
		}

		public String getDiscont() {
			return discont;
		}

		public void setDiscont(String discont) {
			this.discont = discont;
		}

		public String getOrderMoney() {
			return orderMoney;
		}

		public void setOrderMoney(String orderMoney) {
			this.orderMoney = orderMoney;
		}

		public String getCusOrderNum() {
			return cusOrderNum;
		}

		public void setCusOrderNum(String cusOrderNum) {
			this.cusOrderNum = cusOrderNum;
		}

		public List<CusShopInfo> getCusShopList() {
			return cusShopList;
		}

		public void setCusShopList(List<CusShopInfo> cusShopList) {
			this.cusShopList = cusShopList;
		}
	}

	/**
	 * Result of submitting an order: money parts, rate, the goods lines and the delivery address.
	 */
	public static class SubmitOrderResult extends BaseBean {
		@SerializedName("shopMoney")
		private String shopMoney;

		@SerializedName("shipMoney")
		private String shipMoney;

		/**
		 * The Java name differs from the JSON key, so the address arrives under "addInfo" and is
		 * parsed as Address.AddressData.
		 */
		@SerializedName("addInfo")
		private Address.AddressData addressData;

		@SerializedName("discont")
		private String discont;

		@SerializedName("rate")
		private String rate;

		@SerializedName("orderMoney")
		private String orderMoney;

		@SerializedName("cusShopList")
		private List<CusShopInfo> cusShopList;

		public String getShopMoney() {
			return shopMoney;
		}

		public void setShopMoney(String shopMoney) {
			this.shopMoney = shopMoney;
		}

		public String getShipMoney() {
			return shipMoney;
		}

		public void setShipMoney(String shipMoney) {
			this.shipMoney = shipMoney;
		}

		public Address.AddressData getAddressData() {
			return addressData;
		}

		public void setAddressData(Address.AddressData addressData) {
			this.addressData = addressData;
		}

		public String getDiscont() {
			return discont;
		}

		public void setDiscont(String discont) {
			this.discont = discont;
		}

		public String getRate() {
			return rate;
		}

		public void setRate(String rate) {
			this.rate = rate;
		}

		public String getOrderMoney() {
			return orderMoney;
		}

		public void setOrderMoney(String orderMoney) {
			this.orderMoney = orderMoney;
		}

		public List<CusShopInfo> getCusShopList() {
			return cusShopList;
		}

		public void setCusShopList(List<CusShopInfo> cusShopList) {
			this.cusShopList = cusShopList;
		}
	}

	/**
	 * Goods line shared by CusOrderInfo and SubmitOrderResult; its keys goods_img and goods_num
	 * differ from OrderDetailBean's goods_thumb and goods_number, so the two classes do not read
	 * the same JSON the same way.
	 */
	public static class CusShopInfo extends BaseBean {
		@SerializedName("goods_name")
		private String goodsName;

		@SerializedName("goods_img")
		private String goodsImg;

		@SerializedName("goods_price")
		private String goodsPrice;

		@SerializedName("goods_num")
		private String goodsNum;

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public String getGoodsImg() {
			return goodsImg;
		}

		public void setGoodsImg(String goodsImg) {
			this.goodsImg = goodsImg;
		}

		public String getGoodsPrice() {
			return goodsPrice;
		}

		public void setGoodsPrice(String goodsPrice) {
			this.goodsPrice = goodsPrice;
		}

		public String getGoodsNum() {
			return goodsNum;
		}

		public void setGoodsNum(String goodsNum) {
			this.goodsNum = goodsNum;
		}
	}

}
