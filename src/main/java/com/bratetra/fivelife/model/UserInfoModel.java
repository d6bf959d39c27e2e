/*
 * Reply model whose data is one user profile object rather than a list. It holds name fields,
 * gender, birthday, place fields, a head image reference and an int status.
 */
package com.bratetra.fivelife.model;

import java.io.Serializable;

/**
 * getData returns a single DataBean, so callers use no index, and a reply without data leaves it
 * null.
 */
public class UserInfoModel extends BaseModel<UserInfoModel.DataBean> {
    public static class DataBean implements Serializable {
        private String nickname;
        private String username;
        /**
         * gender and birthday are strings whose format is whatever the reply holds; nothing here
         * parses them.
         */
        private String gender;
        private String birthday;
        private String home;
        private String hometown;
        private String headImg;
        /**
         * status is the only int field, so a reply without it leaves 0 rather than null.
         */
        private int status;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getHometown() {
            return hometown;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
