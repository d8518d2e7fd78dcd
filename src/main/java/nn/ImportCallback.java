package nn;

/** The relay's answer to an import: successful with code "CF-00000" and status "2". */
public interface ImportCallback extends CertCallback {
    void onImportResult(boolean isSuccess, String code, String message);
}
