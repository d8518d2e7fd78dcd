/*
 * Resumes a DispatchedTask in the way its mode allows: through the continuation's dispatcher,
 * inline on this thread's event loop, or by calling the delegate directly. The file-wide Suppress
 * lets the code use kotlinx.coroutines internals. dispatch picks the path, resume builds the
 * Result from the task's state, and resumeInEventLoop guards nested resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.MODE_CANCELLABLE
import kotlinx.coroutines.MODE_CANCELLABLE_REUSABLE
import kotlinx.coroutines.MODE_UNDISPATCHED
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = delegate
    // mode 4 resumes right here instead of going through the dispatcher
    val undispatched = mode == MODE_UNDISPATCHED
    // Only a DispatchedContinuation carries a dispatcher. A mode whose cancellable kind differs
    // from resumeMode skips it and goes straight to resume.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {

        val dispatcher = delegate.dispatcher
        val context = delegate.context
        // When the dispatcher says no dispatch is needed, the task runs on this thread's event
        // loop instead.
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
        Result.success(getSuccessfulResult<T>(state))
    when {
        useMode -> {
            val dc = delegate as DispatchedContinuation<T>
            val continuation = dc.continuation
            val context = continuation.context
            // The continuation's thread context elements are installed for the resume and restored
            // in finally. NO_THREAD_ELEMENTS means none were installed, so there is no
            // undispatched completion to track.
            val oldValue = updateThreadContext(context, dc.countOrElement)
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {

                continuation.updateUndispatchedCompletion(context, oldValue)
            } else
                null
            try {
                continuation.resumeWith(result)
            } finally {

                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        }
        else -> delegate.resumeWith(result)
    }
}

private fun <T> DispatchedTask<T>.resumeInEventLoop() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    when {

        eventLoop.isUnconfinedLoopActive -> eventLoop.dispatchUnconfined(this)
        else -> {
            // Raising the use count marks the unconfined loop active. A resume nested inside this
            // one then takes the first branch and is queued instead of deepening the stack.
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

/**
 * Holds for the two cancellable modes. dispatch compares this value for the requested mode and for
 * resumeMode.
 */
internal val Int.isCancellableMode get() = this == MODE_CANCELLABLE || this == MODE_CANCELLABLE_REUSABLE

internal val Int.isReusableMode get() = this == MODE_CANCELLABLE_REUSABLE
