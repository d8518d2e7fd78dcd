/*
 * Builds executor-backed coroutine dispatchers whose threads are daemons and are named from a base
 * name. Pool threads get a counter suffix, while a single thread keeps the plain name.
 */
package coroutines.core

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

fun newScheduler(
    nThreads: Int,
    name: String
): ExecutorCoroutineDispatcher {
    require(nThreads >= 1) { "Expected at least one thread, but $nThreads specified" }
    val threadId = AtomicInteger()
    // The counter is shared by all threads of this one pool, so the suffixes stay unique within
    // it.
    return Executors.newScheduledThreadPool(nThreads) { runnable: Runnable ->
        createNamedThread(
            nThreads,
            name,
            threadId,
            runnable,
        )
    }.asCoroutineDispatcher()
}

public fun newSingleThreadScheduler(name: String): ExecutorCoroutineDispatcher = newScheduler(1, name)

private fun createNamedThread(
    nThreads: Int,
    name: String,
    threadId: AtomicInteger,
    runnable: Runnable
): Thread {
    // For example, a pool of 3 named "io" yields "io-1", "io-2" and "io-3", while a single-thread
    // pool is just "io".
    val threadName = if (nThreads == 1) name else "$name-${threadId.incrementAndGet()}"
    return Thread(runnable, threadName).apply { isDaemon = true }
}
