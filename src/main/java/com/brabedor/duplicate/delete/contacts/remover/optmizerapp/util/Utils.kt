/*
 * Helpers that log a screen-visit analytics event, read epoch seconds, fetch one company or note
 * value for a contact, build a random six-digit list, and read device make, model and OS release.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util

import android.content.ContentResolver
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber
import java.util.Calendar
import java.util.Random

/**
 * The fragment name is the event name and also appears in the frag_visit parameter. Nothing is
 * logged when the analytics instance is null.
 */
fun createEventLog(mfFirebaseAnalytics: FirebaseAnalytics?, fragmentName: String) {
    val bundle = Bundle()
    bundle.putString("frag_visit", " $fragmentName is Visited")
    mfFirebaseAnalytics?.logEvent(fragmentName, bundle)
}

/**
 * Milliseconds since the epoch divided by 1000, truncated, so 1999 ms gives 1.
 */
fun getTimeStamp(): Long = Calendar.getInstance().time.time /1000

/**
 * Queries Data rows that match both the contact id and the organization MIME type, then returns
 * COMPANY from the first row. A null cursor, no rows or a null value all give an empty string.
 */
fun ContentResolver.getOrganizationInfo(id: String): String {
    var result = ""
    val orgWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?"
    val orgWhereParams = arrayOf(id,
        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
    this.query(
    ContactsContract.Data.CONTENT_URI,
    null,
    orgWhere,
    orgWhereParams, null).use {
        t -> t?.let {
        if (it.moveToFirst()) {
            val position = it.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY)
            result = it.getString(position) ?: ""
            }
        }
    }
    return result
}

/**
 * Same lookup as getOrganizationInfo, but with the note MIME type and the NOTE column.
 */
fun ContentResolver.getNoteInfo(id: String): String {
    var result = ""
    val orgWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?"
    val orgWhereParams = arrayOf(id,
        ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
    this.query(
        ContactsContract.Data.CONTENT_URI,
        null,
        orgWhere,
        orgWhereParams, null).use {
            t -> t?.let {
        if (it.moveToFirst()) {
            val position = it.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE)
            result = it.getString(position) ?: ""
           }
        }
    }
    return result
}

fun getRandomSixDigitNumber(): ArrayList<Char> {
    var items: ArrayList<Char>? = null
    try {
        // Padded with zeros to six characters, so 4217 becomes "004217" and the list
        // ['0','0','4','2','1','7'].
        val number = String.format("%06d",Random().nextInt(1000000))
        items = number.toCollection(ArrayList())
    } catch (e: Exception){
        Timber.d(e.localizedMessage)
    }
return items as ArrayList<Char>
}

fun mobileInfo(): String = Build.MANUFACTURER + " " + Build.MODEL
fun mobileOsVersion(): String = Build.VERSION.RELEASE
