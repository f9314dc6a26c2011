/*
 * Fetches a bitmap from a URL and hands it to a callback through TaskScheduler. loadBitmap wraps
 * the URL in a FetchTask, which downloads and decodes the image, then posts a PostResult that
 * passes the bitmap to onSuccess. FailureCallback goes into the first task next to the work; when
 * invoked it reports the error and then calls onSuccess with null, so that path still ends in a
 * result call.
 */
package melvovel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ixtefen.app.utils.TaskScheduler
import com.ixtefen.app.utils.TaskScheduler.Task2
import java.net.HttpURLConnection
import java.net.URL

object BitmapLoader {

    /**
     * The body is decoded straight from the stream; the result is null when the bytes are not a
     * decodable image, and connection or read exceptions propagate to the caller.
     */
    private fun downloadBitmap(url: String): Bitmap? {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.doInput = true
        conn.connect()
        val inputStream = conn.inputStream
        val bitmap = BitmapFactory.decodeStream(inputStream)
        inputStream.close()
        return bitmap
    }

    fun loadBitmap(
            url: String,
            onError: (Throwable) -> Unit = ErrorIgnoreD,
            onSuccess: (Bitmap?) -> Unit) {
        // The first task carries this loader, the failure callback and the fetch work, in that
        // order.
        TaskScheduler.execute2(
                Task2(this,
                        FailureCallback(onError, onSuccess),
                        FetchTask(url, onSuccess)
                )
        )
    }

    object ErrorIgnoreD : Function1<Throwable, Unit> {
        override operator fun invoke(e: Throwable) {
            ignoreError(e)
        }

        fun ignoreError(@Suppress("UNUSED_PARAMETER") e: Throwable) {
            // Errors are deliberately ignored.
        }
    }

    class FailureCallback(
            private val onError: (Throwable) -> Unit,
            private val onSuccess: (Bitmap?) -> Unit
    ) : Function1<Throwable, Unit> {
        override operator fun invoke(e: Throwable) {
            onError(e)
            onSuccess(null)
        }
    }

    class FetchTask(
            private val url: String,
            private val onSuccess: (Bitmap?) -> Unit
    ) : (BitmapLoader, Task2<BitmapLoader>) -> Unit {

        override operator fun invoke(loader: BitmapLoader, task: Task2<BitmapLoader>) {
            // An empty URL goes straight to a null result, with no connection and no second task.
            if (url.isEmpty()) {
                onSuccess(null)
            } else {
                TaskScheduler.post2(
                        Task2(loader,
                                ErrorIgnoreC,
                                PostResult(onSuccess, loader.downloadBitmap(url))
                        )
                )
            }
        }

        class PostResult(
                private val onSuccess: (Bitmap?) -> Unit,
                private val bitmap: Bitmap?
        ) : (BitmapLoader, Task2<BitmapLoader>) -> Unit {
            override operator fun invoke(loader: BitmapLoader, task: Task2<BitmapLoader>) {
                onSuccess(bitmap)
            }
        }
    }
}
