/*
 * Grid of picked image paths that adds one trailing "add" cell while fewer than
 * MainConstant.MAX_SELECT_PIC_NUM paths are picked. Cells for real paths show a downsampled decode
 * of the file. The trailing cell shows the add icon, and its item is null.
 */
package com.bratetra.fivelife.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratetra.fivelife.R;
import com.bratetra.fivelife.util.MainConstant;

import java.util.List;

/*
 * 已选图片，未选满时最后一格为添加
 */

public class GridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;

    public GridViewAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // With a limit N, N-1 paths give N cells, the last being the add cell. N paths give N
        // cells and no add cell.
        return mList.size() < MainConstant.MAX_SELECT_PIC_NUM ? mList.size() + 1 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no path, so a null item marks it for callers.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so both branches below set the image on every call to replace the old
        // one.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.news_release_item, parent, false);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.news_release_item_img);
        if (position < mList.size()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 4 decodes at a quarter of the width and height, one sixteenth of the
            // pixels, keeping thumbnails small in memory.
            options.inSampleSize = 4;
            img.setImageBitmap(BitmapFactory.decodeFile(mList.get(position), options));
        } else {
            img.setImageResource(R.mipmap.news_release_add);
        }
        return convertView;
    }
}
