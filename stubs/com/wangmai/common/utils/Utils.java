package com.wangmai.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the ad SDK's file helpers (outside code). */
public final class Utils {

    /** Copies the built-in plug-in, shipped in the app's assets under fileName, to dir/fileName. */
    public static boolean exportDexFile(Context context, String dir, String fileName) {
        File target = new File(dir, fileName);
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(fileName); OutputStream out = new FileOutputStream(target)) {
            in.transferTo(out);
            return true;
        } catch (IOException e) {
            DebugLog.loadPlugin_e("exportDexFile: " + e);
            return false;
        }
    }

    public static void setFileWrite(File file, Context context) {
        file.setWritable(true);
    }

    public static void setFileReadOnly(File file, Context context) {
        file.setReadOnly();
    }
}
