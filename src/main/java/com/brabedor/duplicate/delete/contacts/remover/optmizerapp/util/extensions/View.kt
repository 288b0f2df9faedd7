/*
 * View helpers: clickable spans inside a TextView's text, and inflating a layout against a parent
 * without attaching it.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes

fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(text)
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                link.second.onClick(view)
            }
        }
        // Only the first occurrence of each link text is marked; a text that is absent gives -1,
        // and setSpan then throws.
        val startIndex = text.toString().indexOf(link.first)
        spannableString.setSpan(clickableSpan, startIndex, startIndex + link.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // LinkMovementMethod is what makes the spans react to taps.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * The parent supplies layout params, but the caller adds the view itself.
 */
fun ViewGroup.inflateView(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)
