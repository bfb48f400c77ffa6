/*
 * Fetches the metro map archive and unpacks it. It gets the archive URL from apiV2.getMetro,
 * streams the file over OkHttp into the cache directory, unzips it into the map files directory
 * under filesDir, and then removes the archive. Everything runs on Dispatchers.IO, and a
 * METRO_DOWNLOAD progress notification is posted after each chunk. Errors from the API call and
 * from the transfer are each logged with type METRO and rethrown.
 */
package com.prironor.managers

import android.content.Context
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

class MetroDownloaderImpl(
    private val context: Context,
    private val apiV2: ApiV2,
    private val client: OkHttpClient,
    private val keyValueStorage: KeyValueStorage,
    private val cacheManager: FileReferencesManager,
    private val errorHandler: DownloadErrorHandler
) : MetroDownloader {

    companion object {
        /**
         * progress starts at this value, and updateProgress only posts once progress has risen
         * above it.
         */
        private const val NOT_STARTED = -1F
        private const val READ_NETWORK_SIZE = 4096
    }

    private var progress = NOT_STARTED

    /**
     * Unlike the images path, no URL selection is done here; the single response.url is used.
     */
    override suspend fun downloadAndCacheKt() = withContext(Dispatchers.IO) {
        val response = try {
            apiV2.getMetro()
        } catch (t: Throwable) {
            errorHandler.logError(DownloadErrorType.METRO, t.localizedMessage)
            throw t
        }

        try {
            val call = client.newCall(
                Request.Builder()
                    .url(response.url)
                    .get()
                    .addHeader("cache-control", "no-cache")
                    .build()
            )

            // Here the whole Response is closed by use, which also releases its body, whether
            // initDownload completes or throws.
            call.execute().use { callResponse ->
                val body = callResponse.body ?: throw RuntimeException("No response body received for [MetroDownloader]")
                initDownload(body.byteStream(), body.contentLength())
            }
        } catch (t: Throwable) {
            errorHandler.logError(DownloadErrorType.METRO, t.localizedMessage)
            throw t
        }
    }

    private fun initDownload(inputStream: InputStream, contentLength: Long) {
        val cacheFile = cacheManager.createFileAtCacheDirectory(
            keyValueStorage.mapFilesArchiveFileName(),
            FileReferencesManagerImpl.ANY_ONE_THAT_AVAILBLE
        )

        // The archive is fully written and then unzipped inside this block. cacheFile is deleted
        // only after unzip returns.
        FileOutputStream(cacheFile).use { fos ->
            val data = ByteArray(READ_NETWORK_SIZE)
            var total: Long = 0
            var count: Int
            while (inputStream.read(data, 0, READ_NETWORK_SIZE).also { count = it } != -1) {
                total += count.toLong()
                fos.write(data, 0, count)
                // For example, with contentLength 8192 the first full chunk gives 4096 / 8192 =
                // 0.5.
                progress = total / contentLength.toFloat()
                updateProgress()
            }

            val unzipPath = File(context.filesDir, keyValueStorage.mapFilesDirectory()).path
            SystemUtils.unzip(cacheFile.path, unzipPath)
            cacheFile.delete()
        }
    }

    private fun updateProgress() {
        // Posts only once at least one chunk has moved progress past NOT_STARTED.
        if (progress > NOT_STARTED) {
            NotificationCenter.postNotification(context, NotificationType.METRO_DOWNLOAD, bundleOf(Pair("progress", progress)))
        }
    }
}
