package com.milavex.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;

/**
 * Stand-in for the milavex SDK's database helper: one SQLite database, "milavex.db", in the SDK's
 * context, with the analytics table "point"; a row is written with its values as parameters.
 */
public final class DbHelper {
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    public interface WriteCallback {
        void onFailed(Throwable e);

        void onSuccess();
    }

    /** Null until the SDK has a context. */
    public static synchronized SQLiteOpenHelper getHelper() {
        Context context = MilaVexSdk.getInstance().getContext();
        if (context != null && context != helperContext) {
            helperContext = context;
            helper = new SQLiteOpenHelper(context, "milavex.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE point (_id INTEGER PRIMARY KEY AUTOINCREMENT, item TEXT, encryption INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper;
    }

    public static void write(SQLiteDatabase db, Store.Request request, WriteCallback cb) {
        try {
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Object> entry : request.values.entrySet()) {
                values.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
            }
            db.insertOrThrow(request.table, null, values);
            cb.onSuccess();
        } catch (Throwable e) {
            cb.onFailed(e);
        }
    }
}
