/*
 * Application class that starts App Center with analytics and crash reporting each time the
 * process is created.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp

import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

import app.di.AppComponentBase

class ContactCleanupApp : AppComponentBase(){
    override fun onCreate() {
        // The base class's onCreate runs first, so its work is done before App Center starts.
        super.onCreate()
        AppCenter.start(
            this,
            "YOUR_APPCENTER_APP_SECRET",
            Analytics::class.java,
            Crashes::class.java
        )
    }
}
