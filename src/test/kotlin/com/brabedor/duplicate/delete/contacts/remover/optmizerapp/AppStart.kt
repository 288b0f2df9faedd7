package com.brabedor.duplicate.delete.contacts.remover.optmizerapp

import android.os.Looper
import androidx.fragment.app.Fragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Starts the app the way the host does: the launcher activity, then the activity it starts once its delay is over. */
fun startFromLauncher(): MainActivity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    // The looper is advanced by exactly the splash delay so the launcher's posted start runs. With
    // less time, nextStartedActivity is null and the check below fails.
    shadowOf(Looper.getMainLooper()).idleFor(SplashActivity.SPLASH_DELAY_MS, TimeUnit.MILLISECONDS)
    val next = checkNotNull(shadowOf(splash).nextStartedActivity) { "the launcher started nothing" }
    check(splash.isFinishing) { "the launcher stays open" }
    // MainActivity is built from the intent the launcher started, so whatever that intent carries
    // reaches it.
    val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return main
}

/** Runs the main looper in 50 ms steps, letting background work go on, until [done]. */
fun waitFor(done: () -> Boolean) {
    // 400 steps of 50 ms allow at most 20 s of looper time. The 10 ms sleep gives background
    // threads real time to post their results.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** The screen the navigation host shows. */
fun MainActivity.screen(): Fragment? = supportFragmentManager
    .findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
