package com.zaltelio.proto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the mediation SDK's splash container contract. */
public interface AdContainerProvider {
    ViewGroup createOuterContainer(Context context);

    void attachOuterContainer(ViewGroup parentLayout, View skipView);

    ViewGroup createInnerContainer(Context context);

    void attachInnerContainer(Context context);

    ViewGroup getInnerAdContainer();

    ViewGroup getOuterAdContainer();

    View getSkipView();
}
