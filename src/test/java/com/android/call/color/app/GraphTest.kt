/*
 * Builds screens with Robolectric and checks, by identity with assertSame, that they use the
 * application's one component. An activity's generated component holds the app component, and its
 * view model holds the app's repository and API service. A fragment added to a host shares the
 * host's generated component, and a view model obtained for the fragment gets the app's network
 * monitor.
 */
package com.android.call.color.app

import androidx.lifecycle.ViewModelProvider
import app.themechooser.ThemeDetailFragment
import app.viewmodels.ActivityComponentImpl
import com.android.call.color.app.activities.RoutingActivity
import com.android.call.color.app.fragments.welcome.StartedChooseThemeActivity
import com.android.call.color.app.models.RoutingViewModel
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 3: screens are injected from the app's graph and their view models get its services. */
@RunWith(RobolectricTestRunner::class)
class GraphTest {
    @Test
    fun activityIsInjectedAndItsViewModelGetsTheAppServices() {
        val activity = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        // The flag has to be set once setup has run the activity's lifecycle.
        assertTrue(activity.injected)
        val app = activity.application as App
        assertSame(app.appComponent, (activity.generatedComponent() as ActivityComponentImpl).appComponent)
        // The four-argument view model comes through the graph, with the app-wide repository.
        assertSame(app.appComponent.themeRepository, activity.viewModel.themeRepository)
        assertSame(app.appComponent.apiService, activity.viewModel.apiService)
    }

    @Test
    fun fragmentGetsItsHostsComponentAndGraphViewModels() {
        val activity = Robolectric.buildActivity(StartedChooseThemeActivity::class.java).setup().get()
        val fragment = ThemeDetailFragment()
        // commitNow attaches the fragment synchronously, so its component can be read on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(fragment, "page").commitNow()
        assertSame(activity.generatedComponent(), fragment.generatedComponent())
        // The provider is scoped to the fragment; the model's networkMonitor must be the very
        // instance held by the app component.
        val model = ViewModelProvider(fragment)[RoutingViewModel::class.java]
        assertSame((activity.application as App).appComponent.networkMonitor, model.networkMonitor)
    }
}
