/*
 * Turns each emitted contact list into the incomplete-contacts screen. onChanged reads the four
 * flags of the fragment's filter state and computes the matching contacts. It stores them through
 * setIncompleteContacts, then reads them back through getIncompleteContacts to fill the counters
 * and the three-column grid, and, depending on restore, the pie chart and selectedContacts. The
 * fragment holds all the shared state: its flags choose the branches, its incomplete list carries
 * the result from the filtering steps to the display steps, and its views are looked up on every
 * emission. All flags are reset to false at the end, so they must be set again before the next
 * emission for any filtering to run.
 */
package app.contacts.removeincomplete.observer

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteFragment
import timber.log.Timber

/**
 * Filters the loaded contacts by the selected incomplete-contact criteria,
 * shows the result in the fragment and resets the criteria afterwards.
 */
class RemoveIncompleteObserver constructor(
    private val fragment: RemoveIncompleteFragment,
    private val restore: Boolean
) : Observer<List<Contact>> {

    /**
     * Nameless: the name is what a phone shows in its place, the first number or, with no number,
     * the first email, or nothing.
     */
    private fun Contact.isNameless() =
        name == (phoneNumbers.firstOrNull()?.value ?: emails.firstOrNull()?.value ?: "")

    /**
     * The single-flag blocks run first, then the pair, triple and four-flag blocks, in that order.
     * Each combined block clears the incomplete list first, so the result that survives comes from
     * the last matching block, which is the one naming exactly the set flags. For example, with
     * number and email set, the number and email blocks each store a result, then the number+email
     * block clears it and stores only contacts lacking both. With no flag set, no block runs and
     * the incomplete list keeps its previous content.
     */
    override fun onChanged(list: List<Contact>?) {
        // A name match here means at least one phone number and a name equal to the first number's
        // value. Unlike the other single flags, this result is stored even when it is empty.
        if (fragment.getFilterState().nameFilter()) {
            (list?.filter { it.phoneNumbers.isNotEmpty() }
                ?.filter { it.name == it.phoneNumbers[0].value } as ArrayList<Contact>).let {
                    fragment.setIncompleteContacts(it)
                    // Timber.e logs each intermediate result at error level, so the log shows
                    // every block that ran, not only the final one.
                    Timber.e("name $it")
                }
        }
        // Keeps contacts with no phone number at all. The result is stored only when at least one
        // is found, so an empty match leaves the incomplete list as this block found it.
        if (fragment.getFilterState().numberFilter()) {
            list?.filter { it.phoneNumbers.isEmpty() }!!
                .let {
                    if (it.isNotEmpty()) {
                        fragment.setIncompleteContacts(it as ArrayList<Contact>)
                        Timber.e("number $it")
                    }
                }
        }
        // Same store-if-found rule as the number block, applied to an empty email list. With
        // several single flags set, each later block calls setIncompleteContacts again, but the
        // combined blocks below clear the list before use.
        if (fragment.getFilterState().emailFilter()) {
            list?.filter { it.emails.isEmpty() }!!
                .let {
                    if (it.isNotEmpty()) {
                        fragment.setIncompleteContacts(it as ArrayList<Contact>)
                        Timber.e("email $it")
                    }
                }
        }
        if (fragment.getFilterState().addressFilter()) {
            list?.filter { it.addresses.isEmpty() }!!
                .let {
                    if (it.isNotEmpty()) {
                        fragment.setIncompleteContacts(it as ArrayList<Contact>)
                        Timber.e("address $it")
                    }
                }
        }
        // Combined criteria narrow the result step by step.
        if (fragment.getFilterState().nameFilter() and fragment.getFilterState().numberFilter()) {
            // Clearing first drops whatever the single-flag blocks stored. If any narrowing step
            // below finds nothing, setIncompleteContacts is never called and the list stays empty,
            // which later leads to the no-results dialog.
            fragment.getIncompleteContacts().clear()
            // The name step uses isNameless rather than the first-number test. The next step keeps
            // only contacts with no phone number, and the first-number test requires a number, so
            // combining the two could never match anything.
            list?.filter { it.isNameless() }!!
                .let {
                    if (it.isNotEmpty()) {
                        it.filter { it.phoneNumbers.isEmpty() }
                            ?.let {
                                if (it.isNotEmpty()) {
                                    fragment.setIncompleteContacts(it as ArrayList<Contact>)
                                }
                            }
                    }
                }
            // Logged after the block finishes, so it shows the stored list or an empty one when a
            // narrowing step found nothing.
            Timber.e("name---number ${fragment.getIncompleteContacts()}")
        }
        if (fragment.getFilterState().nameFilter() and fragment.getFilterState().emailFilter()) {
            fragment.getIncompleteContacts().clear()
            // The name+email, name+address and name+email+address blocks keep the first-number
            // test. Every contact they report therefore has at least one phone number, and the
            // first number's value equals its name.
            list?.filter { it.phoneNumbers.isNotEmpty() }
                ?.filter { it.name == it.phoneNumbers[0].value }!!
                .let {
                    if (it.isNotEmpty()) {
                        it.filter { it.emails.isEmpty() }
                            ?.let {
                                if (it.isNotEmpty()) {
                                    fragment.setIncompleteContacts(it as ArrayList<Contact>)
                                }
                            }
                    }
                }
            Timber.e("name---email ${fragment.getIncompleteContacts()}")
        }
        if (fragment.getFilterState().nameFilter() and fragment.getFilterState().addressFilter()) {
            fragment.getIncompleteContacts().clear()
            list?.filter { it.phoneNumbers.isNotEmpty() }
                ?.filter { it.name == it.phoneNumbers[0].value }!!
                .let {
                    if (it.isNotEmpty()) {
                        it.filter { it.addresses.isEmpty() }
                            ?.let {
                                if (it.isNotEmpty()) {
                                    fragment.setIncompleteContacts(it as ArrayList<Contact>)
                                }
                            }
                    }
                }
            Timber.e("name---address ${fragment.getIncompleteContacts()}")
        }
        // Blocks without the name flag start from contacts with no phone number or, for
        // email+address, no email, then narrow by the remaining empty fields. Because each step
        // only removes contacts, the order of the filters does not change the final set; it only
        // decides how early an empty step stops the chain.
        if (fragment.getFilterState().numberFilter() and fragment.getFilterState().emailFilter()) {
            fragment.getIncompleteContacts().clear()
            list?.filter { it.phoneNumbers.isEmpty() }!!
                .let {
                    if (it.isNotEmpty()) {
                        it.filter { it.emails.isEmpty() }
                            ?.let {
                                if (it.isNotEmpty()) {
                                    fragment.setIncompleteContacts(it as ArrayList<Contact>)
                                }
                            }
                    }
                }
            Timber.e("number---email ${fragment.getIncompleteContacts()}")
        }
        if (fragment.getFilterState().numberFilter() and fragment.getFilterState().addressFilter()) {
            fragment.getIncompleteContacts().clear()
            list?.filter { it.phoneNumbers.isEmpty() }!!
                .let {
                    if (it.isNotEmpty()) {
                        it.filter { it.addresses.isEmpty() }
                            ?.let {
                                if (it.isNotEmpty()) {
                                    fragment.setIncompleteContacts(it as ArrayList<Contact>)
                                }
                            }
                    }
                }
            Timber.e("number---address ${fragment.getIncompleteContacts()}")
        }
        if (fragment.getFilterState().emailFilter() and fragment.getFilterState().addressFilter()) {
            fragment.getIncompleteContacts().clear()
            list?.filter { it.emails.isEmpty() }!!
                .let {
                    if (it.isNotEmpty()) {
                        it.filter { it.addresses.isEmpty() }
                            ?.let {
                                if (it.isNotEmpty()) {
                                    fragment.setIncompleteContacts(it as ArrayList<Contact>)
                                }
                            }
                    }
                }
            Timber.e("email---address ${fragment.getIncompleteContacts()}")
        }
        // With a missing number, isNameless also counts contacts whose name is their first email or
        // empty. If the name step finds nothing, the list is cleared again.
        if (fragment.getFilterState().nameFilter() and fragment.getFilterState().numberFilter() and fragment.getFilterState().emailFilter()) {
            fragment.getIncompleteContacts().clear()
            list?.filter { it.isNameless() }!!
                .let {
                    if (it.isNotEmpty()) {
                        it.filter { it.phoneNumbers.isEmpty() }
                            ?.let {
                                if (it.isNotEmpty()) {
                                    it.filter { it.emails.isEmpty() }
                                        ?.let {
                                            if (it.isNotEmpty()) {
                                                fragment.setIncompleteContacts(it as ArrayList<Contact>)
                                            }
                                        }
                                }
                            }
                    } else fragment.getIncompleteContacts().clear()
                }
            Timber.e(
                "name---number--email ${fragment.getIncompleteContacts()}"
            )
        }
        if (fragment.getFilterState().nameFilter() and fragment.getFilterState().numberFilter() and fragment.getFilterState().addressFilter()) {
            fragment.getIncompleteContacts().clear()
            list?.filter { it.isNameless() }!!
                .let {
                    if (it.isNotEmpty()) {
                        it.filter { it.phoneNumbers.isEmpty() }
                            ?.let {
                                if (it.isNotEmpty()) {
                                    it.filter { it.addresses.isEmpty() }
                                        ?.let {
                                            if (it.isNotEmpty()) {
                                                fragment.setIncompleteContacts(it as ArrayList<Contact>)
                                            }
                                        }
                                }
                            }
                    } else fragment.getIncompleteContacts().clear()
                }
            Timber.e(
                "name---number--address ${fragment.getIncompleteContacts()}"
            )
        }
        if (fragment.getFilterState().nameFilter() and fragment.getFilterState().emailFilter() and fragment.getFilterState().addressFilter()) {
            fragment.getIncompleteContacts().clear()
            list?.filter { it.phoneNumbers.isNotEmpty() }
                ?.filter { it.name == it.phoneNumbers[0].value }!!
                .let {
                    if (it.isNotEmpty()) {
                        it.filter { it.emails.isEmpty() }
                            ?.let {
                                if (it.isNotEmpty()) {
                                    it.filter { it.addresses.isEmpty() }
                                        ?.let {
                                            if (it.isNotEmpty()) {
                                                fragment.setIncompleteContacts(it as ArrayList<Contact>)
                                            }
                                        }
                                }
                            }
                    } else fragment.getIncompleteContacts().clear()
                }
            Timber.e(
                "name---email--address ${fragment.getIncompleteContacts()}"
            )
        }
        if (fragment.getFilterState().numberFilter() and fragment.getFilterState().emailFilter() and fragment.getFilterState().addressFilter()) {
            // Example: of contacts A (no number, no email, has address) and B (nothing at all),
            // only B survives all three steps and is stored.
            fragment.getIncompleteContacts().clear()
            list?.filter { it.phoneNumbers.isEmpty() }!!
                .let {
                    if (it.isNotEmpty()) {
                        it.filter { it.emails.isEmpty() }
                            ?.let {
                                if (it.isNotEmpty()) {
                                    it.filter { it.addresses.isEmpty() }
                                        ?.let {
                                            if (it.isNotEmpty()) {
                                                fragment.setIncompleteContacts(it as ArrayList<Contact>)
                                            }
                                        }
                                }
                            }
                    }
                }
            Timber.e(
                "number---email--address ${fragment.getIncompleteContacts()}"
            )
        }
        // This block also runs when all four flags are set, and it clears whatever the pair and
        // triple blocks stored.
        if (fragment.getFilterState().nameFilter() and fragment.getFilterState().numberFilter() and fragment.getFilterState().emailFilter() and fragment.getFilterState().addressFilter()) {
            fragment.getIncompleteContacts().clear()
            list?.filter { it.isNameless() }!!
                .let {
                    if (it.isNotEmpty()) {
                        it.filter { it.phoneNumbers.isEmpty() }
                            ?.let {
                                if (it.isNotEmpty()) {
                                    it.filter { it.emails.isEmpty() }
                                        ?.let { withoutEmail ->
                                            if (withoutEmail.isNotEmpty()) {
                                                // Each step filters the previous step's result, so a
                                                // contact reaches setIncompleteContacts only if it
                                                // is nameless and has no number, email or address.
                                                withoutEmail.filter { it.addresses.isEmpty() }
                                                    ?.let {
                                                        if (it.isNotEmpty()) {
                                                            fragment.setIncompleteContacts(it as ArrayList<Contact>)
                                                        }
                                                    }
                                            }
                                        }
                                }
                            }
                    } else fragment.getIncompleteContacts().clear()
                }
            Timber.e(
                "name---number--email--address ${fragment.getIncompleteContacts()}"
            )
        }


        // An empty result shows the dialog with the go-back, no-results and clean-address-book
        // strings and hides the loading animation. A non-empty result goes to resetViews instead.
        // The counters, grid and selection below are filled in both cases.
        if (fragment.getIncompleteContacts().isEmpty()) {
            fragment.showNativeADAndDialog(
                (fragment.activity as AppCompatActivity).getString(R.string.lb_go_back),
                (fragment.activity as AppCompatActivity).getString(R.string.lb_no_results_found),
                (fragment.activity as AppCompatActivity).getString(R.string.lb_your_address_book_looks_clean_and_lean),
                true
            )
            fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)!!.visibility =
                View.GONE
        } else {
            fragment.resetViews()
        }
        // hidden is the number of contacts found by the filters; total is the number of every
        // contact in the emitted list.
        val hidden = fragment.getIncompleteContacts().toList().size
        val total: Float = list!!.size.toFloat()
        // hidden is an Int and total is a Float, so the division is done in floating point. For
        // example, 20 of 80 contacts gives percent = 25 and safe = 75. An empty list gives 0 and
        // 100 rather than 0/0.
        val percent: Float = if (total > 0) 100 * (hidden / total) else 0f
        val safe: Float = 100 - percent

        // The all-contacts counter converts total back to an Int first, so 80f is shown as 80
        // rather than 80.0.
        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_all_contacts)!!.text =
            total.toInt().toString()
        // The remove-incomplete counter shows hidden, the same count used for percent, so the text
        // and the pie always agree.
        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_remove_incomplete)!!.text =
            hidden.toString()
        // cancelAnimation() is called on the animation view before it is hidden again.
        fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)!!.cancelAnimation()
        fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)!!.visibility =
            View.GONE
        // The grid is rebuilt on every emission with three columns and a new adapter. The adapter
        // is given a copy of the incomplete list, so later clear calls on the fragment's list do
        // not alter the list the adapter holds.
        fragment.view?.findViewById<RecyclerView>(R.id.rv_contacts)!!.apply {
            layoutManager =
                GridLayoutManager(
                    fragment.activity,
                    3
                )
            // restore is passed through unchanged, so the adapter receives the same mode that
            // decides below whether the found contacts are added to or removed from
            // selectedContacts.
            adapter = ContactsIncompleteAdapter(
                fragment.getIncompleteContacts().toList(),
                fragment.activity as AppCompatActivity,
                restore,
                ContactSelectionHandler(fragment),
                ContactViewHandler(fragment)
            )
            // Setting the view cache size to the number of rows lets off-screen item views stay
            // cached instead of being rebound when they scroll back.
            setItemViewCacheSize(fragment.getIncompleteContacts().size)
        }

        // In restore mode, every found contact is added to selectedContacts. Otherwise, the found
        // contacts are removed from it, so the two modes move the same set in opposite directions.
        if (restore) {
            fragment.selectedContacts.apply {
                addAll(fragment.getIncompleteContacts())
            }
        }
        if (!restore) {
            // showPie receives safe first and percent second; for 20 hidden out of 80 contacts,
            // that is 75 and 25.
            fragment.showPie(safe, percent)
            fragment.selectedContacts.apply {
                removeAll(fragment.getIncompleteContacts())
            }
        }

        // The flags are reset only after the screen is filled. A later emission with no flag set
        // again filters nothing and reuses the incomplete list from this run.
        fragment.getFilterState().setNameFilter(false)
        fragment.getFilterState().setNumberFilter(false)
        fragment.getFilterState().setEmailFilter(false)
        fragment.getFilterState().setAddressFilter(false)
    }
}
