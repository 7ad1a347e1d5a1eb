// Part of the stand-in for the app's backend server (see BackendServer): the users it holds
// (data "users", found by the "token" header of a call; registration adds one), its settings (data "sys_conf" and "conf")
// and VIP, which no user has unless a test's own call grants it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class UserRoutes {
    /** VIP validity (seconds) by user token: set only by grantVip. */
    private static final Map<String, Long> VIP = new HashMap<>();

    private UserRoutes() {
    }

    static void install(BackendServer server) {
        // At start: the user of the token, or a new guest user; and the server's settings.
        server.routes.put("/api/init/info", form -> {
            JsonObject user = user(server);
            if (user == null) {
                user = newUser(server);
                user.addProperty("login_type", 0);
            }
            JsonObject result = new JsonObject();
            result.add("user_info", info(user));
            result.add("sys_conf", server.data.get("sys_conf"));
            return result;
        });
        server.routes.put("/api/user/info", form -> {
            JsonObject user = user(server);
            if (user == null) {
                throw new BackendServer.Refusal(401, "请先登录");
            }
            return info(user);
        });
        server.routes.put("/api/sys/conf", form -> {
            JsonObject conf = server.data.getAsJsonObject("conf");
            return conf == null || !conf.has(form.get("conf_key")) ? null : conf.get(form.get("conf_key")).getAsString();
        });
        server.routes.put("/api/log/update", form -> "ok");
        server.routes.put("/api/user/sync", form -> "ok");
        // A new account gets a new id and token; an account that exists is refused.
        server.routes.put("/api/user/register", form -> {
            String account = form.getOrDefault("account", "");
            for (JsonElement user : DetailRoutes.array(server.data, "users")) {
                if (user.getAsJsonObject().has("account") && account.equals(user.getAsJsonObject().get("account").getAsString())) {
                    throw new BackendServer.Refusal(400, "该账号已被注册");
                }
            }
            JsonObject user = newUser(server);
            user.addProperty("account", account);
            user.addProperty("password", form.get("password"));
            user.addProperty("nickname", account);
            user.addProperty("head_img", "");
            user.addProperty("login_type", 1);
            JsonObject result = new JsonObject();
            for (String key : new String[]{"user_id", "account", "nickname", "head_img", "token"}) {
                result.add(key, user.get(key));
            }
            return result;
        });
    }

    /** Makes the user of this token VIP until the given time (seconds). */
    public static synchronized void grantVip(String token, long validitySeconds) {
        VIP.put(token, validitySeconds);
    }

    /** The user whose token the call carries, or null. */
    static JsonObject user(BackendServer server) {
        for (JsonElement user : DetailRoutes.array(server.data, "users")) {
            if (server.token != null && server.token.equals(((JsonObject) user).get("token").getAsString())) {
                return (JsonObject) user;
            }
        }
        return null;
    }

    /** A new user with the next id, a new token and the time now, kept by the server. */
    static JsonObject newUser(BackendServer server) {
        int id = 1000;
        for (JsonElement user : DetailRoutes.array(server.data, "users")) {
            id = Math.max(id, ((JsonObject) user).get("user_id").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id + 1);
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        DetailRoutes.array(server.data, "users").add(user);
        return user;
    }

    /** What the server tells of a user: all it holds but the password, and its VIP state. */
    private static synchronized JsonObject info(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        Long vip = VIP.get(user.get("token").getAsString());
        info.addProperty("is_vip", vip == null ? 0 : 1);
        info.addProperty("vip_validity", vip == null ? 0 : vip);
        return info;
    }
}
