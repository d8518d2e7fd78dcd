/*
 * Exposes certificate handling to React Native: it finds signCert.der/signPri.key pairs in the
 * app's NPKI folder and the external-storage NPKI folder. It reports them to JavaScript with their
 * file contents, name, issuer and expiry, deletes them, and checks passwords by converting a pair
 * to PFX. Listing runs through the private getCertList(), which resets the shared
 * certPathListData, fills it by a recursive search of each root, and filters it to complete pairs.
 * Export is two calls in order: prepareToExportCert writes tempPfx.pfx into the cache folder, then
 * requestExportCert reads that file and sends it. Import uses requestAuthNumberBeforeImportCert,
 * requestImportCert with the returned auth number, and completeImportCert.
 */
package io.evritor.codef

import android.os.Environment
import android.util.Base64
import android.util.Base64OutputStream
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import io.codef.cfcertmanager.CFCertManager
import io.codef.cfcertmanager.CFCertTransfer
import codec.Utf8Encoder
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CodefLibraryModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  /**
   * Scratch list written by searchAllCertAndKeyFils. It holds a folder once per matching file, so
   * duplicates are normal; getCertList() replaces it, clears it between the two roots, and merges
   * the results in a HashSet.
   */
  private var certPathListData = arrayListOf<String>()

  /**
   *  key 파일의 짝이 없는 cert data 제거
   */
  private fun clearNotPairedKeyFile(pathList: ArrayList<String>): ArrayList<String> {
    // Keeps a folder only if both files exist directly in it under these exact names. Order and
    // duplicates pass through unchanged, so a folder listed twice because both files matched is
    // returned twice.
    val resultList = arrayListOf<String>()

    for (basePath in pathList) {
      val keyFilePath = "$basePath/signPri.key"
      val certFilePath = "$basePath/signCert.der"

      val keyFile = File(keyFilePath)
      val certFile = File(certFilePath)

      if(keyFile.exists() && certFile.exists()) {
        resultList.add(basePath)
      }
    }

    return resultList
  }

  /**
   * SimpleDateFormatter String return
   */
  private fun getTimestampToDate(timestamp: Long): String? {
    // The input is in seconds, hence the scaling to milliseconds; for example, 1_700_000_000
    // becomes 1_700_000_000_000. The output is year.month.day in a fixed GMT+9 zone, whatever the
    // device zone.
    val date = Date(timestamp * 1000)
    val sdf = SimpleDateFormat("yyyy.MM.dd")
    sdf.timeZone = TimeZone.getTimeZone("GMT+9")
    return sdf.format(date).toString()
  }

  private fun readPfxToBase64(path: String): String {
    // Reads the whole file into memory in 1 KB chunks and returns Utf8Encoder.encode's result as a
    // String. A missing file or any exception yields an empty string instead.
    try {
      val pfxFile = File(path)
      if (pfxFile.exists()) {
        val fis = FileInputStream(pfxFile)
        val baos = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var read: Int
        while (fis.read(buffer).also { read = it } != -1) {
          baos.write(buffer, 0, read)
        }
        val pfxData: ByteArray = baos.toByteArray()
        fis.close()
        baos.close()

        return String(Utf8Encoder.encode(pfxData))
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return ""
  }

  /**
   * Cert 경로 하위 폴더내의 모든 파일 검색
   */
  private fun searchAllCertAndKeyFils(files: Array<File>?) {
    // Depth-first walk. Because matching uses contains on the lowercased name, a name such as
    // signcert.der.bak also adds its folder, but clearNotPairedKeyFile later checks the exact
    // names. Each recursive call has its own catch, so an exception ends only the walk of that
    // folder and keeps the paths already collected.
    try {
      if (files != null && files.isNotEmpty()) {
        for (file in files) {
          if (file.isDirectory) {
            searchAllCertAndKeyFils(file.listFiles())
          } else {
            // 키파일 또는 인증서 파일이 있는 경로 수집 (짝 여부는 이후에 확인)
            if(file.name.lowercase(Locale.getDefault()).contains("signcert.der") || file.name.lowercase(Locale.getDefault()).contains("signpri.key")) {
              certPathListData.add(file.parentFile!!.absolutePath)
            }
          }
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  @ReactMethod
  fun checkCertPassword(derData: String, keyData: String, derPassword: String, promise: Promise) {
    val instance = CFCertManager.getInstatnce(reactApplicationContext)

    val pfxByBase64 = instance.der2PfxByBase64(derData, keyData, derPassword, derPassword)
    // A null or empty result is read as a wrong password. derPassword is passed twice, so the same
    // password is used to open the key and to protect the PFX.
    val isPasswordCorrect = !(pfxByBase64 == null || pfxByBase64.isEmpty())

    val promiseMap = WritableNativeMap()

    if(!isPasswordCorrect) {
      promiseMap.putBoolean("isSuccess", false)
    } else {
      promiseMap.putBoolean("isSuccess", true)
    }

    // Line breaks are stripped so JavaScript gets one unbroken string. On failure this key holds
    // null.
    promiseMap.putString("pfxDataBase64", pfxByBase64?.replace("\n", ""))
    promise.resolve(promiseMap)
  }

  @ReactMethod
  fun completeImportCert(password: String, promise: Promise) {
    try {
      val ctfInstance = CFCertTransfer.getInstatnce(reactApplicationContext)

      // NPKI root 경로 지정
      val rootPath = "/data/data/${reactApplicationContext.packageName}/NPKI"
      ctfInstance.setBaseNPKIPath(rootPath)

      val retVal = ctfInstance.completeImportCertification(password)
      // 0 is the only return value treated as success. The raw value is also sent as ret so
      // JavaScript can tell failures apart.
      val isSuccess = (retVal == 0)

      val promiseMap = WritableNativeMap()
      promiseMap.putBoolean("isSuccess", isSuccess)
      promiseMap.putInt("ret", retVal)
      return promise.resolve(promiseMap)
    } catch (e: Exception) {
      return promise.reject("completeImportCert error:", e)
    }
  }

  @Throws(IOException::class)
  fun convertFileToBase64(file: File): String {
    // Base64.DEFAULT wraps output lines at 76 characters, which is why callers remove \n. The
    // inner use block closes the Base64 stream before the buffer is read, so its final padding
    // bytes are written.
    return ByteArrayOutputStream().use { byteArrayOutputStream ->
      Base64OutputStream(byteArrayOutputStream, Base64.DEFAULT).use { base64filterStream ->
        file.inputStream().use { inputStream -> inputStream.copyTo(base64filterStream) }
      }
      byteArrayOutputStream
    }.toString()
  }

  @ReactMethod
  fun deleteCertFileByPath(derPath: String, keyPath: String, promise: Promise) {
    // Empty paths are skipped. The refreshed list is then resolved, so JavaScript gets the same
    // array shape as from getCertList.
    if(derPath.isNotEmpty()) deleteFile(derPath)
    if(keyPath.isNotEmpty()) deleteFile(keyPath)
    getCertList(promise)
  }

  @ReactMethod
  fun deleteCertification(i: Int, promise: Promise) {
    // i indexes a freshly built list, not the array JavaScript holds. The two line up only while
    // the set of certificate folders is unchanged between the calls.
    val certList = getCertList()

    try {
      // An out-of-range i throws here and is resolved as isSuccess false with the exception text,
      // not rejected.
      val cert = certList[i]
      val certPath = "$cert/signCert.der"
      val keyPath = "$cert/signPri.key"

      // 앱 외부 cert data는 삭제하지 않음
      if(certPath.startsWith(Environment.getExternalStorageDirectory().path + "/NPKI")) {
        val promiseMap = WritableNativeMap()
        promiseMap.putString("errorMsg", "앱 외부에 존재하는 인증서는 삭제가 가능하지 않습니다.")
        promiseMap.putBoolean("isSuccess", false)
        promise.resolve(promiseMap)
        return
      }

      deleteFile(certPath)
      deleteFile(keyPath)

      getCertList(promise)
    } catch (e: Exception) {
      val promiseMap = WritableNativeMap()
      promiseMap.putString("errorMsg", e.toString())
      promiseMap.putBoolean("isSuccess", false)
      promise.resolve(promiseMap)
      return
    }
  }

  /**
   * Tries up to three ways in turn, stopping once the file is gone: the plain path, its canonical
   * form, then Context.deleteFile with only the file name, which reaches only the app's private
   * files folder. Exceptions are swallowed, so callers get no failure signal.
   */
  fun deleteFile(path: String) {
    try {
      val file = File(path)
      file.delete()

      if (file.exists()) {
        file.canonicalFile.delete()

        if (file.exists()) {
          reactApplicationContext.deleteFile(file.name)
        }
      }
    } catch (e: java.lang.Exception) {
    }
  }

  /**
   * Same flow as checkCertPassword, except that the PFX is protected by its own pfxPassword.
   */
  @ReactMethod
  fun der2PfxByBase64(derData: String, keyData: String, derPassword: String, pfxPassword: String, promise: Promise) {
    val instance = CFCertManager.getInstatnce(reactApplicationContext)

    val pfxByBase64 = instance.der2PfxByBase64(derData, keyData, derPassword, pfxPassword)
    val isPasswordCorrect = !(pfxByBase64 == null || pfxByBase64.isEmpty())

    val promiseMap = WritableNativeMap()

    if(!isPasswordCorrect) {
      promiseMap.putBoolean("isSuccess", false)
    } else {
      promiseMap.putBoolean("isSuccess", true)
    }

    promiseMap.putString("pfxDataBase64", pfxByBase64?.replace("\n", ""))
    promise.resolve(promiseMap)
  }

  @ReactMethod
  fun getCertList(promise: Promise) {
    val instance = CFCertManager.getInstatnce(reactApplicationContext)

    try {
      val promiseArray = WritableNativeArray()

      // A failure on any single pair, such as a file removed between the scan and the read,
      // rejects the whole call rather than skipping that entry.
      val certList = getCertList()

      for (basePath in certList) {
        // 인증서 경로
        val derPath = "$basePath/signCert.der"
        val keyPath = "$basePath/signPri.key"

        val derBase64 = convertFileToBase64(File(derPath))
        val keyBase64 = convertFileToBase64(File(keyPath))

        // 인증서 이름
        val certName = instance.getCertNameRFC2253(derPath)

        // 인증서 발급자
        val organization = getOrganization(derPath)

        // 인증서 유효기간
        val notAfterTimestamp = instance.getCertNotAfter(derPath)
        // getTimestampToDate treats this value as seconds.
        val notAfterDate = getTimestampToDate(notAfterTimestamp)

        // 내부 저장소/앱 외부 저장소 인증서 구분
        val isExternal = derPath.startsWith(Environment.getExternalStorageDirectory().path + "/NPKI")

        val promiseMap = WritableNativeMap()
        promiseMap.putString("rfc2253", certName)
        promiseMap.putString("organization", organization)
        promiseMap.putString("expiredDate", notAfterDate)
        promiseMap.putString("derBase64", derBase64.replace("\n", ""))
        promiseMap.putString("keyBase64", keyBase64.replace("\n", ""))
        promiseMap.putString("derPath", derPath)
        promiseMap.putString("keyPath", keyPath)
        promiseMap.putBoolean("isExternal", isExternal)
        promiseArray.pushMap(promiseMap)
      }

      promise.resolve(promiseArray)
    } catch (e: Exception) {
      promise.reject("Create Event Error", e)
    }
  }

  /**
   * Looks up the certificate's policy OID in the JSON parsed from the cert_pids string resource on
   * every call. A hit gives "usetype/organization"; an unknown OID or a missing field leaves the
   * raw OID as the result.
   */
  fun getOrganization(filePath: String): String {
    val instance = CFCertManager.getInstatnce(reactApplicationContext)

    // 사용되는 정책 ID
    val pidObject: JSONObject =
      JSONObject(reactApplicationContext.getString(R.string.cert_pids))
    val oid = instance.getCertPolicyId(filePath)

    var organizationData = oid

    try {
      val organizationObj = pidObject.getJSONObject(oid)
      val usetype = organizationObj.getString("usetype")
      val organization = organizationObj.getString("organization")
      organizationData = "$usetype/$organization"
      // 사용되는 정책 ID가 오픈 되어있지 않음
    } catch (e: Exception) {

    }

    // 최종 출력
    return organizationData
  }

  @ReactMethod
  fun prepareToExportCert(basePath: String, password: String, promise: Promise) {
    try {
      val instance = CFCertManager.getInstatnce(reactApplicationContext)

      // pfx파일 복제 경로
      val certPath = reactApplicationContext.cacheDir.toString() + "/tempPfx.pfx"

      // One-byte array handed to der2PfxEx; its first byte is sent back as text under retVal.
      val retVal = ByteArray(1)

      val isPasswordCorrect = instance.der2PfxEx(
        "$basePath/signCert.der",
        "$basePath/signPri.key",
        password,
        certPath,
        password,
        retVal
      )

      val promiseMap = WritableNativeMap()
      promiseMap.putString("basePath", basePath)
      promiseMap.putString("certPath", certPath)
      promiseMap.putString("retVal", retVal[0].toString())

      promiseMap.putBoolean("isPasswordCorrect", isPasswordCorrect)
      // isSuccess simply mirrors the password result, so both keys always carry the same value.
      promiseMap.putBoolean("isSuccess", isPasswordCorrect)
      promise.resolve(promiseMap)
    } catch (e: Exception) {
      return promise.reject("exportCert error:", e)
    }
  }

  @ReactMethod
  fun requestAuthNumberBeforeImportCert(token: String, promise: Promise) {
    try {
      val ctfInstance = CFCertTransfer.getInstatnce(reactApplicationContext)
      ctfInstance.setToken(token)

      val requestResult = ctfInstance.requestAuthNuber(AuthNumberCallback(promise))

      // When the request returns true, the promise is left to AuthNumberCallback. Only a false
      // return is resolved here, with isSuccess false.
      if (!requestResult) {
        val promiseMap = WritableNativeMap()
        promiseMap.putString("status", "error")
        promiseMap.putString("errorMsg", "invalidate token error")
        promiseMap.putBoolean("isSuccess", requestResult)
        promise.resolve(promiseMap)
      }
    } catch (e: Exception) {
      return promise.reject("requestAuthNumber error:", e)
    }
  }

  @ReactMethod
  fun requestExportCert(token: String, authNumber: String, promise: Promise) {
    try {
      // Gives an empty string if prepareToExportCert has not written the file, and that value is
      // sent as-is.
      val exportPfxBase64 = readPfxToBase64("${reactApplicationContext.cacheDir}/tempPfx.pfx")

      val ctfInstance = CFCertTransfer.getInstatnce(reactApplicationContext)
      ctfInstance.setToken(token)

      val requestResult =  ctfInstance.exportCertification(exportPfxBase64, authNumber,
        ExportCertCallback(promise))

      // As in requestAuthNumberBeforeImportCert, a true return leaves resolving to
      // ExportCertCallback.
      if (!requestResult) {
        val promiseMap = WritableNativeMap()
        promiseMap.putString("status", "error")
        promiseMap.putString("errorMsg", "invalidate token error")
        promiseMap.putBoolean("isSuccess", requestResult)
        promise.resolve(promiseMap)
      }
    } catch (e: Exception) {
      return promise.reject("requestExportCert error:", e)
    }
  }

  @ReactMethod
  fun requestImportCert(authNumber: String, promise: Promise) {
    try {
      val ctfInstance = CFCertTransfer.getInstatnce(reactApplicationContext)

      // The result arrives only through ImportCertCallback; this method settles the promise itself
      // only by rejecting on an exception.
      ctfInstance.importCertification(authNumber, ImportCertCallback(promise))
    } catch (e: Exception) {
      return promise.reject("requestImportCert error:", e)
    }
  }

  /**
   * JavaScript reaches this module as NativeModules.CodefLibrary.
   */
  override fun getName(): String = "CodefLibrary"

  /**
   *  pair 된 인증서, 키 경로 리스트 반환
   */
  private fun getCertList(): ArrayList<String> {
    // Scans the app folder, then the external folder. The HashSet drops duplicate folders, so the
    // returned order is not the scan order. Any exception gives an empty list, which callers see
    // as having no certificates.
    try {
      certPathListData = arrayListOf()
      val appCertFilePath = "/data/data/${reactApplicationContext.packageName}/NPKI"
      val externalCertFilePath = Environment.getExternalStorageDirectory().path + "/NPKI"

      val allCertListData = hashSetOf<String>()

      // 인증서 리스트 로드
      val appFile: File = File(appCertFilePath)
      if (appFile.exists()) {
        val files: Array<File>? = appFile.listFiles()
        searchAllCertAndKeyFils(files)
        allCertListData.addAll(clearNotPairedKeyFile(certPathListData))
      }

      // Clears the app-folder results so the external scan starts from an empty list.
      certPathListData.clear()

      // 인증서 리스트 로드
      val externalFile: File = File(externalCertFilePath)
      if (externalFile.exists()) {
        val files: Array<File>? = externalFile.listFiles()
        searchAllCertAndKeyFils(files)
        allCertListData.addAll(clearNotPairedKeyFile(certPathListData))
      }

      return ArrayList(allCertListData)
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return arrayListOf()
  }
}
