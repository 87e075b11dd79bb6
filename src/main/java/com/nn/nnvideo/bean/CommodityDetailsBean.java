/*
 * Holds a min_id integer and a list of GoosdObjBean entries; the list stays null until set, and
 * serializing needs its elements serializable.
 */
package com.nn.nnvideo.bean;

import java.io.Serializable;
import java.util.List;

public class CommodityDetailsBean implements Serializable {
	private int min_id;
	private List<GoosdObjBean> goodsObjResults;

	public int getMin_id() {
		return min_id;
	}

	public void setMin_id(int min_id) {
		this.min_id = min_id;
	}

	public List<GoosdObjBean> getGoodsObjResults() {
		return goodsObjResults;
	}

	public void setGoodsObjResults(List<GoosdObjBean> goodsObjResults) {
		this.goodsObjResults = goodsObjResults;
	}
}
