/*
 * Advertisement banner entry: jump link, name, picture link and order number, all Strings that
 * start empty.
 */
package com.quavevan.model;

public class MaterialsLibTeaching {
	//跳转链接
	 private String jumpUrl = "";
	 //广告名称
	 private String advertisementName = "";
	 //图片链接
	 private String pictureUrl = "";
	 //排序编号
	 private String orderNumber = "";

	 
	 public String getAdvertisementName() {
		return advertisementName;
	}

	public void setAdvertisementName(String advertisementName) {
		this.advertisementName = advertisementName;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	/**
	 * The order number is a String, so sorting by it directly compares text: "10" sorts before
	 * "9".
	 */
	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	
}
