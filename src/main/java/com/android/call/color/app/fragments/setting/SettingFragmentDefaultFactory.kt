/*
 * Lazily picks the factory for a settings view model, taking the owner's default factory when it
 * has one and the fragment's default factory otherwise.
 */
package com.android.call.color.app.fragments.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the owner's default factory, falling back to the fragment's own.
class SettingFragmentDefaultFactory(
    private val fragment: Fragment,
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value here resolves the owner on first invocation, not at construction.
        val owner = ownerProducer.value
        // An owner lacking HasDefaultViewModelProviderFactory makes the safe cast yield null,
        // which selects the fragment fallback.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
