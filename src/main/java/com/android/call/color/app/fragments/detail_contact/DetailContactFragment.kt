/*
 * Shows one contact's detail screen with its name, number, call history and buttons to call,
 * message, block and delete. Data comes from the view model's contactState and callIdsState flows,
 * collected while the view lifecycle is active. Each contact value is stored in contactDetail, the
 * action clicks are rebound to it, and the block label is refreshed. Block state is worked out
 * through loadContactDetail, which looks up the contact and passes the result, or null, to a
 * callback. updateViewBlock then writes the label to both tvBlock and the toolbar's block item.
 * Native and interstitial ads are loaded by remote-config keys unless a purchase is active.
 */
package com.android.call.color.app.fragments.detail_contact

import app.analytics.AnalyticsEvents
import app.analytics.Logger2
import app.analytics.AdsSetup as RemoteConfig
import app.analytics.ScreenNames
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.BaseBindingFragment as BaseFragment
import base.DetailPhoneNumberAdapter
import com.android.call.color.app.extensions.callContactWithSim
import com.android.call.color.commons.activities.BaseSimpleActivity
import com.android.call.color.commons.dialogs.DialogRateFragment
import com.android.call.color.commons.extensions.addBlockedNumber
import com.android.call.color.commons.extensions.deleteBlockedNumber
import com.android.call.color.commons.extensions.deleteContact
import com.android.call.color.commons.extensions.getBlockedNumbers
import com.android.call.color.commons.extensions.getContactFromId
import com.android.call.color.commons.extensions.isInstalled
import com.android.call.color.commons.extensions.isInstalledFromPlayStore
import com.android.call.color.commons.extensions.isNumberBlocked
import com.android.call.color.commons.extensions.toast
import com.android.call.color.commons.models.PhoneNumber
import com.android.call.color.commons.models.contacts.Contact
import com.android.call.color.commons.models.contacts.ContactDetail
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.android.call.color.commons.view_models.State
import com.callerscreen.colorphone.themes.callflash.R
import databinding.DetailContactBinding
import app.billing.AppBillingClient
import app.prefs.DeviceUtils
import utils.isDualSim
import app.ads.view.setGone
import java.util.ArrayList

class DetailContactFragment : BaseFragment<DetailContactBinding>() {

    /**
     * Scoped to this fragment; it supplies the contact, call-id and ad flows and loads or shows
     * interstitials.
     */
    val viewModel: DetailContactViewModel by viewModels()

    companion object{
        const val defaultIndex = 0
    }

    /**
     * Last value from contactState and null before the first one. Toolbar and adapter actions read
     * it when they are invoked, not when they are bound.
     */
    var contactDetail: ContactDetail? = null
    private var contact: Contact? = null
    /**
     * Set by updateMenu. setBlockTitle does nothing while it is still null.
     */
    private var menu: Menu? = null

    override val titleResId: Int
        get() = R.string.app_name

    override fun getLayoutId(): Int = R.layout.fragment_detail_contact

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DetailContactBinding {
        return DetailContactBinding.inflate(inflater, container, false)
    }
    override fun getScreen(): String = ScreenNames.DETAIL_CONTACT

    /**
     * Re-checks the purchase in case it became active while the screen was away. The block label
     * is recomputed from the current blocked numbers on every return.
     */
    override fun onResume() {
        super.onResume()
        if(AppBillingClient.getInstance().hasActivePurchase()){
            binding.nativeContainer.root.setGone()
        }
        val context = getContext()
        // This is the inverse of the guard in loadContactDetail, so a null context still lets the
        // refresh run.
        if (context == null || context.isInstalled()) {
            updateViewBlock(contactDetail?.isUnknownContact() ?: false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checking the purchase first means no native ad is requested for a paying user.
        if(AppBillingClient.getInstance().hasActivePurchase()){
            binding.nativeContainer.root.setGone()
        }else{
            loadNativeAds()
        }
        activity?.let {
            // The interstitial is only preloaded when enable_inter_auto_show is on; actionWithAds
            // checks the same flag before showing.
            if (RemoteConfig.getRemoteBoolean("enable_inter_auto_show")) {
                viewModel.loadAds(it, screen, "enable_inter_detail_contact")
            }
        }
        setupView()
    }

    private fun loadNativeAds() {
        viewModel.loadNative("enable_native_detail_contact_page")
        // Any emitted native ad reveals the container. Only LOAD_FAILED hides it again, and other
        // states leave visibility unchanged.
        collectWhenActive(viewModel.nativeAd, viewLifecycleOwner) {
            binding.nativeContainer.root.visibility = View.VISIBLE
        }
        collectWhenActive(viewModel.nativeAdState, viewLifecycleOwner) { adState ->
            if (adState.state == State.LOAD_FAILED) {
                binding.nativeContainer.root.setGone()
            }
        }
    }

    private fun setupView() {
        // Each emission replaces contactDetail and rebinds clicks. A null emission clears
        // contactDetail but leaves the earlier name and number texts in place.
        collectWhenActive(viewModel.contactState, viewLifecycleOwner) {

            contactDetail = it
            it?.let { detail ->
                binding.contactName.text = detail.name
                binding.contactNumber.text = detail.phoneNumber
                addAction(detail)
            }
            // A null detail counts as not unknown, so the label comes from the looked-up contact.
            updateViewBlock(it?.isUnknownContact() ?: false)
            ContactDetailBinder(this).invoke(it)

        }
        collectWhenActive(viewModel.callIdsState, viewLifecycleOwner) {

            // Both a null list and an empty list hide the history section.
            binding.callHistory.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            CallHistoryBinder(this).invoke(it)

        }
        updateMenu()
        // Handled ids return true. Any other id returns false so the toolbar treats it as
        // unhandled.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.cab_call_sim_1 -> callWithSim(contactDetail, true)
                R.id.cab_call_sim_2 -> callWithSim(contactDetail, false)
                R.id.cab_remove -> confirmDelete(contactDetail)
                R.id.cab_block_number -> tryBlockingUnblocking()
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        binding.toolbar.setNavigationOnClickListener(
            BackClickListener(this)
        )
    }

    private fun addAction(detail: ContactDetail) {
        // The call button always takes the SIM 1 path (isCall1 = true).
        binding.itemBlock.setOnClickListener { tryBlockingUnblocking() }
        binding.itemCall.setOnClickListener { callWithSim(detail, true) }
        binding.itemMessage.setOnClickListener(
            AddActionClick(this, detail)
        )
    }

    /**
     * Toggles the block state of the current number. Unknown contacts use the stored number and
     * ask before blocking, while other contacts are looked up and toggled at once.
     */
    fun tryBlockingUnblocking() {
        val context = getContext()
        // The same guard as in loadContactDetail; a null context does not stop the method here.
        if (context != null && !context.isInstalled()) {
            return
        }
        if (contactDetail?.isUnknownContact() == true) {
            val currentContext = getContext() ?: return
            val detail = contactDetail ?: return
            val isBlocked = activity?.isNumberBlocked(detail.phoneNumber, currentContext.getBlockedNumbers()) ?: false
            if (isBlocked) {
                val phoneNumber = detail.phoneNumber
                // The label only changes when the delete reports success, so a failed unblock
                // leaves "unblock" showing.
                if (activity?.deleteBlockedNumber(phoneNumber) == true) {
                    activity?.toast(0, getString(R.string.unblock_success))
                    binding.tvBlock.text = getString(R.string.block)
                    setBlockTitle(getString(R.string.block))
                }
            } else {
                askConfirmBlock(detail.phoneNumber)
            }
        } else {
            // No confirmation is asked on this path. The refresh passes false so updateViewBlock
            // reads the freshly loaded number.
            loadContactDetail { detail ->
                val activity = activity ?: return@loadContactDetail
                val phoneNumber = detail?.phoneNumber ?: return@loadContactDetail
                if (activity.isNumberBlocked(phoneNumber, activity.getBlockedNumbers())) {
                    activity.deleteBlockedNumber(phoneNumber)
                } else {
                    activity.addBlockedNumber(phoneNumber)
                }
                updateViewBlock(false)
            }
        }
    }

    private fun askConfirmBlock(phoneNumber: String) {
        // The number is substituted into block_confirmation. Nothing is blocked until the dialog's
        // confirm callback runs.
        val question = resources.getString(R.string.block_confirmation).format(phoneNumber)
        val title = resources.getString(R.string.block_contact)
        activity?.let { activity ->
            DialogRateFragment(activity, title, question, R.string.block,
                {
                    activity.addBlockedNumber(phoneNumber)
                    // Passing true makes updateViewBlock check the stored contactDetail number,
                    // which is the one just blocked.
                    updateViewBlock(true)
                })
        }
    }

    /**
     * Picks the number to check: for true, the stored contactDetail's number; for false, the
     * looked-up detail's. The label reads "unblock" only when a number and an activity exist and
     * the number is blocked. For example, false with a null lookup result gives "block".
     */
    fun updateViewBlock(isUnknownContact: Boolean){
        loadContactDetail { detail ->
            val phoneNumber = if (isUnknownContact) contactDetail?.phoneNumber else detail?.phoneNumber
            val activity = activity
            val isBlocked = phoneNumber != null && activity != null &&
                activity.isNumberBlocked(phoneNumber, activity.getBlockedNumbers())
            val title = getString(if(isBlocked) R.string.unblock else R.string.block)
            binding.tvBlock.text = title
            setBlockTitle(title)
        }
    }


    /**
     * Dual-SIM call items are shown only when isDualSim is true, and remove is hidden for unknown
     * contacts. This uses contactDetail as it stands when the method runs.
     */
    fun updateMenu() {
        val isDualSim = activity?.isDualSim() ?: false
        val isUnknownContact = contactDetail?.isUnknownContact() ?: false
        if (isUnknownContact) {
            // Unknown contacts get a one-entry number list built from the stored number. Their
            // delete row and the share divider are also hidden.
            contactDetail?.phoneNumber?.let { phoneNumber ->
                setPhoneNumbers(
                    arrayListOf(
                        PhoneNumber(
                            phoneNumber,
                            8,
                            "",
                            phoneNumber,
                            false
                        )
                    ))
            }
            binding.deleteContact.setGone()
            binding.shareContact.binding.divider.setGone()
        }

        val menu = binding.toolbar.menu
        menu.findItem(R.id.cab_call_sim_1).isVisible = isDualSim
        menu.findItem(R.id.cab_call_sim_2).isVisible = isDualSim
        menu.findItem(R.id.cab_add_number).isVisible = false
        menu.findItem(R.id.cab_edit).isVisible = false
        menu.findItem(R.id.cab_copy_number).isVisible = false
        menu.findItem(R.id.cab_remove).isVisible = !isUnknownContact

        // Kept so setBlockTitle can later reach the block item.
        this.menu = menu

    }

    /**
     * Runs actionDone directly when there is no activity or the flag is off. Otherwise it is
     * handed to showAds as its completion.
     */
    fun actionWithAds(actionDone: (() -> Unit) ) {
        activity?.let {
            if (RemoteConfig.getRemoteBoolean("enable_inter_auto_show")) {
                viewModel.showAds(it, screen, "enable_inter_detail_contact") { actionDone.invoke() }
            } else actionDone.invoke()
        } ?: actionDone.invoke()
    }

    /**
     * Does nothing for a null detail or a missing activity. The analytics event is logged before
     * the dialog, and the contact is deleted only in the confirm callback.
     */
    fun  confirmDelete(detail: ContactDetail?){
        detail?.let {
            activity?.let { activity ->
                pushActionEvent("click", AnalyticsEvents.DELETE_CONTACT)
                val question = resources.getString(R.string.deletion_confirmation).format(
                    "\"${it.name}\""
                )
                val title = resources.getString(R.string.delete_contact)
                DialogRateFragment(activity, title, question, R.string.delete,
                    { activity.deleteContact(it) })

            }


        }
    }

     /**
      * isCall1 selects both the SIM 1 or SIM 2 event and the flag passed to callContactWithSim.
      * The event is logged even when the activity is not a BaseSimpleActivity and no call is
      * placed.
      */
     fun callWithSim(detail: ContactDetail?, isCall1:Boolean){
        detail?.let {
            if(isCall1){ pushActionEvent("click", AnalyticsEvents.CALL_SIM_1)}else{
                pushActionEvent(
                    "click",
                    AnalyticsEvents.CALL_SIM_2
                )}
            (activity as? BaseSimpleActivity)?.apply {
                callContactWithSim(it.phoneNumber,isCall1)

            }

        }
    }
    fun setBlockTitle(title:String){
        // A null menu, or a menu without this item, leaves the title unchanged.
        val menuItem: MenuItem? = menu?.findItem(R.id.cab_block_number)
        menuItem?.setTitle(title)
    }

    /**
     * The callback gets null when the install guard fails, when contactDetail is null, or when
     * setup throws. Otherwise the lookup is run via runOnMainThread and its result is passed on.
     * If getContext() is null at that point, the callback is never invoked.
     */
    fun loadContactDetail(callback: (ContactDetail?) -> Unit) {
        val detail = contactDetail
        val context = getContext()
        if (context != null && !context.isInstalled()) {
            callback(null)
            return
        }
        try {
            if (detail != null) {
                DeviceUtils.runOnMainThread {
                    getContext()?.getContactFromId(detail) {
                     callback.invoke(it)
                    }
                }
            }else
            callback(null)

        } catch (e: SecurityException) {
            // Security failures go to Logger2; other exceptions are only printed. Both still
            // answer with null.
            Logger2.logException("SecurityException : ", e)
            callback(null)
        } catch (e: Exception) {
            e.printStackTrace()
            callback(null)
        }

    }


    /**
     * Logs the message event and then calls isInstalledFromPlayStore on the activity with the
     * contact's number. A null detail or activity does nothing.
     */
    fun messageContact(detail: ContactDetail?){
        detail?.let {

            activity?.apply {
                pushActionEvent("click", AnalyticsEvents.MESSAGE_CONTACT)
                isInstalledFromPlayStore(it.phoneNumber)
            }


        }
    }

    fun setPhoneNumbers(phoneNumbers: ArrayList<PhoneNumber>) {
        // The three row callbacks ignore which row was tapped and act on contactDetail at click
        // time. Each call builds a new adapter that replaces the previous one.
        val adapter = DetailPhoneNumberAdapter(
            { callWithSim(contactDetail, true) },
            { callWithSim(contactDetail, false) },
            { messageContact(contactDetail) }
        )
        adapter.submitList(phoneNumbers)
        binding.detailContact.adapter = adapter
    }

}
