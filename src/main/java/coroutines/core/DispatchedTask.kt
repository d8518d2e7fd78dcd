/*
 * Runs a queued coroutine resumption as a scheduler task. run() installs the continuation's thread
 * context and pulls the pending state from takeState(). It then classifies that state with
 * getExceptionalResult and getSuccessfulResult and resumes the wrapped continuation. Subclasses
 * supply delegate and takeState. Any throwable escaping this work, together with any failure while
 * releasing the task context, goes to handleFatalException, which reports it on the delegate's
 * context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package coroutines.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.scheduling.Task
import kotlinx.coroutines.updateUndispatchedCompletion

internal abstract class DispatchedTask<T>(@JvmField var resumeMode: Int) : Task() {
    internal abstract val delegate: Continuation<T>

    /**
     * A state counts as a failure only when it is CompletedExceptionally; any other value,
     * including null, is treated as a successful result.
     */
    internal open fun getExceptionalResult(state: Any?): Throwable? = (state as? CompletedExceptionally)?.cause

    @Suppress("UNCHECKED_CAST")
    internal open fun <T> getSuccessfulResult(state: Any?): T =
        state as T

    /**
     * When both exceptions are present, the one from the finally step is attached to the primary
     * one as suppressed. The primary is wrapped in CoroutinesInternalError and reported. When both
     * are null, nothing is reported.
     */
    public fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception == null && finallyException == null) return
        if (exception !== null && finallyException != null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        handleCoroutineException(delegate.context, reason)
    }

    public abstract fun takeState(): Any?

    public open fun cancelTakenState(takenState: Any?, cause: Throwable) {}

    public final override fun run() {
        // Captured before the try so the outer finally can always release it, even when the cast
        // or the resume throws.
        val taskContext = (this as Task).taskContext
        var fatalException: Throwable? = null
        try {
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            val oldValue = updateThreadContext(context, delegate.countOrElement)
            // Only when thread-context elements were actually installed can an undispatched
            // completion need to be told about the old value.
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {

                continuation.updateUndispatchedCompletion(context, oldValue)
            } else null
            try {
                val context = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // The job is consulted only for successful results in a cancellable mode, so an
                // exceptional result is delivered as is even if the job was cancelled meanwhile.
                val job = if (exception == null && resumeMode.isCancellableMode) context[Job] else null
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    // The subclass gets the taken state and the cause so it can dispose of a value
                    // that will now never reach the continuation.
                    cancelTakenState(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resume(getSuccessfulResult(state))
                    }
                }
            } finally {

                // If an undispatched completion took over the saved context, it is restored here
                // only when clearThreadContext reports that this frame must do it.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // the task context is released even when the task itself failed
            val result = runCatching { taskContext.afterTask() }
            // A null result from runCatching means afterTask succeeded, so only the task's own
            // failure, if any, is reported.
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }
}
