package com.zaltelio.proto;

import com.zaltelio.utils.BaseUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Stand-in for the mediation SDK's cached-file reader: a file of the app's files dir, null when missing. */
public class CacheReader {
    public static byte[] readBytes(String fileName) throws IOException {
        File file = new File(BaseUtils.getContext().getFilesDir(), fileName);
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }
}
