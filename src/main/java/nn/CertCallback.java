package nn;

/**
 * What CFCertTransfer calls when a request fails: an HTTP status other than 200 or code "-999"
 * for a network or parse error.
 */
public interface CertCallback {
    void onError(String code, String message);
}
