package app.listeners

/** The graph's entry for injecting the home's My list tab (MyListFragment). */
interface MyListFragmentComponent
