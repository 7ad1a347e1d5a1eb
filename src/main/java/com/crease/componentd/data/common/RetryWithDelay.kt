/*
 * Turns the error stream of a retryWhen into delayed retries.
 */
package com.crease.componentd.data.common

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

/** For retryWhen: a failed request is tried again up to [maxRetries] times, [delayMillis] apart, then fails. */
class RetryWithDelay(private val maxRetries: Int = 3, private val delayMillis: Long = 1000) :
    Function<Flowable<Throwable>, Publisher<*>> {

    /**
     * With maxRetries 3, errors 1 to 3 each become a timer, and its emission resubscribes. The
     * fourth error pairs with 4 and is passed on. range holds maxRetries + 1 numbers so that this
     * last error still has a partner.
     */
    override fun apply(errors: Flowable<Throwable>): Publisher<*> =
        errors.zipWith(Flowable.range(1, maxRetries + 1)) { error: Throwable, attempt: Int -> error to attempt }
            .flatMap { (error, attempt) ->
                if (attempt > maxRetries) Flowable.error(error)
                else Flowable.timer(delayMillis, TimeUnit.MILLISECONDS)
            }
}
