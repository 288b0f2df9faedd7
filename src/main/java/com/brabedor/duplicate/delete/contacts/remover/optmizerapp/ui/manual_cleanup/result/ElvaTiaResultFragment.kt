/*
 * Shows the outcome of a manual contact cleanup. The fragment reads counts from
 * ElvaTiaResultViewModel, picks the total from whichever selection flag is set in
 * appPreferencesHelper, and derives the remaining count and two donut percentages from it.
 * onCreate registers the back handler and starts loading an interstitial ad. onActivityCreated
 * needs the view inflated by onCreateView; it loads the banner and rewarded video, fills the
 * labels, logs analytics and wires three buttons to listeners built with this fragment.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.elvatia.result.DownloadAppClickListener
import app.elvatia.result.ResultInterstitialNavigationClickListener
import app.elvatia.result.ResultMainNavigationClickListener
import app.elvatia.result.ResultElvaTiaHiltFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.loadInterstitialAd
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.showInterstitialAd
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq.VideoListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.Tapdaq
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class ElvaTiaResultFragment : ResultElvaTiaHiltFragment() {

    companion object {
        /**
         * Fallback total when none of the three selection flags is set, so every displayed figure
         * is then derived from zero.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Stays null until onActivityCreated, which is why the later logEvent goes through a safe
     * call.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null

    private val viewModel: ElvaTiaResultViewModel by viewModels()

    /**
     * Runs after onCreateView, so requireView() returns the inflated layout, and every
     * findViewById here relies on those ids existing in fragment_manual_cleanup_result.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        firebaseAnalytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)
        createEventLog(firebaseAnalytics, "result_manual_cleanup_contacts_screen_")
        //--------------------------Banner Ads---------------------
        requireView().findViewById<TMBannerAdView>(R.id.adView)
            .load(activity as AppCompatActivity, TMBannerAdSizes.STANDARD, TMAdListener())

        val rewardVideo = Tapdaq.getInstance()
        rewardVideo.loadRewardedVideo(activity as AppCompatActivity, VideoListener())

        // Branches are tested in order, so isAllContactsSelected wins over the manual flags, and
        // both manual modes use the selected count. SelectionOptionElvaTiaFragment clears these
        // flags, and its startAnalysis sets isManualLocalContacts.
        val totalContactsCount = when {
            viewModel.repository.appPreferencesHelper.isAllContactsSelected -> viewModel.totalNumberOfContacts
            viewModel.repository.appPreferencesHelper.isManualLocalContacts -> viewModel.numberOfSelectedContacts
            viewModel.repository.appPreferencesHelper.isManualSyncContact -> viewModel.numberOfSelectedContacts
            else ->  DEFAULT_VALUE
        }

        requireView().findViewById<TextView>(R.id.tv_all_contacts).text = totalContactsCount.toString()
        requireView().findViewById<AppCompatTextView>(R.id.tv_deleted_contacts).text = viewModel.numberOfDeletedContacts.toString()
        // Example: a total of 50 with 20 deleted gives 30 remaining.
        val remainigCount = totalContactsCount - viewModel.numberOfDeletedContacts
        requireView().findViewById<AppCompatTextView>(R.id.tv_remaining_contacts).text = remainigCount.toString()

        // Percentages use float division: 30 of 50 gives 60F here, and 20 of 50 gives 40F on the
        // next line. A total of 0 does not throw; the division yields NaN or Infinity instead.
        requireView().findViewById<DonutProgress>(R.id.dp_reamining_contacts).progress = (remainigCount.toFloat() / totalContactsCount.toFloat() * 100F)
        requireView().findViewById<DonutProgress>(R.id.dp_deleted_contacts).progress = (viewModel.numberOfDeletedContacts.toFloat() / totalContactsCount.toFloat() * 100F)

        // All counts are sent as strings under the result_data event, together with a fixed screen
        // title.
        val bundleResultPage = Bundle()
        bundleResultPage.putString("total_contacts", totalContactsCount.toString())
        bundleResultPage.putString("deleted_contacts", viewModel.numberOfDeletedContacts.toString())
        bundleResultPage.putString("remainig_contacts", remainigCount.toString())
        bundleResultPage.putString("screen_title", "Final Result - Manual Cleanup")

        firebaseAnalytics?.logEvent("result_data", bundleResultPage)

        // Each listener is built with this fragment so it can drive navigation or actions from it.
        requireView().findViewById<Button>(R.id.btn_close).setOnClickListener(ResultInterstitialNavigationClickListener(this))
        requireView().findViewById<AppCompatImageButton>(R.id.btnCloseAd).setOnClickListener(ResultMainNavigationClickListener(this))
        requireView().findViewById<AppCompatButton>(R.id.btnDownloadNow).setOnClickListener(DownloadAppClickListener(this))
    }

    /**
     * Sets up back handling and starts interstitial loading before any view exists, so loading is
     * already under way when a back press calls showInterstitialAd.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled from creation and added with this fragment as lifecycle owner, so the dispatcher
        // only uses it while the fragment's lifecycle allows and drops it on destroy.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                showInterstitialAd()
                try {
                    findNavController().navigate(R.id.action_elvaTiaResultFragment_to_mainFragment)
                } catch (e: IllegalArgumentException) {
                    Timber.e(e.message)
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        //------------------------ Load Interstitial ----------------------------
        loadInterstitialAd()
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_manual_cleanup_result, container, false)
    }
}
