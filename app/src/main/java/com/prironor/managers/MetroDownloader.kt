/*
 * Declares the suspending metro download-and-cache step that MetroDownloaderImpl implements.
 */
package com.prironor.managers

interface MetroDownloader {

    suspend fun downloadAndCacheKt()
}
