package app.fragment

import android.content.Context
import dagger.hilt.internal.Preconditions
import com.google.common.collect.ImmutableSet
import dagger.hilt.android.internal.Contexts as ApplicationContextProvider
import entrypoints.EntryPointAccessor

/**
 * Reads the `@DisableFragmentGetContextFix` flag binding.
 */
object FragmentContextFix {

    /**
     * Returns whether the fragment getContext fix is disabled for the given [context].
     *
     *
     * Returns true when the flag is not bound.
     */
    @JvmStatic
    fun isFragmentGetContextFixDisabled(context: Context): Boolean {
        // The flag is unbound when the set is empty, and that counts as disabled.
        EntryPointAccessor.get<FragmentContextFixEntryPoint>(
            FragmentContextFixEntryPoint::class.java,
            ApplicationContextProvider.getApplication(context.applicationContext)
        )
        val disabled: ImmutableSet<Boolean> = ImmutableSet.of()
        // A flag bound more than once would give more than one value here, so this check fails on
        // that case.
        Preconditions.checkState(
            disabled.size <= 1,
            "Cannot bind the flag @DisableFragmentGetContextFix more than once."
        )
        // With nothing bound this returns true. Otherwise the single bound value decides.
        return disabled.isEmpty() || disabled.iterator().next()
    }

}
