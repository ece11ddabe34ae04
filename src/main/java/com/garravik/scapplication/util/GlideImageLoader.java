/*
 * Loads a banner image path into an ImageView by three successive means, Glide, Picasso and a
 * parsed URI, with Glide and Picasso sharing one placeholder and error image; the path must be a
 * String for the URI cast.
 */
package com.garravik.scapplication.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garravik.scapplication.R;
import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {


    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        Glide.with(context).load(path).error(R.mipmap.iv_default_166121).placeholder(R.mipmap.iv_default_166121).fitCenter().into(imageView);
        //Picasso 加载图片简单用法
        Picasso.with(context).load(path.toString()).error(R.mipmap.iv_default_166121).placeholder(R.mipmap.iv_default_166121).fit().into(imageView);

        //通过Uri直接设置图片
        Uri uri = Uri.parse((String) path);
        imageView.setImageURI(uri);
        // FIT_XY stretches the image to fill the view.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

    }
}
