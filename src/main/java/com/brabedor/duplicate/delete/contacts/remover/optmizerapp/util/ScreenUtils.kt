/*
 * Converts dp and sp sizes to pixels from the display metrics, and maps the screen density bucket
 * to an image size value.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util

import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager

fun dp2px(resources: Resources, dpValue: Float): Float {
    val scale = resources.displayMetrics.density
    // 10 dp at density 2.0 gives 20.5f; the 0.5 is added to the product and not removed.
    return dpValue * scale + 0.5f
}

fun sp2px(resources: Resources, spValue: Float): Float {
    val fontScale = resources.displayMetrics.scaledDensity
    return spValue * fontScale
}

/**
 * Method to resize image on the basis of screen density
 * @return resize value of image *
 */
fun screenResolution(windowManager: WindowManager): Int {
    val metrics = DisplayMetrics()
    windowManager.getDefaultDisplay().getMetrics(metrics)
    when (metrics.densityDpi) {
        DisplayMetrics.DENSITY_LOW -> return 10
        DisplayMetrics.DENSITY_MEDIUM -> return 25
        DisplayMetrics.DENSITY_400, 420, 440, 450, 480 -> return 45
        DisplayMetrics.DENSITY_560 -> return 50
        600 -> return 60
        DisplayMetrics.DENSITY_XXXHIGH -> return 75
    }
    // Densities not listed above, such as DENSITY_HIGH, return 30.
    return 30
}
