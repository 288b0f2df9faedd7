/*
 * Merges several duplicate contacts into one by adding Contacts Provider aggregation exceptions.
 * mergeContacts sorts the list with ContactIdComparator and treats the first contact as the
 * anchor. It then looks up one raw contact id per contact through getRawContactId and queues a
 * KEEP_TOGETHER rule pairing the anchor's raw contact with each other one. All rules go to the
 * provider in a single batch.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact;

import app.util.comparators.ContactIdComparator;

import java.util.ArrayList;
import java.util.Collections;

public class Merge {


    /**
     * Queries RawContacts for rows whose CONTACT_ID equals the given id and returns the _ID of the
     * first row only. Any further raw contacts are ignored. Returns an empty string when the
     * cursor is null or has no rows. The cursor is closed on every path.
     */
    private String getRawContactId(String contactId, Context context) {
        String rawContactId = "";
        String whereClause = ContactsContract.RawContacts.CONTACT_ID + " = ?";
        String[] whereClauseArgs = {contactId};
        String[] projection = new String[]{ContactsContract.RawContacts._ID};
        Cursor rawCont = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
                projection,
                whereClause,
                whereClauseArgs,
                null);
        if (rawCont != null && rawCont.moveToFirst()) {
            rawContactId = rawCont.getString(rawCont.getColumnIndex(ContactsContract.RawContacts._ID));
        }
        if (rawCont != null) {
            rawCont.close();
        }
        return rawContactId;
    }


    /**
     * Returns true only when the batch is applied. It returns false when the list holds a single
     * contact, since no rules are queued, or when applyBatch throws. An empty list throws at
     * get(0).
     */
    public Boolean mergeContacts(ArrayList<Contact> cnts, Context context) {
        // Sorts the caller's list in place, so the caller sees the new order.
        Collections.sort(cnts, ContactIdComparator.instance);

        String rawContactId1 = getRawContactId(cnts.get(0).getContactId().toString(), context);
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        // Tie every other contact's raw contact to the first one so the provider aggregates them
        for (int j = 1; j < cnts.size(); j++) {
            Contact cnt = cnts.get(j);
            // For example, with three contacts this loop runs for j = 1 and 2, producing two rules
            // that share the same anchor id.
            ops.add(ContentProviderOperation.newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI)
                    .withValue(ContactsContract.AggregationExceptions.TYPE,
                            ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER)
                    .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1,
                            rawContactId1)
                    .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID2,
                            getRawContactId(cnts.get(j).getContactId().toString(), context))
                    .build());
        }
        if (!ops.isEmpty()) {
            try {
                // Applying the rules as one batch sends every rule in a single call rather than
                // one call per pair.
                context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                return true;
            } catch (Exception e) {
                return false;
            }
        }


        return false;


    }
}
