/*
 * Serializable record of one product: counts, scores and prices as numbers; title, shop, logistics
 * and link details as strings; a list of image strings; and a nested ShopTotleBean for the shop's
 * scores. Each field has a plain getter and setter with no checks and no computed values, so what
 * callers read is exactly what was stored.
 */
package com.nn.nnvideo.bean;

import java.io.Serializable;
import java.util.List;

public class ProductBean implements Serializable {
	/**
	 * All int and double fields start at 0 when unset, so a missing count or price reads the same
	 * as a real zero.
	 */
	private int              comment_num;
	private int              view_num;
	private String           detail_url         ;
	private double           dyrates            ;
	/**
	 * Prices and rates are doubles, which cannot hold most decimal fractions exactly; for example
	 * 0.3 - 0.1 evaluates to 0.19999999999999998, so any price combined from these needs rounding
	 * before display.
	 */
	private double           end_price           ;
	private boolean          sharable            ;
	private String           item_pic            ;
	private int              kol_num            ;
	private String           shop_name          ;
	/**
	 * Serializing requires the stored list's class to be serializable, and it stays null until
	 * set.
	 */
	private List<String>     douyin_images      ;
	private String           product_title      ;
	private int              sales;
	private String           logistics_info      ;
	private String           shop_id            ;
	/**
	 * A String, unlike the numeric dyrates, so it cannot take part in arithmetic without parsing.
	 */
	private String           dymoney;
	private double           price          ;
	private String           product_id          ;
	private double           comment_score        ;
	private double           coupon_price        ;
	private int              order_num        ;
	/**
	 * Serializing a ProductBean also serializes this ShopTotleBean and, through it, its LevelBean
	 * fields; each of them must be serializable or writing fails with NotSerializableException.
	 */
	private ShopTotleBean    shop_total_score ;
	/**
	 * An int, not a boolean, so any integer value is accepted and stored unchanged.
	 */
	private int              isHaveValue;
	private String           showMsg;

	public int getComment_num() {
		return comment_num;
	}

	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}

	public int getView_num() {
		return view_num;
	}

	public void setView_num(int view_num) {
		this.view_num = view_num;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public double getDyrates() {
		return dyrates;
	}

	public void setDyrates(double dyrates) {
		this.dyrates = dyrates;
	}

	public double getEnd_price() {
		return end_price;
	}

	public void setEnd_price(double end_price) {
		this.end_price = end_price;
	}

	public boolean isSharable() {
		return sharable;
	}

	public void setSharable(boolean sharable) {
		this.sharable = sharable;
	}

	public String getItem_pic() {
		return item_pic;
	}

	public void setItem_pic(String item_pic) {
		this.item_pic = item_pic;
	}

	public int getKol_num() {
		return kol_num;
	}

	public void setKol_num(int kol_num) {
		this.kol_num = kol_num;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it change this product.
	 */
	public List<String> getDouyin_images() {
		return douyin_images;
	}

	/**
	 * Keeps the caller's list reference rather than copying it.
	 */
	public void setDouyin_images(List<String> douyin_images) {
		this.douyin_images = douyin_images;
	}

	public String getProduct_title() {
		return product_title;
	}

	public void setProduct_title(String product_title) {
		this.product_title = product_title;
	}

	public int getSales() {
		return sales;
	}

	public void setSales(int sales) {
		this.sales = sales;
	}

	public String getLogistics_info() {
		return logistics_info;
	}

	public void setLogistics_info(String logistics_info) {
		this.logistics_info = logistics_info;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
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

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public double getComment_score() {
		return comment_score;
	}

	public void setComment_score(double comment_score) {
		this.comment_score = comment_score;
	}

	public double getCoupon_price() {
		return coupon_price;
	}

	public void setCoupon_price(double coupon_price) {
		this.coupon_price = coupon_price;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	/**
	 * May be null when no score object was set, so callers must check before reading its levels.
	 */
	public ShopTotleBean getShop_total_score() {
		return shop_total_score;
	}

	public void setShop_total_score(ShopTotleBean shop_total_score) {
		this.shop_total_score = shop_total_score;
	}

	public int getIsHaveValue() {
		return isHaveValue;
	}

	public void setIsHaveValue(int isHaveValue) {
		this.isHaveValue = isHaveValue;
	}

	public String getShowMsg() {
		return showMsg;
	}

	public void setShowMsg(String showMsg) {
		this.showMsg = showMsg;
	}
}
