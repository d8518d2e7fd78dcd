/*
 * Reports the outcome of a certificate export to JavaScript by resolving the promise that
 * requestExportCert hands in.
 */
package io.evritor.codef

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableNativeMap
import nn.ExportCallback

/**
 * Always resolves. onError uses s1/s2 and status "fail", and onExportResult passes the reported
 * isSuccess and code through.
 */
class ExportCertCallback(private val promise: Promise) : ExportCallback {
  override fun onError(errorCode: String, errorMessage: String?) {
    val map = WritableNativeMap()
    map.putString("s1", errorCode)
    map.putString("s2", errorMessage)
    map.putString("status", "fail")
    map.putBoolean("isSuccess", false)
    return promise.resolve(map)
  }

  override fun onExportResult(isSuccess: Boolean, code: String, message: String) {
    // Either branch sends code and the reported isSuccess unchanged, and message is not passed on.
    // Unlike onError, no status key is set here, so isSuccess is the field both paths share.
    if (isSuccess && code.equals("CF-00000", ignoreCase = true)) {
      val map = WritableNativeMap()
      map.putString("code", code)
      map.putBoolean("isSuccess", isSuccess)
      promise.resolve(map)
    } else {
      val map = WritableNativeMap()
      map.putString("code", code)
      map.putBoolean("isSuccess", isSuccess)
      promise.resolve(map)
    }
  }
}
