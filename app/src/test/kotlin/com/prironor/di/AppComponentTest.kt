/*
 * Checks that the Dagger component DIHelper builds for the Robolectric application injects an
 * activity and two fragments. Bindings shared across targets hand every target the same instance,
 * while placeAutocomplete is built anew for each injection.
 */
package com.prironor.di

import com.prironor.activities.ContentActivity
import com.prironor.planner.AddPlaceFragment
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The component that the app builds injects its classes; singletons are shared, unscoped bindings are not. */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    @Test
    fun injectsActivityAndFragmentsWithScopes() {
        DIHelper.init(RuntimeEnvironment.getApplication())
        val component = DIHelper.getAppComponent()
        val activity = ContentActivity().also { component.inject(it) }
        val first = AddPlaceFragment().also { component.inject(it) }
        val second = AddPlaceFragment().also { component.inject(it) }

        // Two direct calls on the component give one object, so keyValueStorage is shared by the
        // component itself and not only through injected fields.
        assertSame(component.keyValueStorage(), component.keyValueStorage())
        assertSame(activity.keyValueStorage, first.keyValueStorage)
        assertSame(activity.appDatabase, second.appDatabase)
        assertSame(first.offlineManager, second.offlineManager)
        assertNotSame(first.placeAutocomplete, second.placeAutocomplete)
    }
}
