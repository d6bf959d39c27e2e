/*
 * Base list adapter that handles row recycling for subclasses. A subclass gives a layout id,
 * builds a holder from a freshly inflated row, and binds data to it. getView inflates a row and
 * caches its holder in the view tag only for new rows, then binds on every call.
 */
package com.bratetra.fivelife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/*
 * 列表适配器基类：子类给出条目布局、ViewHolder和数据显示
 */

public abstract class LifeBaseAdapter<T> extends BaseAdapter {
    protected List<T> mDatas;

    public LifeBaseAdapter(List<T> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, although getItem still reads the list directly.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(position), parent, false);
            holder = createViewHolder(convertView, position);
            // The tag carries the holder, so reused rows skip createViewHolder. A reused row keeps
            // the holder it was built with, so it must suit any position that reuses it.
            convertView.setTag(holder);
        } else {
            holder = convertView.getTag();
        }
        showData(position, holder, getItem(position));
        return convertView;
    }

    public abstract int getItemLayoutId(int position);

    public abstract Object createViewHolder(View convertView, int position);

    public abstract void showData(int position, Object viewHolder, T data);
}
