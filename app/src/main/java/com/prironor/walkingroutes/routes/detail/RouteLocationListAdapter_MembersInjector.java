package com.prironor.walkingroutes.routes.detail;

import com.prironor.managers.ImagesLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of RouteLocationListAdapter directly, so they must stay non-private (a Kotlin
 * lateinit var exposes its backing field with the setter's visibility).
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteLocationListAdapter_MembersInjector implements MembersInjector<RouteLocationListAdapter> {
  private final Provider<ImagesLoader> imagesLoaderProvider;

  public RouteLocationListAdapter_MembersInjector(
      Provider<ImagesLoader> imagesLoaderProvider) {
    this.imagesLoaderProvider = imagesLoaderProvider;
  }

  public static MembersInjector<RouteLocationListAdapter> create(
      Provider<ImagesLoader> imagesLoaderProvider) {
    return new RouteLocationListAdapter_MembersInjector(imagesLoaderProvider);
  }

  @Override
  public void injectMembers(RouteLocationListAdapter instance) {
    // Each provider is queried on every call; sharing follows the binding's scope.
    injectImagesLoader(instance, imagesLoaderProvider.get());
  }

  public static void injectImagesLoader(
      RouteLocationListAdapter instance, ImagesLoader imagesLoader) {
    instance.imagesLoader = imagesLoader;
  }
}
