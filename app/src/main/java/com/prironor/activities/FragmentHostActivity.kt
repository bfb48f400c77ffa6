/*
 * Shows one fragment inside a dismissible activity, choosing it from an Embedded value carried in
 * the launching intent. The companion factories build those intents. onCreate injects
 * dependencies, makes close and shadow taps finish the activity, reads the extra, and then
 * resolves and commits the fragment in a coroutine, which may need database or offline-menu
 * lookups. If no fragment can be resolved, the activity finishes. For NavHostFragment content, the
 * close button switches between close and back icons and pops the navigation back stack before it
 * finishes the activity.
 */
package com.prironor.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.prironor.R
import com.prironor.api.models.ApiMenuContent
import com.prironor.api.models.ApiMenuSection
import com.prironor.databinding.ActivityFragmentHostBinding
import com.prironor.di.DIHelper
import com.prironor.managers.OfflineManager
import com.prironor.menu.ItemListFragmentArgs
import com.prironor.menu.MenuSection
import com.prironor.room.AppDatabase
import com.prironor.room.Item
import com.prironor.room.Location
import com.prironor.room.MapCategory
import com.prironor.room.Route
import com.prironor.checklist.CalendarFragment
import com.prironor.fragments.ItemDetailFragment
import com.prironor.fragments.MyHotelFragment
import com.prironor.helpers.LocaleProvider
import com.prironor.walkingroutes.routes.detail.RouteDetailFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class FragmentHostActivity : AppCompatActivity() {

  /**
   * Each factory puts exactly one Embedded value under EXTRA_EMBEDDED, and onCreate fails without
   * it.
   */
  companion object {

    private const val EXTRA_EMBEDDED: String = "extra_embedded"

    fun newMyHotelActivity(context: Context): Intent =
      Intent(context, FragmentHostActivity::class.java).apply {
        putExtra(EXTRA_EMBEDDED, Embedded.MyHotel)
      }

    fun newMyTripActivity(context: Context): Intent =
      Intent(context, FragmentHostActivity::class.java).apply {
        putExtra(EXTRA_EMBEDDED, Embedded.MyTrip)
      }

    /**
     * The deep link is wrapped unresolved, so onCreate looks it up asynchronously. A WebUrl link
     * makes onCreate throw.
     */
    fun newItemDetailActivity(context: Context, deepLink: DeepLink): Intent =
      Intent(context, FragmentHostActivity::class.java).apply {
        putExtra(EXTRA_EMBEDDED, Embedded.ItemDetail(Embedded.ItemDetailContent.DeepLinkEntity(deepLink)))
      }

    fun newRouteDetailActivity(context: Context, route: Route): Intent =
      Intent(context, FragmentHostActivity::class.java).apply {
        putExtra(EXTRA_EMBEDDED, Embedded.RouteDetail(route))
      }

    fun newRoutesActivity(context: Context): Intent =
      Intent(context, FragmentHostActivity::class.java).apply {
        putExtra(EXTRA_EMBEDDED, Embedded.Routes)
      }

    fun newCalendarActivity(context: Context): Intent =
      Intent(context, FragmentHostActivity::class.java).apply {
        putExtra(EXTRA_EMBEDDED, Embedded.Calendar)
      }
  }

  @Inject
  lateinit var appDatabase: AppDatabase
  @Inject
  lateinit var offlineManager: OfflineManager

  private lateinit var binding: ActivityFragmentHostBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection runs before the coroutine below, which reads appDatabase and offlineManager, so
    // both lateinit fields are set when they are first used.
    DIHelper.getAppComponent().inject(this)
    binding = ActivityFragmentHostBinding.inflate(LayoutInflater.from(this))

    binding.closeButton.setOnClickListener {
      finishAfterTransition()
    }
    binding.shadowView.setOnClickListener {
      finishAfterTransition()
    }
    binding.container.setClipToOutline(true)
    setContentView(binding.root)
    // API 33 and later use the typed getParcelable, and older versions use the deprecated call
    // with a safe cast. A missing extra or one of the wrong type ends in error(), which crashes
    // the launch.
    val extraEmbedded = intent.extras?.let { extras ->
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        extras.getParcelable(EXTRA_EMBEDDED, Embedded::class.java)
      } else {
        @Suppress("DEPRECATION")
        extras.getParcelable<Parcelable>(EXTRA_EMBEDDED) as? Embedded
      }
    } ?: error("Cannot start FragmentHostActivity without extra 'EXTRA_EMBEDDED'")

    // Runs in lifecycleScope because the database and menu lookups suspend, and the work is
    // cancelled if the activity is destroyed first.
    lifecycleScope.launch {
      val fragment = when (extraEmbedded) {
        is Embedded.ItemDetail -> when (val content = extraEmbedded.content) {
          is Embedded.ItemDetailContent.DeepLinkEntity -> when (val deepLink = content.deepLink) {
            is DeepLink.Item -> {
              // An unknown item id yields null, which is logged to Crashlytics with the id and
              // locale, and the activity then finishes below.
              appDatabase.itemDaoKt().load(deepLink.itemId)?.let {
                ItemDetailFragment.newInstance(it, null)
              }.also {
                if (it == null) {
                  FirebaseCrashlytics.getInstance()
                    .log("DeepLinkEntity not found: ID = ${deepLink.itemId}, Locale = ${LocaleProvider.applicationLocale}")
                }
              }
            }

            is DeepLink.Route -> {
              // An unknown route id yields null and ends the activity without any log.
              appDatabase.routeDao().loadById(deepLink.routeId)?.let {
                RouteDetailFragment.newInstance(it)
              }
            }

            DeepLink.Routes -> NavHostFragment.create(R.navigation.routes_nav_graph)
            DeepLink.Planner -> NavHostFragment.create(R.navigation.my_trip_nav_graph)
            // Matches by slug alone, with id left null.
            DeepLink.Sports -> sectionFragment(slug = "sports")
            is DeepLink.Section -> sectionFragment(slug = deepLink.sectionId, id = deepLink.sectionId)
            is DeepLink.WebUrl -> error("Can't open web urls from FragmentHostActivity")
          }

          is Embedded.ItemDetailContent.ItemEntity -> {
            // Without a category, the fragment gets an empty name and color 0.
            ItemDetailFragment.newInstance(
              item = content.item,
              location = content.location,
              category = content.category?.name ?: "",
              color = content.category?.parsedColor ?: 0,
            )
          }
        }

        is Embedded.RouteDetail -> RouteDetailFragment.newInstance(extraEmbedded.route)
        Embedded.MyHotel -> MyHotelFragment.newInstance()
        Embedded.MyTrip -> NavHostFragment.create(R.navigation.my_trip_nav_graph)
        Embedded.Routes -> NavHostFragment.create(R.navigation.routes_nav_graph)
        Embedded.Calendar -> CalendarFragment.newInstance()
      }

      // Nothing is committed in this case, so the user never sees an empty host.
      if (fragment == null) {
        finish()
        return@launch
      }

      supportFragmentManager.beginTransaction()
        .replace(R.id.content, fragment)
        .commit()

      // The block starts each time the fragment reaches RESUMED and is cancelled when it drops
      // below that state. It does nothing for fragments that are not NavHostFragment, and it
      // suspends this coroutine for the rest of the activity's life.
      fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        (fragment as? NavHostFragment)?.navController?.let { navController ->
          val listener = NavController.OnDestinationChangedListener { controller, _, _ ->
            if (controller.previousBackStackEntry == null) {
              // With no previous back-stack entry the user is at the graph's start destination, so
              // the button closes the activity. Any deeper destination shows a back icon.
              binding.closeButton.setImageResource(R.drawable.icon_close)
            } else {
              binding.closeButton.setImageResource(R.drawable.icon_back)
            }
          }
          navController.addOnDestinationChangedListener(listener)

          // This replaces the plain finish listener set in onCreate. popBackStack returns false
          // when there is nothing to pop, so the activity closes only from the root destination.
          binding.closeButton.setOnClickListener {
            if (!navController.popBackStack()) {
              finishAfterTransition()
            }
          }
          // Keeps the block suspended until the fragment leaves RESUMED, so the finally clause
          // removes this listener and listeners do not pile up across repeated resumes.
          try {
            awaitCancellation()
          } finally {
            navController.removeOnDestinationChangedListener(listener)
          }
        }
      }
    }
  }

  /**
   * Flattens the offline menu into (section, button) pairs, keeping category order, and takes the
   * first button whose slug or id matches. It then builds an item-list navigation graph, passing
   * the button's name, description, id and slug together with its section's color. It returns null
   * when nothing matches, which finishes the activity. For example, a Section deep link whose id
   * is absent from the cached menu closes the activity.
   */
  private suspend fun sectionFragment(
    slug: String? = null,
    id: String? = null,
  ): Fragment? {
    val categories: List<MenuSection.Api> = offlineManager.getMenuCategories().map {
      MenuSection.Api(it)
    }

    // A section whose buttons are null adds no pairs. Because order is kept, a match in an earlier
    // category wins.
    val buttons: List<Pair<ApiMenuSection, ApiMenuContent>> =
      categories.flatMap { section ->
        section.section.buttons.orEmpty().map { content ->
          section.section to content
        }
      }

    val button: Pair<ApiMenuSection, ApiMenuContent> =
      buttons.firstOrNull { (_, button) ->
        button.slug == slug || button.id == id
      } ?: return null

    val (section, content) = button
    val args = ItemListFragmentArgs(
      title = content.name,
      description = content.description,
      categoryId = content.id,
      color = section.colorInt,
      slug = content.slug,
    )
    return NavHostFragment.create(R.navigation.item_list_graph, args.toBundle())
  }

  /**
   * Parcelable so it can travel in the intent extra. Screens that need no arguments are objects,
   * and the others carry their data or an unresolved deep link.
   */
  sealed class Embedded : Parcelable {
    @Parcelize
    data class ItemDetail(val content: ItemDetailContent) : Embedded()

    /**
     * DeepLinkEntity needs a lookup before a fragment can be built, while ItemEntity already
     * carries the item, location and category.
     */
    sealed class ItemDetailContent : Parcelable {
      @Parcelize
      data class DeepLinkEntity(val deepLink: DeepLink) : ItemDetailContent()

      @Parcelize
      data class ItemEntity(
        val item: Item,
        val location: Location?,
        val category: MapCategory?,
      ) : ItemDetailContent()
    }

    @Parcelize
    data class RouteDetail(val route: Route) : Embedded()

    @Parcelize
    object Calendar : Embedded()

    @Parcelize
    object MyHotel : Embedded()

    @Parcelize
    object MyTrip : Embedded()

    @Parcelize
    object Routes : Embedded()
  }
}
