/*
 * Turns an OkHttp Call into a suspendable file download. download only wraps the call; await
 * executes it synchronously on the IO dispatcher and streams the body to disk. A Call can be
 * executed only once, so awaiting the same Await a second time makes OkHttp throw.
 */
package transfer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.jalvovia.error.HttpException
import okhttp3.Call
import java.io.File

/** A transfer that runs when awaited. */
interface Await<T> {
    suspend fun await(): T
}

/**
 * Downloads the answer to this call into the file at [path] (parent folders are made), giving
 * [progress] the percentage done, on the transfer's thread, when the size is known.
 * [Await.await] runs it off the main thread and returns the file's path; a non-2xx answer throws
 * [HttpException], a failed transfer its IOException, and no partial file is left.
 */
fun Call.download(path: String, progress: (Int) -> Unit): Await<String> = object : Await<String> {
    override suspend fun await(): String = withContext(Dispatchers.IO) {
        val file = File(path)
        execute().use { response ->
            if (!response.isSuccessful) throw HttpException(response)
            file.parentFile?.mkdirs()
            try {
                val body = response.body!!
                val total = body.contentLength()
                var done = 0L
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            // Computed in Long so big files cannot overflow; for example, 3,000 of
                            // 12,000 bytes gives 25. An unknown length of -1 reports nothing.
                            if (total > 0) progress((done * 100 / total).toInt())
                        }
                    }
                }
            } catch (e: Exception) {
                file.delete()
                throw e
            }
        }
        file.path
    }
}
