// The branches of ThemeFlowCollector whose code cannot be built yet (see build/excluded.txt and the README).
package app.ui

import com.android.call.color.app.activities.CallActivity
import com.android.call.color.app.fragments.suggest_theme.SuggestThemeAdapter
import com.android.call.color.commons.data.entities.WallpaperType
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.helpers.MediaFileHelper

import app.viewmodel.UiState
import app.ads.view.setGone
import app.ads.view.setVisible

import kotlinx.coroutines.flow.FlowCollector

/**
 * kind picks the behaviour. For any kind other than 0 and 1, target must be a suspend function
 * that receives each value.
 */
class ThemeFlowCollectorUnbuilt(val target: Any, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val adapter = target as SuggestThemeAdapter
                val state = value as UiState<*>
                // This cast is unchecked, and a null list is passed through as is.
                adapter.setItems(state.data as List<ThemeDetail>?)
            }
        }
    }
}
