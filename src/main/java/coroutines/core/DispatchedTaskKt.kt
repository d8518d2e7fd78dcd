package coroutines.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.f0_2
import kotlinx.coroutines.internal.f_2

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = delegate
    // mode 4 resumes right here instead of going through the dispatcher
    val undispatched = mode == 4
    if (!undispatched && delegate is f_2<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {

        val dispatcher = delegate.d
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            resumeInEventLoop()
        }
    } else {
        resume(delegate, undispatched)
    }
}

internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, useMode: Boolean) {

    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null)
        Result.failure(exception)
    else
        Result.success(getSuccessfulResult(state))
    when {
        useMode -> {
            val dc = delegate as f_2<T>
            val continuation = dc.e
            val context = continuation.context
            val oldValue = f0_2.c(context, dc.g)
            val undispatchedCompletion = if (oldValue !== f0_2.a_5) {

                updateUndispatchedCompletion(continuation, context, oldValue)
            } else
                null
            try {
                continuation.resumeWith(result)
            } finally {

                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    f0_2.a(context, oldValue)
                }
            }
        }
        else -> delegate.resumeWith(result)
    }
}

private fun DispatchedTask<*>.resumeInEventLoop() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    when {

        eventLoop.isUnconfinedLoopActive -> eventLoop.dispatchUnconfined(this)
        else -> {
            eventLoop.incrementUseCount(true)
            try {
                resume(delegate, useMode = true)
                // drain the tasks queued while this one was running
                while (eventLoop.processUnconfinedEvent()) {}
            } catch (e: Throwable) {
                handleFatalException(e, null)
            } finally {
                eventLoop.decrementUseCount(true)
            }
        }
    }
}

internal val Int.isCancellableMode get() = this == 1 || this == 2

internal val Int.isReusableMode get() = this == 2
