/*
 * Holds what a resumed cancellable continuation completed with, along with its cancellation
 * handlers; a non-null cancelCause marks it as cancelled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.core

import kotlinx.coroutines.CancelHandler
import kotlinx.coroutines.CancellableContinuationImpl

internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: Function1<Throwable, Unit>? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {

    public val isCancelled: Boolean get() = cancelCause != null

    /**
     * Runs cancelHandler and then onCancellation, each only if present, through the target's own
     * call helpers.
     */
    public fun invokeHandlers(target: CancellableContinuationImpl<*>, cause: Throwable) {
        cancelHandler?.let { target.callCancelHandler(it, cause) }
        onCancellation?.let { target.callOnCancellation(it, cause) }
    }
}
