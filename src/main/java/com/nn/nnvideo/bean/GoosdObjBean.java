/*
 * Serializable value holder for one item: prices and rates as numbers, and shop, category, picture
 * and link details mostly as strings, with a plain getter and setter per field and no validation
 * or derived values.
 */
package com.nn.nnvideo.bean;

import java.io.Serializable;

public class GoosdObjBean implements Serializable {

	/**
	 * Stored as a double while end_price and max_price are floats.
	 */
	private  double         price;
	private  float          dyrates;
	/**
	 * A float keeps only about seven significant digits, so 123456.789f reads back as 123456.79.
	 */
	private  float          end_price;
	/**
	 * Unset numeric fields read as 0 and sharable as false, so a missing value cannot be told
	 * apart from a real zero or false.
	 */
	private  int            sales;
	private  String         itemtitle;
	/**
	 * Kept as a String although dyrates is numeric, so any arithmetic on it needs parsing by the
	 * caller.
	 */
	private  String         dymoney;
	private  String         cate_name;
	private  String         cate_id;
	private  String         shop_name;
	private  String         item_pic;
	private  String         detail_url;
	/**
	 * Item and shop ids are strings, so they are compared as text, not numbers.
	 */
	private  String         itemid;
	/**
	 * An int here, unlike the LevelBean-typed shop_score in ShopTotleBean.
	 */
	private  int            shop_score;
	private  boolean        sharable;
	private  String         shop_id;
	private  float          max_price;
	public String getDetail_url() {
		return detail_url;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public float getDyrates() {
		return dyrates;
	}

	public void setDyrates(float dyrates) {
		this.dyrates = dyrates;
	}

	public String getItemtitle() {
		return itemtitle;
	}

	public void setItemtitle(String itemtitle) {
		this.itemtitle = itemtitle;
	}

	public float getEnd_price() {
		return end_price;
	}

	public void setEnd_price(float end_price) {
		this.end_price = end_price;
	}



	public boolean isSharable() {
		return sharable;
	}

	public void setSharable(boolean sharable) {
		this.sharable = sharable;
	}

	public String getCate_id() {
		return cate_id;
	}

	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}

	public String getItem_pic() {
		return item_pic;
	}

	public void setItem_pic(String item_pic) {
		this.item_pic = item_pic;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public int getSales() {
		return sales;
	}

	public void setSales(int sales) {
		this.sales = sales;
	}

	public int getShop_score() {
		return shop_score;
	}

	public void setShop_score(int shop_score) {
		this.shop_score = shop_score;
	}

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public float getMax_price() {
		return max_price;
	}

	public void setMax_price(float max_price) {
		this.max_price = max_price;
	}

	public String getDymoney() {
		return dymoney;
	}

	public void setDymoney(String dymoney) {
		this.dymoney = dymoney;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getCate_name() {
		return cate_name;
	}

	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
	}
}
