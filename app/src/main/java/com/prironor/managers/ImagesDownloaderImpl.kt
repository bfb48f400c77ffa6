/*
 * Downloads the image archive and unpacks it locally. It first asks apiV2 for image metadata, then
 * picks the archive URL that suits the stored screen layout size. It streams that archive over
 * OkHttp into a cache file, unzips it into the images directory under filesDir, and deletes the
 * archive. The work runs on Dispatchers.IO, and progress is posted through NotificationCenter
 * after each chunk. A failure in either the metadata call or the transfer is logged with type
 * IMAGES and rethrown to the caller.
 */
package com.prironor.managers

import android.content.Context
import android.content.res.Configuration
import androidx.core.os.bundleOf
import com.prironor.api.ApiV2
import com.prironor.events.NotificationCenter
import com.prironor.events.NotificationType
import com.prironor.helpers.DownloadErrorHandler
import com.prironor.helpers.DownloadErrorHandler.DownloadErrorType
import com.prironor.utils.SystemUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class ImagesDownloaderImpl(
    private val context: Context,
    private val apiV2: ApiV2,
    private val client: OkHttpClient,
    private val keyValueStorage: KeyValueStorage,
    private val cacheManager: FileReferencesManager,
    private val errorHandler: DownloadErrorHandler
) : ImagesDownloader {

    companion object {
        /**
         * This sentinel lies below any real ratio, and updateProgress posts nothing while progress
         * still holds it.
         */
        private const val NOT_STARTED = -1F
        private const val READ_NETWORK_SIZE = 4096
    }

    /**
     * Holds bytes written over contentLength. For example, after two full 4096-byte reads of a
     * 10,000-byte body it is 8192 / 10000 = 0.8192.
     */
    private var progress = NOT_STARTED

    override suspend fun downloadAndCacheKt() = withContext(Dispatchers.IO) {
        // The metadata call has its own catch, so the URL selection below only runs once a
        // response exists.
        val response = try {
            apiV2.getImages()
        } catch (t: Throwable) {
            errorHandler.logError(DownloadErrorType.IMAGES, t.localizedMessage)
            throw t
        }

        try {
            // For example, a stored LARGE size selects url_1080, while any size outside the four
            // constants falls back to url_480, the same as SMALL.
            val url = when (keyValueStorage.getScreenLayoutSize()) {
                Configuration.SCREENLAYOUT_SIZE_SMALL -> response.url_480
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> response.url_720
                Configuration.SCREENLAYOUT_SIZE_LARGE -> response.url_1080
                Configuration.SCREENLAYOUT_SIZE_XLARGE -> response.url_1440
                else -> response.url_480
            }
            // The no-cache header asks for a fresh copy of the archive instead of a cached
            // response.
            val call = client.newCall(
                Request.Builder()
                    .url(url)
                    .get()
                    .addHeader("cache-control", "no-cache")
                    .build()
            )

            // A missing body becomes an exception so that it reaches the logging catch below. use
            // closes the body whether initDownload returns or throws.
            val body = call.execute().body ?: throw RuntimeException("No response body received for [ImagesDownloader]")
            body.use { initDownload(it.byteStream(), it.contentLength()) }
        } catch (t: Throwable) {
            errorHandler.logError(DownloadErrorType.IMAGES, t.localizedMessage)
            throw t
        }
    }

    private fun initDownload(inputStream: InputStream, contentLength: Long) {
        // The cache file is named from keyValueStorage, so each download writes over the same
        // archive name.
        val cacheFile = cacheManager.createFileAtCacheDirectory(
            keyValueStorage.imagesArchiveFileName(),
            FileReferencesManagerImpl.ANY_ONE_THAT_AVAILBLE
        )

        FileOutputStream(cacheFile).use { fos ->
            val data = ByteArray(READ_NETWORK_SIZE)
            var total: Long = 0
            var count: Int
            // read returns -1 at end of stream and may fill less than the buffer, so only count
            // bytes are written each pass.
            while (inputStream.read(data, 0, READ_NETWORK_SIZE).also { count = it } != -1) {
                total += count.toLong()
                fos.write(data, 0, count)
                progress = total / contentLength.toFloat()
                updateProgress()
            }

            val unzipPath = File(context.filesDir, keyValueStorage.imagesDirectory()).path
            // Unzipping starts only after the loop has consumed the whole stream, and the archive
            // is deleted only if unzip returns without throwing.
            SystemUtils.unzip(cacheFile.path, unzipPath)
            cacheFile.delete()
        }
    }

    private fun updateProgress() {
        // Each posted value goes under the "progress" key of the bundle.
        if (progress > NOT_STARTED) {
            NotificationCenter.postNotification(context, NotificationType.IMAGES_DOWNLOAD, bundleOf(Pair("progress", progress)))
        }
    }
}
