/*
 * Manages the app's SQLite database, creating the config and log tables when the database is new.
 * When the stored version differs, it runs each table's upgrade step before creating again.
 * Settings holds preference key strings and default timing values.
 */
package com.zaltelio.proto;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes Android call onUpgrade for databases stored at a lower version.
     */
    private static final int DATABASE_VERSION = 2;

    public DbHelper(Context context, String name) {
        // A null cursor factory selects the default cursors.
        super(context, name, null, DATABASE_VERSION);
    }

    private void createTables(SQLiteDatabase db) {
        ConfigTable.createTable(db);
        LogTable.createTable(db);
    }

    private void upgradeTables(SQLiteDatabase db) {
        ConfigTable.upgradeTable(db);
        LogTable.upgradeTable(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    // Upgrades run the per-table upgrade step, then the create step again.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgradeTables(db);
        createTables(db);
    }

    public static class Settings {
        public static String keyE = "d_s_e";
        public static String keyR = "d_s_r";
        public static String keyL = "d_s_l";
        public static String keyM = "d_s_m";
        public boolean enabled;
        /**
         * Six hours: 6 × 60 × 60 × 1000 = 21,600,000 ms.
         */
        public long expireMillis = 6 * 60 * 60 * 1000L;
        /**
         * One minute, 60,000 ms.
         */
        public long intervalMillis = 60 * 1000L;
    }
}
