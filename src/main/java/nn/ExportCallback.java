package nn;

/** The relay's answer to an export: successful with code "CF-00000" and status "1". */
public interface ExportCallback extends CertCallback {
    void onExportResult(boolean isSuccess, String code, String message);
}
