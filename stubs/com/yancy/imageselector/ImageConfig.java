// Stand-in for the unserved com.yancy.imageselector library: a small working replacement written from the app's calls.
package com.yancy.imageselector;

import java.io.Serializable;

/** Settings of one ImageSelector.open call, made with the Builder. */
public class ImageConfig implements Serializable {

    ImageLoader imageLoader;
    int titleSubmitTextColor = 0xFFFFFFFF;
    int titleTextColor = 0xFFFFFFFF;
    boolean crop;
    int aspectX;
    int aspectY;
    int outputX;
    int outputY;
    boolean multiSelect = true;
    int maxSize = 9;
    boolean showCamera;
    String filePath = "/ImageSelector/Pictures";

    public static class Builder {

        private final ImageConfig config = new ImageConfig();

        public Builder(ImageLoader imageLoader) {
            config.imageLoader = imageLoader;
        }

        public Builder titleSubmitTextColor(int color) {
            config.titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            config.titleTextColor = color;
            return this;
        }

        /** Each picked picture is returned as a copy cut to aspectX:aspectY around its centre and scaled to outputX x outputY. */
        public Builder crop(int aspectX, int aspectY, int outputX, int outputY) {
            config.crop = true;
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            config.multiSelect = true;
            config.maxSize = maxSize;
            return this;
        }

        public Builder singleSelect() {
            config.multiSelect = false;
            config.maxSize = 1;
            return this;
        }

        public Builder showCamera() {
            config.showCamera = true;
            return this;
        }

        /** Folder, under external storage, that receives the cropped copies and camera shots. */
        public Builder filePath(String filePath) {
            config.filePath = filePath;
            return this;
        }

        public ImageConfig build() {
            return config;
        }
    }
}
