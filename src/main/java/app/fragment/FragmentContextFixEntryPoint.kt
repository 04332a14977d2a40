package app.fragment

/**
 * The view of the application's component that [FragmentContextFix] reads the
 * `@DisableFragmentGetContextFix` flag binding through.
 */
interface FragmentContextFixEntryPoint
