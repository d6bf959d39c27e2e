// Small working replacement for PictureSelector (not served by any registry): entry point that opens the picker and turns its result into LocalMedia, optionally compressed.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PictureSelector {
    private static final int MAX_SIDE = 1280;
    static volatile Context appContext;
    static volatile int lastMaxSelectNum = Integer.MAX_VALUE;
    static volatile boolean lastCompress;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        Context app = activity.getApplicationContext();
        appContext = app != null ? app : activity;
        return new PictureSelector(activity);
    }

    /**
     * The mimeType argument is ignored in this stub, unlike PictureSelector, which limits the
     * gallery to that media type.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /**
     * Unlike PictureSelector, which reads LocalMedia parcelled into the result intent, this stub
     * rebuilds items from the intent's ClipData or data Uri, and each LocalMedia keeps only a
     * compressed path, which is null when compression is off.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null && clip.getItemCount() > 0) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri u = clip.getItemAt(i).getUri();
                if (u != null) uris.add(u);
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Context ctx = appContext;
        for (Uri uri : uris) {
            if (result.size() >= lastMaxSelectNum) break;
            String path = toPath(ctx, uri);
            if (path == null) continue;
            String compressPath = lastCompress && ctx != null ? compressCopy(ctx, path) : null;
            result.add(new LocalMedia(compressPath, compressPath != null));
        }
        return result;
    }

    private static String toPath(Context ctx, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null) return uri.toString();
        if ("file".equals(scheme)) return uri.getPath();
        if (!"content".equals(scheme) || ctx == null) return null;
        Cursor c = null;
        try {
            c = ctx.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (c == null || !c.moveToFirst()) return null;
            int idx = c.getColumnIndex(MediaStore.MediaColumns.DATA);
            return idx < 0 || c.isNull(idx) ? null : c.getString(idx);
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (c != null) c.close();
        }
    }

    private static String compressCopy(Context ctx, String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inJustDecodeBounds = false;
        while (Math.max(o.outWidth, o.outHeight) / Math.max(1, o.inSampleSize) > MAX_SIDE) {
            o.inSampleSize = Math.max(2, o.inSampleSize * 2);
        }
        Bitmap bm = BitmapFactory.decodeFile(path, o);
        if (bm == null) return null;
        File dir = new File(ctx.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File out = new File(dir, UUID.randomUUID().toString() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return out.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
