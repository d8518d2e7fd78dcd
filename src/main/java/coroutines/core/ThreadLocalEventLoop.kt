package coroutines.core

/**
 * Each thread's queue of the tasks resumed there without a dispatch: a task resumed while another
 * one runs waits here until that one is done, so nested resumes do not deepen the stack.
 */
internal object ThreadLocalEventLoop {
    private val loops = ThreadLocal.withInitial { EventLoop() }

    val eventLoop: EventLoop get() = loops.get()
}

internal class EventLoop {
    private val unconfinedQueue = ArrayDeque<DispatchedTask<*>>()
    private var unconfinedUseCount = 0

    /** True while a task resumed without a dispatch runs on this thread. */
    val isUnconfinedLoopActive: Boolean get() = unconfinedUseCount > 0

    fun dispatchUnconfined(task: DispatchedTask<*>) {
        unconfinedQueue.addLast(task)
    }

    /** Only uses without a dispatch are counted: this loop runs no other tasks. */
    fun incrementUseCount(unconfined: Boolean) {
        if (unconfined) unconfinedUseCount++
    }

    fun decrementUseCount(unconfined: Boolean) {
        if (unconfined) unconfinedUseCount--
    }

    /** Runs the next queued task; false when none is left. */
    fun processUnconfinedEvent(): Boolean {
        val task = unconfinedQueue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }
}
