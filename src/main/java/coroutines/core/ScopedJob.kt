/*
 * Marker subtype of Job that declares no members of its own.
 */
package coroutines.core

import kotlinx.coroutines.Job

interface ScopedJob : Job
