package com.zaltelio.proto;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** Stand-in for the mediation SDK's file cache: writes a map as JSON to path. */
public class CacheWriter {
    public static void save(String path, String fileName, Map map) throws IOException {
        Files.write(new File(path).toPath(), new JSONObject(map).toString().getBytes(StandardCharsets.UTF_8));
    }
}
