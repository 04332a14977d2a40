/*
 * Touches the lazy owner only when invoked, then returns its viewModelStore, so preview view
 * models share that owner's store and lifetime.
 */
package com.android.call.color.app.fragments.preview

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import kotlin.Function0 as a

// Supplies the ViewModelStore of the lazily resolved owner.
class PreviewStoreProducer(private val producer: Lazy<ViewModelStoreOwner>) : Lambda<Any?>(0), a<Any?> {
    override fun invoke(): Any? {
        val ownerProducer = producer.value
        return ownerProducer.viewModelStore
    }
}
