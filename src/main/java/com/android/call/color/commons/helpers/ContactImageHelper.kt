/*
 * Provides contact data and avatar images for this package. The companion query collects birthday
 * or anniversary start dates and groups them by raw contact id. Deleting, existence checks and
 * shortcut images are each wrapped in an action object and passed to runOnMainThread. The only
 * shared state is the context: createPlaceholderBitmap draws a letter avatar, and loadImage uses
 * it as Glide's placeholder and error image.
 */
package com.android.call.color.commons.helpers

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Event
import android.util.SparseArray
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.callerscreen.colorphone.themes.callflash.R
import com.android.call.color.commons.extensions.queryData
import app.prefs.DeviceUtils.knownIds
import app.prefs.DeviceUtils.runOnMainThread
import app.util2.AppHelpers.contrastingTextColor
import utils.normalizeText
import java.util.ArrayList
import java.util.Locale
import kotlin.math.abs

class ContactImageHelper(val context: Context) {
    companion object {
        @JvmStatic
        fun getContactEvents(externalScope: ContactImageHelper, isBirthday: Boolean): SparseArray<ArrayList<String>> {
            val sparseArray = SparseArray<ArrayList<String>>()

            queryData(
                externalScope.context, ContactsContract.Data.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Event.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.Event.START_DATE),
                "${ContactsContract.Data.MIMETYPE} = ? AND ${ContactsContract.CommonDataKinds.Event.TYPE} = ?",
                arrayOf(Event.CONTENT_ITEM_TYPE, if (isBirthday) Event.TYPE_BIRTHDAY.toString() else Event.TYPE_ANNIVERSARY.toString()),  false ) { cursor ->
                do {
                    val contactId = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.Data.RAW_CONTACT_ID))
                    var rawEvents = sparseArray.get(contactId)

                    // The first date for a contact creates its list, and later rows append to it,
                    // so one contact can hold several dates.
                    if (rawEvents == null) {
                        rawEvents = ArrayList<String>()
                        sparseArray.put(contactId, rawEvents)
                    }

                    rawEvents.add(cursor.getString(cursor.getColumnIndexOrThrow(
                        ContactsContract.CommonDataKinds.Event.START_DATE)))
                } while (cursor.moveToNext())
            }

            return sparseArray
        }
    }

    fun deleteContactRawIDs(ids: ArrayList<*>, callback: () -> Unit) {
        runOnMainThread(DeleteContactRawIdsAction(ids, callback, this))
    }

    fun exists(number: String, contactResource: Cursor?, callback: (Boolean) -> Unit) {
        // A fresh helper is built from the same context; the callback object captures this
        // instance, the cursor and the number.
        runOnMainThread(AvailableContactsAction(
            ContactImageHelper(context),
            ContactExistsCallback(callback, this@ContactImageHelper, contactResource, number)
        ))
    }

    // Draws the first letter of the name on a colored circle.
    fun createPlaceholderBitmap(name: String): Bitmap {
        // Names that normalize to an empty string fall back to "A", so a letter is always drawn.
        val first = name.normalizeText().toCharArray().firstOrNull()?.toString()?.uppercase(Locale.getDefault()) ?: "A"
        val size = context.resources.getDimension(R.dimen.normal_icon_size).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val view = TextView(context)
        view.layout(0, 0, size, size)
        val circlePaint = Paint()
        // The same name always maps to the same colour, e.g. hash 1234 with 10 colours gives index
        // 4.
        val colorIndex = abs(name.hashCode()) % knownIds.size
        circlePaint.color = (knownIds[colorIndex] as Number).toLong().toInt()
        circlePaint.isAntiAlias = true
        val radius = size / 2f
        val textPaint = Paint().apply { color = contrastingTextColor(circlePaint.color)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            // The text size is half the icon, e.g. a 96 px icon gives radius 48 and 48 px text.
            textSize = radius
            style = Paint.Style.FILL
        }

        canvas.drawCircle(radius, radius, radius, circlePaint)
        val xPos = canvas.width / 2f
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the glyphs vertically.
        val yPos = (canvas.height / 2 - (textPaint.descent() + textPaint.ascent()) / 2)
        canvas.drawText(first, xPos, yPos, textPaint)
        view.draw(canvas)

        return bitmap
    }

    fun getShortcutImage(path: String, placeholderName: String, callback: (Bitmap) -> Unit) {
        runOnMainThread(ShortcutImageAction(
            this@ContactImageHelper, placeholderName, path, callback
        ))
    }

    fun loadImage(path: String, view: ImageView, key: String, holder: Drawable? = null) {
        // A placeholder is only rendered when no drawable was passed, and key picks its letter and
        // colour.
        val ph = holder ?: BitmapDrawable(context.resources, createPlaceholderBitmap(key))

        Glide.with(context)
            .load(path)
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .error(ph)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(ph).centerCrop())
            .apply(RequestOptions.circleCropTransform())
            .into(view)
    }
}
