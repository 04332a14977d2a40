package theme

import android.content.res.Resources
import app.util2.ActivityUtils

/** Whether the night theme is on (ActivityUtils.isDarkMode), under the name the Pro screen uses. */
fun Resources.isDarkTheme(): Boolean = ActivityUtils.isDarkMode(this)
