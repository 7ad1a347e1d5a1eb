package com.wangmai.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/** Stand-in for the ad SDK's download callback (outside code): writes the body to destDir/destFileName. */
public abstract class FileCallback extends AbsCallback<File> {

    private final String destDir;
    private final String destFileName;

    public FileCallback(String destDir, String destFileName) {
        this.destDir = destDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(ResponseBody body) throws Throwable {
        File file = new File(destDir, destFileName);
        file.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        return file;
    }
}
