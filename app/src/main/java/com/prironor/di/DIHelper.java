package com.prironor.di;

import android.content.Context;

/**
 * Holds the one AppComponent of the process. Java and Kotlin callers use getAppComponent(); Kotlin
 * may also read the field as DIHelper.appComponent.
 */
public final class DIHelper {
    /**
     * Null until init has run. Replaced by every later init, e.g. after a language change, so
     * callers must not keep the old component.
     */
    public static volatile AppComponent appComponent;

    private DIHelper() {
    }

    /**
     * Builds a fresh component, with its own singletons, around the given context. App passes
     * itself, so the module holds the application context.
     */
    public static void init(Context context) {
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(context)).build();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
