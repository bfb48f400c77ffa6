package com.prironor.walkingroutes.packages.list;

import com.prironor.managers.ImagesLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of PackageListAdapter directly, so they must stay non-private (a Kotlin
 * lateinit var exposes its backing field with the setter's visibility).
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PackageListAdapter_MembersInjector implements MembersInjector<PackageListAdapter> {
  private final Provider<ImagesLoader> imagesLoaderProvider;

  public PackageListAdapter_MembersInjector(
      Provider<ImagesLoader> imagesLoaderProvider) {
    this.imagesLoaderProvider = imagesLoaderProvider;
  }

  public static MembersInjector<PackageListAdapter> create(
      Provider<ImagesLoader> imagesLoaderProvider) {
    return new PackageListAdapter_MembersInjector(imagesLoaderProvider);
  }

  @Override
  public void injectMembers(PackageListAdapter instance) {
    // Each provider is queried on every call; sharing follows the binding's scope.
    injectImagesLoader(instance, imagesLoaderProvider.get());
  }

  public static void injectImagesLoader(
      PackageListAdapter instance, ImagesLoader imagesLoader) {
    instance.imagesLoader = imagesLoader;
  }
}
