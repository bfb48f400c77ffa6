/*
 * Declares the suspending image download-and-cache step that ImagesDownloaderImpl implements.
 */
package com.prironor.managers

interface ImagesDownloader {

    suspend fun downloadAndCacheKt()
}
