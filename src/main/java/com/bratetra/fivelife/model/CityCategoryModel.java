/*
 * Reply model whose data is a list of entries, each pairing a display name and picture with city
 * and category ids, all held as strings.
 */
package com.bratetra.fivelife.model;

import java.io.Serializable;
import java.util.List;

public class CityCategoryModel extends BaseModel<List<CityCategoryModel.DataBean>> {
    public static class DataBean implements Serializable {
        private String name;
        private String pic;
        /**
         * These ids are strings, while MerchantCategoryModel keeps its id as an int, so comparing
         * across the two models needs a conversion.
         */
        private String cityId;
        private String categoryId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }
    }
}
