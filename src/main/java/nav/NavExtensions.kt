package nav

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Follows [directions] only when the screen shown has that action, so a second tap while the
 * screen changes does not navigate twice.
 */
fun NavController.navigateSafe(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) navigate(directions)
}
