package coroutines.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.internal.f0_2
import kotlinx.coroutines.internal.f_2
import kotlinx.coroutines.scheduling.h_2

internal abstract class DispatchedTask<T>(@JvmField var resumeMode: Int) : h_2() {
    internal abstract val delegate: Continuation<T>

    internal open fun getExceptionalResult(state: Any?): Throwable? = (state as? CompletedExceptionally)?.cause

    @Suppress("UNCHECKED_CAST")
    internal open fun <T> getSuccessfulResult(state: Any?): T =
        state as T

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
        val taskContext = b
        var fatalException: Throwable? = null
        try {
            val delegate = delegate as f_2<T>
            val continuation = delegate.e
            val context = continuation.context
            val oldValue = f0_2.c(context, delegate.g)
            val undispatchedCompletion = if (oldValue !== f0_2.a_5) {

                updateUndispatchedCompletion(continuation, context, oldValue)
            } else null
            try {
                val context = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                val job = if (exception == null && resumeMode.isCancellableMode) context[CoroutineJob] else null
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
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

                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    f0_2.a(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // the task context is released even when the task itself failed
            val result = runCatching { taskContext.a() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }
}
