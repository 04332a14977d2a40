/*
 * List row carrying a native ad's UI state, passing 1 to ListItem.
 */
package app.theme

import app.viewmodel.UiState

data class NativeAdsModel(
    val ad: UiState? = null
) : ListItem(1)
