/*
 * Returns the host activity's view-model store when invoked, and requireActivity throws if the
 * fragment has no activity.
 */
package com.android.call.color.app.fragments.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
