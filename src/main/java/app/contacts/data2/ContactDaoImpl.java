/*
 * Stores contacts in one SQLite table through Room. On the way in, ContactConverter flattens each
 * contact's list fields and organization into strings, and on the way out it rebuilds them from
 * the cursor. Write methods run a prepared statement (upsert, delete by id, or delete everything)
 * between beginTransaction and endTransaction, inside a Callable handed to CoroutinesRoomKt with
 * the caller's continuation. Read methods each acquire one RoomSQLiteQuery and give the
 * InvalidationTracker a Callable that turns every cursor row into a Contact with the same
 * ten-column decoding. The adapters, the shared delete statement and the converter are created
 * once per instance and reused by every call.
 */
package app.contacts.data2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Address;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Email;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Event;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Organization;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.PhoneNumber;

import app.room.CoroutinesRoomKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room-backed ContactRepository. Writes run inside a transaction through CoroutinesRoomKt; reads
 * return LiveData that re-runs its query whenever the contact table changes.
 */
public final class ContactDaoImpl implements ContactRepository {
    /**
     * Every adapter, statement and query in this class runs against this database, and the write
     * callables also begin, mark and end transactions on it directly.
     */
    public final RoomDatabase database;

    /**
     * Shared by updateContact (one contact) and insertContacts (a list). Its INSERT OR REPLACE
     * means a row that clashes on a unique constraint is replaced instead of failing with a
     * conflict.
     */
    public final EntityInsertionAdapter<Contact> insertionAdapter;

    /**
     * Matches rows by contactId alone, so no other field of the Contact passed in affects which
     * row is removed.
     */
    public final EntityDeletionOrUpdateAdapter<Contact> deletionAdapter;

    /**
     * One instance serves both directions: the insertion adapter encodes with it and every read
     * callable decodes with it, so the from and to methods must stay inverse to each other.
     */
    public final ContactConverter converter = new ContactConverter();

    /**
     * Prepared once and handed out by acquire; refreshContacts must give it back through release
     * so later calls can reuse the compiled statement.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * The anonymous adapters capture this instance's converter field. That works because Java runs
     * field initializers before the constructor body, so converter is already set when they are
     * built.
     */
    public ContactDaoImpl(RoomDatabase database) {
        this.database = database;

        this.insertionAdapter = new EntityInsertionAdapter<Contact>(database) {
            @Override
            public String createQuery() {
                // Placeholders are bound by 1-based position in this column order. Index 1 is
                // contactId and index 10 is photo, and bind below must stay in step with this
                // list.
                return "INSERT OR REPLACE INTO `Contact` (`contactId`,`name`,`phone_numbers`,`emails`,`addresses`,`events`,`account`,`organization`,`note`,`photo`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Contact value) {
                // A null id is bound as SQL NULL instead of being skipped. Otherwise the Integer
                // is widened to long for bindLong.
                if (value.getContactId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getContactId());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }

                // The converter results for positions 3 to 6 and 8 are bound with bindString and
                // no null check, unlike the nullable scalar columns. The converter must therefore
                // return a non-null string, because Android's bindString rejects null with an
                // IllegalArgumentException.
                String _tmp = converter.fromPhoneNumberList(value.getPhoneNumbers());

                statement.bindString(3, _tmp);

                final String _tmp_1 = converter.fromEmailList(value.getEmails());

                statement.bindString(4, _tmp_1);
                final String _tmp_2 = converter.fromAddressList(value.getAddresses());
                statement.bindString(5, _tmp_2);
                final String _tmp_3 = converter.fromEventList(value.getEvents());
                statement.bindString(6, _tmp_3);
                if (value.getAccount() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getAccount());
                }
                // Organization is a single object rather than a list, but it takes the same route:
                // the converter turns it into one string, bound at position 8.
                final String _tmp_4 = converter.fromOrganization(value.getOrganization());
                statement.bindString(8, _tmp_4);
                if (value.getNote() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getNote());
                }
                // Photo bytes are stored as a BLOB and read back with getBlob in the read
                // callables; a contact without a photo keeps a NULL column.
                if (value.getPhoto() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindBlob(10, value.getPhoto());
                }
            }
        };

        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Contact>(database) {
            @Override
            public String createQuery() {
                // Only the id is a parameter, so one prepared statement serves every contact
                // passed to handle.
                return "DELETE FROM `Contact` WHERE `contactId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Contact value) {
                // Binding NULL here makes the condition contactId = NULL, which SQL never treats
                // as true, so a contact without an id deletes no row.
                if (value.getContactId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getContactId());
                }
            }
        };

        // Allocated but never used.
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so executing this empties the whole contact table.
                final String _query = "DELETE from contact";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<Contact>> observeAllContacts() {
        // Ascending order by name, which SQLite extends by placing NULL names first.
        final String sql = "SELECT * FROM contact ORDER BY name ASC";
        // Takes zero arguments because the SQL has no placeholders. This single query object is
        // reused by every re-run of the callable below.
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 0);
        // The table array names the table whose changes trigger a re-query, and false means the
        // callable is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"contact"}, false, new Callable <List<Contact>>() {
            @Override
            public List<Contact> call() throws Exception {
                // The false argument asks DBUtil not to copy the cursor, and null supplies no
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    // Indexes are looked up once per run, before the row loop, and
                    // getColumnIndexOrThrow throws if a name is absent. A result set missing any
                    // of the ten columns fails the whole read instead of producing partial
                    // contacts.
                    final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_numbers");
                    final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
                    final int _cursorIndexOfAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "addresses");
                    final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
                    // getCount presizes the list to the row count, so five rows give a list with
                    // capacity five that never has to grow.
                    final List<Contact> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Integer _tmpContactId;
                        // Each column is tested with isNull first, so an SQL NULL becomes a Java
                        // null instead of the 0 that getInt returns for NULL.
                        if (_cursor.isNull(_cursorIndexOfContactId)) {
                            _tmpContactId = null;
                        } else {
                            _tmpContactId = _cursor.getInt(_cursorIndexOfContactId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpPhone_numbers;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
                            _tmpPhone_numbers = null;
                        } else {
                            _tmpPhone_numbers = _cursor.getString(_cursorIndexOfPhoneNumbers);
                        }
                        // The raw string, which is null when the column is NULL, goes straight to
                        // the converter, so the result for a NULL column is decided by
                        // toPhoneNumberList.
                        final ArrayList<PhoneNumber> _tmpPhoneNumbers = converter.toPhoneNumberList(_tmpPhone_numbers);
                        final String _tmpEmails;
                        if (_cursor.isNull(_cursorIndexOfEmails)) {
                            _tmpEmails = null;
                        } else {
                            _tmpEmails = _cursor.getString(_cursorIndexOfEmails);
                        }
                        final ArrayList<Email> _tmpEmails_1 = converter.toEmailList(_tmpEmails);
                        final String _tmpAddresses;
                        if (_cursor.isNull(_cursorIndexOfAddresses)) {
                            _tmpAddresses = null;
                        } else {
                            _tmpAddresses = _cursor.getString(_cursorIndexOfAddresses);
                        }
                        final ArrayList<Address> _tmpAddresses_1 = converter.toAddressList(_tmpAddresses);
                        final String _tmpEvents;
                        if (_cursor.isNull(_cursorIndexOfEvents)) {
                            _tmpEvents = null;
                        } else {
                            _tmpEvents = _cursor.getString(_cursorIndexOfEvents);
                        }
                        final ArrayList<Event> _tmpEvents_1 = converter.toEventList(_tmpEvents);
                        final String _tmpAccount;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmpAccount = null;
                        } else {
                            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        }
                        final String _tmpOrganization;
                        if (_cursor.isNull(_cursorIndexOfOrganization)) {
                            _tmpOrganization = null;
                        } else {
                            _tmpOrganization = _cursor.getString(_cursorIndexOfOrganization);
                        }
                        // This mirrors fromOrganization in the insertion adapter: one stored
                        // string is decoded back into a single Organization.
                        final Organization _tmpOrganization_1 = converter.toOrganization(_tmpOrganization);
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final byte[] _tmpPhoto;
                        if (_cursor.isNull(_cursorIndexOfPhoto)) {
                            _tmpPhoto = null;
                        } else {
                            _tmpPhoto = _cursor.getBlob(_cursorIndexOfPhoto);
                        }
                        // Arguments follow the same ten-column order used when binding. Adding a
                        // column therefore means changing the insert SQL, bind, the index lookups
                        // and all three constructor calls together.
                        final Contact _item = new Contact(_tmpContactId,_tmpName,_tmpPhoneNumbers,_tmpEmails_1,_tmpAddresses_1,_tmpEvents_1,_tmpAccount,_tmpOrganization_1,_tmpNote,_tmpPhoto);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The finally block closes the cursor even when a column lookup or a converter
                    // throws, and the exception still leaves call.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query is reused by every run of this callable, so it cannot be released
                // after each call. It goes back to RoomSQLiteQuery's pool only when the callable
                // itself is finalized.
                roomSQLiteQuery.release();
            }
        });
    }

    /**
     * Despite the name, this only deletes every stored contact and inserts nothing. The Callable
     * returns Unit once the delete has committed.
     */
    @Override
    public Object refreshContacts(final Continuation<? super Unit> continuation) {
        return CoroutinesRoomKt.INSTANCE.execute(database, true, new Callable() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins and released in finally,
                // so it is returned even when the delete throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // If executeUpdateDelete throws, this mark is skipped and endTransaction rolls
                    // back, leaving the table unchanged. The count of deleted rows is discarded.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction is closed first and the shared statement is returned
                    // afterwards, on both the success path and the failure path.
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Upserts one contact. Because the statement is INSERT OR REPLACE, a stored row that clashes
     * with it on a unique constraint is overwritten instead of causing an error.
     */
    @Override
    public Object updateContact(final Contact contact,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoomKt.INSTANCE.execute(database, true, new Callable() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The contact goes through the bind method above, so its list and organization
                    // fields must encode to non-null strings or the transaction rolls back.
                    insertionAdapter.insert(contact);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns every row that has at least one other row with equal name, phone_numbers, emails,
     * addresses, events, organization and note. Account, photo and contactId play no part in the
     * match.
     */
    @Override
    public LiveData<List<Contact>> observeDuplicateContacts() {
        // The subquery groups by the seven compared columns and keeps groups whose count is above
        // 1; the join then fetches the full rows of those groups. For example, three rows equal in
        // those columns plus a fourth differing only in note return the three and not the fourth.
        // Because the join uses =, a row with NULL in any compared column never matches, even
        // though GROUP BY puts NULLs together. List columns are compared as stored strings.
        final String sql = "SELECT a.* from contact a JOIN (SELECT name, phone_numbers, emails, addresses, events, organization, note, count(*) from contact GROUP BY name,phone_numbers,emails,addresses,events,organization, note HAVING count(*) > 1) b on a.name = b.name AND a.phone_numbers = b.phone_numbers AND a.emails = b.emails AND a.addresses = b.addresses AND a.events = b.events AND a.organization = b.organization AND a.note = b.note ORDER BY a.name";
        // Acquired once here and kept for the life of the returned LiveData, like the query in
        // observeAllContacts.
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"contact"}, false, new Callable <List<Contact>>() {
            @Override
            public List<Contact> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_numbers");
                    final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
                    final int _cursorIndexOfAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "addresses");
                    final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
                    // From here on the row mapping matches observeAllContacts column for column,
                    // so any change to one mapping must be copied into all three read methods.
                    final List<Contact> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Integer _tmpContactId;
                        if (_cursor.isNull(_cursorIndexOfContactId)) {
                            _tmpContactId = null;
                        } else {
                            _tmpContactId = _cursor.getInt(_cursorIndexOfContactId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpPhone_numbers;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
                            _tmpPhone_numbers = null;
                        } else {
                            _tmpPhone_numbers = _cursor.getString(_cursorIndexOfPhoneNumbers);
                        }
                        final ArrayList<PhoneNumber> _tmpPhoneNumbers = converter.toPhoneNumberList(_tmpPhone_numbers);
                        final String _tmpEmails;
                        if (_cursor.isNull(_cursorIndexOfEmails)) {
                            _tmpEmails = null;
                        } else {
                            _tmpEmails = _cursor.getString(_cursorIndexOfEmails);
                        }
                        final ArrayList<Email> _tmpEmails_1 = converter.toEmailList(_tmpEmails);
                        final String _tmpAddresses;
                        if (_cursor.isNull(_cursorIndexOfAddresses)) {
                            _tmpAddresses = null;
                        } else {
                            _tmpAddresses = _cursor.getString(_cursorIndexOfAddresses);
                        }
                        final ArrayList<Address> _tmpAddresses_1 = converter.toAddressList(_tmpAddresses);
                        final String _tmpEvents;
                        if (_cursor.isNull(_cursorIndexOfEvents)) {
                            _tmpEvents = null;
                        } else {
                            _tmpEvents = _cursor.getString(_cursorIndexOfEvents);
                        }
                        final ArrayList<Event> _tmpEvents_1 = converter.toEventList(_tmpEvents);
                        final String _tmpAccount;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmpAccount = null;
                        } else {
                            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        }
                        final String _tmpOrganization;
                        if (_cursor.isNull(_cursorIndexOfOrganization)) {
                            _tmpOrganization = null;
                        } else {
                            _tmpOrganization = _cursor.getString(_cursorIndexOfOrganization);
                        }
                        final Organization _tmpOrganization_1 = converter.toOrganization(_tmpOrganization);
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final byte[] _tmpPhoto;
                        if (_cursor.isNull(_cursorIndexOfPhoto)) {
                            _tmpPhoto = null;
                        } else {
                            _tmpPhoto = _cursor.getBlob(_cursorIndexOfPhoto);
                        }
                        // Each matched row becomes its own Contact. A group of three duplicates
                        // yields three entries with their own contactIds. Rows sharing a name sort
                        // together, but two groups with the same name may interleave, because
                        // ORDER BY uses only a.name.
                        final Contact _item = new Contact(_tmpContactId,_tmpName,_tmpPhoneNumbers,_tmpEmails_1,_tmpAddresses_1,_tmpEvents_1,_tmpAccount,_tmpOrganization_1,_tmpNote,_tmpPhoto);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Same release-on-finalize as the other read methods; the query is returned to the
                // pool only once this callable is collected.
                roomSQLiteQuery.release();
            }
        });
    }

    /**
     * Removes the row whose contactId equals the given contact's, in its own transaction; the
     * returned Object is whatever CoroutinesRoomKt gives back for the suspended call.
     */
    @Override
    public Object deleteContact(final Contact contact, final Continuation<? super Unit> continuation) {
        return CoroutinesRoomKt.INSTANCE.execute(database, true, new Callable() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle binds the id into the prepared DELETE and runs it. The number of rows
                    // it reports as deleted is not passed back to the caller.
                    deletionAdapter.handle(contact);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The whole list is written in one transaction. Either every contact is stored, or, if any
     * bind or insert throws, none are.
     */
    @Override
    public Object insertContacts(final List<Contact> contacts, final Continuation<? super Unit> continuation) {
        return CoroutinesRoomKt.INSTANCE.execute(database, true, new Callable() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The Iterable overload runs the same prepared statement once per element, in
                    // list order. An empty list commits a transaction that changes nothing. With
                    // REPLACE, a later element that clashes on a unique constraint with an earlier
                    // one overwrites it.
                    insertionAdapter.insert(contacts);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Selects contacts whose name is shared with at least one other row, whatever their numbers,
     * emails or other fields hold.
     */
    @Override
    public LiveData<List<Contact>> observeSameNameContacts() {
        // For example, names Ann, Ann and Bob give a subquery row (Ann, 2), so both Ann rows are
        // returned and Bob's is not. NULL names form one group under GROUP BY but fail the a.name
        // = b.name join, so contacts without a name never appear here.
        final String sql = "SELECT a.* from contact a JOIN (SELECT name, count(*) from contact GROUP BY name HAVING count(*) > 1) b on a.name = b.name  ORDER BY a.name";
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 0);
        // Every change to the contact table recomputes this list from scratch; old and new results
        // are not compared here.
        return database.getInvalidationTracker().createLiveData(new String[]{"contact"}, false, new Callable <List<Contact>>() {
            @Override
            public List<Contact> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_numbers");
                    final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
                    final int _cursorIndexOfAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "addresses");
                    final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
                    // When the table is empty or no name repeats, the loop never runs and an empty
                    // list is returned, not null.
                    final List<Contact> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Integer _tmpContactId;
                        if (_cursor.isNull(_cursorIndexOfContactId)) {
                            _tmpContactId = null;
                        } else {
                            _tmpContactId = _cursor.getInt(_cursorIndexOfContactId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpPhone_numbers;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
                            _tmpPhone_numbers = null;
                        } else {
                            _tmpPhone_numbers = _cursor.getString(_cursorIndexOfPhoneNumbers);
                        }
                        final ArrayList<PhoneNumber> _tmpPhoneNumbers = converter.toPhoneNumberList(_tmpPhone_numbers);
                        final String _tmpEmails;
                        if (_cursor.isNull(_cursorIndexOfEmails)) {
                            _tmpEmails = null;
                        } else {
                            _tmpEmails = _cursor.getString(_cursorIndexOfEmails);
                        }
                        final ArrayList<Email> _tmpEmails_1 = converter.toEmailList(_tmpEmails);
                        final String _tmpAddresses;
                        if (_cursor.isNull(_cursorIndexOfAddresses)) {
                            _tmpAddresses = null;
                        } else {
                            _tmpAddresses = _cursor.getString(_cursorIndexOfAddresses);
                        }
                        final ArrayList<Address> _tmpAddresses_1 = converter.toAddressList(_tmpAddresses);
                        final String _tmpEvents;
                        if (_cursor.isNull(_cursorIndexOfEvents)) {
                            _tmpEvents = null;
                        } else {
                            _tmpEvents = _cursor.getString(_cursorIndexOfEvents);
                        }
                        final ArrayList<Event> _tmpEvents_1 = converter.toEventList(_tmpEvents);
                        final String _tmpAccount;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmpAccount = null;
                        } else {
                            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        }
                        final String _tmpOrganization;
                        if (_cursor.isNull(_cursorIndexOfOrganization)) {
                            _tmpOrganization = null;
                        } else {
                            _tmpOrganization = _cursor.getString(_cursorIndexOfOrganization);
                        }
                        final Organization _tmpOrganization_1 = converter.toOrganization(_tmpOrganization);
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final byte[] _tmpPhoto;
                        if (_cursor.isNull(_cursorIndexOfPhoto)) {
                            _tmpPhoto = null;
                        } else {
                            _tmpPhoto = _cursor.getBlob(_cursorIndexOfPhoto);
                        }
                        final Contact _item = new Contact(_tmpContactId,_tmpName,_tmpPhoneNumbers,_tmpEmails_1,_tmpAddresses_1,_tmpEvents_1,_tmpAccount,_tmpOrganization_1,_tmpNote,_tmpPhoto);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The same-name query is released only here, once the callable is finalized, as in
                // the other two reads.
                roomSQLiteQuery.release();
            }
        });
    }
}
