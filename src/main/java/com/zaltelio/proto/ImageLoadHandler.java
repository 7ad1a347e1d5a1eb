/*
 * Image callback for one splash ad. The bitmap is kept on SplashHelper, and the owner's load
 * listener hears either cache success or a render failure.
 */
package com.zaltelio.proto;

import android.graphics.Bitmap;

import com.zaltelio.core.utils.error.ErrorInfo;

public class ImageLoadHandler implements ImageLoader.ImageLoadCallback
{
    public final SplashHelper owner;
    public final SplashAdInfo adInfo;
    public ImageLoadHandler(SplashHelper owner, SplashAdInfo adInfo) {
        this.owner = owner;
        this.adInfo = adInfo;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, byte[] data, String url, String path) {

        // Stored even when null, before the success check.
        owner.bitmap = bitmap;
        if (bitmap != null && path != null) {
            try {
                owner.loadListener.onAdCacheSuccess(adInfo);
            } catch (Exception e) {

                // Any exception thrown while reporting success becomes a render failure that
                // carries the exception message.
                if (owner.loadListener != null){
                    owner.loadListener.onAdRenderFail(new ErrorInfo("-1000", "没有广告填充","-1",e.getMessage()).setInfo(owner.splashInfo));
                }

                owner.showLog(LogHelper.TAG, "----loadImg--Exception  " + e.getMessage());

                e.printStackTrace();
            }

            owner.showLog(LogHelper.TAG, "---imgUrl splashInfo hashcode  " + owner.splashInfo.hashCode());
        } else {
            owner.showLog(LogHelper.TAG, " img download error ");
            // 加载失败
            // 下载失败
            if (owner.loadListener != null){
                // A missing bitmap or local path counts as a failed download and is reported with
                // sub-code -1014.
                owner.loadListener.onAdRenderFail(new ErrorInfo("-1000", "没有广告填充","-1014","图片下载失败").setInfo(owner.splashInfo));
            }
        }

    }
}
