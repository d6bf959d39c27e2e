/*
 * Fills the home page category grid, giving each cell a category name and a picture loaded through
 * BitmapUtil's FitXY loader, by supplying LifeBaseAdapter with the cell layout, a holder and
 * showData.
 */
package com.bratetra.fivelife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.fivelife.R;
import com.bratetra.fivelife.model.CityCategoryModel;
import com.bratetra.fivelife.util.BitmapUtil;

import java.util.List;

public class HomeGridAdapter extends LifeBaseAdapter<CityCategoryModel.DataBean> {
    public HomeGridAdapter(List<CityCategoryModel.DataBean> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.home_grid_item;
    }

    @Override
    public Object createViewHolder(View convertView, int position) {
        return new ViewHolder(convertView);
    }

    @Override
    public void showData(int position, Object viewHolder, CityCategoryModel.DataBean data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // A null name or picture leaves that view untouched, so a reused cell can still show the
        // previous bean's text or image.
        if (data.getName() != null) {
            holder.txt.setText(data.getName());
        }
        if (data.getPic() != null) {
            BitmapUtil.LoadImgFitXY(holder.img, data.getPic());
        }
    }

    class ViewHolder {
        ImageView img;
        TextView txt;

        public ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.home_grid_img);
            txt = (TextView) view.findViewById(R.id.home_grid_txt);
        }
    }

}
