/*
 * Shows a list of in-memory Bitmaps, one per cell, set directly on the cell's ImageView with no
 * loading or scaling step.
 */
package com.bratetra.fivelife.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bratetra.fivelife.R;

import java.util.List;

public class NewsReleaseAdapter extends LifeBaseAdapter<Bitmap> {
    public NewsReleaseAdapter(List<Bitmap> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.news_release_item;
    }

    @Override
    public Object createViewHolder(View convertView, int position) {
        return new ViewHolder(convertView);
    }

    @Override
    public void showData(int position, Object viewHolder, Bitmap data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Each bitmap is shown as given; a null entry clears the cell's image.
        holder.img.setImageBitmap(data);
    }

    class ViewHolder {
        ImageView img;

        public ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.news_release_item_img);
        }
    }

}
