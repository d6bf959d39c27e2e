/*
 * Renders the businesses under one category, each row with a logo, name, intro, address, distance
 * and counts for praise, dislike and collection. Each of those three actions has an icon whose
 * orange variant marks the row's current status. Every tap goes to the MainItemCallBack given at
 * construction, with the bean and, for some actions, the row position. The adapter never changes a
 * bean, so icons and counts change only when the owner updates the data and refreshes the list.
 * Pinned rows hide location details and show a pin icon.
 */
package com.bratetra.fivelife.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.fivelife.R;
import com.bratetra.fivelife.model.CityCategoryIntroModel;
import com.bratetra.fivelife.util.BitmapUtil;
import com.bratetra.fivelife.util.LogUtils;
import com.bratetra.fivelife.util.MainItemCallBack;

import java.util.List;

public class MainItemAdapter extends LifeBaseAdapter<CityCategoryIntroModel.DataBean> {

    private Activity mActivity;
    /**
     * Receives every row action; each listener calls it directly, so it must be set before any row
     * is tapped.
     */
    private MainItemCallBack mBack;

    public MainItemAdapter(Activity activity, List<CityCategoryIntroModel.DataBean> datas, MainItemCallBack back) {
        super(datas);
        mActivity = activity;
        mBack = back;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.main_item_item;
    }

    @Override
    public Object createViewHolder(View convertView, int position) {
        return new ViewHolder(convertView);
    }

    @Override
    public void showData(final int position, Object viewHolder, final CityCategoryIntroModel.DataBean data) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // The picture field may hold several URLs separated by commas; only the first is used,
        // e.g. "a.jpg,b.jpg" loads "a.jpg". A null or empty value skips loading, and a reused row
        // keeps its earlier image.
        if (data.getPicture() != null && data.getPicture().length() > 0) {
            if (-1 == data.getPicture().indexOf(",")) {
                BitmapUtil.LoadImg(holder.imgLogo, data.getPicture());
            } else {
                BitmapUtil.LoadImg(holder.imgLogo, data.getPicture().substring(0, data.getPicture().indexOf(",")));
            }
        }
        // Status flags must equal exactly "TRUE"; null, "true" or any other value shows the plain
        // icon.
        if ("TRUE".equals(data.getPraise_status())) {
            holder.imgUp.setImageResource(R.mipmap.main_item_up_orange);
        } else {
            holder.imgUp.setImageResource(R.mipmap.main_item_up);
        }
        if ("TRUE".equals(data.getNolike_status())) {
            holder.imgDown.setImageResource(R.mipmap.main_item_down_orange);
        } else {
            holder.imgDown.setImageResource(R.mipmap.main_item_down);
        }
        if ("TRUE".equals(data.getCollection_status())) {
            holder.imgXin.setImageResource(R.mipmap.main_item_xin_orange);
        } else {
            holder.imgXin.setImageResource(R.mipmap.main_item_xin);
        }
        holder.name.setText(data.getInformName());
        holder.intro.setText(data.getDetaileInfo());
        holder.address.setText(data.getAddress());
        // The raw distance value gets a km suffix, e.g. 1.5 shows as "1.5km".
        holder.distance.setText(data.getDistance() + "km");
        // Only an ifStick of exactly "0" shows distance, address and the address icon. Any other
        // value, null included, marks the row as pinned: the texts collapse with GONE, the address
        // icon goes INVISIBLE and so keeps its space, and the pin icon appears.
        if ("0".equals(data.getIfStick())) {
            holder.distance.setVisibility(View.VISIBLE);
            holder.address.setVisibility(View.VISIBLE);
            holder.imgAddress.setVisibility(View.VISIBLE);
            holder.imgPinIcon.setVisibility(View.GONE);
        } else {
            holder.distance.setVisibility(View.GONE);
            holder.address.setVisibility(View.GONE);
            holder.imgAddress.setVisibility(View.INVISIBLE);
            holder.imgPinIcon.setVisibility(View.VISIBLE);
        }
        holder.up.setText(data.getPraise());
        holder.down.setText(data.getNolike());
        holder.xin.setText(data.getCollection());
        // Praise and dislike exclude each other: a praise tap reaches the callback only while the
        // row is not marked disliked; otherwise it is just logged.
        holder.imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("TRUE".equals(data.getNolike_status())) {
                    LogUtils.e("info", "不喜欢");
                } else {
                    LogUtils.e("info", "喜欢");
                    mBack.up(position, data);
                }
            }
        });
        holder.imgDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likewise a dislike tap is ignored while the row is marked praised.
                if (!"TRUE".equals(data.getPraise_status())) {
                    mBack.down(position, data);
                }
            }
        });
        // Collection, phone, jubao and image taps have no such guard and always reach the
        // callback.
        holder.imgXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBack.xin(position, data);
            }
        });
        holder.imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBack.call(data);
            }
        });
        holder.jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBack.jubao(data);
            }
        });
        holder.imgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBack.img(data);
            }
        });
    }

    /**
     * Looks up every view of a row once; an id missing from main_item_item leaves its field null.
     */
    class ViewHolder {
        TextView name, intro, address, distance, up, down, xin, jubao;
        ImageView imgLogo, imgUp, imgDown, imgXin, imgPhone, imgImg, imgPinIcon, imgAddress;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.main_item_title);
            intro = (TextView) view.findViewById(R.id.main_item_intro);
            address = (TextView) view.findViewById(R.id.main_item_address);
            distance = (TextView) view.findViewById(R.id.main_item_distance);
            up = (TextView) view.findViewById(R.id.txt_up);
            down = (TextView) view.findViewById(R.id.txt_down);
            xin = (TextView) view.findViewById(R.id.txt_xin);
            jubao = (TextView) view.findViewById(R.id.txt_jubao);

            imgLogo = (ImageView) view.findViewById(R.id.main_item_img);
            imgUp = (ImageView) view.findViewById(R.id.img_up);
            imgDown = (ImageView) view.findViewById(R.id.img_down);
            imgXin = (ImageView) view.findViewById(R.id.img_xin);
            imgPhone = (ImageView) view.findViewById(R.id.img_phone);
            imgImg = (ImageView) view.findViewById(R.id.img_img);

            imgPinIcon = (ImageView) view.findViewById(R.id.main_item_pin_icon);
            imgAddress = (ImageView) view.findViewById(R.id.main_item_img_address);
        }
    }
}
