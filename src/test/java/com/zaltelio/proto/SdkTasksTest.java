/*
 * Runs the SDK's standalone tasks and helpers one at a time under Robolectric and checks their
 * side effects. These are listener calls, a content-URI notification, cached rules, saved
 * credentials, report events, database tables and the OpenID lookup. setUp gives UMNAdManager a
 * config with app id "demo", which names the rules file the material test writes. host() builds an
 * AdHost whose initializer and listeners append to heard and whose start always throws. Work
 * handed to TaskExecutor is awaited with awaitTasks before asserting.
 */
package com.zaltelio.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import com.zaltelio.core.api.UMNAdConfig;
import com.zaltelio.core.api.UMNAdManager;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.utils.BaseUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Host tasks, material rules and whitelist, the report tasks, the database, the device snapshot and the OpenID provider. */
@RunWith(RobolectricTestRunner.class)
public class SdkTasksTest {
    /**
     * A shared log of initializer, listener and callback calls, compared as a whole list in order.
     */
    private final List<String> heard = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BaseUtils.context = app;
        UMNAdConfig config = new UMNAdConfig();
        config.appId = "demo";
        UMNAdManager.getInstance().mConfig = config;
    }

    private AdHost host() {
        AdHost host = new AdHost();
        host.context = app;
        host.initializer = new AdHost.Initializer() {
            public void init() {
                heard.add("init");
            }

            // Throws on every call so StartTask's failure path runs.
            public void start() throws Exception {
                throw new Exception("no network");
            }

            public void retry() {
                heard.add("retry");
            }
        };
        host.listeners.add((name, data) -> heard.add(name + " " + data));
        return host;
    }

    @Test
    public void hostTasksRunTheInitializerAndTellTheListeners() throws Exception {
        AdHost host = host();
        // The tasks run on the test thread. StartTask must not let the start exception escape, and
        // it adds no entry.
        new InitTask(host).run();
        new StartTask(host).run();
        new RetryTask(host).run();
        new NotifyTask(host, "ready", new JSONObject("{\"n\":1}")).run();
        assertEquals(Arrays.asList("init", "retry", "ready {\"n\":1}"), heard);
    }

    @Test
    public void enablingDataCollectionNotifiesTheUriOnlyTheFirstTime() {
        // dataEnabled is static, so it is reset first to make this test's first run the one that
        // flips it.
        AdHost.adState.dataEnabled = false;
        AdHost host = host();
        new EnableDataTask(host).run();
        new EnableDataTask(host).run();
        // Two runs give a single URI notification, while the listeners hear enableDataCollect both
        // times with null data.
        assertEquals(Arrays.asList(UriHolder.getInstance().getUri()), shadowOf(app.getContentResolver()).getNotifiedUris()
                .stream().map(n -> n.uri).collect(java.util.stream.Collectors.toList()));
        assertTrue(AdHost.adState.dataEnabled && host.dataCollector.enabled);
        assertEquals(Arrays.asList("enableDataCollect null", "enableDataCollect null"), heard);
    }

    @Test
    public void materialSyncLoadsTheCachedRulesOnTheBackgroundThread() throws Exception {
        // The static cache is cleared so a value from another test cannot pass the null check.
        MaterialRulesCache.materialRules = null;
        new ControlInfoTask().run();
        awaitTasks();
        assertNull(MaterialRulesCache.materialRules);
        // The file is named by the app id from setUp; its two empty rule objects give an array of
        // length 2.
        Files.write(new File(app.getFilesDir(), "demo_material_rules").toPath(), "{\"rules\":[{},{}]}".getBytes(StandardCharsets.UTF_8));
        new ControlInfoTask().run();
        awaitTasks();
        assertEquals(2, MaterialRulesCache.materialRules.length);
    }

    /**
     * Queues a marker task and waits for it, treating its run as the end of the work queued before
     * it. It fails after 5 s instead of hanging.
     */
    private static void awaitTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.getInstance().execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void whitelistKeepsAndSavesTheParsedCredentialsOrReportsTheFailedParse() throws Exception {
        ProtoConfig sent = new ProtoConfig();
        sent.credentials = new HashMap<>();
        sent.credentials.put("app", "key-1");
        // Serializing and reparsing gives WlistTask a response in parsed wire form.
        ProtoConfig response = ProtoConfig.parseFrom(AbstractMessage.toByteArray(sent));
        EventCallback callback = new EventCallback() {
            public void onSuccess(EventData data) {
            }

            public void onError(ErrorInfo error) {
                heard.add(error.code);
            }
        };
        new WlistTask(callback, response).run();
        assertEquals("key-1", MaterialConfig.credentialsMap.get("app"));
        String saved = new String(Files.readAllBytes(new File(app.getExternalFilesDir(null), MaterialConfig.fileName).toPath()), StandardCharsets.UTF_8);
        // The credentials are kept in MaterialConfig.credentialsMap and also written as JSON to
        // MaterialConfig.fileName in the external files dir.
        assertEquals("key-1", new JSONObject(saved).getString("app"));
        // An empty message carries no credentials, and WlistTask must report -9008 through
        // onError.
        new WlistTask(callback, ProtoConfig.parseFrom(new byte[0])).run();
        assertEquals(Arrays.asList("-9008"), heard);
    }

    @Test
    public void reportTasksSendTheEventAsJsonAndOnlyCompleteCaptures() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("ad_slot_id", "s1");
        params.put("status_code", 200);
        Logger.enabled = true;
        // slotId comes from ad_slot_id, adType is empty when no such param is given, and param
        // values become strings. The eventId has 32 characters.
        new ReportTask("click_md_ad_click", params).run();
        List<String> events = ReportSender.getInstance().events;
        JSONObject event = new JSONObject(events.get(events.size() - 1));
        assertEquals("click_md_ad_click", event.getString("eventName"));
        assertEquals("s1", event.getString("slotId"));
        assertEquals("", event.getString("adType"));
        assertEquals("200", event.getJSONObject("allParams").getString("status_code"));
        assertEquals(32, event.getString("eventId").length());

        int captures = ReportSender.getInstance().captures.size();
        // The capture with an empty response is not recorded. Only the second adds an entry,
        // starting with its path, time and byte counts.
        new ReportTask(new byte[]{1}, new byte[0], "/a", 1L).run();
        new ReportTask(new byte[]{1, 2}, new byte[]{3}, "/b", 2L).run();
        assertEquals(captures + 1, ReportSender.getInstance().captures.size());
        assertTrue(ReportSender.getInstance().captures.get(captures).startsWith("/b at 2: 2 bytes sent, 1 received"));
    }

    @Test
    public void databaseTablesAreCreatedAndRebuiltOnUpgrade() {
        // Writes a version-1 umn.db whose config table has only a key column, so DbHelper must
        // upgrade the same file.
        SQLiteOpenHelper old = new SQLiteOpenHelper(app, "umn.db", null, 1) {
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE config (key TEXT)");
            }

            public void onUpgrade(SQLiteDatabase db, int from, int to) {
            }
        };
        old.getWritableDatabase();
        old.close();
        SQLiteDatabase db = new DbHelper(app, "umn.db").getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("key", "k");
        row.put("value", "v");
        // This insert needs a value column and the next needs an event_log table, so both succeed
        // only after the tables are rebuilt.
        assertTrue(db.insert("config", null, row) > 0);
        row = new ContentValues();
        row.put("name", "e");
        assertTrue(db.insert("event_log", null, row) > 0);
    }

    @Test
    public void openIdIsUnsupportedAndUnreadableWithoutTheService() {
        // Without an OpenID service the provider reports itself unsupported. The lookup must
        // answer exactly once, through onError, after the main looper runs.
        HeytapOpenIdProvider provider = new HeytapOpenIdProvider(app);
        assertFalse(provider.isSupported());
        provider.getOpenId(new IdCallback() {
            public void onResult(String id) {
                heard.add("id " + id);
            }

            public void onError(Exception error) {
                heard.add("error " + error.getMessage());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).startsWith("error "));
    }
}
