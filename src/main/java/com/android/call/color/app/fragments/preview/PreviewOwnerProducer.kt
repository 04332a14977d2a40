/*
 * Each invoke calls the wrapped function again and casts its result to ViewModelStoreOwner, so no
 * owner is cached here.
 */
package com.android.call.color.app.fragments.preview

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import kotlin.Function0 as a

// Supplies the ViewModelStoreOwner for PreviewFragment's viewModels delegate.
class PreviewOwnerProducer(private val producer: a<*>) : Lambda<Any?>(0), a<Any?> {
    override fun invoke(): Any? {
        return producer.invoke() as ViewModelStoreOwner
    }
}
