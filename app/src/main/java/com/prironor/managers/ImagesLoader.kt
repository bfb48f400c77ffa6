package com.prironor.managers

import android.widget.ImageView
import com.squareup.picasso.Transformation

/**
 * Each overload takes a cached file name or a URL, and the variants add resizing, a transformation
 * or a success callback.
 */
interface ImagesLoader {

    /**
     * Loads an image from the cache into an ImageView
     * @param image ImageView where the image should be displayed
     * @param fileName file name of the image that should be displayed
     */
    fun loadInto(image: ImageView, fileName: String)

    /**
     * Loads an image from the cache into an ImageView
     * @param image ImageView where the image should be displayed
     * @param fileName file name of the image that should be displayed
     * @param onComplete action that should be run on load success
     */
    fun loadInto(image: ImageView, fileName: String, onComplete: () -> Unit)

    /**
     * Loads an image from the cache into an ImageView
     * @param image ImageView where the image should be displayed
     * @param fileName file name of the image that should be displayed
     * @param transformation transformation that should be applied to the image
     */
    fun loadInto(image: ImageView, fileName: String, transformation: Transformation)

    /**
     * Loads an image from the cache into an ImageView, resizing it
     * @param image ImageView where the image should be displayed
     * @param fileName file name of the image that should be displayed
     */
    fun loadIntoWithResize(image: ImageView, fileName: String)

    /**
     * Loads an image from the cache into an ImageView, resizing it
     * @param image ImageView where the image should be displayed
     * @param fileName file name of the image that should be displayed
     * @param onComplete action that should be run on load success
     */
    fun loadIntoWithResize(image: ImageView, fileName: String, onComplete: () -> Unit)

    /**
     * Resizes an image from the cache
     * @param image ImageView where the image should be displayed
     * @param fileName file name of the image that should be displayed
     */
    fun resize(image: ImageView, fileName: String)

    /**
     * Loads an image from a url into an ImageView
     * @param image ImageView where the image should be displayed
     * @param url url that the image should be loaded from
     */
    fun loadIntoFromUrl(image: ImageView, url: String)

    /**
     * Loads an image from a url into an ImageView
     * @param image ImageView where the image should be displayed
     * @param url url that the image should be loaded from
     * @param onComplete action that should be run on load success
     */
    fun loadIntoFromUrl(image: ImageView, url: String, onComplete: () -> Unit)
}
