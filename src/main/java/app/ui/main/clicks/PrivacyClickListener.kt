/*
 * Opens the privacy policy page through the openCustomTabs extension on the fragment's activity
 * when tapped. The cast fails if that activity is not an AppCompatActivity.
 */
package app.ui.main.clicks

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.openCustomTabs

class PrivacyClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.activity as AppCompatActivity
        context.openCustomTabs(
            url = "https://www.appmaker.example/privacy-policy.html"
        )
    }

}
