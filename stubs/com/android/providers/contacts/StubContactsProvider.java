/*
 * Stand-in for the device's contacts provider (ContactsContract, authority com.android.contacts),
 * which only exists on a device. Keeps raw contacts, their data rows, groups, settings and
 * aggregation exceptions in an in-memory SQLite database and answers the queries, inserts, updates,
 * deletes and applyBatch calls that this app makes. Register it with
 * Robolectric.setupContentProvider(StubContactsProvider.class, ContactsContract.AUTHORITY).
 */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.AggregationExceptions;
import android.provider.ContactsContract.CommonDataKinds;
import java.util.ArrayList;

public class StubContactsProvider extends ContentProvider {
    private static final int CONTACTS = 1, CONTACTS_ID = 2, CONTACTS_LOOKUP = 3, CONTACTS_LOOKUP_ID = 4,
            RAW_CONTACTS = 5, RAW_CONTACTS_ID = 6, DATA = 7, DATA_ID = 8, GROUPS = 9, GROUPS_ID = 10,
            SETTINGS = 11, AGGREGATION_EXCEPTIONS = 12;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        String a = ContactsContract.AUTHORITY;
        MATCHER.addURI(a, "contacts", CONTACTS);
        MATCHER.addURI(a, "contacts/#", CONTACTS_ID);
        MATCHER.addURI(a, "contacts/lookup/*", CONTACTS_LOOKUP);
        MATCHER.addURI(a, "contacts/lookup/*/#", CONTACTS_LOOKUP_ID);
        MATCHER.addURI(a, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(a, "raw_contacts/#", RAW_CONTACTS_ID);
        MATCHER.addURI(a, "data", DATA);
        MATCHER.addURI(a, "data/#", DATA_ID);
        MATCHER.addURI(a, "groups", GROUPS);
        MATCHER.addURI(a, "groups/#", GROUPS_ID);
        MATCHER.addURI(a, "settings", SETTINGS);
        MATCHER.addURI(a, "aggregation_exceptions", AGGREGATION_EXCEPTIONS);
    }

    // The display name is taken from the first data row of the best kind, as on a device:
    // structured name, then nickname, organization, phone, email.
    private static final String DISPLAY_NAME_SQL = "(SELECT d.data1 FROM data d JOIN raw_contacts r"
            + " ON d.raw_contact_id = r._id WHERE r.contact_id = c._id AND d.data1 IS NOT NULL"
            + " AND d.mimetype IN ('" + CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "','"
            + CommonDataKinds.Nickname.CONTENT_ITEM_TYPE + "','" + CommonDataKinds.Organization.CONTENT_ITEM_TYPE
            + "','" + CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "','" + CommonDataKinds.Email.CONTENT_ITEM_TYPE
            + "') ORDER BY CASE d.mimetype WHEN '" + CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
            + "' THEN 0 WHEN '" + CommonDataKinds.Nickname.CONTENT_ITEM_TYPE + "' THEN 1 WHEN '"
            + CommonDataKinds.Organization.CONTENT_ITEM_TYPE + "' THEN 2 WHEN '"
            + CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "' THEN 3 ELSE 4 END, d._id LIMIT 1)";
    private static final String PHOTO_ID_SQL = "(SELECT MIN(d._id) FROM data d JOIN raw_contacts r"
            + " ON d.raw_contact_id = r._id WHERE r.contact_id = c._id AND d.mimetype = '"
            + CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "' AND d.data15 IS NOT NULL)";
    private static final String[] SCHEMA = {
        "CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, lookup TEXT)",
        "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
            + " account_name TEXT, account_type TEXT, deleted INTEGER NOT NULL DEFAULT 0)",
        "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
            + " mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0,"
            + " is_super_primary INTEGER NOT NULL DEFAULT 0, data1, data2, data3, data4, data5, data6,"
            + " data7, data8, data9, data10, data11, data12, data13, data14, data15 BLOB)",
        "CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT,"
            + " title TEXT)",
        "CREATE TABLE settings (account_name TEXT, account_type TEXT,"
            + " ungrouped_visible INTEGER NOT NULL DEFAULT 0, should_sync INTEGER NOT NULL DEFAULT 1)",
        "CREATE TABLE aggregation_exceptions (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL,"
            + " raw_contact_id1 INTEGER NOT NULL, raw_contact_id2 INTEGER NOT NULL,"
            + " UNIQUE(raw_contact_id1, raw_contact_id2))",
        "CREATE VIEW view_contacts AS SELECT _id, lookup, display_name, photo_id,"
            + " CASE WHEN photo_id IS NULL THEN NULL ELSE 'content://" + ContactsContract.AUTHORITY
            + "/contacts/' || _id || '/photo' END AS photo_uri FROM (SELECT c._id AS _id, c.lookup AS lookup, "
            + DISPLAY_NAME_SQL + " AS display_name, " + PHOTO_ID_SQL + " AS photo_id FROM contacts c)",
        "CREATE VIEW view_data AS SELECT d.*, r.contact_id AS contact_id, r.account_name AS account_name,"
            + " r.account_type AS account_type, c.lookup AS lookup, c.display_name AS display_name,"
            + " c.photo_id AS photo_id, c.photo_uri AS photo_uri FROM data d"
            + " JOIN raw_contacts r ON d.raw_contact_id = r._id JOIN view_contacts c ON c._id = r.contact_id",
    };

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String sql : SCHEMA) db.execSQL(sql);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        // view_contacts has only _id, lookup, display_name, photo_id and photo_uri. A projection
        // or selection naming any other Contacts column therefore fails with an SQLite error here,
        // while a device offers many more.
        return db.query(table(match, uri), projection, and(selection, idClause(match)),
                args(selectionArgs, uri, match), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        // A device may join raw contacts with matching names into one contact on its own. This
        // stub never does; only a KEEP_TOGETHER aggregation exception moves a raw contact into
        // another's contact.
        if (match == RAW_CONTACTS) {
            // Each new raw contact starts as a contact of its own.
            long contactId = db.insertOrThrow("contacts", "lookup", new ContentValues());
            ContentValues raw = new ContentValues(values);
            raw.put(ContactsContract.RawContacts.CONTACT_ID, contactId);
            long rawId = db.insertOrThrow("raw_contacts", null, raw);
            ContentValues lookup = new ContentValues();
            lookup.put(ContactsContract.Contacts.LOOKUP_KEY, "0r" + rawId);
            db.update("contacts", lookup, "_id = ?", new String[]{String.valueOf(contactId)});
            return ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawId);
        }
        // Rows are stored exactly as given. A device fills derived columns, such as a structured
        // name's display name in data1 composed from the given and family names; here it stays
        // empty when only the parts are sent.
        if (match == DATA || match == GROUPS || match == SETTINGS) {
            long id = db.insertOrThrow(match == DATA ? "data" : table(match, uri), null, values);
            return match == SETTINGS ? uri : ContentUris.withAppendedId(uri, id);
        }
        throw new UnsupportedOperationException("insert " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        if (match == AGGREGATION_EXCEPTIONS) {
            Long raw1 = values.getAsLong(AggregationExceptions.RAW_CONTACT_ID1);
            Long raw2 = values.getAsLong(AggregationExceptions.RAW_CONTACT_ID2);
            if (raw1 == null || raw2 == null) throw new IllegalArgumentException("raw contact ids required");
            db.insertWithOnConflict("aggregation_exceptions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Only KEEP_TOGETHER changes contacts here. A KEEP_SEPARATE row is stored but leaves
            // already joined raw contacts in one contact, where a device would split them again.
            if (values.getAsInteger(AggregationExceptions.TYPE) == AggregationExceptions.TYPE_KEEP_TOGETHER) {
                // The second raw contact joins the contact of the first.
                db.execSQL("UPDATE raw_contacts SET contact_id = (SELECT contact_id FROM raw_contacts WHERE _id = ?)"
                        + " WHERE _id = ?", new Object[]{raw1, raw2});
                deleteEmptyContacts();
            }
            return 1;
        }
        // A device accepts updates to a contact's own columns, such as starred; this stub throws
        // for every contact URI.
        if (match == CONTACTS || match == CONTACTS_ID || match == CONTACTS_LOOKUP || match == CONTACTS_LOOKUP_ID) {
            throw new UnsupportedOperationException("update " + uri);
        }
        if (match == DATA || match == DATA_ID) {
            // Data rows are written in their table and selected through the view's columns.
            String where = and(selection, idClause(match));
            return db.update("data", values, "_id IN (SELECT _id FROM view_data" + (where == null ? "" : " WHERE " + where)
                    + ")", args(selectionArgs, uri, match));
        }
        return db.update(table(match, uri), values, and(selection, idClause(match)), args(selectionArgs, uri, match));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        String where = and(selection, idClause(match));
        String[] args = args(selectionArgs, uri, match);
        switch (match) {
            case CONTACTS: case CONTACTS_ID: case CONTACTS_LOOKUP: case CONTACTS_LOOKUP_ID: {
                // A contact goes with all its raw contacts and their data.
                String ids = "SELECT _id FROM view_contacts" + (where == null ? "" : " WHERE " + where);
                db.execSQL("DELETE FROM data WHERE raw_contact_id IN (SELECT _id FROM raw_contacts WHERE contact_id IN ("
                        + ids + "))", args);
                db.execSQL("DELETE FROM raw_contacts WHERE contact_id IN (" + ids + ")", args);
                return deleteEmptyContacts();
            }
            // A device asked by an app rather than a sync adapter may only flag raw contacts as
            // deleted, for removal later. This stub removes the rows and their data at once.
            case RAW_CONTACTS: case RAW_CONTACTS_ID: {
                String ids = "SELECT _id FROM raw_contacts" + (where == null ? "" : " WHERE " + where);
                db.execSQL("DELETE FROM data WHERE raw_contact_id IN (" + ids + ")", args);
                int count = db.delete("raw_contacts", where, args);
                deleteEmptyContacts();
                return count;
            }
            case DATA: case DATA_ID:
                return db.delete("data", "_id IN (SELECT _id FROM view_data" + (where == null ? "" : " WHERE " + where)
                        + ")", args);
            default:
                return db.delete(table(match, uri), where, args);
        }
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // All or nothing, as on a device.
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A device returns a MIME type for contact, raw contact and data URIs; this stub gives null
     * for every URI.
     */
    @Override
    public String getType(Uri uri) {
        return null; // not asked for by this app
    }

    private int deleteEmptyContacts() {
        return db.delete("contacts", "_id NOT IN (SELECT contact_id FROM raw_contacts WHERE contact_id IS NOT NULL)", null);
    }

    private static String table(int match, Uri uri) {
        switch (match) {
            case CONTACTS: case CONTACTS_ID: case CONTACTS_LOOKUP: case CONTACTS_LOOKUP_ID: return "view_contacts";
            case RAW_CONTACTS: case RAW_CONTACTS_ID: return "raw_contacts";
            case DATA: case DATA_ID: return "view_data";
            case GROUPS: case GROUPS_ID: return "groups";
            case SETTINGS: return "settings";
            case AGGREGATION_EXCEPTIONS: return "aggregation_exceptions";
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** The row condition that the URI's path carries (an id or a lookup key), or null. */
    private static String idClause(int match) {
        switch (match) {
            case CONTACTS_ID: case RAW_CONTACTS_ID: case DATA_ID: case GROUPS_ID: return "_id = ?";
            case CONTACTS_LOOKUP: return "lookup = ?";
            case CONTACTS_LOOKUP_ID: return "lookup = ? AND _id = ?";
            default: return null;
        }
    }

    /** The selection arguments followed by the values of the URI's path, in idClause's order. */
    private static String[] args(String[] selectionArgs, Uri uri, int match) {
        ArrayList<String> args = new ArrayList<>();
        if (selectionArgs != null) java.util.Collections.addAll(args, selectionArgs);
        if (match == CONTACTS_LOOKUP || match == CONTACTS_LOOKUP_ID) args.add(uri.getPathSegments().get(2));
        if (idClause(match) != null && match != CONTACTS_LOOKUP) args.add(String.valueOf(ContentUris.parseId(uri)));
        return args.toArray(new String[0]);
    }

    private static String and(String selection, String clause) {
        if (clause == null) return selection;
        if (selection == null || selection.isEmpty()) return clause;
        return "(" + selection + ") AND " + clause;
    }
}
