package utils

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Goes back a screen in the fragment's graph; from its first screen, the screen closes. */
fun Fragment.navigateBack() {
    if (!findNavController().popBackStack()) activity?.finish()
}

/** Leaves [fragment]'s screen as the back key does (ActivityUtils.navigateBack), as the avatar screen calls it. */
fun closeFragment(fragment: Fragment) = app.util2.ActivityUtils.navigateBack(fragment)
