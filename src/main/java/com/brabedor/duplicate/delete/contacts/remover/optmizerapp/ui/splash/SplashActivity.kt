package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ui.splash.nav.SplashNavigationTask

/** The launcher: after a short delay SplashNavigationTask opens MainActivity and closes the splash. */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posted to the main looper, so SplashNavigationTask runs on the UI thread SPLASH_DELAY_MS
        // after onCreate.
        Handler(Looper.getMainLooper()).postDelayed(SplashNavigationTask(this), SPLASH_DELAY_MS)
    }

    companion object {
        /**
         * One second, in milliseconds, as Handler.postDelayed expects.
         */
        const val SPLASH_DELAY_MS = 1000L
    }
}
