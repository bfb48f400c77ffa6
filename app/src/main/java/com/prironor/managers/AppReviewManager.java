/*
 * Contract for deciding when to prompt for a store review and for opening the store.
 */
package com.prironor.managers;

import android.content.Intent;

public interface AppReviewManager {
    boolean shouldAskForReview();

    void acknowledgeReviewAsked();

    void reset();

    Intent getPlayStoreAppIntent();

    void logFavouriteEvent();
}
