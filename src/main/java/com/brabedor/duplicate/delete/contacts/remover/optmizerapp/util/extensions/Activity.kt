/*
 * Small Activity and Context helpers that each start an intent, show a toast or query a system
 * service; none of them keeps state.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.ContactsContract
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import timber.log.Timber

fun Activity.openCustomTabs(url: String) {
    CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url))
}

/**
 * contactId is appended to the contacts content URI, so it must be a contact's row id; an intent
 * no app can handle throws ActivityNotFoundException here.
 */
fun viewSpecificContact(activity: Activity, contactId: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId)
    activity.startActivity(intent)
}

fun Activity.downloadApp() {
    // A device without an app for store links leaves the user on the screen.
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
    }
}

fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

/**
 * activeNetworkInfo is deprecated but still answers; with no active network it is null, and the ==
 * true check turns that into false.
 */
@Suppress("DEPRECATION")
fun Activity.checkNetworkConnectivity(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.activeNetworkInfo?.isConnected == true
}
