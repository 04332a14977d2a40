package app.listeners

/** The graph's entry for injecting the home's tabs host (HomeFragment). */
interface HomeFragmentComponent
