/*
 * Returns the host activity's default view-model creation extras each time it is invoked, and
 * throws if the fragment is detached.
 */
package com.android.call.color.app.fragments.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
