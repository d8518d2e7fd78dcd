/*
 * Turns the two outcomes of an auth-number request into one resolved value for JavaScript, so
 * callers read the isSuccess flag rather than catch a rejection.
 */
package io.evritor.codef

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableNativeMap

/**
 * Always resolves, never rejects. onError puts the code and message under s1 and s2 with status
 * "fail".
 */
class AuthNumberCallback(private val promise: Promise) : nn.AuthNumberCallback {
  override fun onError(errorCode: String, errorMessage: String?) {
    val map = WritableNativeMap()
    map.putString("s1", errorCode)
    map.putString("s2", errorMessage)
    map.putString("status", "fail")
    map.putBoolean("isSuccess", false)
    return promise.resolve(map)
  }

  override fun onAuthNumber(authNumber: String, code: String, erroMsg: String) {
    // Only the code CF-00000, in any letter case, counts as success. Any other code gives status
    // "error", which JavaScript can tell apart from onError's "fail".
    val isSuccess = code.equals("CF-00000", ignoreCase = true)
    val map = WritableNativeMap()

    // Both branches put the same three strings; only status and isSuccess differ.
    if (isSuccess) {
      map.putString("authNumber", authNumber)
      map.putString("code", code)
      map.putString("errorMsg", erroMsg)
      map.putString("status", "success")
      map.putBoolean("isSuccess", true)
    } else {
      map.putString("authNumber", authNumber)
      map.putString("code", code)
      map.putString("errorMsg", erroMsg)
      map.putString("status", "error")
      map.putBoolean("isSuccess", false)
    }

    return promise.resolve(map)
  }
}
