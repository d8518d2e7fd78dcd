package coroutines.core

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

fun newScheduler(
    nThreads: Int,
    name: String
): CoroutineScheduler {
    require(nThreads >= 1) { "Expected at least one thread, but $nThreads specified" }
    val threadId = AtomicInteger()
    return toCoroutineScheduler(
        Executors.newScheduledThreadPool(nThreads) { runnable: Runnable ->
            createNamedThread(
                nThreads,
                name,
                threadId,
                runnable,
            )
        }
    )
}

public fun newSingleThreadScheduler(name: String): CoroutineScheduler = newScheduler(1, name)

private fun createNamedThread(
    nThreads: Int,
    name: String,
    threadId: AtomicInteger,
    runnable: Runnable
): Thread {
    val threadName = if (nThreads == 1) name else "$name-${threadId.incrementAndGet()}"
    return Thread(runnable, threadName).apply { isDaemon = true }
}
