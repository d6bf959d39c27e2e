/*
 * Reply model for a list of items the user collected, each carrying a display name, picture, phone
 * and address as strings.
 */
package com.bratetra.fivelife.model;

import java.io.Serializable;
import java.util.List;

public class UserCollectionModel extends BaseModel<List<UserCollectionModel.DataBean>> {
    public static class DataBean implements Serializable {
        /**
         * These names match fields of CityCategoryIntroModel.DataBean, but this bean has no id, so
         * an item here cannot be matched back to an entry by id.
         */
        private String informName;
        private String picture;
        private String tel;
        private String address;

        public String getInformName() {
            return informName;
        }

        public void setInformName(String informName) {
            this.informName = informName;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
