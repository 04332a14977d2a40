package screens

/** A tab of the home that names its screen and runs what follows it. */
interface ScreenProvider {
    fun setOnNextAction(onNextAction: () -> Unit)
}
