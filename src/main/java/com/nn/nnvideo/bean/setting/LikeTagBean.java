package com.nn.nnvideo.bean.setting;

import com.nn.nnvideo.bean.good.Brand;

/**
 * An interest tag the user can pick: a goods category (id, categoryName, imgUrl); its id is sent
 * back when chosen.
 */
public class LikeTagBean extends Brand {
}
