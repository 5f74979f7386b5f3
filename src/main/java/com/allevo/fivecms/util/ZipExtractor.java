/*
 * Extracts the entries of a zip file into a target directory, creating the directory and parent
 * folders as needed and overwriting existing files. Entries are streamed through one 8192-byte
 * buffer. Errors are logged and swallowed, so callers get no signal of failure, and files already
 * written stay in place.
 */
package com.allevo.fivecms.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    public static void unzip(String zipFile, String location) {
        int size;
        int BUFFER_SIZE = 8192;
        byte[] buffer = new byte[BUFFER_SIZE];
        ZipInputStream zis;
        String path;
        File unzipLocation;
        try {
            // A trailing slash lets entry names be appended directly, e.g. "/data/pages" plus
            // "a.txt" gives "/data/pages/a.txt".
            if (!location.endsWith("/")) {
                location += "/";
            }
            unzipLocation = new File(location);
            if (!unzipLocation.isDirectory()) {
                unzipLocation.mkdirs();
            }

            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile), BUFFER_SIZE));
            try {
                ZipEntry ze;
                while ((ze = zis.getNextEntry()) != null) {
                    path = location + ze.getName();

                    // The canonical check below resolves ".." segments: entry "../x.txt" under
                    // "/data/pages/" becomes "/data/x.txt" and is skipped, and the separator in
                    // the prefix also rejects a sibling such as "/data/pages2/y".
                    File unzipFile = new File(path);

                    // skip entries that would end up outside the target directory
                    if (!unzipFile.getCanonicalPath().startsWith(unzipLocation.getCanonicalPath() + File.separator)) {
                        continue;
                    }

                    if (ze.isDirectory()) {
                        if (!unzipFile.isDirectory()) {
                            unzipFile.mkdirs();
                        }
                    } else {
                        // Parent folders are made here because a file entry can come before, or
                        // without, an entry for its directory.
                        File parentDir = unzipFile.getParentFile();
                        if (parentDir != null && !parentDir.isDirectory()) {
                            parentDir.mkdirs();
                        }

                        BufferedOutputStream fout = new BufferedOutputStream(new FileOutputStream(unzipFile, false), BUFFER_SIZE);
                        try {
                            while ((size = zis.read(buffer, 0, BUFFER_SIZE)) != -1) {
                                fout.write(buffer, 0, size);
                            }
                            zis.closeEntry();
                        } finally {
                            fout.flush();
                            fout.close();
                        }
                    }
                }
            } finally {
                zis.close();
            }
        }
        catch (Exception e) {
            Logger.error("FIVE_CMS", e);
        }
    }
}
