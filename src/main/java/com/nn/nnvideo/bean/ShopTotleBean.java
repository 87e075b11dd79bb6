/*
 * Groups four LevelBean scores for a shop, covering logistics, service, product and the shop
 * overall, with plain accessors. Java serialization of this class fails with
 * NotSerializableException unless each non-null LevelBean is itself serializable.
 */
package com.nn.nnvideo.bean;

import java.io.Serializable;

public class ShopTotleBean implements Serializable {

	/**
	 * Each score stays null until its setter is called.
	 */
	private LevelBean logistics_score;
	private LevelBean service_score;
	private LevelBean product_score;
	private LevelBean shop_score;

	public LevelBean getLogistics_score() {
		return logistics_score;
	}

	public void setLogistics_score(LevelBean logistics_score) {
		this.logistics_score = logistics_score;
	}

	public LevelBean getService_score() {
		return service_score;
	}

	public void setService_score(LevelBean service_score) {
		this.service_score = service_score;
	}

	public LevelBean getProduct_score() {
		return product_score;
	}

	public void setProduct_score(LevelBean product_score) {
		this.product_score = product_score;
	}

	public LevelBean getShop_score() {
		return shop_score;
	}

	public void setShop_score(LevelBean shop_score) {
		this.shop_score = shop_score;
	}
}
