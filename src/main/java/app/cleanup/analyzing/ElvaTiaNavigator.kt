/*
 * Runnable that moves the analyzing fragment on to the elvaTiaFragment destination. It does
 * nothing while the host activity is finishing, and any exception thrown by navigation is only
 * logged.
 */
package app.cleanup.analyzing

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.analyzing.AnalyzingElvaTiaFragment
import timber.log.Timber

class ElvaTiaNavigator(private val fragment: AnalyzingElvaTiaFragment) : Runnable {
    override fun run() {
        if (!(fragment.activity as AppCompatActivity).isFinishing) {
            try {
                NavHostFragment.findNavController(fragment).navigate(R.id.elvaTiaFragment)
            } catch (e: Exception) {
                Timber.e(e.message)
            }
        }
    }
}
