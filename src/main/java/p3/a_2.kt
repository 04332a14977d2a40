package p3

import androidx.viewbinding.ViewBinding

/** The views of an inflated layout, with its root (the project's name for [ViewBinding]). */
interface a_2 : ViewBinding
