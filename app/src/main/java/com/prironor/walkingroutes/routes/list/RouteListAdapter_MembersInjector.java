/*
 * Sets the image-loading field of an existing RouteListAdapter from a Provider kept since
 * construction, rather than through the adapter's constructor.
 */
package com.prironor.walkingroutes.routes.list;

import com.prironor.managers.ImagesLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RouteListAdapter_MembersInjector implements MembersInjector<RouteListAdapter> {
  private final Provider<ImagesLoader> imagesLoaderProvider;

  public RouteListAdapter_MembersInjector(
      Provider<ImagesLoader> imagesLoaderProvider) {
    this.imagesLoaderProvider = imagesLoaderProvider;
  }

  public static MembersInjector<RouteListAdapter> create(
      Provider<ImagesLoader> imagesLoaderProvider) {
    return new RouteListAdapter_MembersInjector(imagesLoaderProvider);
  }

  @Override
  public void injectMembers(RouteListAdapter instance) {
    // Calls get() on every injection, so the loader received depends on how that provider scopes
    // its instances.
    injectImagesLoader(instance, imagesLoaderProvider.get());
  }

  /**
   * Usable without an injector instance; it writes the field directly, so that field cannot be
   * private.
   */
  public static void injectImagesLoader(RouteListAdapter instance, ImagesLoader imagesLoader) {
    instance.imagesLoader = imagesLoader;
  }
}
