/*
 * Lists news entries, each row with a title, creation time, content and a picture loaded through
 * BitmapUtil. LifeBaseAdapter gets the row layout, a holder over its views and showData to fill
 * them.
 */
package com.bratetra.fivelife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.fivelife.R;
import com.bratetra.fivelife.model.NewsModel;
import com.bratetra.fivelife.util.BitmapUtil;

import java.util.List;

public class NewsAdapter extends LifeBaseAdapter<NewsModel.DataBean> {

    public NewsAdapter(List<NewsModel.DataBean> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.news_item;
    }

    @Override
    public Object createViewHolder(View convertView, int position) {
        return new ViewHolder(convertView);
    }

    @Override
    public void showData(int position, Object viewHolder, NewsModel.DataBean data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.title.setText(data.getTitle());
        // The creation time is shown as the bean's raw string, with no date formatting.
        holder.time.setText(data.getCreate_time());
        holder.content.setText(data.getContent());
        BitmapUtil.LoadImg(holder.img, data.getPic());
    }

    /**
     * Looks up the row's views by id once, when a holder is created for a row view.
     */
    class ViewHolder {
        TextView titleShort, title, time, content;
        ImageView img;

        public ViewHolder(View view) {
            titleShort = (TextView) view.findViewById(R.id.news_txt_title_duan);
            title = (TextView) view.findViewById(R.id.news_txt_title);
            time = (TextView) view.findViewById(R.id.news_time);
            content = (TextView) view.findViewById(R.id.news_content);
            img = (ImageView) view.findViewById(R.id.news_img);
        }
    }

}
