package app.ui.binding

import viewsupport.BindingBase

/** A layout included in another one, as RecentItemBinding holds it. */
interface NestedLayoutBinding : BindingBase
