package com.garravik.scapplication.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garravik.scapplication.R;
import com.yancy.imageselector.ImageLoader;

/**
 * Loads the picked photos for the image selector with Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.mipmap.iv_default_8080).centerCrop().into(imageView);
    }
}
