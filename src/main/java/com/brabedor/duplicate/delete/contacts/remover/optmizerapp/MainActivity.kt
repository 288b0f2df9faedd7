/*
 * Main screen that sets the layout, configures and initializes the Tapdaq ad SDK, and keeps a
 * "fetch_contact" flag in the "contact_app" PreferenceHelper store: true after creation, false on
 * destroy.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp

import android.os.Bundle

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq.TapdaqInitListener
import com.tapdaq.sdk.STATUS
import com.tapdaq.sdk.Tapdaq

import app.di.MainActivityBase
import app.contacts.prefs.PreferenceHelper
import timber.log.Timber

class MainActivity : MainActivityBase() {
    var contactSync: PreferenceHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The config is filled in first because initialize takes it as an argument, together with
        // the app ID, client key and a TapdaqInitListener bound to this activity.
        val config = Tapdaq.getInstance().config();
        config.setAutoReloadAds(true);
        // These three settings mark the user as subject to GDPR, with consent given and no age
        // restriction.
        config.setUserSubjectToGDPR(STATUS.TRUE);
        config.setConsentStatus(STATUS.TRUE);
        config.setAgeRestrictedUserStatus(STATUS.FALSE);
        Tapdaq.getInstance()
            .initialize(
                this,
                "YOUR_TAPDAQ_APP_ID",
                "YOUR_TAPDAQ_CLIENT_KEY",
                config, TapdaqInitListener(this)
            )
        contactSync = PreferenceHelper(this, "contact_app")
        contactSync?.putBoolean("fetch_contact", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("Destroy")
        // Setting the flag back to false here pairs with the true set in onCreate, so it stays
        // true only while an instance lives between those two calls.
        contactSync?.putBoolean("fetch_contact", false)
    }
}
