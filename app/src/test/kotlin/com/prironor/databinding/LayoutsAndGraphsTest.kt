/*
 * Checks every layout file under src/main/res/layout by inflating it through the binding class
 * found by its name, or directly when no such class exists. Failures are collected, so one run
 * reports all of them. It also inflates every navigation graph into a NavController that has
 * fragment and dialog navigators, gathers all destinations recursively, and lists each
 * action_*_to_* id that no destination resolves. Both tests assert an empty list, so the message
 * names every failure.
 */
package com.prironor.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.prironor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every layout of the app inflates through its checked-in binding class (which throws on a missing
 * or mistyped view, or a wrong data-binding tag), and every navigation graph inflates and holds each
 * action that the Directions and the code navigate by.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsAndGraphsTest {
    /**
     * A created AppCompatActivity gives both tests a themed context and a fragment manager.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val inflater = LayoutInflater.from(activity)
        val parent = FrameLayout(activity)
        val failures = mutableListOf<String>()
        // The path is relative to the working directory, the app module; list()!! throws if the
        // folder is not there.
        val layouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        for (layout in layouts) {
            // For example, fragment_my_hotel becomes FragmentMyHotelBinding.
            val name = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            try {
                val binding = runCatching { Class.forName("com.prironor.databinding.$name") }.getOrNull()
                when {
                    binding == null -> inflater.inflate(R.layout::class.java.getField(layout).getInt(null), parent, false)
                    // Bindings with the three-argument inflate are called without attaching;
                    // others get the two-argument form.
                    binding.methods.any { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)) } ->
                        binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType).invoke(null, inflater, parent, false)
                    else -> binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                }
            } catch (e: Throwable) {
                // Reflection wraps the layout's own exception in InvocationTargetException, so its
                // cause is reported when present.
                failures += "$layout: ${e.cause ?: e}"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun everyGraphInflatesWithEveryAction() {
        val navController = NavController(activity).apply {
            // The container id only lets fragment destinations be inflated, since nothing
            // navigates here.
            navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 1))
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        val destinations = mutableListOf<NavDestination>()
        fun collect(destination: NavDestination) {
            destinations += destination
            if (destination is NavGraph) destination.forEach { collect(it) }
        }
        // Each field of R.navigation is a graph resource id.
        R.navigation::class.java.fields.forEach { collect(navController.navInflater.inflate(it.getInt(null))) }
        // An action counts as present if any destination, whether a graph or not, resolves its id.
        val missing = R.id::class.java.fields.filter { it.name.startsWith("action_") && "_to_" in it.name }
            .filter { field -> destinations.none { it.getAction(field.getInt(null)) != null } }
            .map { it.name }
        assertEquals(emptyList<String>(), missing)
    }
}
