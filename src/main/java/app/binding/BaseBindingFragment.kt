/*
 * A base fragment that builds its view from a typed view binding, which subclasses create in
 * createBinding and onCreateView stores before returning its root.
 */
package app.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.android.call.color.commons.fragments.BaseAppFragment

abstract class BaseBindingFragment<T : ViewBinding> : BaseAppFragment() {
    lateinit var binding: T
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so reading it before onCreateView has run throws.
        binding = createBinding(inflater, container)
        return binding.root
    }
}
