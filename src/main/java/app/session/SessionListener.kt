/*
 * Implementers receive session details holding an id, report whether they are enabled and name
 * their session type.
 */
package app.session

interface SessionListener {
    fun onSessionDetails(sessionDetails: SessionDetails)
    fun isEnabled(): Boolean
    fun getSessionType(): SessionType

    data class SessionDetails(val sessionId: String)

    enum class SessionType {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI
    }
}
