/*
 * A runner rather than a check. It fills the contacts provider from a comma-separated file, starts
 * the app through startFromLauncher, prints every visible text and draws the window into a PNG.
 * The Config qualifiers fix the screen size and density, and native graphics mode makes the
 * drawing produce real pixels. Both file paths can be overridden with system properties; the
 * defaults are relative to the working directory.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.contacts.data.addContact
import com.android.providers.contacts.StubContactsProvider
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * "Start the app": fills the stand-in contacts provider from a contacts file (name,phone,email lines;
 * stubs/contacts.csv or -Dcontacts.file=...), starts the launcher activity, prints the texts on the
 * screen and saves a PNG of it (target/screenshot.png or -Dscreenshot.file=...).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppLauncher {
    @Test
    fun launch() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(StubContactsProvider::class.java, ContactsContract.AUTHORITY)
        val contacts = File(System.getProperty("contacts.file", "stubs/contacts.csv"))
        // Blank lines and lines starting with # are skipped and not counted in the total printed
        // below.
        val lines = contacts.readLines().filter { it.isNotBlank() && !it.startsWith("#") }
        // Two empty strings are appended so that short lines still destructure into three parts.
        // For example, "Ann,555" becomes [Ann, 555, "", ""], and the empty email is passed as
        // null. Fields past the third are ignored.
        lines.map { it.split(",").map(String::trim) + listOf("", "") }.forEach { (name, phone, email) ->
            app.contentResolver.addContact(name, phone.ifEmpty { null }, email.ifEmpty { null })
        }
        println("=== ${lines.size} contacts from $contacts ===")
        val root = startFromLauncher().window.decorView
        // Gives posted and delayed main-thread work one second of looper time before the screen is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        println("=== screen texts ===")
        dump(root, 0)
        val out = File(System.getProperty("screenshot.file", "target/screenshot.png"))
        // Forces an exact size of at least 1080x1920 so the bitmap is never empty, even if the
        // window has no size yet.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width.coerceAtLeast(1080), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height.coerceAtLeast(1920), View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val bmp = Bitmap.createBitmap(root.measuredWidth, root.measuredHeight, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // absoluteFile ensures a bare file name still has a parent directory to create.
        out.absoluteFile.parentFile.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== screenshot: ${out.absolutePath} (${bmp.width}x${bmp.height}) ===")
    }

    /**
     * Depth-first walk that prunes hidden views together with their subtrees, printing only
     * TextViews with text, indented two spaces per level.
     */
    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) println("  ".repeat(depth) + v.javaClass.simpleName + ": " + v.text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
