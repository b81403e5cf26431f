package coroutine.dispatch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.e_2
import kotlinx.coroutines.internal.i_2
import kotlinx.coroutines.internal.j_2

/**
 * Base class that shall be extended by all dispatcher implementations.
 *
 */
abstract class TaskDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Lets context[TaskDispatcher] find this element under the ContinuationInterceptor key, giving
     * null when that interceptor is not a TaskDispatcher.
     */
    @OptIn(ExperimentalStdlibApi::class)
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, TaskDispatcher>(
        ContinuationInterceptor,
        { it as? TaskDispatcher }
    )

    /**
     * Ограничение параллельного запуска задач на указанном диспатчере.
     *
     * @param parallelism Максимальное число одновременно запущенных задач на диспатчере.
     */
    public open fun limitedParallelism(parallelism: Int): TaskDispatcher {
        j_2.a(parallelism)
        return i_2(this, parallelism)
    }

    /**
     * Final, so every subclass hands continuations out through the same wrapper that
     * releaseInterceptedContinuation casts back.
     */
    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        e_2(this, continuation)

    /**
     * Defaults to true, so every resumption goes through dispatch unless a subclass overrides
     * this.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    /**
     * Запуск задачи на диспатчере.
     *
     * @param context Контекст выполнения.
     * @param block Задача.
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Accepts only continuations created by interceptContinuation; anything else fails the cast
     * with ClassCastException.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as e_2<*>).l()
    }

    public override fun toString(): String = "${DebugStrings.className(this)}@${DebugStrings.hexAddress(this)}"
}
