package app.listeners

/** The component a contacts tab is injected from (the host activity's). */
interface ContactsFragmentComponent

/** The component a recents tab is injected from (the host activity's). */
interface RecentsFragmentComponent
