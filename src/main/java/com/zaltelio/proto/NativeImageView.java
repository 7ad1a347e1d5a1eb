/*
 * A plain ImageView subclass with no added behaviour; its constructors pass straight to ImageView,
 * so it can be created in code or inflated from layout XML.
 */
package com.zaltelio.proto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class NativeImageView extends ImageView {
    public NativeImageView(Context context) {
        super(context);
    }

    public NativeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
