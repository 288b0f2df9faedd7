package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.data.local.db;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.data.local.dao.ContactDao;
import app.contacts.data2.ContactDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class ContactRoomDatabase_Impl extends ContactRoomDatabase {
    public volatile ContactDao _contactDao;

    @Override  // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"Contact"});
    }

    @Override  // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
            @Override  // androidx.room.RoomOpenHelper$Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected schema. contactId is the only primary-key column and may be null. photo
                // is a nullable BLOB. All other columns are non-null TEXT.
                HashMap columns = new HashMap(10);
                columns.put("contactId", new TableInfo.Column("contactId", "INTEGER", false, 1, null, 1));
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
                // The actual schema is read back from SQLite and compared with the expected one.
                Cursor columnCursor = db.query("PRAGMA table_info(`Contact`)");
                HashMap foundColumns = new HashMap();
                try {
                    // With no columns in the result, foundColumns stays empty and the comparison
                    // below fails.
                    if(columnCursor.getColumnCount() > 0) {
                        int nameIndex = columnCursor.getColumnIndex("name");
                        int typeIndex = columnCursor.getColumnIndex("type");
                        int notNullIndex = columnCursor.getColumnIndex("notnull");
                        int pkIndex = columnCursor.getColumnIndex("pk");
                        int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");
                        while(columnCursor.moveToNext()) {
                            String name = columnCursor.getString(nameIndex);
                            String type = columnCursor.getString(typeIndex);
                            boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                            TableInfo.Column column = new TableInfo.Column(name, type, notNull, columnCursor.getInt(pkIndex), columnCursor.getString(defaultValueIndex), 2);
                            foundColumns.put(name, column);
                        }
                    }
                }
                finally {
                    columnCursor.close();
                }
                HashSet foundForeignKeys = new HashSet();
                Cursor foreignKeyCursor = db.query("PRAGMA foreign_key_list(`Contact`)");
                try {
                    int idIndex = foreignKeyCursor.getColumnIndex("id");
                    int seqIndex = foreignKeyCursor.getColumnIndex("seq");
                    int tableIndex = foreignKeyCursor.getColumnIndex("table");
                    int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
                    int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
                    List mappings = TableInfo.readForeignKeyFieldMappings(foreignKeyCursor);
                    int count = foreignKeyCursor.getCount();
                    // A composite key spans several rows with the same id. Only the row with seq 0
                    // starts a key, so each key is added once.
                    for(int position = 0; position < count; ++position) {
                        foreignKeyCursor.moveToPosition(position);
                        if(foreignKeyCursor.getInt(seqIndex) == 0) {
                            int id = foreignKeyCursor.getInt(idIndex);
                            ArrayList fromColumns = new ArrayList();
                            ArrayList toColumns = new ArrayList();
                            // Gathers every mapping entry whose id matches this key.
                            for(Object mapping: mappings) {
                                if(((TableInfo.ForeignKeyWithSequence)mapping).a == id) {
                                    fromColumns.add(((TableInfo.ForeignKeyWithSequence)mapping).c);
                                    toColumns.add(((TableInfo.ForeignKeyWithSequence)mapping).d);
                                }
                            }
                            foundForeignKeys.add(new TableInfo.ForeignKey(foreignKeyCursor.getString(tableIndex), foreignKeyCursor.getString(onDeleteIndex), foreignKeyCursor.getString(onUpdateIndex), fromColumns, toColumns));
                        }
                    }
                }
                finally {
                    foreignKeyCursor.close();
                }
                Cursor indexCursor = db.query("PRAGMA index_list(`Contact`)");
                HashSet foundIndices = null;
                try {
                    int indexNameIndex = indexCursor.getColumnIndex("name");
                    int originIndex = indexCursor.getColumnIndex("origin");
                    int uniqueIndex = indexCursor.getColumnIndex("unique");
                    // If any needed column is missing, foundIndices stays null, the same as an
                    // unreadable index.
                    if(indexNameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                        foundIndices = new HashSet();
                        while(indexCursor.moveToNext()) {
                            // Only indices created by CREATE INDEX (origin "c") are compared.
                            // Indices SQLite makes for UNIQUE or PRIMARY KEY constraints are
                            // skipped.
                            if("c".equals(indexCursor.getString(originIndex))) {
                                TableInfo.Index index = TableInfo.readIndex(db, indexCursor.getString(indexNameIndex), indexCursor.getInt(uniqueIndex) == 1);
                                if(index == null) {
                                    // An unreadable index leaves the index set unknown
                                    foundIndices = null;
                                    break;
                                }
                                foundIndices.add(index);
                            }
                        }
                    }
                }
                finally {
                    indexCursor.close();
                }
                TableInfo found = new TableInfo("Contact", foundColumns, foundForeignKeys, foundIndices);
                if(expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The message holds both schemas so a mismatch can be diagnosed from the log
                // alone.
                return new RoomOpenHelper.ValidationResult(false, "Contact(com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "6f33c03bd8c5dea30a8cd4722c09a815", "7238550168ae0dd7b675a40dfa1fb1c1");
        Context context = configuration.context;
        String name = configuration.name;
        // Fails early with a clear message rather than deep inside the SQLite helper.
        if(context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory)configuration.sqliteOpenHelperFactory;
        return new FrameworkSQLiteOpenHelper(context, name, openHelperCallback, false);
    }

    @Override  // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // ContactDao needs no type converters.
        HashMap typeConverters = new HashMap();
        typeConverters.put(ContactDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override  // com.brabedor.duplicate.delete.contacts.remover.optmizerapp.data.local.db.ContactRoomDatabase
    public ContactDao contactDao() {
        // Fast path without locking; the field is volatile, so a published DAO is fully visible.
        if(this._contactDao != null) {
            return this._contactDao;
        }
        // Checked again under the lock so only one DAO is ever created per database.
        synchronized(this) {
            if(this._contactDao == null) {
                this._contactDao = new ContactDaoImpl(this);
            }
            return this._contactDao;
        }
    }
}
