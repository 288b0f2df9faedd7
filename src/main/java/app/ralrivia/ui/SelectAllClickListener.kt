/*
 * Handles the select-all toggle on the merge screen. Each click hides the contact list, shows and
 * plays the loading animation, and locks the drawer. It then flips fragment.isAdLoaded and calls
 * observeContacts with the new state, and the label switches to the opposite action.
 */
package app.ralrivia.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment

internal class SelectAllClickListener (val fragment: MergeContactsFragment) : View.OnClickListener{
    override fun onClick(v: View?) {
        // Each !! throws if the fragment's view is gone or the layout lacks the id, so clicks must
        // arrive only while the view exists.
        fragment.view?.findViewById<RecyclerView>(R.id.rv_contacts)!!.visibility = View.INVISIBLE
        fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)!!.visibility = View.VISIBLE
        fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)!!.playAnimation()
        fragment.drawer?.setMenuLocked(true)
        // With the flag false, the click passes true and sets the flag. The next click takes the
        // else branch, passes false and clears the flag.
        if (!fragment.isAdLoaded) {
            fragment.view?.findViewById<AppCompatTextView>(R.id.lb_select_all)!!.text = (fragment.activity as AppCompatActivity).resources.getString(R.string.common_lb_de_select_all)
            fragment.observeContacts(true)
            fragment.isAdLoaded = true
        } else {
            fragment.view?.findViewById<AppCompatTextView>(R.id.lb_select_all)!!.text = (fragment.activity as AppCompatActivity).resources.getString(R.string.common_lb_select_all)
            fragment.isAdLoaded = false
            fragment.observeContacts(false)
        }
    }
}
