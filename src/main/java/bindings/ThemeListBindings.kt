/*
 * Bindings for the theme list rows. Each class keeps an inflated root and, where the row has them,
 * its child views found by id; each companion inflate loads one layout. The banner and native-ad
 * rows keep only their root. ItemGroupThemeBinding has no class of its own and returns a
 * RadioDialogBinding built from the group layout.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContactItemBinding2
import app.ui.binding.RadioDialogBinding
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

// The rows of the explore list (ThemeListAdapter) and of a category's strip (ThemeAdapter type 1).

class ItemThemeBinding(private val rootView: View, val themesList: RecyclerView) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Always inflated detached, with attachToRoot false, so the caller adds the view itself.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemThemeBinding {
            val root = inflater.inflate(R.layout.item_themes_explore, parent, false)
            return ItemThemeBinding(root, root.findViewById(R.id.list_theme)!!)
        }
    }
}

class ItemCategoryBinding(private val rootView: View, val imWallpaper: ImageView, val nameCategory: TextView) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCategoryBinding {
            val root = inflater.inflate(R.layout.item_category, parent, attachToParent)
            // findViewById with !! throws NullPointerException if either id is missing from
            // item_category.
            return ItemCategoryBinding(root, root.findViewById(R.id.im_wallpaper)!!, root.findViewById(R.id.name_category)!!)
        }
    }
}

class ItemBannerCreateBinding(private val rootView: View) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Only the root is kept, since no child view of the banner is referenced.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemBannerCreateBinding(inflater.inflate(R.layout.item_banner_create, parent, attachToParent))
    }
}

class ItemBannerRemoveAdsBinding(private val rootView: View) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemBannerRemoveAdsBinding(inflater.inflate(R.layout.item_banner_remove_ads, parent, attachToParent))
    }
}

class ItemNativeAdBinding(private val rootView: View) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            ItemNativeAdBinding(inflater.inflate(R.layout.item_native_ad, parent, false))
    }
}

/** A category's row: its header (title, "new" animation, see all) over the strip of its themes. */
object ItemGroupThemeBinding {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RadioDialogBinding {
        // The root is cast to ViewGroup, so a top view that is not a ViewGroup throws
        // ClassCastException here.
        val root = inflater.inflate(R.layout.item_group_theme, parent, attachToParent) as ViewGroup
        // The header view is first passed through ContactItemBinding2.bindAnim, then handed to
        // RadioDialogBinding along with the theme list.
        return RadioDialogBinding(
            root, root.findViewById(R.id.list_theme)!!,
            ContactItemBinding2.bindAnim(root.findViewById(R.id.group_header)!!), 0
        )
    }
}
