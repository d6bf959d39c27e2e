/*
 * Full-screen pager over image paths passed in the intent, opening at the given position. Each
 * page decodes its file at full size into a new ImageView. The delete button removes the shown
 * path from that same list, returns the shortened list as the activity result, and closes.
 */
package com.bratetra.fivelife.activity.main;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratetra.fivelife.R;
import com.bratetra.fivelife.util.MainConstant;

import java.util.ArrayList;

/**
 * 查看已选图片，可删除当前图片
 */
public class PlusImageActivity extends BaseActivity {
    /**
     * Paths received under MainConstant.IMG_LIST; this list is edited on delete and then sent
     * back.
     */
    private ArrayList<String> mImgList;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_plus_image);
        super.onCreate(savedInstanceState);
        setLeftClick();
        setMiddleText("查看图片");
        mImgList = getIntent().getStringArrayListExtra(MainConstant.IMG_LIST);
        mViewPager = (ViewPager) findViewById(R.id.plus_viewpager);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so the view and the object are compared
                // by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView img = new ImageView(PlusImageActivity.this);
                img.setImageBitmap(BitmapFactory.decodeFile(mImgList.get(position)));
                // Added here and removed in destroyItem, so pages that leave the pager's kept
                // range are dropped from the container.
                container.addView(img);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Falls back to the first page when no position is passed; position 2 opens the third
        // image.
        mViewPager.setCurrentItem(getIntent().getIntExtra(MainConstant.POSITION, 0));
        findViewById(R.id.plus_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by index: with paths [a, b, c] and page 1 shown, b is removed and [a, c]
                // is returned.
                mImgList.remove(mViewPager.getCurrentItem());
                Intent intent = new Intent();
                intent.putStringArrayListExtra(MainConstant.IMG_LIST, mImgList);
                // The result code MainConstant.RESULT_CODE_VIEW_IMG lets the caller recognise this
                // result when it handles the returned list.
                setResult(MainConstant.RESULT_CODE_VIEW_IMG, intent);
                finish();
            }
        });
    }
}
