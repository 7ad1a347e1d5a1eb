// Stand-in for the app's backend server (see BackendServer), its video detail part: the videos it
// holds (data "videos": each with its episodes "vod_collection", the other entries of its series
// "extra_list" and its uploader "upload_id"), the uploader's videos a page at a time, and the
// comments, bullet comments, collections, watch history and feedback it is sent, kept in its data
// under those names; a verification code goes only to a well-formed phone number. Settings
// (/api/sys/conf) are the user routes' data "conf".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class DetailRoutes {

    private DetailRoutes() {
    }

    static void install(BackendServer server) {
        Map<String, BackendServer.Route> routes = server.routes;
        routes.put("/api/video/result", form -> video(server, num(form, "vod_id")));
        routes.put("/api/video/collection_list", form -> video(server, num(form, "vod_id")));
        routes.put("/api/video/collection", form -> episode(server, form));
        routes.put("/api/search/screen", form -> uploaderPage(server, form));
        routes.put("/api/discuss/get_list_new", form -> comments(server, form));
        routes.put("/api/discuss/add", form -> addComment(server, form));
        routes.put("/api/discuss/remove", form -> removeComment(server, form));
        routes.put("/api/barrage/get_list", form -> barrages(server, form));
        routes.put("/api/barrage/add", form -> keep(server, "barrages", form, "content"));
        routes.put("/api/user_vod/add", form -> collect(server, form));
        routes.put("/api/user_history/add", form -> keep(server, "user_history", form, "vod_id"));
        routes.put("/api/log/vod", form -> "ok");
        routes.put("/api/log/stay_time", form -> "ok");
        routes.put("/api/feedback/add", form -> keep(server, "feedback", form, "content"));
        routes.put("/api/user/send_msg", form -> sendCode(server, form));
        routes.put("/api/invited/vod_share", form -> share(server, form));
        routes.put("/api/log/reload", form -> "ok");
    }

    private static int num(Map<String, String> form, String key) {
        try {
            return Integer.parseInt(form.getOrDefault(key, "0"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Refusal(400, "参数错误：" + key);
        }
    }

    static JsonArray array(JsonObject data, String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray list, String key, int value) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get(key).getAsInt() == value) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The video with its episodes' and series entries' places in their lists; null when the server has no such video. */
    private static JsonObject video(BackendServer server, int id) {
        JsonObject video = find(array(server.data, "videos"), "id", id);
        if (video == null) {
            return null;
        }
        video = video.deepCopy();
        for (String list : new String[]{"vod_collection", "extra_list"}) {
            JsonArray items = array(video, list);
            for (int i = 0; i < items.size(); i++) {
                items.get(i).getAsJsonObject().addProperty("position", i);
            }
        }
        return video;
    }

    private static JsonObject episode(BackendServer server, Map<String, String> form) {
        JsonObject video = video(server, num(form, "vod_id"));
        JsonObject episode = video == null ? null : find(array(video, "vod_collection"), "id", num(form, "collection_id"));
        if (episode == null) {
            throw new BackendServer.Refusal(404, "没有这一集");
        }
        return episode;
    }

    /** A page of the videos of the uploader of video vod_id, that video marked is_selected. */
    private static JsonArray uploaderPage(BackendServer server, Map<String, String> form) {
        int id = num(form, "vod_id");
        JsonObject video = find(array(server.data, "videos"), "id", id);
        if (video == null) {
            throw new BackendServer.Refusal(404, "视频不存在");
        }
        int limit = Math.max(1, num(form, "limit"));
        int skip = (Math.max(1, num(form, "page")) - 1) * limit;
        JsonArray page = new JsonArray();
        for (JsonElement item : array(server.data, "videos")) {
            JsonObject other = item.getAsJsonObject();
            if (other.get("upload_id").equals(video.get("upload_id")) && skip-- <= 0 && page.size() < limit) {
                JsonObject copy = other.deepCopy();
                copy.addProperty("is_selected", other.get("id").getAsInt() == id ? 1 : 0);
                page.add(copy);
            }
        }
        return page;
    }

    /** The video's comments, newest first, 20 a page. */
    private static JsonObject comments(BackendServer server, Map<String, String> form) {
        int id = num(form, "vod_id");
        int skip = (Math.max(1, num(form, "page")) - 1) * 20;
        JsonArray list = new JsonArray();
        int total = 0;
        JsonArray all = array(server.data, "comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("vod_id").getAsInt() == id && total++ >= skip && list.size() < 20) {
                list.add(all.get(i));
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", total);
        return page;
    }

    private static JsonObject addComment(BackendServer server, Map<String, String> form) {
        String content = form.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            throw new BackendServer.Refusal(400, "评论内容不能为空");
        }
        JsonArray all = array(server.data, "comments");
        int id = all.size() == 0 ? 1 : all.get(all.size() - 1).getAsJsonObject().get("id").getAsInt() + 1;
        JsonObject comment = new JsonObject();
        comment.addProperty("id", id);
        comment.addProperty("vod_id", num(form, "vod_id"));
        // The writer is the user of the call's token, else the one the form names.
        JsonObject writer = UserRoutes.user(server);
        comment.addProperty("user_id", writer != null ? writer.get("user_id").getAsInt() : num(form, "user_id"));
        comment.addProperty("content", content);
        comment.addProperty("create_at", System.currentTimeMillis() / 1000);
        JsonObject user = new JsonObject();
        user.addProperty("nickname", writer != null && writer.has("nickname") ? writer.get("nickname").getAsString() : form.getOrDefault("nickname", "游客"));
        comment.add("user_info", user);
        all.add(comment);
        JsonObject added = new JsonObject();
        added.addProperty("id", id);
        return added;
    }

    private static String removeComment(BackendServer server, Map<String, String> form) {
        JsonArray all = array(server.data, "comments");
        JsonObject comment = find(all, "id", num(form, "id"));
        if (comment == null) {
            throw new BackendServer.Refusal(404, "评论不存在");
        }
        all.remove(comment);
        return "ok";
    }

    private static JsonArray barrages(BackendServer server, Map<String, String> form) {
        JsonArray list = new JsonArray();
        for (JsonElement item : array(server.data, "barrages")) {
            JsonObject barrage = item.getAsJsonObject();
            if (barrage.get("vod_id").getAsString().equals(form.get("vod_id"))
                    && barrage.get("collection_id").getAsString().equals(form.get("collection_id"))) {
                list.add(barrage);
            }
        }
        return list;
    }

    /** Keeps the form under [name]; [required] must be filled. */
    private static String keep(BackendServer server, String name, Map<String, String> form, String required) {
        if (form.getOrDefault(required, "").trim().isEmpty()) {
            throw new BackendServer.Refusal(400, "缺少 " + required);
        }
        JsonObject kept = new JsonObject();
        form.forEach(kept::addProperty);
        array(server.data, name).add(kept);
        return "ok";
    }

    private static JsonObject collect(BackendServer server, Map<String, String> form) {
        int id = num(form, "vod_id");
        if (find(array(server.data, "videos"), "id", id) == null) {
            throw new BackendServer.Refusal(404, "视频不存在");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("vod_id", id);
        entry.addProperty("type_pid", num(form, "type_pid"));
        JsonArray collected = array(server.data, "user_vod");
        if (find(collected, "vod_id", id) == null) {
            collected.add(entry);
        }
        return entry;
    }

    private static String sendCode(BackendServer server, Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        if (!phone.matches("1\\d{10}")) {
            throw new BackendServer.Refusal(400, "手机号格式不正确");
        }
        return "ok";
    }

    private static JsonObject share(BackendServer server, Map<String, String> form) {
        int id = num(form, "vod_id");
        if (find(array(server.data, "videos"), "id", id) == null) {
            throw new BackendServer.Refusal(404, "视频不存在");
        }
        JsonObject share = new JsonObject();
        share.addProperty("wx_app_url", server.url() + "share?vod_id=" + id);
        return share;
    }
}
