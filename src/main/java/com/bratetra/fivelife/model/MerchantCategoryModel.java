/*
 * Reply model for a list of categories, each an int id with a name. A missing id reads as 0, not
 * null.
 */
package com.bratetra.fivelife.model;

import java.io.Serializable;
import java.util.List;

public class MerchantCategoryModel extends BaseModel<List<MerchantCategoryModel.DataBean>> {
    public static class DataBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
