/*
 * Chooses the ViewModelProvider factory for preview view models each time it is invoked, so the
 * owner's own factory takes priority over the fragment's.
 */
package com.android.call.color.app.fragments.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import kotlin.Function0 as a

// Supplies the owner's default factory, falling back to the fragment's own factory.
class PreviewFactoryProducer(private val fragment: Fragment, private val producer: Lazy<ViewModelStoreOwner>) : Lambda<Any?>(0), a<Any?> {
    override fun invoke(): Any? {
        // Reading value resolves the lazy owner on first use, and later calls get that same owner
        // again.
        val ownerProducer = producer.value
        val hasDefaultVmf = ownerProducer as? HasDefaultViewModelProviderFactory
        if (hasDefaultVmf != null) {
            val factory = hasDefaultVmf.defaultViewModelProviderFactory
            if (factory != null) {
                return factory
            }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
