/*
 * Chooses the base URL that ApiConfig.getBaseUrl returns when no port property is set.
 */
package app.fenmetec

enum class ServerEnvironment {
    RELEASE, STAGING, DEV
}
