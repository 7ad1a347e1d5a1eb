package com.zaltelio.proto;

import android.graphics.Bitmap;

/** Stand-in for the mediation SDK's image loader: only its callback is used here. */
public class ImageLoader {
    public interface ImageLoadCallback {
        void onImageLoaded(Bitmap bitmap, byte[] data, String url, String path);
    }
}
