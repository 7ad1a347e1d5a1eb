package com.crease.componentd.data;

import android.app.Application;

public class MyRootApplication extends Application {
}
