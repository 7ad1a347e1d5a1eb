/*
 * Base of the app's single-table databases. Each subclass names its file and creates its table in
 * onCreate, always at version 1. The helper remembers the application context it was opened with.
 */
package com.crease.componentd.data.database.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.crease.componentd.data.MyRootApplication;

/** The open helper of one of the app's database files, tied to the application that opened it. */
abstract class LocalDb extends SQLiteOpenHelper {
    private final Context context;

    LocalDb(String name) {
        super(MyRootApplication.getContext(), name, null, 1);
        context = MyRootApplication.getContext();
    }

    /** False once the app runs as a new application, whose files this helper does not hold. */
    boolean isCurrent() {
        return context == MyRootApplication.getContext();
    }

    /**
     * Nothing is migrated here; the version passed to the constructor is always 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
