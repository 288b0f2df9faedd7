/*
 * Brings up a screen that initializes two ad SDKs and shows one banner from each. Google Mobile
 * Ads is started with AdInitListener and its banner is requested straight away. Tapdaq first gets
 * consent flags on its shared config, then loads its own banner only from the success callback of
 * initialize. A toast reports the initialization result either way, and Tapdaq's test activity is
 * opened right after the initialize call, without waiting for that result.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui

import android.os.Bundle
import android.widget.Toast
import app.ui.main.listeners.AdInitListener
import androidx.appcompat.app.AppCompatActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq.BannerListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.tapdaq.sdk.STATUS
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.Tapdaq
import com.tapdaq.sdk.TapdaqConfig
import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMInitListener

class TestActivity : AppCompatActivity() {
    lateinit var mAdView: AdView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        MobileAds.initialize(this, AdInitListener.INSTANCE)
        // The flags are set on the config taken from the singleton, and that same object is passed
        // to initialize, so any change to it has to happen before that call.
        val tapdaqConfig: TapdaqConfig = Tapdaq.getInstance().config()
        tapdaqConfig.setUserSubjectToGDPR(STATUS.TRUE)
        tapdaqConfig.setConsentStatus(STATUS.TRUE)
        tapdaqConfig.setAgeRestrictedUserStatus(STATUS.FALSE)
        Tapdaq.getInstance()
                .initialize(
                    this,
                    "YOUR_TAPDAQ_APP_ID",
                    "YOUR_TAPDAQ_CLIENT_KEY",
                    tapdaqConfig,
                    object : TMInitListener() {
                        override fun didFailToInitialise(error: TMAdError?) {
                            super.didFailToInitialise(error)
                            Toast.makeText(
                                this@TestActivity,
                                error?.errorMessage,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun didInitialise() {
                            super.didInitialise()
                            Toast.makeText(
                                this@TestActivity,
                                "initialize",
                                Toast.LENGTH_SHORT
                            ).show()
                            // The Tapdaq banner view is looked up and loaded only once
                            // initialization succeeds; on failure the toast shows the error
                            // message and no Tapdaq banner is requested.
                            val bannerAdView: TMBannerAdView = findViewById(R.id.adViewtd)
                            bannerAdView.load(this@TestActivity, TMBannerAdSizes.STANDARD, BannerListener())
                        }
                    })
        Tapdaq.getInstance().startTestActivity(this)

        mAdView = findViewById(R.id.adView)
        val adRequest: AdRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

}
