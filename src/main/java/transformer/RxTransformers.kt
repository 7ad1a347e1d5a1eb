/*
 * Two RxJava Single helpers: toSimpleSingle runs the work on the IO scheduler and delivers the
 * result on the Android main thread, and exceptionTransformers replaces network failures with
 * IOExceptions whose messages can be shown to the user.
 */
package transformer

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import retrofit2.HttpException

/** The two steps every request goes through: off the main thread and back, and readable errors. */
object RxTransformers {

    fun <T> toSimpleSingle(single: Single<T>): SingleSource<T> =
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * An HTTP error becomes a message that carries its status code, for example 404. Any other
     * IOException becomes a connection message, the original error is kept as the cause, and all
     * other errors pass through unchanged.
     */
    fun <T> exceptionTransformers(single: Single<T>): Single<T> =
        single.onErrorResumeNext { e: Throwable ->
            Single.error(
                when (e) {
                    is HttpException -> IOException("服务器错误（${e.code()}）", e)
                    is IOException -> IOException("网络连接失败", e)
                    else -> e
                }
            )
        }
}
