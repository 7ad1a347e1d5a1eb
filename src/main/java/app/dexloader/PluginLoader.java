/*
 * Keeps a dex plugin current in app-private storage. exportPluginDex copies a packaged dex into
 * the cache directory when the saved version is older, and records a version under one preference
 * key. requestVersionInfo asks a server for the latest version; through VersionCallback and
 * handleVersionResponse it calls downloadPlugin. installDownloadedPlugin then checks the
 * download's CRC32, moves it into place and records its version under a second key.
 * getLocalVersion reads both keys and returns the newer version, which drives every later
 * comparison. readFileContent and writeFile give class-locked text access to a separate directory.
 */
package app.dexloader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.wangmai.common.utils.ConstantInfo;
import com.wangmai.common.utils.DebugLog;
import com.wangmai.common.utils.ReportUtils;
import com.wangmai.common.utils.SharedPreferencesHelper;
import com.wangmai.common.utils.ThreadUtils;
import com.wangmai.common.utils.Utils;
import com.wangmai.okhttp.OkHttp;
import com.wangmai.okhttp.callback.FileCallback;
import com.wangmai.okhttp.callback.StringCallback;
import com.wangmai.okhttp.model.Response;
import com.wangmai.okhttp.utils.AesUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import org.json.JSONObject;

/**
 * 插件类加载
 */
public class PluginLoader {

    public static final String TAG = StringLookup.decode("cmbdlmjtu");

    /**
     * Builds a two-level subdirectory under getFilesDir() for plugin binaries. It returns its
     * absolute path, or "" when creation fails or anything throws; callers pass the result
     * straight on as a directory.
     */
    public static String getPluginCacheDir(Context context) {
        try {
            String cacheDir = StringLookup.decode("xn") + File.separator + StringLookup.decode("qbudi");
            File file = new File(context.getFilesDir(), cacheDir);
            // mkdirs creates any missing parents; its false result only counts when the directory
            // still does not exist.
            if (!file.exists()) {
                boolean isSuccess = file.mkdirs();
                if (!isSuccess) {
                    String message = StringLookup.decode("gbjmfe!up!dsfbuf!nvmujtubhf!tvcejsfdupsjft\"");
                    DebugLog.loadPlugin_e(message);
                    return "";
                }
            }
            return file.getAbsolutePath();
        } catch (Throwable throwable) {
            String message = StringLookup.decode("hfuQmvhjoGjmfQbui!gbjm!") + Log.getStackTraceString(throwable);
            DebugLog.loadPlugin_e(message);
            ReportUtils.exReport(context, 999967, StringLookup.decode("\u75c8\u5f37\u9c3c\u61da\u6972\u9d66"),
                    message);
        }
        return "";
    }

    /**
     * Same pattern as getPluginCacheDir, but with a different second path segment, for the text
     * files handled by readFileContent and writeFile; failures log at warning level.
     */
    public static String getPluginDirectory(Context context) {
        try {
            String pluginDirectory = StringLookup.decode("xn") + File.separator + StringLookup.decode("dpogjhvsf");
            File file = new File(context.getFilesDir(), pluginDirectory);
            if (!file.exists()) {
                boolean isSuccess = file.mkdirs();
                if (!isSuccess) {
                    String message = StringLookup.decode("gbjmfe!up!dsfbuf!nvmujtubhf!tvcejsfdupsjft");
                    DebugLog.common_e(message);
                    return "";
                }
            }
            return file.getAbsolutePath();
        } catch (Throwable throwable) {
            String message = StringLookup.decode("hfuDpogjhGjmfQbui!gbjm!") + Log.getStackTraceString(throwable);
            DebugLog.common_w(message);
            ReportUtils.exReport(context, 999967, StringLookup.decode("\u75c8\u5f37\u9c3c\u61da\u6972\u9d66"),
                    message);
        }
        return "";
    }

    /**
     * 获取新版本
     */
    public static String compareVersions(String a, String b) {
        try {
            String[] partsA = a.split(StringLookup.decode("]/"));
            String[] partsB = b.split(StringLookup.decode("]/"));
            // Compares segment by segment as integers, and a missing segment counts as 0. Example:
            // [1,2] against [1,2,0] ties at every position, so a is returned. [1,10] against [1,9]
            // returns a because 10 > 9.
            int maxLength = Math.max(partsA.length, partsB.length);
            for (int i = 0; i < maxLength; i++) {
                int numA = i < partsA.length ? Integer.parseInt(partsA[i]) : 0;
                int numB = i < partsB.length ? Integer.parseInt(partsB[i]) : 0;
                if (numA > numB) {
                    return a;
                } else if (numA < numB) {
                    return b;
                }
            }
            // A full tie returns a, so callers that check equals on the result depend on which
            // argument came first.
            return a;
        } catch (Throwable throwable) {
            DebugLog.loadPlugin_e(StringLookup.decode("hfuNbyWfstjpo!gbjm-") + Log.getStackTraceString(throwable));
        }
        return a;
    }

    /**
     * 释放dex文件到插件目录
     */
    public static void exportPluginDex(Context context, ResultCallback callback) {
        // Runs on the thread pool, so the callback is also called from that worker thread, never
        // from the caller's thread.
        ThreadUtils.runOnThreadPool(() -> {
            try {
                String localVersion = getLocalVersion(context);
                boolean needExport;
                // If the decoded constant is empty, nothing is exported; the failure is reported,
                // but the callback still gets true because isExportAssets stays true.
                if (TextUtils.isEmpty(StringLookup.decode("8/25/8"))) {
                    String message = StringLookup.decode("t.j.q.w.j.?");
                    DebugLog.loadPlugin_e(message);
                    ReportUtils.exReport(context, 200006,
                            StringLookup.decode("TEL\u625e\u6a0c\u6357\u6972\u9d66"), StringLookup.decode("fyqpsuQmvhjo!gbjm-CvjmeDpogjh/TEL`QMVHJO`WFSTJPO!jt!ovmm"));
                    needExport = false;
                } else {
                    if (TextUtils.isEmpty(localVersion)) {
                        DebugLog.loadPlugin(StringLookup.decode("m.q.w.j.?"));
                        needExport = true;
                    } else {
                        // The constant is passed first, so it wins ties. Example: local "1.0"
                        // against a constant "1.0.0" is a numeric tie that returns the constant.
                        // That differs from localVersion, so the export runs again.
                        String newVersion = compareVersions(StringLookup.decode("8/25/8"), localVersion);
                        if (newVersion.equals(localVersion)) {
                            DebugLog.loadPlugin(StringLookup.decode("m.q.w.i.j.?"));
                            needExport = false;
                        } else {
                            DebugLog.loadPlugin(StringLookup.decode("m.q.w.m.j.?"));
                            needExport = true;
                        }
                    }
                }

                // 无需释放时也按成功回调
                boolean isExportAssets = true;
                // The version is saved only after Utils.exportDexFile succeeds, so a failed copy
                // leaves the old saved version and the next call tries again.
                if (needExport) {
                    isExportAssets = Utils.exportDexFile(context, getPluginCacheDir(context), StringLookup.decode("xnefwdbm`8/6/25/8"));
                    if (isExportAssets) {
                        // This key is the one getLocalVersion requires to be non-empty before it
                        // reports any version at all.
                        SharedPreferencesHelper.getInstance(context).savePreferencesString(StringLookup.decode("nn`tq`l23"), StringLookup.decode("8/25/8"));
                    }
                }
                if (null != callback) {
                    callback.onResult(isExportAssets);
                }
            } catch (Throwable throwable) {
                String message = Log.getStackTraceString(throwable);
                DebugLog.loadPlugin_e(StringLookup.decode("f.q.g.?") + message);
                ReportUtils.exReport(context, 200006,
                        StringLookup.decode("TEL\u625e\u6a0c\u6357\u6972\u9d66"), StringLookup.decode("fyqpsuQmvhjo!gbjm-") + message);
                if (null != callback) {
                    callback.onResult(false);
                }
            }
        });
    }

    /**
     * Receives true when the export succeeded or was not needed, and false on failure or
     * exception.
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }

    /**
     * 判断是否升级包
     */
    public static boolean isNewerVersion(Context context, String newVersion, String oldVersion) {
        try {
            // True only when compareVersions does not pick oldVersion. A numeric tie with
            // different text, such as "2" against "2.0", returns newVersion and so counts as
            // newer.
            String newVer = compareVersions(newVersion, oldVersion);
            return !newVer.equals(oldVersion);  // 较新的版本不是当前版本时才需要升级
        } catch (Throwable throwable) {
            DebugLog.loadPlugin_e(StringLookup.decode("d.o.e.q.g.?") + throwable);
            ReportUtils.exReport(context, 200015,
                    StringLookup.decode("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), StringLookup.decode("difdlJtOffeEpxompbeQmvhjo!gbjm-") + Log.getStackTraceString(throwable));
        }
        return false;
    }

    /**
     * 获取本地已经安装好的版本
     */
    public static String getLocalVersion(Context context) {

        try {
            // The first key is written by exportPluginDex and the second by
            // installDownloadedPlugin. Without an exported version this returns "" even if a
            // download was recorded.
            SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
            // 读取已保存的版本，没有时返回空；有下载版本时取两者中较新的
            String cacheVersion = sharedPreferencesHelper.getPreferencesString(StringLookup.decode("nn`tq`l23"));
            if (TextUtils.isEmpty(cacheVersion)) {
                String message = StringLookup.decode("mqof!");
                DebugLog.loadPlugin_e(message);
                return "";
            }
            // 获取插件版本
            String newVersion = sharedPreferencesHelper.getPreferencesString(StringLookup.decode("nn`tq`l24"));
            // 判断newVersion版本是否为空
            if (TextUtils.isEmpty(newVersion)) {
                DebugLog.loadPlugin(StringLookup.decode("eqof!"));
                return cacheVersion;
            }
            // Both are set, so the larger one wins, and the exported version wins ties. Example:
            // exported 3.1 and downloaded 3.2 gives 3.2.
            return compareVersions(cacheVersion, newVersion);
        } catch (Throwable throwable) {
            DebugLog.loadPlugin_e(StringLookup.decode("h.q.w.g.?") + Log.getStackTraceString(throwable));
            ReportUtils.exReport(context, 999967, StringLookup.decode("\u75c8\u5f37\u9c3c\u61da\u6972\u9d66"),
                    StringLookup.decode("hfuDvssfouQmvhjoWfstjpo!gbjm-") + Log.getStackTraceString(throwable));
        }
        return "";
    }

    /**
     * 请求插件版本信息接口
     */
    public static void requestVersionInfo(Context context, String token, String signatureKey) {
        try {
            DebugLog.loadPlugin(StringLookup.decode("d.q.w.?"));
            String currentVersion = getLocalVersion(context);
            // With no local version there is nothing to compare against, so no request is sent and
            // the failure is reported.
            if (TextUtils.isEmpty(currentVersion)) {
                String message = StringLookup.decode("q.w.j.?");
                DebugLog.loadPlugin_e(message);
                ReportUtils.exReport(context, 200015,
                        StringLookup.decode("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), StringLookup.decode("difdlQmvhjoWfstjpo!gbjm-dvssfouQmvhjoWfstjpo!jt!ovmm"));
                return;
            }
            // The sign parameter is AesUtil.md5Decode of signatureKey followed by token, in that
            // order.
            String md5Token = AesUtil.md5Decode(signatureKey + token);
            Uri.Builder builder = Uri.parse(ConstantInfo.getRealNameUrl() + StringLookup.decode("tel0hfuBqlJogp/bqj")).buildUpon();
            // Sends four query parameters: a decoded constant, the current local version, the
            // token and the signature.
            String url = builder.appendQueryParameter(StringLookup.decode("telWfstjpo"), StringLookup.decode("8/6/25/8")).appendQueryParameter(StringLookup.decode("bqlWfstjpo"), currentVersion).appendQueryParameter(StringLookup.decode("uplfo"), token).appendQueryParameter(StringLookup.decode("tjho"), md5Token).build().toString();
            // The request runs asynchronously; the result is handled in VersionCallback, which
            // keeps currentVersion for the later comparison.
            OkHttp.get(url)
                    .execute(new VersionCallback(context, currentVersion));
        } catch (Throwable throwable) {
            String message = Log.getStackTraceString(throwable);
            DebugLog.loadPlugin_e(StringLookup.decode("d.q.w.g.?") + message);
            ReportUtils.exReport(context, 200015,
                    StringLookup.decode("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), StringLookup.decode("difdlQmvhjoWfstjpo!gbjm-") + message);
        }
    }

    /**
     * 请求插件版本信息接口
     */
    private static final class VersionCallback extends StringCallback {
        /**
         * Kept so the response can be handled after requestVersionInfo has returned, possibly on
         * another thread.
         */
        private final Context context;
        private final String version;

        public VersionCallback(final Context context, final String version) {
            this.context = context;
            this.version = version;
        }

        @Override
        public void onError(Response<String> response) {
            String message = "";
            if (null != response && null != response.getException()) {
                message = response.getException().toString();
            }
            DebugLog.loadPlugin_e(StringLookup.decode("d.q.w.g.?") + message);
            ReportUtils.exReport(context, 200015,
                    StringLookup.decode("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), StringLookup.decode("difdlQmvhjoWfstjpo!poFssps-") + message);
        }

        @Override
        public void onSuccess(Response<String> response) {
            DebugLog.loadPlugin(StringLookup.decode("sqwd!"));
            if (null != response && response.isSuccessful()) {
                // Parsing and starting a download are moved off the UI thread onto the thread
                // pool. Off the UI thread, the response is handled right away.
                if (ThreadUtils.isUIThread(StringLookup.decode("difdlQmvhjoWfstjpo.poTvddftt"))) {
                    ThreadUtils.runOnThreadPool(new ResponseDispatcher(this, response));
                } else {
                    handleVersionResponse(context, response, version);
                }
            } else {
                String message = "";
                if (null != response) {
                    message = response.toString();
                }
                DebugLog.loadPlugin_e(StringLookup.decode("d.q.w.g.?") + message);
                ReportUtils.exReport(context, 200015,
                        StringLookup.decode("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"),
                        StringLookup.decode("difdlQmvhjoWfstjpo!sftqpotf!gbjm-") + message);
            }
        }

        /**
         * Carries the owning callback explicitly so the pooled task can read its context and
         * version.
         */
        private class ResponseDispatcher implements Runnable {
            private final VersionCallback owner;
            private final Response response;

            ResponseDispatcher(VersionCallback owner, Response response) {
                this.owner = owner;
                this.response = response;
            }

            @Override
            public void run() {
                PluginLoader.handleVersionResponse(owner.context, response, owner.version);
            }
        }
    }

    /**
     * A download starts only when the body is non-empty JSON, its integer status field is 0, and
     * the returned version is newer than version. Any other case does nothing apart from logging.
     */
    public static void handleVersionResponse(Context context, Response<String> response, String version) {
        try {
            String body = response.body();
            if (!TextUtils.isEmpty(body)) {
                JSONObject jsonObject = new JSONObject(body);
                // getInt, getString and getLong throw JSONException when a field is missing or of
                // the wrong type; the catch below reports it and no download starts.
                int code = jsonObject.getInt(StringLookup.decode("sfu"));
                DebugLog.loadPlugin(StringLookup.decode("dqws!") + code);
                if (code == 0) {
                    String newVersion = jsonObject.getString(StringLookup.decode("wfstjpo"));
                    DebugLog.loadPlugin(StringLookup.decode("s.q.w.t.?") + newVersion);
                    String downloadUrl = jsonObject.getString(StringLookup.decode("epxompbeVsm"));
                    // The server's long checksum is passed on to verifyCrc, which compares it with
                    // the CRC32 of the downloaded bytes.
                    long fileCrc = jsonObject.getLong(StringLookup.decode("difdlTvn"));
                    if (!TextUtils.isEmpty(newVersion)) {
                        if (isNewerVersion(context, newVersion, version)) {
                            DebugLog.loadPlugin(StringLookup.decode("x.e.q.?"));
                            downloadPlugin(context, downloadUrl, newVersion, fileCrc);
                        } else {
                            DebugLog.loadPlugin(StringLookup.decode("s.q.w.t.?op!ebub"));
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            DebugLog.loadPlugin_e(StringLookup.decode("d.q.w.g.?") + throwable);
            ReportUtils.exReport(context, 200015,
                    StringLookup.decode("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"),
                    StringLookup.decode("epDifdlQmvhjoWfstjpoSftqpotf!gbjm-") + Log.getStackTraceString(throwable));
        }
    }

    /**
     * 下载插件文件
     */
    public static void downloadPlugin(Context context, String downloadUrl, String newVersion, long fileCrc) {
        try {
            // An empty URL returns silently, with no log and no report.
            if (TextUtils.isEmpty(downloadUrl)) {
                return;
            }
            DebugLog.loadPlugin(StringLookup.decode("e.q.t.?"));
            String cacheDir = getPluginCacheDir(context);
            OkHttp.get(downloadUrl)
                    .execute(new FileCallback(cacheDir, StringLookup.decode("xnefwmpbe`8/6/25/8")) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            if (null != response && response.isSuccessful()) {
                                // CRC checking and file moves touch the disk, so they are sent to
                                // the thread pool when the callback arrives on the UI thread.
                                if (ThreadUtils.isUIThread(StringLookup.decode("epxompbeQmvhjo.poTvddftt"))) {
                                    ThreadUtils.runOnThreadPool(() -> installDownloadedPlugin(context, response, newVersion, cacheDir, fileCrc));
                                } else {
                                    installDownloadedPlugin(context, response, newVersion, cacheDir, fileCrc);
                                }
                            } else {
                                String message = "";
                                if (null != response) {
                                    message = response.toString();
                                }
                                DebugLog.loadPlugin_e(StringLookup.decode("e.q.g.?") + message);
                                ReportUtils.exReport(context, 200015,
                                        StringLookup.decode("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), StringLookup.decode("epxompbeQmvhjo!sftqpotf!gbjm-") + message);
                            }
                        }

                        @Override
                        public void onError(Response<File> response) {
                            String message = "";
                            if (null != response && null != response.getException()) {
                                message = response.getException().toString();
                            }
                            DebugLog.loadPlugin_e(StringLookup.decode("e.q.g.?") + message);
                            ReportUtils.exReport(context, 200015,
                                    StringLookup.decode("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), StringLookup.decode("epxompbeQmvhjo!poFssps-") + message);
                        }
                    });
        } catch (Throwable throwable) {
            String message = Log.getStackTraceString(throwable);
            DebugLog.loadPlugin_e(StringLookup.decode("e.q.g.?") + message);
            ReportUtils.exReport(context, 200015,
                    StringLookup.decode("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), StringLookup.decode("epxompbeQmvhjo!gbjm-") + message);
        }
    }

    public static void installDownloadedPlugin(Context context, Response<File> response, String version, String cacheDir, long fileCrc) {
        try {
            File file = response.body();
            DebugLog.loadPlugin(StringLookup.decode("e.q.d.?"));
            // Reads the whole downloaded file. A mismatch or a read error both give false.
            boolean isCheckCrc = verifyCrc(context, file.getAbsolutePath(), fileCrc);
            // A file that fails the check is made writable and deleted; it is neither installed
            // nor recorded.
            if (!isCheckCrc) {
                Utils.setFileWrite(file, context);
                file.delete();
                return;
            }

            File dst = new File(cacheDir, StringLookup.decode("xnefw`8/6/25/8"));
            // The existing installed plugin is made writable first, then removed, so the renamed
            // download can take its path.
            if (dst.exists()) {
                DebugLog.loadPlugin(StringLookup.decode("p.p.w.q.?"));
                Utils.setFileWrite(dst, context);
                dst.delete();
                Utils.setFileReadOnly(dst, context);
            }
            // The parent is recreated in case the cache directory was removed between download and
            // install.
            dst.getParentFile().mkdirs();
            file.renameTo(dst);
            Utils.setFileReadOnly(dst, context);
            // 保存对应的下载版本到缓存
            SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
            // The version is recorded only after the rename, so getLocalVersion can return this
            // version once the file has been moved into place.
            sharedPreferencesHelper.savePreferencesString(StringLookup.decode("nn`tq`l24"), version);
            // 版本已更新
            PluginRegistry.reset();
        } catch (Throwable throwable) {
            String errorMsg = StringLookup.decode("gbjmfe!up!qspdftt!vqebuf!") + Log.getStackTraceString(throwable);
            DebugLog.loadPlugin_e(errorMsg);
            ReportUtils.exReport(context, 200015,
                    StringLookup.decode("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), errorMsg);
        }

    }

    public static boolean verifyCrc(Context context, String fileName, long fileCrc) {
        FileInputStream fileInputStream = null;
        InputStream checkedInputStream = null;
        try {
            DebugLog.loadPlugin(StringLookup.decode("d.q.d.?"));
            fileInputStream = new FileInputStream(fileName);
            CRC32 crc32 = new CRC32();
            checkedInputStream = new CheckedInputStream(fileInputStream, crc32);
            // Every read updates crc32 through CheckedInputStream, so the value below covers the
            // whole file once read returns -1.
            byte[] readStream = new byte[4096];
            while (checkedInputStream.read(readStream) != -1) {
                // Reading the whole file to compute the CRC
            }
            long singleCrc = crc32.getValue();
            // crc32.getValue() is unsigned and at most 2^32 - 1, so the server value must be in
            // that range to ever match.
            if (singleCrc != fileCrc) {
                return false;
            }
            return true;
        } catch (Throwable throwable) {
            String errorMsg = Log.getStackTraceString(throwable);
            DebugLog.loadPlugin_e(StringLookup.decode("d.q.d.g.?") + errorMsg);
            ReportUtils.exReport(context, 200015,
                    StringLookup.decode("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), StringLookup.decode("difdlQmvhjoDsdWbmvf!gbjm-") + errorMsg);
        } finally {
            // Both streams are closed separately, and close errors are ignored so they cannot
            // change the result already chosen.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
            }
            try {
                if (checkedInputStream != null) {
                    checkedInputStream.close();
                }
            } catch (IOException e) {
            }
        }
        return false;
    }

    /**
     * 读取配置目录下文件的内容
     */
    public static void readFileContent(Context context, String name, ContentCallback callback) {
        // Locks on the class, as writeFile does, so a read never overlaps a write made through
        // this class.
        synchronized (PluginLoader.class) {
            String pluginDir = getPluginDirectory(context);
            // If getPluginDirectory fails it returns "", and the path becomes the separator plus
            // name, which reading then fails on silently.
            String filePath = pluginDir + File.separator + name;
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(filePath));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line terminators, so "a\nb" on disk reaches the callback as
                    // "ab".
                    stringBuilder.append(line);
                }
                String content = stringBuilder.toString();
                // The callback is called only after a full read. A missing file or a read error
                // calls nothing and logs nothing.
                if (null != callback) {
                    callback.onSuccess(content);
                }
            } catch (Throwable throwable) {
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (Throwable throwable) {
                }
            }
        }
    }

    public interface ContentCallback {
        void onSuccess(String content);
    }

    /**
     * 将内容写入配置目录下的文件
     */
    public static void writeFile(Context context, String name, String content) {
        // Shares the class lock with readFileContent, so a reader sees either the old or the whole
        // new content written here.
        synchronized (PluginLoader.class) {
            BufferedWriter writer = null;
            try {
                String pluginDir = getPluginDirectory(context);
                File fileDir = new File(pluginDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                String filePath = pluginDir + File.separator + name;
                // FileWriter truncates an existing file, so the content replaces the file instead
                // of adding to it. A null content throws in write and is only logged.
                writer = new BufferedWriter(new FileWriter(filePath));
                writer.write(content, 0, content.length());
            } catch (Throwable throwable) {
                DebugLog.common_w(StringLookup.decode("dpogjh!xsjuf!gbjmfe!") + throwable);
            } finally {
                try {
                    if (null != writer) {
                        writer.close();
                    }
                } catch (Throwable throwable) {
                }
            }
        }
    }
}
