package utils

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Goes back a screen in the fragment's graph; from its first screen, the screen closes. */
fun Fragment.navigateBack() {
    if (!findNavController().popBackStack()) activity?.finish()
}
