// Stand-in for the unserved com.yancy.imageselector library: a small working replacement written from the app's calls.
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/** Loads one picture (an absolute file path) into a thumbnail of the picker. Travels in the picker's Intent. */
public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
