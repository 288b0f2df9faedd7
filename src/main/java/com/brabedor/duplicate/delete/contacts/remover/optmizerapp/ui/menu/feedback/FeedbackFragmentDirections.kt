/*
 * Supplies an argument-free navigation action built from the action_FeedbackFragment_pop id, for
 * passing to NavController.navigate.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.feedback

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class FeedbackFragmentDirections private constructor() {
    companion object {
        fun actionFeedbackFragmentPop(): NavDirections =
            ActionOnlyNavDirections(R.id.action_FeedbackFragment_pop)
    }
}
