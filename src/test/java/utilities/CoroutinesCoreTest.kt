/*
 * Checks three parts of coroutines.core: the scheduler factories, the run step of a dispatched
 * task, and the equality of JobCancellationException. The file-level Suppress lets the test use
 * internal kotlinx types such as DispatchedContinuation and CompletedExceptionally. The run helper
 * drives one task through DispatchedTask.run and returns the Result that its continuation was
 * resumed with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package utilities

import coroutines.core.DispatchedTask
import coroutines.core.JobCancellationException
import coroutines.core.newScheduler
import coroutines.core.newSingleThreadScheduler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CancellationException

/** The coroutines.core schedulers, DispatchedTask.run and JobCancellationException. */
class CoroutinesCoreTest {

    /**
     * Hands DispatchedTask a fixed state through takeState, so each call to run resumes the
     * delegate with that state.
     */
    private class StateTask(private val state: Any?, override val delegate: Continuation<Int>) :
        DispatchedTask<Int>(1) {
        override fun takeState() = state
    }

    private fun run(state: Any?, job: Job): Result<Int> {
        var result: Result<Int>? = null
        // The job is the continuation's whole context, which is how run can find out whether it
        // was cancelled; the lambda keeps the Result it is resumed with.
        val continuation = Continuation<Int>(job) { result = it }
        StateTask(state, DispatchedContinuation(Dispatchers.Unconfined, continuation)).run()
        // The !! fails the test if run returns without resuming the continuation.
        return result!!
    }

    @Test
    fun coroutinesRunOnNamedDaemonThreads() {
        for ((scheduler, name) in listOf(newSingleThreadScheduler("core") to "core", newScheduler(2, "pool") to "pool-1")) {
            // use closes each scheduler after the one runBlocking call, which returns the thread
            // the block ran on.
            val thread = scheduler.use { runBlocking(it) { Thread.currentThread() } }
            // The text from " @" onwards is cut off because coroutine debug mode can append a
            // coroutine suffix to thread names; the pool's first worker is expected to be named
            // pool-1.
            assertEquals(name, thread.name.substringBefore(" @"))
            assertTrue(thread.isDaemon)
        }
    }

    @Test
    fun runResumesWithTheValueTheExceptionOrTheCancellation() {
        assertEquals(Result.success(42), run(42, Job()))
        val failure = IllegalStateException("boom")
        // assertSame checks identity, so the failure must carry the very exception object from the
        // state.
        assertSame(failure, run(CompletedExceptionally(failure), Job()).exceptionOrNull())
        val cancelled = Job().apply { cancel() }
        // A plain value still comes back as a CancellationException when the job in the context is
        // already cancelled.
        assertTrue(run(42, cancelled).exceptionOrNull() is CancellationException)
    }

    @Test
    fun jobCancellationExceptionsAreEqualForTheSameMessageJobAndCause() {
        val job = Job()
        val exception = JobCancellationException("cancelled", null, job)
        assertEquals(exception, JobCancellationException("cancelled", null, job))
        assertEquals(exception.hashCode(), JobCancellationException("cancelled", null, job).hashCode())
        // Changing only the job, or only the cause, makes the exceptions unequal.
        assertNotEquals(exception, JobCancellationException("cancelled", null, Job()))
        assertNotEquals(exception, JobCancellationException("cancelled", IllegalStateException(), job))
    }
}
