package coroutines.core

interface ScopedJob : CoroutineJob
