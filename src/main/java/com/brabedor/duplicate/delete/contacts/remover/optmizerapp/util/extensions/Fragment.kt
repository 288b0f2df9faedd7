/*
 * Fragment helpers for interstitial ads, the contacts permission check and the soft keyboard, each
 * reading the fragment's context or activity at the moment of the call.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.util.AppUtils
import com.tapdaq.sdk.Tapdaq

/**
 * The cast requires the fragment to be attached to an AppCompatActivity, here and in
 * showInterstitialAd.
 */
fun Fragment.loadInterstitialAd() {
    AppUtils.loadInterstitial(Tapdaq.getInstance(), activity as AppCompatActivity)
}

fun Fragment.showInterstitialAd() {
    AppUtils.showInterstitial(Tapdaq.getInstance(), activity as AppCompatActivity)
}

/**
 * Only checks the permission; it never asks for it.
 */
fun Fragment.hasReadContactsPermission(): Boolean =
    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

fun Fragment.hideKeyboard() {
    val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // A fragment without a view passes a null token, and nothing is hidden.
    inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
}

fun Fragment.showKeyboard(view: View) {
    // Focus comes first because showSoftInput acts on the focused view.
    view.requestFocus()
    val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
