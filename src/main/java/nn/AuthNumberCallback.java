package nn;

/** The relay's answer to an auth number request: an empty number unless code is "CF-00000". */
public interface AuthNumberCallback extends CertCallback {
    void onAuthNumber(String authNumber, String code, String message);
}
