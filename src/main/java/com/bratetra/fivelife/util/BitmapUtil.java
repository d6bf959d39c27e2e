/*
 * Loads a URL into an ImageView through xUtils, showing person_img if loading fails.
 */
package com.bratetra.fivelife.util;

import android.widget.ImageView;

import com.bratetra.fivelife.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class BitmapUtil {
    //xutils的加载图片方式
    public static void LoadImg(ImageView img, String url){
        // The CENTER scale type draws the image at its own size, centred in the view, without
        // scaling.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER)
                .setFailureDrawableId(R.mipmap.person_img)
                .build();
        x.image().bind(img, url, imageOptions);
    }

    public static void LoadImgFitXY(ImageView img, String url){
        // Leaves the scale type at the ImageOptions default instead of CENTER.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setFailureDrawableId(R.mipmap.person_img)
                .build();
        x.image().bind(img, url, imageOptions);
    }
}
