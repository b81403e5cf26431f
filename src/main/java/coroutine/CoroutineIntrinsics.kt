/*
 * Starts suspend blocks immediately in the caller's thread rather than through a dispatcher, using
 * internal coroutine APIs, which is why the suppressions are needed. Both helpers invoke the block
 * with a continuation passed directly. A value returned synchronously is delivered at once, while
 * COROUTINE_SUSPENDED means the block resumes its continuation later.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine

import kotlinx.coroutines.COMPLETING_ALREADY
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

// Undispatched coroutine start
public fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    // The block receives this probe-wrapped completion, and it is also what gets resumed below.
    val probeCompletion = probeCoroutineCreated(completion)
    var result: Any? = null

    try {
        val context = completion.context
        // The context's thread-local elements are installed only while the block runs, and the
        // finally block restores them even when the block throws.
        val threadState = updateThreadContext(context, null)
        try {
            result = (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, probeCompletion)
        } finally {
            restoreThreadContext(context, threadState)
        }

    } catch (e: Throwable) {
        // A synchronous throw becomes a failed result instead of propagating to the caller.
        probeCompletion.resumeWith(Result.failure(e))
        return
    }

    if (result !== COROUTINE_SUSPENDED) {
        probeCompletion.resumeWith(Result.success(result as T))
    }
}

// Intrinsics for Undispatched scoped continuation

/**
 * A helper function to start stackless coroutine with undispatched semantics.
 */
internal fun <T, R> undispatchedResult(
    scope: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, scope)
    } catch (e: Throwable) {
        // Wrapping the throwable lets makeCompletingOnce record it as the scope's failure.
        CompletedExceptionally(e)
    }
    return when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> {
            // Completion already in progress elsewhere: report the coroutine as suspended
            val state = scope.makeCompletingOnce(result)
            if (state === COMPLETING_ALREADY || state === COMPLETING_WAITING_CHILDREN) {
                COROUTINE_SUSPENDED
            } else {
                // A failed final state is rethrown to the caller, and a normal one is unwrapped as
                // the return value.
                if (state is CompletedExceptionally) throw state.cause
                state.unboxState()
            }
        }
    }
}
