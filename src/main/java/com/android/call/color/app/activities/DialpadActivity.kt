/*
 * Builds the dialer from one binding: onCreate gives each key a touch listener and wires the clear
 * and call buttons, plus a text watcher that filters the contacts again on every edit. Contacts
 * arrive from contactHelperModel's state flow into the contacts field. Each emission and each edit
 * call showMatchingContacts, so the list follows whichever changed last. Speed dial entries are
 * read once from the "speed_dial" preference, and a lazy ToneGenerator plays key tones until
 * onDestroy releases it.
 */
package com.android.call.color.app.activities

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.ads6.InterstitialController
import app.analytics.ScreenNames
import app.audio.DialpadKey
import app.ui.ActivityLongClickListener
import app.ui.DialpadKeyClickListener
import app.ui.DialpadTouchListener
import app.ui.InjectableDialpadActivity
import app.util2.ActivityUtils
import com.android.call.color.app.adapters.ContactsItemModelAdapter
import com.android.call.color.app.extensions.callContactWithSim
import com.android.call.color.app.models.ContactHelperModel
import com.android.call.color.commons.models.contacts.Contact
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import app.ui.ContactDetailLauncher
import utils.isDualSim

/**
 * The dialpad: keys type a number (with their tones), the phone's contacts that match are listed,
 * and the call buttons place the call from either SIM; holding a digit calls its speed dial.
 */
class DialpadActivity : InjectableDialpadActivity() {
    override val screen: String get() = ScreenNames.DIALER
    override val context: Context get() = this

    lateinit var contactHelperModel: ContactHelperModel
    @JvmField
    var interstitialController: InterstitialController? = null

    private val dialpadBinding by lazy(DialpadBindingLambda(this))
    val longPressHandler = Handler(Looper.getMainLooper())
    /**
     * The system long-press delay in milliseconds, read once when the activity is constructed.
     */
    val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
    var speedDialValues = ArrayList<DialpadKey>()
    private var contacts: List<Contact> = emptyList()
    /**
     * Volume 80 of ToneGenerator's 0-100 range on the DTMF stream; lazy, so the generator is made
     * at the first tone, or by the release in onDestroy.
     */
    private val toneGenerator by lazy { ToneGenerator(AudioManager.STREAM_DTMF, 80) }

    fun getBinding() = dialpadBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(dialpadBinding.root)
        dialpadBinding.toolbar.setNavigationOnClickListener(DialpadClickListener(this, 1))
        val keys = dialpadBinding.dialpadWrapper
        // Only digits get a long press; '*', '#' and '+' pass false. '+' has a key but no tone,
        // because startDialpadTone returns for it.
        listOf('0' to keys.layoutFirst, '1' to keys.layoutSecond, '2' to keys.layoutThird, '3' to keys.layoutFourth,
            '4' to keys.layoutFifth, '5' to keys.layoutSixth, '6' to keys.layoutSeventh, '7' to keys.layoutEighth,
            '8' to keys.layoutNinth, '9' to keys.layoutTenth, '*' to keys.layoutEleventh, '#' to keys.layoutTwelfth,
            '+' to keys.layoutThirteenth,
        ).forEach { (key, view) -> setupKey(key, view, key.isDigit()) }
        dialpadBinding.dialpadClearChar.setOnClickListener(DialpadClickListener(this, 0))
        dialpadBinding.dialpadClearChar.setOnLongClickListener(ActivityLongClickListener(this, 1))
        (dialpadBinding.callButton.extra as View).setOnClickListener(DialpadKeyClickListener(this, dialpadBinding, 0))
        dialpadBinding.callButton.firstView.setOnClickListener(DialpadKeyClickListener(this, dialpadBinding, 1))
        // The second call button shows only on dual-SIM phones.
        dialpadBinding.callButton.firstView.visibility = if (isDualSim()) View.VISIBLE else View.GONE
        dialpadBinding.createNewContact.setOnClickListener {
            startActivity(Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
                .putExtra(ContactsContract.Intents.Insert.PHONE, dialpadBinding.dialpadInput.text.toString()))
        }
        // Every edit, including the tel: prefill below, filters the contacts again.
        dialpadBinding.dialpadInput.doAfterTextChanged { showMatchingContacts(it?.toString() ?: "") }
        // A missing preference makes Gson return null, which becomes an empty list; the TypeToken
        // keeps DialpadKey as the element type at runtime.
        speedDialValues = Gson().fromJson(ActivityUtils.getConfig(this).prefs.getString("speed_dial", null), object : TypeToken<ArrayList<DialpadKey>>() {}.type)
            ?: ArrayList()
        // Each emitted list replaces contacts and filters again with the current text, so matches
        // appear even when digits were typed before the contacts arrived.
        lifecycleScope.launch {
            contactHelperModel.contactsState.collect {
                contacts = it
                showMatchingContacts(dialpadBinding.dialpadInput.text.toString())
            }
        }
        // Only asks the model to load; the results come through the collector above.
        contactHelperModel.refreshItems(null)
        // A DIAL or VIEW intent with a tel: number prefills it.
        val data = intent.dataString
        // E.g. "tel:%2B123" decodes to "+123", which fills the input with the cursor at its end.
        if ((intent.action == Intent.ACTION_DIAL || intent.action == Intent.ACTION_VIEW) && data != null && data.startsWith("tel:")) {
            val number = Uri.decode(data).removePrefix("tel:")
            dialpadBinding.dialpadInput.setText(number)
            dialpadBinding.dialpadInput.setSelection(number.length)
        }
    }

    private fun setupKey(key: Char, view: RelativeLayout, hasLongPress: Boolean) {
        view.setOnTouchListener(DialpadTouchListener(this, key, view, hasLongPress))
    }

    /** The contacts whose number contains the typed digits. */
    private fun showMatchingContacts(text: String) {
        // Only digits count, so "+1 (23)" searches for "123". With no digits the list is empty and
        // the placeholder hidden; the placeholder shows only when digits matched no contact.
        val digits = text.filter { it.isDigit() }
        val matching: List<Any> = if (digits.isEmpty()) emptyList() else contacts.filter { it.doesContainPhoneNumber(digits) }.map { listitems.ContactListItem(it) }
        dialpadBinding.dialpadPlaceholder.visibility = if (digits.isNotEmpty() && matching.isEmpty()) View.VISIBLE else View.GONE
        // A tapped row opens that contact's detail screen.
        dialpadBinding.dialpadList.adapter = ContactsItemModelAdapter(this, matching.toMutableList(), dialpadBinding.dialpadList, this, { item ->
            ContactDetailLauncher.openContactDetail(this, (item as Contact).convertToContactDetail(), null)
        })
    }

    /** The clear key: removes the last typed character. */
    fun onDialpadButton(view: View) {
        // Drops one character from the end; a null or empty text is left alone.
        val text = dialpadBinding.dialpadInput.text ?: return
        if (text.isNotEmpty()) text.delete(text.length - 1, text.length)
    }

    /** Calls [number] from the first SIM ([sim] 0, or -1 for a speed dial) or the second (1). */
    fun initCall(sim: Int, number: String) {
        // sim != 1 sends both 0 and -1 (speed dial) to the first SIM; an empty number places no
        // call.
        if (number.isNotEmpty()) callContactWithSim(number, sim != 1)
    }

    fun onKeyLongClick(view: View) {
        // Clears every pending long-press message, not only this key's.
        longPressHandler.removeCallbacksAndMessages(null)
    }

    fun startDialpadTone(key: Char) {
        // '*' and '#' map to the S and P tones, and a digit is added to TONE_DTMF_0, e.g. '7'
        // gives TONE_DTMF_0 + 7; any other key, such as '+', returns with no tone.
        val tone = when (key) {
            '*' -> ToneGenerator.TONE_DTMF_S
            '#' -> ToneGenerator.TONE_DTMF_P
            else -> key.digitToIntOrNull()?.let { ToneGenerator.TONE_DTMF_0 + it } ?: return
        }
        // Beeps are on unless the "dialpad_beeps" preference is set to false.
        if (ActivityUtils.getConfig(this).prefs.getBoolean("dialpad_beeps", true)) toneGenerator.startTone(tone)
    }

    fun stopDialpadTone(key: Char) {
        // Stops whatever tone is playing; the key is not used.
        toneGenerator.stopTone()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the tone generator's native resources.
        toneGenerator.release()
    }
}
