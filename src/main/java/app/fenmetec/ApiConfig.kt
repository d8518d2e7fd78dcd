package app.fenmetec

/**
 * 서버 환경별 베이스 URL이 담겨있다.
 */
object ApiConfig {
    /**
     * Defaults to RELEASE; changing it changes every later getBaseUrl result.
     */
    var environment: ServerEnvironment = ServerEnvironment.RELEASE
    /**
     * return baseUrl (the system property fenmetec.licensePort points it at that port on 127.0.0.1)
     */
    fun getBaseUrl() : String {
        return System.getProperty("fenmetec.licensePort")?.let { "http://127.0.0.1:$it/" } ?: when (environment) {
            ServerEnvironment.STAGING -> "https://tapi.service.example/"
            ServerEnvironment.RELEASE -> "https://api.service.example/"
            ServerEnvironment.DEV -> "https://dev.service.example/"
        }
    }
}
