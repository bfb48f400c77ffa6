/*
 * Decides when to prompt for a review from two values kept in KeyValueStorage: a favorite-event
 * counter and an asked flag. Callers bump the counter, check shouldAskForReview, then acknowledge
 * the ask so it is not repeated. reset clears both values.
 */
package com.prironor.managers;

import android.content.Intent;
import android.net.Uri;

public class AppReviewManagerImpl implements AppReviewManager {
    private static final int MIN_FAVOURITE_EVENTS = 3;

    private KeyValueStorage keyValueStorage;

    public AppReviewManagerImpl(KeyValueStorage keyValueStorage){
        this.keyValueStorage = keyValueStorage;
    }

    @Override
    public void logFavouriteEvent(){
        int favouriteEvents =
                keyValueStorage.getFavouriteEvents() + 1;

        keyValueStorage.setFavouriteEvents(favouriteEvents);
    }

    @Override
    public boolean shouldAskForReview() {
        if (keyValueStorage.hasAskedRating()) return false;

        int favouriteEvents =
                keyValueStorage.getFavouriteEvents();

        // Example: after the third logFavouriteEvent the count is 3, so this returns true until
        // acknowledgeReviewAsked sets the flag.
        return favouriteEvents >= MIN_FAVOURITE_EVENTS;
    }

    @Override
    public void acknowledgeReviewAsked() {
        keyValueStorage.setHasAskedRating(true);
    }

    @Override
    public void reset(){
        keyValueStorage.setHasAskedRating(false);
        keyValueStorage.setFavouriteEvents(0);
    }

    @Override
    public Intent getPlayStoreAppIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The store address comes from storage, so the intent opens whatever URL is stored there.
        intent.setData(Uri.parse(keyValueStorage.getPlayStoreWebUrl()));
        return intent;
    }
}
