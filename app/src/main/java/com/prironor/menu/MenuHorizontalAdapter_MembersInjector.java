/*
 * Gives a MenuHorizontalAdapter its ImagesLoader. The constructor or create stores a single
 * provider, injectMembers asks it for a loader, and injectImagesLoader writes that loader into the
 * adapter's field.
 */
package com.prironor.menu;

import com.prironor.managers.ImagesLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuHorizontalAdapter_MembersInjector implements MembersInjector<MenuHorizontalAdapter> {
  private final Provider<ImagesLoader> imagesLoaderProvider;

  public MenuHorizontalAdapter_MembersInjector(Provider<ImagesLoader> imagesLoaderProvider) {
    this.imagesLoaderProvider = imagesLoaderProvider;
  }

  public static MembersInjector<MenuHorizontalAdapter> create(
      Provider<ImagesLoader> imagesLoaderProvider) {
    return new MenuHorizontalAdapter_MembersInjector(imagesLoaderProvider);
  }

  @Override
  public void injectMembers(MenuHorizontalAdapter instance) {
    injectImagesLoader(instance, imagesLoaderProvider.get());
  }

  public static void injectImagesLoader(
      MenuHorizontalAdapter instance, ImagesLoader imagesLoader) {
    // Nothing checks the value, so a null from the provider leaves the field null.
    instance.imagesLoader = imagesLoader;
  }
}
