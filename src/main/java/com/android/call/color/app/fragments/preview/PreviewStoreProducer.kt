package com.android.call.color.app.fragments.preview

import androidx.lifecycle.ViewModelStoreOwner
import d4.d
import kotlin.jvm.internal.Lambda
import si.a

// Supplies the ViewModelStore of the lazily resolved owner.
class PreviewStoreProducer(private val producer: Lazy<ViewModelStoreOwner>) : Lambda<Any?>(0), a<Any?> {
    override fun invoke(): Any? {
        val ownerProducer = d.c(producer)
        // The store is read on every invoke and never cached here, so it always reflects the
        // owner's current store.
        return ownerProducer.viewModelStore
    }
}
