/*
 * Reply model for a list of merchant records holding contact details, a category id and image
 * references. Each value is a plain string with a getter and setter and no checks.
 */
package com.bratetra.fivelife.model;

import java.io.Serializable;
import java.util.List;

public class MerchantModel extends BaseModel<List<MerchantModel.DataBean>> {
    /**
     * Serializable, so one record can be put into an Intent or Bundle as an extra without the
     * surrounding reply.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String address;
        private String business;
        /**
         * categoryId is a string, while MerchantCategoryModel.DataBean.id is an int. Matching a
         * merchant to its category means converting one side, e.g. "3" against 3.
         */
        private String categoryId;
        private String tel;
        /**
         * storePhotos, businessLicense and idcard are each one string, with no splitting or
         * parsing here, so any format inside them is left to the caller.
         */
        private String storePhotos;
        private String businessLicense;
        private String idcard;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getStorePhotos() {
            return storePhotos;
        }

        public void setStorePhotos(String storePhotos) {
            this.storePhotos = storePhotos;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }
    }
}
