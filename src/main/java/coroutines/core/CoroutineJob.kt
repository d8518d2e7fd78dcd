package coroutines.core

/** The job of a coroutine: kotlinx.coroutines' Job under the name that this package uses. */
typealias CoroutineJob = kotlinx.coroutines.Job
