package viewsupport

import androidx.viewbinding.ViewBinding

/**
 * A layout binding of the app's screens and items (one name for the layouts' view bindings; the
 * fragment bases take it as their binding type).
 */
interface BindingBase : ViewBinding
