/*
 * Gives each app installation a stable random id. The first call writes a new UUID to a file named
 * INSTALLATION in the app's files directory, and later calls read it back. The value is then
 * cached in a static field for the life of the process.
 */
package com.allevo.fivecms.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
    private static String cachedId = null;

    /**
     * Synchronized so two first calls cannot both create the file; any I/O error is rethrown
     * unchecked.
     */
    public synchronized static String getInstallationId(Context context) {
        if (cachedId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    writeNewId(installation);
                }
                cachedId = readIdFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cachedId;
    }

    private static String readIdFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeNewId(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }
}
