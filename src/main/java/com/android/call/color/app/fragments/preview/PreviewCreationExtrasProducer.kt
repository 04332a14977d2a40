package com.android.call.color.app.fragments.preview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import kotlin.Function0 as a

// Supplies the owner's default creation extras, or the empty extras when the owner has none.
class PreviewCreationExtrasProducer(private val producer: Lazy<ViewModelStoreOwner>) : Lambda<Any?>(0), a<Any?> {
    override fun invoke(): Any? {
        val ownerProducer = producer.value
        // The as? cast gives null instead of throwing for owners that lack default extras, so
        // those owners reach the fallback below.
        val hasDefaultVmf = ownerProducer as? HasDefaultViewModelProviderFactory
        if (hasDefaultVmf != null) {
            return hasDefaultVmf.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
