/*
 * Creates and runs coroutines from a suspend lambda with a receiver, using only a raw
 * Continuation. The function a builds a continuation that does nothing until resumed; it then runs
 * the lambda once and passes the lambda's result to completion. Passing that continuation through
 * c adds the context's interceptor. The function d instead runs the lambda at once on the calling
 * thread and returns its value or the suspension marker.
 */
@file:JvmName("c_2")

package db

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).a(receiver: R, completion: Continuation<T>): Continuation<Unit> {
    val probeCompletion = probeCoroutineCreated(completion)
    // A compiled suspend lambda already extends BaseContinuationImpl and builds its own fresh
    // state machine through create, so no wrapper is needed.
    return if (this is BaseContinuationImpl) {
        create(receiver, probeCompletion)
    } else {
        val context = probeCompletion.context
        // RestrictedContinuationImpl accepts only the empty context, so it is used there, and
        // ContinuationImpl, which carries the context, is used everywhere else.
        if (context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? {
                    // The first resume calls the lambda with this as its continuation; if the
                    // lambda suspended, its later resume returns the result on to completion; any
                    // further resume fails.
                    return when (label) {
                        0 -> {
                            label = 1
                            result.throwOnFailure()
                            (this@a as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
                }
            }
        } else {
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? {
                    return when (label) {
                        0 -> {
                            label = 1
                            result.throwOnFailure()
                            (this@a as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
                }
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> Continuation<T>.b(): Continuation<T> {
    val continuation = this
    val context = continuation.context
    // Wraps the continuation so results pass straight through to it.
    return if (context === EmptyCoroutineContext) {
        object : RestrictedContinuationImpl(continuation as Continuation<Any?>) {
            override fun invokeSuspend(result: Result<Any?>): Any? {
                return result.getOrThrow()
            }
        }
    } else {
        object : ContinuationImpl(continuation as Continuation<Any?>, context) {
            override fun invokeSuspend(result: Result<Any?>): Any? {
                return result.getOrThrow()
            }
        }
    }
}

public fun <T> Continuation<T>.c(): Continuation<T> {
    val continuation = this
    // Only a ContinuationImpl is intercepted; any other continuation is returned unchanged.
    return (continuation as? ContinuationImpl)?.intercepted() ?: continuation
}

@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).d(receiver: R, completion: Continuation<T>): Any? {
    return (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, probeCoroutineCreated(completion).b())
}
