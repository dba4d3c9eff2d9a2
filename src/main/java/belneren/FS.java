package belneren;

/**
 * The payload of the file-data endpoints (AppApi.uploadFileData, fetchFsResource); no caller reads
 * a field of it yet.
 */
public class FS {
}
