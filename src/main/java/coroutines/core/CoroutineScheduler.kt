package coroutines.core

import java.util.concurrent.ExecutorService
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/** A coroutine dispatcher that runs on its own threads and is closed with them. */
typealias CoroutineScheduler = ExecutorCoroutineDispatcher

fun toCoroutineScheduler(executor: ExecutorService): CoroutineScheduler = executor.asCoroutineDispatcher()
