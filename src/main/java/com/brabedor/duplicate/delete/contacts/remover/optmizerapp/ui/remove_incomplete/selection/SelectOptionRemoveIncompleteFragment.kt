/*
 * Screen for choosing which missing fields mark a contact as incomplete. onViewCreated loads a
 * banner ad, then gives each of the four field buttons a toggle listener holding its own
 * BooleanRef flag. The Next listener holds the same four refs, so it sees every toggle made before
 * it is pressed, and Back has a listener of its own. The flags live only in these listeners, so
 * they start false each time the view is created.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels
import app.ui.incomplete.selection.AddressToggleListener
import app.ui.incomplete.selection.EmailToggleListener
import app.ui.incomplete.selection.HiltRemoveIncompleteFragment
import app.ui.incomplete.selection.NameToggleListener
import app.ui.incomplete.selection.NextButtonListener
import app.ui.incomplete.selection.NumberToggleListener
import app.ui.incomplete.selection.SelectOptionClickListener
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import kotlin.jvm.internal.Ref

/**
 * Lets the user pick the missing fields (name, number, email, address) that mark a contact as
 * incomplete; Next goes on to the analysis when at least one is picked.
 */
class SelectOptionRemoveIncompleteFragment : HiltRemoveIncompleteFragment() {

    /**
     * viewModels scopes the model to this fragment, so it outlives a recreated view but not the
     * fragment.
     */
    val viewModel by viewModels<SelectOptionIncompleteContactViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        return inflater.inflate(R.layout.fragment_select_option_remove_incomplete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banner needs the host as an AppCompatActivity; the cast fails if the fragment has no
        // activity or a different kind of host.
        view.findViewById<TMBannerAdView>(R.id.adView)
            .load(activity as AppCompatActivity, TMBannerAdSizes.STANDARD, TMAdListener())

        // Each BooleanRef is a mutable box passed by reference, so a toggle listener and
        // NextButtonListener read and write the same flag where a plain Boolean would be copied.
        val isNameSelected = Ref.BooleanRef()
        val isNumberSelected = Ref.BooleanRef()
        val isEmailSelected = Ref.BooleanRef()
        val isAddressSelected = Ref.BooleanRef()
        view.findViewById<AppCompatButton>(R.id.btn_missing_name)
            .setOnClickListener(NameToggleListener(isNameSelected, this))
        view.findViewById<AppCompatButton>(R.id.btn_missing_number)
            .setOnClickListener(NumberToggleListener(isNumberSelected, this))
        view.findViewById<AppCompatButton>(R.id.btn_missing_email)
            .setOnClickListener(EmailToggleListener(isEmailSelected, this))
        view.findViewById<AppCompatButton>(R.id.btn_missing_adresses)
            .setOnClickListener(AddressToggleListener(isAddressSelected, this))
        view.findViewById<Button>(R.id.btn_next).setOnClickListener(
            NextButtonListener(isNameSelected, isNumberSelected, isEmailSelected, isAddressSelected, this)
        )
        view.findViewById<Button>(R.id.btn_back).setOnClickListener(SelectOptionClickListener(this))
    }
}
