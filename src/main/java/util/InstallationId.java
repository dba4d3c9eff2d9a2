/*
 * Gives the installation a stable id: a random UUID is written once to a file in the app's files
 * directory, read back, kept in a static field and returned without hyphens. The method is
 * synchronized so concurrent first calls cannot both create the file.
 */
package util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
    public static String installationId;

    public synchronized static String getInstallationId(Context context) {
        // After the first successful call the file is not touched again while the process lives.
        if (installationId == null) {
            File installation = new File(context.getFilesDir(),
                    "INSTALLATION");
            try {
                // The file exists only after the first launch writes it; clearing app data deletes
                // it and a new id is generated.
                if (!installation.exists()) {
                    writeUuidFile(installation);
                }
                installationId = readUuidFile(installation);
            } catch (Exception ex) {
                // I/O failures surface as an unchecked RuntimeException instead of returning null.
                throw new RuntimeException(ex);
            }
        }
        // The cached value keeps hyphens; each call strips them, turning a 36-character UUID into
        // 32 characters.
        return installationId.replaceAll("-", "");
    }

    public static String readUuidFile(File installation) throws IOException {
        RandomAccessFile uuidFile = null;
        try {
            uuidFile = new RandomAccessFile(installation, "r");
            byte[] bytes = new byte[(int) uuidFile.length()];
            uuidFile.readFully(bytes);
            // Bytes are decoded with the platform default charset, matching getBytes() in
            // writeUuidFile.
            return new String(bytes);
        } finally {
            IoUtils.closeIO(uuidFile);
        }
    }

    public static void writeUuidFile(File installation) throws IOException {
        FileOutputStream uuidFileOut = null;
        try {
            uuidFileOut = new FileOutputStream(installation);
            uuidFileOut.write(UUID.randomUUID().toString().getBytes());
        } finally {
            IoUtils.closeIO(uuidFileOut);
        }
    }
}
