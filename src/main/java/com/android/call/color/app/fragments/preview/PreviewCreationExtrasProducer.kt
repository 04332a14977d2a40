package com.android.call.color.app.fragments.preview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import d4.d
import kotlin.jvm.internal.Lambda
import si.a

// Supplies the owner's default creation extras, or the empty extras when the owner has none.
class PreviewCreationExtrasProducer(private val producer: Lazy<ViewModelStoreOwner>) : Lambda<Any?>(0), a<Any?> {
    override fun invoke(): Any? {
        val ownerProducer = d.c(producer)
        // The as? cast gives null instead of throwing for owners that lack default extras, so
        // those owners reach the fallback below.
        val hasDefaultVmf = ownerProducer as? HasDefaultViewModelProviderFactory
        if (hasDefaultVmf != null) {
            return hasDefaultVmf.defaultViewModelCreationExtras
        }
        return p2.a.b
    }
}
