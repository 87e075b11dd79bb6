package com.nn.nnvideo.bean.good;

import java.io.Serializable;
import java.util.List;

/**
 * Holder of the category page rows; the reply itself is a list of BrandClassItemBean.
 */
public class BrandClassBean implements Serializable {
    /**
     * A row of a category page. itemType 1 is a banner row showing topImgUrl; any other value is a
     * titled grid of categories.
     */
    public static class BrandClassItemBean implements Serializable {
        private int itemType;
        private String topImgUrl;
        private String brandTypeName;
        private String categoryName;
        private List<Brand> goodsBrandList;
        private List<Brand> childDyGoodsCategory;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getTopImgUrl() {
            return topImgUrl;
        }

        public void setTopImgUrl(String topImgUrl) {
            this.topImgUrl = topImgUrl;
        }

        public String getBrandTypeName() {
            return brandTypeName;
        }

        public void setBrandTypeName(String brandTypeName) {
            this.brandTypeName = brandTypeName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<Brand> getGoodsBrandList() {
            return goodsBrandList;
        }

        public void setGoodsBrandList(List<Brand> goodsBrandList) {
            this.goodsBrandList = goodsBrandList;
        }

        public List<Brand> getChildDyGoodsCategory() {
            return childDyGoodsCategory;
        }

        public void setChildDyGoodsCategory(List<Brand> childDyGoodsCategory) {
            this.childDyGoodsCategory = childDyGoodsCategory;
        }
    }
}
