/*
 * Reply model for a list of news items, each holding a title, body text, a picture reference and a
 * creation time, all strings.
 */
package com.bratetra.fivelife.model;

import java.io.Serializable;
import java.util.List;

public class NewsModel extends BaseModel<List<NewsModel.DataBean>> {
    public static class DataBean implements Serializable {
        private String title;
        private String content;
        private String pic;
        /**
         * create_time is kept raw, so formatting or sorting by date means parsing it first.
         */
        private String create_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
