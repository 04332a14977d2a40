package com.android.call.color.app.fragments.setting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the owner's default creation extras, or empty extras if the owner has none.
class SettingFragmentDefaultExtras(private val ownerProducer: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerProducer.value
        // Owners not implementing HasDefaultViewModelProviderFactory yield CreationExtras.Empty,
        // so a non-null result is always returned.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
