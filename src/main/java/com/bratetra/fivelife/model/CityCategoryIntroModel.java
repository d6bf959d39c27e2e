/*
 * Reply model whose data is a list of entries filed under a city and category. Each entry holds
 * display text, contact details, a picture reference and paired reaction fields. All of these are
 * strings with plain getters and setters.
 */
package com.bratetra.fivelife.model;

import java.io.Serializable;
import java.util.List;

public class CityCategoryIntroModel extends BaseModel<List<CityCategoryIntroModel.DataBean>> {
    /**
     * Serializable on its own, so one entry can be put into an Intent or Bundle without the
     * surrounding reply.
     */
    public static class DataBean implements Serializable {
        /**
         * Every field is a String, ids, counts and flags included. A field absent from the reply
         * stays null, and the caller must parse any numbers.
         */
        private String id;
        private String informName;
        /**
         * The bound key follows the setter name setDetaileInfo, so renaming this field and its
         * accessors changes which key is read.
         */
        private String detaileInfo;
        private String address;
        private String tel;
        private String picture;
        /**
         * cityId and categoryId share their names with the fields of CityCategoryModel.DataBean.
         */
        private String cityId;
        private String categoryId;
        private String ifStick;
        /**
         * As a string, distance sorts as text: "10" comes before "9", so parse it before ordering
         * by it.
         */
        private String distance;
        /**
         * praise, nolike and collection each pair with a status field of the same stem further
         * down.
         */
        private String praise;
        private String nolike;
        private String collection;
        /**
         * The underscored names give getters such as getPraise_status. A mapper binding by
         * property name expects the keys with underscores, e.g. praise_status.
         */
        private String praise_status;
        private String nolike_status;
        private String collection_status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInformName() {
            return informName;
        }

        public void setInformName(String informName) {
            this.informName = informName;
        }

        public String getDetaileInfo() {
            return detaileInfo;
        }

        public void setDetaileInfo(String detaileInfo) {
            this.detaileInfo = detaileInfo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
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

        public String getIfStick() {
            return ifStick;
        }

        public void setIfStick(String ifStick) {
            this.ifStick = ifStick;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getNolike() {
            return nolike;
        }

        public void setNolike(String nolike) {
            this.nolike = nolike;
        }

        public String getCollection() {
            return collection;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public String getPraise_status() {
            return praise_status;
        }

        public void setPraise_status(String praise_status) {
            this.praise_status = praise_status;
        }

        public String getNolike_status() {
            return nolike_status;
        }

        public void setNolike_status(String nolike_status) {
            this.nolike_status = nolike_status;
        }

        public String getCollection_status() {
            return collection_status;
        }

        public void setCollection_status(String collection_status) {
            this.collection_status = collection_status;
        }
    }
}
