/*
 * Moves certificates through an HTTP relay and stores imported ones under an NPKI directory.
 * Callers take the singleton and call setToken, optionally with setTimeout and setBaseNPKIPath,
 * then call requestAuthNuber, exportCertification or importCertification. Each of these starts a
 * background task whose sendRequest parses the JSON reply and reports to the callback by its type.
 * An import reply leaves the PFX in importPfxBase64; completeImportCertification later converts it
 * through CFCertManager and writes a DER file and a key file.
 */
package io.codef.cfcertmanager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import nn.AuthNumberCallback;
import nn.CertCallback;
import nn.ExportCallback;
import nn.ImportCallback;

import codec.Utf8Encoder;

import org.json.JSONObject;

/**
 * 인증서전달 Android 모듈
 */
public class CFCertTransfer {
    private static volatile CFCertTransfer single = null;

    private PackageManager packageManager = null;
    private Context appContext = null;

    /**
     * Read once when the singleton is built, from system property cfcert.relay.url or a built-in
     * default; each request appends its own path.
     */
    private String serverURL = System.getProperty("cfcert.relay.url", "https://relay.certservice.example");

    /**
     * In seconds; sendRequest multiplies it by 1000 for both the connect and the read timeout.
     */
    private int timeout = 10;       // default
    /**
     * While this is empty or "null", all three request methods return false, so setToken must come
     * first.
     */
    private String token = "";
    private String baseNPKIPath = "";
    /**
     * Set by sendRequest on every import reply whose result code passes, even when the status
     * check then fails; optString yields "" if pfxFile is absent, which
     * completeImportCertification reports as -2.
     */
    private String importPfxBase64 = "";

    /**
     * Number of chars read per call while collecting the response body.
     */
    private int BUFFER_SIZE = 8092;

    /**
     * 싱글톤 디자인패턴 - 객체생성
     * @param context Application Context
     */
    public static CFCertTransfer getInstatnce(Context context) {
        // Double-checked locking on a volatile field; only the first caller's context is kept,
        // e.g. package com.app gives base path /data/data/com.app/NPKI, and later contexts are
        // ignored.
        if (single == null) {
            synchronized (CFCertTransfer.class) {
                if (single == null) {
                    single = new CFCertTransfer();

                    single.packageManager = context.getPackageManager();
                    single.appContext = context;
                    single.baseNPKIPath = "/data/data/" + context.getPackageName() + "/" + "NPKI";
                }
            }
        }
        return single;
    }

    private CFCertTransfer() {
    }

    /**
     * sendRequest runs in doInBackground, so every callback is invoked on the background thread,
     * not the main thread.
     */
    class CodefBackgroundTask extends AsyncTask<Void, Void, Void> {
        String apiName;
        String method;
        String param;
        CertCallback callback;

        CodefBackgroundTask(String apiName, String method, String param, CertCallback callback) {
            this.apiName = apiName;
            this.method = method;
            this.param = param;
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            sendRequest(apiName, method, param, callback);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * 문자열을 파일로 저장처리
     *
     * @param path 저장될 파일이름
     * @param content 저장될 파일내용
     * @return 저장결과여부
     */
    private boolean makeFile(String path, String content) {
        boolean result = false;

        // isNull also rejects whitespace-only text and the literal "null"; such input writes
        // nothing and returns false.
        if (isNull(content)) return result;
        if (isNull(path)) return result;

        FileOutputStream fos = null;
        try {
            File f = new File(path);
            if (f.exists()) f.delete();
            f.createNewFile();

            fos = new FileOutputStream(f);
            // Writes the bytes Utf8Encoder.decode returns for the content's characters.
            fos.write(Utf8Encoder.decode(content.toCharArray()));

            fos.flush();
            // true only after write and flush both succeed; any exception leaves false, and errors
            // on close are ignored.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) try {
                fos.close();
            } catch (Exception ex) {
            }
        }

        return result;
    }

    /**
     * HTTP - 요청
     * @param apiURl 요청URL
     */
    private void sendRequest(String apiURl, String method, String params, CertCallback certCallback) {
        try {
            URL url = new URL(apiURl);
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // E.g. timeout 10 gives 10000 ms for connecting and again for each read.
            conn.setConnectTimeout( this.timeout * 1000 );
            conn.setReadTimeout( this.timeout * 1000 );
            conn.addRequestProperty("Content-Type", "application/json;charset=UTF-8");
            conn.addRequestProperty("Authorization", "Bearer " + token);
            conn.setRequestMethod(method);

            // Only POST sends a body; for GET the params are not written, and callers pass "".
            if( method.equalsIgnoreCase("POST") ) {
                conn.setDoOutput(true);

                OutputStream out = conn.getOutputStream();
                OutputStreamWriter osw = new OutputStreamWriter(out, "UTF-8");
                BufferedWriter bw = new BufferedWriter(osw);

                bw.write(params);
                bw.flush();
                out.close();
            }
            else {
                conn.setDoOutput(false);
            }

            StringBuilder sb = new StringBuilder();
            int responseCode = conn.getResponseCode();
            // Only status 200 is parsed; any other code goes to onError with the code as a string.
            if (responseCode == 200 ) {
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));

                int nRead = 0;
                char[] charBuf = new char[ BUFFER_SIZE ];
                while ((nRead = br.read(charBuf, 0, BUFFER_SIZE)) != -1) {
                    sb.append(charBuf, 0, nRead);
                }

                br.close();

                // The reply must hold "result" and "data" objects and result code and message; if
                // any is missing a JSONException is thrown and ends in onError "-999".
                JSONObject jsonObject = new JSONObject(sb.toString());

                JSONObject resultObj = jsonObject.getJSONObject("result");
                JSONObject dataObj = jsonObject.getJSONObject("data");

                String resultCode = resultObj.getString("code");
                String resultMsg = resultObj.getString("message");

                // The branch is chosen by the callback's runtime type; a callback of none of these
                // three types gets no call on a 200 reply.
                if( certCallback instanceof AuthNumberCallback ) {      // 인증번호 콜백
                    // Any code but CF-00000 is a failure and passes an empty auth number.
                    if (isNull( resultCode ) || !resultCode.equals( "CF-00000" )) {
                        ((AuthNumberCallback) certCallback).onAuthNumber("", resultCode, resultMsg);
                        return;
                    }

                    ((AuthNumberCallback) certCallback).onAuthNumber(dataObj.getString("authNo"), resultCode, resultMsg);
                }
                else if( certCallback instanceof ExportCallback ) {     // 인증서내보내기 콜백
                    if (isNull( resultCode ) || !resultCode.equals( "CF-00000" )) {
                        ((ExportCallback) certCallback).onExportResult(false, resultCode, resultMsg);
                        return;
                    }

                    String status = dataObj.getString("status");
                    // Export counts as success only with code CF-00000 and data status "1".
                    if (isNull( status ) || !status.equals( "1" )) {
                        ((ExportCallback) certCallback).onExportResult(false, resultCode, resultMsg);
                        return;
                    }

                    ((ExportCallback) certCallback).onExportResult(true, resultCode, resultMsg);
                }
                else if( certCallback instanceof ImportCallback ) {     // 인증서가져오기 콜백
                    if (isNull( resultCode ) || !resultCode.equals( "CF-00000" )) {
                        ((ImportCallback) certCallback).onImportResult(false, resultCode, resultMsg);
                        return;
                    }

                    String status = dataObj.getString("status");
                    // Stored before the status check, so a rejected reply still replaces the
                    // previous PFX.
                    importPfxBase64 = dataObj.optString("pfxFile");
                    // Import counts as success only with data status "2".
                    if (isNull( status ) || !status.equals( "2" )) {
                        ((ImportCallback) certCallback).onImportResult(false, resultCode, resultMsg);
                        return;
                    }

                    ((ImportCallback) certCallback).onImportResult(true, resultCode, resultMsg);
                }
            }
            else {
                certCallback.onError(String.valueOf(conn.getResponseCode()), conn.getResponseMessage());
            }
        }
        catch (Exception ex) {
            // Malformed URL, I/O and JSON errors all land here with code "-999"; the message may
            // be null.
            certCallback.onError( "-999" ,ex.getMessage());
        }
    }

    /**
     * 인증서 가져가기 완료처리( 파일저장 )
     *
     * @param importPw 가져가기한 인증서 비밀번호
     */
    public int completeImportCertification(String importPw) {
        // Returns 0 on success, or a negative code for the first step that fails; needs a prior
        // successful import reply to fill importPfxBase64.
        if( isNull(importPw) )
            return -1;      // 비밀번호가 없습니다.

        if( isNull(importPfxBase64) )
            return -2;      // PFX인증서 정보가 없습니다.

        CFCertManager cfCertManager = CFCertManager.getInstatnce(appContext);
        // The same password opens the PFX and protects the extracted DER and key.
        String pfx2DerJSONData = cfCertManager.pfx2DerByBase64(importPfxBase64, importPw, importPw);
        if( isNull(pfx2DerJSONData) )
            return -3;      // PFX인증서 변환에 실패하였습니다.

        String derBase64 = "";
        String keyBase64 = "";
        try {
            JSONObject pfx2DerJSON = new JSONObject(pfx2DerJSONData);

            derBase64 = pfx2DerJSON.getString("derBase64");
            keyBase64 = pfx2DerJSON.getString("keyBase64");
        }
        catch ( Exception ex ) {
            ex.printStackTrace();
            return -4;      // JSON데이터 파싱에 실패하였습니다.
        }

        String oidJSONData = cfCertManager.getCertNameRFC2253(derBase64, CFCertManager.CertType.CF_CERTTYPE_BASE64);
        String oName = "";

        if( !isNull(oidJSONData) ) {
            // Splits the name on every comma, then on "="; e.g. "CN=x,OU=y,O=Org" gives oName
            // "Org". With no O attribute, oName stays "".
            String[] oidJSONArr = oidJSONData.split(",");
            for( String oidInfo : oidJSONArr ) {
                if( isNull(oidInfo) )
                    continue;

                String[] splitInfo = oidInfo.split("=");
                if( splitInfo[0].equalsIgnoreCase("O") )
                    oName = splitInfo[1];
            }
        }

        // The full name string becomes the leaf folder, e.g. base/Org/USER/CN=x,OU=y,O=Org.
        String userCertDirPath = baseNPKIPath + "/" + oName + "/" + "USER" + "/" + oidJSONData;
        String savedDerPath = baseNPKIPath + "/" + oName + "/" + "USER" + "/" + oidJSONData + "/" + "signCert.der";
        String savedKeyPath = baseNPKIPath + "/" + oName + "/" + "USER" + "/" + oidJSONData + "/" + "signPri.key";

        // Rejects a folder that resolves outside the base before anything is created, e.g. a name
        // containing "/../".
        if (!isInsideDir(baseNPKIPath + "/", userCertDirPath))
            return -5;      // DER인증서 저장에 실패하였습니다.

        try {
            File savedCertDir = new File(userCertDirPath);
            // The mkdirs result is not checked; a missing folder shows up as makeFile failing.
            savedCertDir.mkdirs();

            if (!makeFile(savedDerPath, derBase64))
                return -5;      // DER인증서 저장에 실패하였습니다.

            if (!makeFile(savedKeyPath, keyBase64))
                return -6;      // 개인키 저장에 실패하였습니다.
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;   // success!
    }

    /**
     * 인증서 내보내기요청
     *
     * @param authNo      가져가기 인증번호
     * @param pfxBase64   pfx인증서 ( Base64로 인코딩된 문자열 )
     * @param certCallbak 콜백함수
     */
    public boolean exportCertification(String pfxBase64, String authNo, ExportCallback certCallbak) {
        // false only for missing input or token; true means the task was started, and the outcome
        // arrives through the callback.
        if (isNull(pfxBase64)) return false;
        if (isNull(authNo)) return false;
        if (isNull(token)) return false;

        // transferType is "1" and credential is the app's package name.
        String url = String.format("%s/certification?transferType=%s&credential=%s", serverURL, "1", appContext.getPackageName());
        HashMap<String, String> formData = new HashMap<String, String>();
        formData.put("authNo", authNo);
        formData.put("pfxFile", pfxBase64);

        try {
            JSONObject json = new JSONObject( formData );
            new CodefBackgroundTask(url, "POST", json.toString(), certCallbak).execute();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 인증서 가져가기요청
     *
     * @param authNo      가져가기 인증번호
     * @param certCallbak 콜백함수
     */
    public boolean importCertification(String authNo, ImportCallback certCallbak) {
        if (isNull(authNo)) return false;
        if (isNull(token)) return false;

        // authNo goes into the path as given, with no encoding.
        String url = String.format("%s/certification/%s?transferType=%s&credential=%s", serverURL, authNo, "1", appContext.getPackageName());
        new CodefBackgroundTask(url, "GET", "", certCallbak).execute();
        return true;
    }

    /**
     * 인증번호 요청
     *
     * @param certCallback         콜백함수
     */
    public boolean requestAuthNuber(AuthNumberCallback certCallback) {
        if (isNull(token)) return false;

        String url = String.format("%s/authNo?transferType=%s&credential=%s", serverURL, "1", appContext.getPackageName());
        new CodefBackgroundTask(url, "GET", "", certCallback).execute();
        return true;
    }

    private boolean isNull( String str ) {
        // E.g. null, "  " and "null" give true; "NULL" gives false.
        return (str == null || str.trim().length() < 1 || str.equals( "null" ));
    }

    private boolean isInsideDir(String baseDir, String path) {
        try {
            // Canonical paths resolve ".." and symlinks: base /a/NPKI with path /a/NPKI/../x gives
            // /a/x, which fails the prefix test. Appending the separator keeps /a/NPKI2 from
            // matching /a/NPKI. An IOException also yields false.
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * set BaseNPKIPath - NPKI경로 설정
     * @param baseNPKIPath 기존 NPKI폴더의 경로(개인키와 인증서가 저장된다)
     */
    public void setBaseNPKIPath( String baseNPKIPath ) {
        // No check is made; it replaces the package-based default for later
        // completeImportCertification calls.
        this.baseNPKIPath = baseNPKIPath;
    }

    /**
     * 통신 타임아웃을 설정한다.
     * @param timeOutMs  타임아웃초(최대 60초, 음수이면 10초)
     */
    public void setTimeout(int timeOutMs) {
        // Value is in seconds: 90 becomes 60, -5 becomes 10, and 0 is kept.
        if( timeOutMs > 60 ) timeOutMs = 60;
        if( timeOutMs < 0 ) timeOutMs = 10;

        this.timeout = timeOutMs;
    }

    /**
     * set Token - 인증토큰 설정
     * @param token 인증토큰값을 설정
     */
    public void setToken(String token) {
        // Not validated; an empty or "null" token makes the request methods return false.
        this.token = token;
    }
}
