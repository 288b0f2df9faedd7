/*
 * Only holds the Application it is given, as a read-only property.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util

import android.app.Application

class MyConnectivityManager(val application: Application)
