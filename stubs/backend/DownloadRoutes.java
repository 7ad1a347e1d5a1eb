// Stand-in for the app's backend server (see BackendServer), its download part: the download
// statistics it is sent, counted per episode in its data "download_counts" ("vod_id:collection").
package backend;

import com.google.gson.JsonObject;

final class DownloadRoutes {

    private DownloadRoutes() {
    }

    static void install(BackendServer server) {
        server.routes.put("/api/log/download", form -> {
            if (!server.data.has("download_counts")) {
                server.data.add("download_counts", new JsonObject());
            }
            JsonObject counts = server.data.getAsJsonObject("download_counts");
            String key = form.getOrDefault("vod_id", "0") + ":" + form.getOrDefault("collection_id", "0");
            int count = counts.has(key) ? counts.get(key).getAsInt() + 1 : 1;
            counts.addProperty(key, count);
            return String.valueOf(count);
        });
    }
}
