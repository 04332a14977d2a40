/*
 * Stores one object and one int, and each constructor gives them a meaning. They can be dialog
 * parameters with a theme id, a list with a cursor position, a byte buffer, an image with its
 * capture id, or a bottom sheet with a state. Each interface method casts data to the type its use
 * expects, so only the methods that match the constructor used will work. For dialogs, the button
 * setters fill in the parameters, and create copies them into the dialog's controller.
 */
package app.tasks

import android.content.Context
import android.content.DialogInterface
import android.util.SparseArray
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ListView
import accessibility.ViewFilter
import androidx.appcompat.app.`AlertController$RecycleListView` as RecycleListView
import app.camera.ImageFrame
import app.concurrent.ResultFuture
import app.futures.FailedFuture
import app.futures.FutureUtils
import app.net.ConnectionRoute
import app.task.PendingImageBundle
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.ArrayList
import java.util.Collections
import java.util.NoSuchElementException

/**
 * Holder of one object and one int, shared by a dialog builder, a route list cursor,
 * a reward item, a single-capture bundle and a bottom sheet state action.
 */
open class DialogBuilder : androidx.concurrent.futures.j_2, androidx.camera.core.impl.h0_2, RewardItem,
    ViewFilter  {

    /**
     * Set by every constructor; its type depends on which constructor ran.
     */
    val data: Any

    /**
     * Holds the theme id, cursor position, capture id or amount, depending on use; it is 0 when a
     * constructor leaves it unset.
     */
    var index: Int = 0

    constructor(context: Context) {
        // The theme is resolved from 0 and stored, then resolved again from that id for the
        // wrapper context.
        val themeResId: Int = ThemedAlertDialog.resolveDialogTheme(0, context)
        val themedContext = ContextThemeWrapper(context, ThemedAlertDialog.resolveDialogTheme(themeResId, context))
        data = LogExceptionHandler(themedContext)
        index = themeResId
    }

    /**
     * @param routes list walked by [hasNext] and [next]
     */
    constructor(routes: ArrayList<*>) {
        // The cursor starts at 0.
        data = routes
    }

    constructor(index: Int, items: Array<Any?>) {
        this.index = index
        data = items
    }

    constructor(data: Any, index: Int) {
        this.data = data
        this.index = index
    }

    constructor(size: Int) {
        // Allocates a zero-filled buffer of the given size with the position at 0.
        data = ByteArray(size)
        index = 0
    }

    constructor(image: ImageFrame, tagKey: String) {
        val info = image.imageInfo
            ?: throw IllegalArgumentException("ImageProxy has no associated ImageInfo")
        // A missing ImageInfo or a missing tag throws IllegalArgumentException; the tag becomes
        // the capture id.
        val tag = info.tagBundle.getTag(tagKey) as Int?
            ?: throw IllegalArgumentException("ImageProxy has no associated tag")
        index = tag
        data = image
    }

    override fun getAmount(): Int {
        return index
    }

    override fun getType(): String? {
        return data as String?
    }

    override fun accept(view: View?): Boolean {
        (data as BottomSheetBehavior<*>?)!!.I(index)
        return true
    }

    fun setOnClickListener(itemId: Int, listener: DialogInterface.OnClickListener?) {
        val params = data as LogExceptionHandler
        params.positiveButtonText = params.context.getText(itemId)
        params.positiveButtonListener = listener
    }

    fun setNegativeButton(itemId: Int, listener: DialogInterface.OnClickListener?) {
        val params = data as LogExceptionHandler
        params.negativeButtonText = params.context.getText(itemId)
        params.negativeButtonListener = listener
    }

    /**
     * Creates the dialog from the collected parameters.
     */
    fun create(): ThemedAlertDialog {
        val params = data as LogExceptionHandler
        val dialog = ThemedAlertDialog(params.context, index)
        val layout = dialog.controller

        // A custom title view takes precedence; the title and icon are used only when there is
        // none.
        if (params.customTitleView != null) {
            layout.customTitleView = params.customTitleView
        } else {
            val title = params.title
            if (title != null) {
                layout.title = title
                layout.titleView?.text = title
            }
            val icon = params.icon
            if (icon != null) {
                layout.icon = icon
                layout.iconId = 0
                layout.iconView?.apply {
                    visibility = View.VISIBLE
                    setImageDrawable(icon)
                }
            }
        }

        // A button is added only when its text was set, so a listener set without text is dropped.
        if (params.positiveButtonText != null) {
            layout.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener)
        }

        if (params.negativeButtonText != null) {
            layout.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener)
        }

        // A list is built only when an adapter was supplied; single choice selects the single
        // choice item layout and CHOICE_MODE_SINGLE.
        if (params.adapter != null) {
            val listView = params.inflater.inflate(
                layout.listLayout, null
            ) as RecycleListView
            val layoutResId: Int = if (params.isSingleChoice) {
                layout.singleChoiceItemLayout
            } else {
                layout.listItemLayout
            }
            layout.adapter = params.adapter ?: CheckedItemAdapter(
                params.context, layoutResId
            )

            layout.checkedItem = params.checkedItem

            if (params.onClickListener != null) {
                // Item clicks go through a dispatcher only when a click listener was given.
                listView.onItemClickListener = ItemClickDispatcher(0, params, layout)
            }

            if (params.isSingleChoice) {
                listView.choiceMode = ListView.CHOICE_MODE_SINGLE
            }

            layout.listView = listView
        }

        if (params.view != null) {
            // A custom view replaces any layout resource id and turns off custom spacing.
            layout.view = params.view
            layout.viewLayoutResId = 0
            layout.viewSpacingSpecified = false
        }

        // Every dialog built here can be cancelled, including by touching outside it, and its
        // dismiss listener is cleared.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener(params.onCancelListener)
        dialog.setOnDismissListener(null)

        val onKeyListener = params.onKeyListener
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener)
        }

        return dialog
    }

    override fun a(): MutableList<Int> {
        // The bundle holds a single capture, so exactly one id is reported.
        return Collections.singletonList(index)
    }

    override fun b(i: Int): ResultFuture<ImageFrame> {
        // Any id other than the stored one yields a failed future rather than a thrown exception.
        if (i != index) {
            val failure = IllegalArgumentException(
                "Capture id does not exist in the bundle"
            )
            return FailedFuture(failure)
        }
        return FutureUtils.immediate(data as ImageFrame)
    }

    fun hasNext(): Boolean {
        // The cursor is in range while it is below the list size.
        return index < (data as List<*>?)!!.size
    }

    operator fun next(): ConnectionRoute {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        // Post-increment returns the current item and then advances. With two routes, next returns
        // items 0 and 1, and a third call throws NoSuchElementException.
        return (data as List<*>?)!![index++] as ConnectionRoute
    }

    /**
     * Stores the completer under this capture id and returns a debug tag.
     */
    override fun p(completer: androidx.concurrent.futures.i_2): Any? {
        // The completer is stored under the bundle's lock, keyed by the capture id, and replaces
        // any earlier completer stored under that id.
        synchronized((data as PendingImageBundle).lock) {
            ((data as PendingImageBundle).completers as SparseArray<Any?>).put(index, completer)
        }
        // The returned string only names the capture; for example, id 3 gives getImageProxy(id:
        // 3).
        return "getImageProxy(id: " + index + ")"
    }
}
