/*
 * Delivers the result of requestImportCert to JavaScript by resolving its promise when either
 * callback method runs.
 */
package io.evritor.codef

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableNativeMap
import nn.ImportCallback

/**
 * Always resolves. onImportResult forwards isSuccess, code and errorMsg as reported, without checking
 * the code.
 */
class ImportCertCallback( private val promise: Promise) : ImportCallback {
  /**
   * Only this path sets status. isSuccess is the key that both paths set, so JavaScript can rely
   * on it either way.
   */
  override fun onError(errorCode: String, errorMessage: String?) {
    val map = WritableNativeMap()
    map.putString("s1", errorCode)
    map.putString("s2", errorMessage)
    map.putString("status", "fail")
    map.putBoolean("isSuccess", false)
    return promise.resolve(map)
  }

  override fun onImportResult(isSuccess: Boolean, code: String, errorMsg: String) {
    val map = WritableNativeMap()
    map.putBoolean("isSuccess", isSuccess)
    map.putString("code", code)
    map.putString("errorMsg", errorMsg)

    return promise.resolve(map)
  }
}
