/*
 * Dagger members injector that fills ItemListAdapter's imagesLoader field; injectMembers asks the
 * provider for one value per call and hands it to the static injectImagesLoader.
 */
package com.prironor.adapters;

import com.prironor.managers.ImagesLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemListAdapter_MembersInjector implements MembersInjector<ItemListAdapter> {
    private final Provider<ImagesLoader> imagesLoaderProvider;

    public ItemListAdapter_MembersInjector(Provider<ImagesLoader> imagesLoaderProvider) {
        this.imagesLoaderProvider = imagesLoaderProvider;
    }

    public static MembersInjector<ItemListAdapter> create(Provider<ImagesLoader> imagesLoaderProvider) {
        return new ItemListAdapter_MembersInjector(imagesLoaderProvider);
    }

    @Override
    public void injectMembers(ItemListAdapter instance) {
        injectImagesLoader(instance, imagesLoaderProvider.get());
    }

    /**
     * Writes the field directly; this works because the field is package-private and this class
     * shares the adapter's package.
     */
    public static void injectImagesLoader(ItemListAdapter instance, ImagesLoader imagesLoader) {
        instance.imagesLoader = imagesLoader;
    }
}
