/*
 * Reports that a job was cancelled. It skips stack-trace capture and compares by message, job and
 * cause, so equal cancellations of the same job match.
 */
package coroutines.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

internal class JobCancellationException(
    message: String,
    cause: Throwable?,
    @Transient
    @JvmField
    public val job: Job
) : CancellationException(message) {
    init { if (cause != null) initCause(cause) }
    /**
     * Leaves the stack trace empty so that creating one is cheap.
     */
    public override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }

    public override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException && other.message == message && other.job == job && other.cause == cause

    public override fun hashCode(): Int =
        ((message!!.hashCode() * 31) + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)

    public override fun toString(): String =
        "${super.toString()}; job=$job"
}
