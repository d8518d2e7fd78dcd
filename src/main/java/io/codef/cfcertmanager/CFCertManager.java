package io.codef.cfcertmanager;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 인증서관리 Android 모듈
 */
public class CFCertManager {
    static {
        // Loaded when the class initializes. Every native method below depends on this library.
        System.loadLibrary("cfcertmanager");
    }

    /**
     * Values for nCertType. They tell the native side whether the certificate string is a file
     * path or Base64 content.
     */
    public class CertType {
        public static final int CF_CERTTYPE_FILEPATH = 0;
        public static final int CF_CERTTYPE_BASE64 = 1;
    }

    private Context _appContext = null;
    private PackageManager _packageManager = null;

    /**
     * Volatile so that threads skipping the lock in getInstatnce see the assigned instance.
     */
    private static volatile CFCertManager single = null;

    /**
     * 싱글톤 디자인패턴 - 객체생성
     *
     * @param context Application Context
     */
    public static CFCertManager getInstatnce(Context context) {
        // Only the first call creates and initializes the instance. Contexts passed on later calls
        // are ignored.
        if (single == null) {
            synchronized (CFCertManager.class) {
                if (single == null) {
                    single = new CFCertManager();

                    single._packageManager = context.getPackageManager();
                    // The context from the first call is kept for as long as the singleton lives.
                    single._appContext = context;

                    // Native initialization runs once, inside the lock.
                    single.initialization(context);
                }
            }
        }

        return single;
    }

    /**
     * Instances come only from getInstatnce.
     */
    private CFCertManager() {
    }

    /**
     * 초기화
     *
     * @param context Application Context
     */
    private native void initialization(Context context);

    /**
     * der(=cer) + key -> pfx변환
     *
     * @param derPath 원본cer(der)파일경로
     * @param keyPath 원본key파일경로
     * @param keyPassword key비밀번호
     * @param pfxPath 변환PFX파일경로
     * @param pfxPassword 변환PFX비밀번호
     * @return 성공여부
     */
    public native boolean der2Pfx(String derPath, String keyPath, String keyPassword, String pfxPath, String pfxPassword);

    /**
     * pfx -> der(=cer) + key 변환
     *
     * @param pfxPath 원본PFX파일경로
     * @param pfxPassword 원본PFX비밀번호
     * @param derPath 변환 cer(der)파일경로
     * @param keyPath 변환 key파일경로
     * @param keyPassword 변환 key비밀번호
     * @return 성공여부
     */
    public native boolean pfx2Der(String pfxPath, String pfxPassword, String derPath, String keyPath,  String keyPassword);

    /**
     * der(=cer) + key -> pfx 변환
     *
     * @param derBase64 원본 DER인증서 (Base64 인코딩된 문자열)
     * @param keyBase64 원본 개인키 (Base64 인코딩된 문자열)
     * @param keyPassword key비밀번호
     * @param pfxPassword 변환 PFX비밀번호
     * @return 변환된 PFX인증서 (Base64 인코딩된 문자열)
     */
    public native String der2PfxByBase64(String derBase64, String keyBase64, String keyPassword, String pfxPassword);

    /**
     * pfx -> der(=cer) + key 변환
     *
     * @param pfxBase64 원본 PFX인증서 (Base64 인코딩된 문자열)
     * @param pfxPassword 원본PFX비밀번호
     * @param newPassword 변환 DER인증서, 개인키 비밀번호
     * @return der(=cer) + key를 포함한 JSONString
     */
    public native String pfx2DerByBase64(String pfxBase64, String pfxPassword, String newPassword);

    /**
     * der(=cer) + key -> pfx변환
     *
     * @param derPath 원본cer(der)파일경로
     * @param keyPath 원본key파일경로
     * @param keyPassword key비밀번호
     * @param pfxPath 변환PFX파일경로
     * @param pfxPassword 변환PFX비밀번호
     * @param pfxPwBuffer 변환PFX비밀번호( byte[] type )
     * @return 성공여부
     */
    public native boolean der2PfxEx(String derPath, String keyPath, String keyPassword, String pfxPath, String pfxPassword, byte[] pfxPwBuffer);

    /**
     * pfx -> der(=cer) + key 변환
     *
     * @param pfxPath 원본PFX파일경로
     * @param pfxPassword 원본PFX비밀번호
     * @param derPath 변환 cer(der)파일경로
     * @param keyPath 변환 key파일경로
     * @param pfxPwBuffer 원본PFX비밀번호( byte[] type )
     * @param newPassword 변환 key비밀번호
     * @return 성공여부
     */
    public native boolean pfx2DerEx(String pfxPath, String pfxPassword,
                                    String derPath, String keyPath,
                                    String newPassword, byte[] pfxPwBuffer);

    /**
     * der(=cer) + key -> pfx 변환
     *
     * @param derBase64 원본 DER인증서 (Base64 인코딩된 문자열)
     * @param keyBase64 원본 개인키 (Base64 인코딩된 문자열)
     * @param keyPassword key비밀번호
     * @param pfxPwBuffer 변환 PFX비밀번호( byte[] type )
     * @return 변환된 PFX인증서 (Base64 인코딩된 문자열)
     */
    public native String der2PfxByBase64Ex(String derBase64, String keyBase64, String keyPassword, String pfxPassword, byte[] pfxPwBuffer);

    /**
     * pfx -> der(=cer) + key 변환
     *
     * @param pfxBase64 원본 PFX인증서 (Base64 인코딩된 문자열)
     * @param pfxPassword 원본PFX비밀번호(String)
     * @param pfxPwBuffer 원본PFX비밀번호( byte[] type )
     * @param newPassword 변환 DER인증서, 개인키 비밀번호(String)
     * @return der(=cer) + key를 포함한 JSONString
     */
    public native String pfx2DerByBase64Ex(String pfxBase64, String pfxPassword, String newPassword, byte[] pfxPwBuffer);

    /**
     * 인증서 이름(RFC2253) 조회
     *
     * @param certificate 인증서 정보(Type차이)
     * @return Name RFC2253 String value
     */
    public native String getCertNameRFC2253(String certificate, int nCertType);
    /**
     * Without a type, the certificate string is treated as a file path. Pass CF_CERTTYPE_BASE64
     * for encoded content.
     */
    public String getCertNameRFC2253(String certificate) {
        return getCertNameRFC2253(certificate, CertType.CF_CERTTYPE_FILEPATH);
    }

    /**
     * 인증서서명번호 조회
     *
     * @param certificate 인증서 정보(Type차이)
     * @return 서명번호 정수
     */
    public native long getSerialNumber(String certificate, int nCertType);
    /**
     * Treats certificate as a file path.
     */
    public long getSerialNumber(String certificate) {
        return getSerialNumber(certificate, CertType.CF_CERTTYPE_FILEPATH);
    }

    /**
     * 인증서유효기간 조회(from)
     *
     * @param certificate 인증서 정보(Type차이)
     * @return 유효기간(from)
     */
    public native long getCertNotBefore(String certificate, int nCertType);
    /**
     * Treats certificate as a file path.
     */
    public long getCertNotBefore(String certificate) {
        return getCertNotBefore(certificate, CertType.CF_CERTTYPE_FILEPATH);
    }

    /**
     * 인증서유효기간 (to)
     *
     * @param certificate 인증서 정보(Type차이)
     * @return 유효기간(to)
     */
    public native long getCertNotAfter(String certificate, int nCertType);
    /**
     * Treats certificate as a file path.
     */
    public long getCertNotAfter(String certificate) {
        return getCertNotAfter(certificate, CertType.CF_CERTTYPE_FILEPATH);
    }

    /**
     * 인증서정책아이디 조회
     *
     * @param certificate 인증서 정보(Type차이)
     * @return 정책 아이디
     */
    public native String getCertPolicyId(String certificate, int nCertType);
    /**
     * Treats certificate as a file path.
     */
    public String getCertPolicyId(String certificate) {
        return getCertPolicyId(certificate, CertType.CF_CERTTYPE_FILEPATH);
    }
}
