/*
 * Reads a Firebase Dynamic Link from the hosting activity's intent and, for the walking-routes or
 * my-trip paths, opens the matching FragmentHostActivity screen with a scene transition. The Task
 * callbacks are bridged into a cancellable coroutine, which resumes with true only when one of
 * those two paths matched, and with false on failure, on a null link or on any other path.
 */
package com.prironor.managers

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import com.prironor.activities.FragmentHostActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class DynamicLinksManagerImpl(
    private val activity: Activity
) : DynamicLinksManager {

    /**
     * The listeners are not scoped to the activity, so the caller is always resumed.
     */
    override suspend fun processDynamicLinks() = suspendCancellableCoroutine<Boolean> { continuation ->
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(activity.intent)
            .addOnFailureListener { continuation.resume(false) }
            .addOnSuccessListener { pendingDynamicLinkData ->
                val handled = when (pendingDynamicLinkData?.link?.path) {
                    // Only the path is compared, so a link with path "/walking-routes" opens the
                    // routes screen whatever its host or query.
                    DynamicLinksManager.WALKING_ROUTES -> {
                        startActivityWithTransition(FragmentHostActivity.newRoutesActivity(activity))
                        true
                    }
                    DynamicLinksManager.MY_TRIP -> {
                        startActivityWithTransition(FragmentHostActivity.newMyTripActivity(activity))
                        true
                    }
                    else -> false
                }

                // A null pendingDynamicLinkData gives a null path, which falls through to else and
                // resumes with false.
                continuation.resume(handled)
            }
    }

    /**
     * Both destinations launch through this method, so they share the same transition bundle built
     * from the activity.
     */
    private fun startActivityWithTransition(intent: Intent) {
        activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle())
    }
}
