/*
 * Shows a user's collected items in a list, each row with a name and a picture. Tapping the
 * picture posts that item's tel value on the default EventBus, where a subscriber elsewhere acts
 * on it. LifeBaseAdapter gets the row layout, a holder built over the row view, and showData to
 * fill that holder.
 */
package com.bratetra.fivelife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.fivelife.R;
import com.bratetra.fivelife.model.UserCollectionModel;
import com.bratetra.fivelife.util.BitmapUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectionAdapter extends LifeBaseAdapter<UserCollectionModel.DataBean> {
    public CollectionAdapter(List<UserCollectionModel.DataBean> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.collection_item;
    }

    @Override
    public Object createViewHolder(View convertView, int position) {
        return new ViewHolder(convertView);
    }

    @Override
    public void showData(int position, Object viewHolder, final UserCollectionModel.DataBean data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.txt.setText(data.getInformName());
        BitmapUtil.LoadImg(holder.img, data.getPicture());
        // The listener is set again on every showData call, so a reused row always posts the tel
        // of the bean it is showing now.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(data.getTel());
            }
        });
    }

    class ViewHolder {
        ImageView img, phone;
        TextView txt, address;

        public ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.collection_img);
            txt = (TextView) view.findViewById(R.id.collection_txt);
            phone = (ImageView) view.findViewById(R.id.collection_phone);
            address = (TextView) view.findViewById(R.id.collection_address);
        }
    }

}
