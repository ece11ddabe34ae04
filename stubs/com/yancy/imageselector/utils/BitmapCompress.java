// Stand-in for the unserved com.yancy.imageselector library: a small working replacement written from the app's calls.
package com.yancy.imageselector.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCompress {

    private static final int MAX_SIDE = 1280;

    /**
     * Writes a NEW JPEG copy of the picture at path (longest side at most about 1280 px) into the
     * app's cache folder and returns its absolute path, so the copy outlives the original. A file
     * that cannot be decoded or written gives back path itself. The flag is not used.
     */
    public String uriToRealPath(Context context, String path, boolean flag) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        try {
            File out = File.createTempFile("compress_", ".jpg", context.getCacheDir());
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            } finally {
                stream.close();
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
