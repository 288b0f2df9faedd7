/*
 * Room database implementation for a single Contact table. createOpenHelper builds the SQLite open
 * helper with a delegate that creates, drops, opens and validates the schema at version 12, and
 * forwards lifecycle events to any registered mCallbacks. Validation compares the table found on
 * disk with the layout written out in onValidateSchema. clearAllTables empties the table and
 * compacts the file, and contactDao hands out one lazily built DAO shared by all callers.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.data.local.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.contacts.data2.ContactDaoImpl;
import app.contacts.data2.ContactRepository;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class ContactRoomDatabase_Impl extends ContactRoomDatabase {
    /**
     * Cached DAO; volatile so the unlocked first read in contactDao sees a fully built instance.
     */
    public volatile ContactRepository _contactDao;

    @Override  // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Only the Contact table is tracked for change notifications; there are no shadow tables
        // or views, so both maps are empty.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"Contact"});
    }

    @Override  // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 12 is the schema version; opening a file stored at another version runs migrations or,
        // with destructive fallback, dropAllTables followed by createAllTables.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // contactId is an INTEGER primary key without NOT NULL, so a null id on insert
                // lets SQLite assign one; photo is the only other nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`contactId` INTEGER, `name` TEXT NOT NULL, `phone_numbers` TEXT NOT NULL, `emails` TEXT NOT NULL, `addresses` TEXT NOT NULL, `events` TEXT NOT NULL, `account` TEXT NOT NULL, `organization` TEXT NOT NULL, `note` TEXT NOT NULL, `photo` BLOB, PRIMARY KEY(`contactId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash into row 42; it must match the first hash passed to
                // RoomOpenHelper, or Room refuses to open the database.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f33c03bd8c5dea30a8cd4722c09a815')");
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Contact`");
                // mCallbacks is null when no RoomDatabase.Callback was registered, so each loop is
                // guarded.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker starts and before user
                // callbacks run, so both see the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops full-text search sync triggers before any migration touches the tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap columns = new HashMap(10);
                // Column arguments are name, type, notNull, primary key position, default value
                // and creation source; contactId is position 1 as the sole key column, and its
                // notNull is false to match the CREATE statement.
                columns.put("contactId", new TableInfo.Column("contactId", "INTEGER", false, 1, null, 1));
                // Position 0 marks a column outside the primary key; name through note have
                // notNull true to match their TEXT NOT NULL definitions.
                columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                columns.put("phone_numbers", new TableInfo.Column("phone_numbers", "TEXT", true, 0, null, 1));
                columns.put("emails", new TableInfo.Column("emails", "TEXT", true, 0, null, 1));
                columns.put("addresses", new TableInfo.Column("addresses", "TEXT", true, 0, null, 1));
                columns.put("events", new TableInfo.Column("events", "TEXT", true, 0, null, 1));
                columns.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, 1));
                columns.put("organization", new TableInfo.Column("organization", "TEXT", true, 0, null, 1));
                columns.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
                columns.put("photo", new TableInfo.Column("photo", "BLOB", false, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("Contact", columns, foreignKeys, indices);
                // A missing table reads back with no columns, so it cannot equal the expected
                // ten-column layout.
                TableInfo found = TableInfo.read(db, "Contact");
                if(expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The message carries both layouts so the difference shows, for example a photo
                // column read back as TEXT instead of BLOB.
                return new RoomOpenHelper.ValidationResult(false, "Contact(com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "6f33c03bd8c5dea30a8cd4722c09a815", "7238550168ae0dd7b675a40dfa1fb1c1");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context fails here, before any helper or file is created.
        if(context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name)
                .callback(openHelperCallback)
                .build();
        // Helper creation is left to the factory in the configuration, using the named file and
        // the callback built above.
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override  // androidx.room.RoomDatabase
    public void clearAllTables() {
        // The base-class check throws when this is called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `Contact`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended on every path and commits only if setTransactionSuccessful
            // was reached.
            super.endTransaction();
            // A full WAL checkpoint moves committed pages back into the main file so the VACUUM
            // that follows can reclaim the freed space; the cursor is closed at once because no
            // rows are needed.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override  // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap typeConverters = new HashMap();
        // ContactRepository needs no type converters, hence the empty list.
        typeConverters.put(ContactRepository.class, Collections.emptyList());
        return typeConverters;
    }

    @Override  // com.brabedor.duplicate.delete.contacts.remover.optmizerapp.data.local.db.ContactRoomDatabase
    public ContactRepository contactDao() {
        // Double-checked locking: the unlocked read returns the cached DAO, and the second check
        // inside the lock stops two threads from each building a ContactDaoImpl.
        if(this._contactDao != null) {
            return this._contactDao;
        }
        synchronized(this) {
            if(this._contactDao == null) {
                this._contactDao = new ContactDaoImpl(this);
            }
            return this._contactDao;
        }
    }
}
