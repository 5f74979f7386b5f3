package com.allevo.fivecms.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader {

    /**
     * Download a file to a given path on device. Path must not be a directory but a filename!
     * @param urlToDownload URL of file to be downloaded
     * @param targetFilename local destination of the file
     * @param progressListener optional listener to receive download progress
     * @throws IOException
     */
    public static void download(String urlToDownload, String targetFilename, ProgressListener progressListener) throws IOException {
        File file = new File(targetFilename);

        URL url = new URL(urlToDownload);
        // The content length is taken from this connection. The body is read through a separate
        // openStream call.
        URLConnection connection = url.openConnection();
        connection.connect();

        // Progress is bytes written divided by this value. For example, 512 of 2048 bytes gives
        // 0.25.
        int fileSize = connection.getContentLength(); //expected size in bytes

        InputStream input = new BufferedInputStream(url.openStream(), 10240);

        if (!file.exists()) {
            file.createNewFile();
        }
        // Passing false truncates any existing file instead of appending.
        OutputStream output = new FileOutputStream(targetFilename, false);

        long totalWritten = 0; //bytes written so far
        byte buffer[] = new byte[1024]; //temporary buffer
        int count; //bytes read for one cycle
        try {
            // Reads up to 1024 bytes per loop. Progress is reported before each chunk is written,
            // when the size is known.
            while ((count = input.read(buffer)) != -1) {
                totalWritten += count;
                if (progressListener != null && fileSize > 0) {
                    progressListener.progress((float) totalWritten / fileSize);
                }
                output.write(buffer, 0, count);
            }
            output.flush();
        } finally {
            output.close();
            input.close();
        }
    }
}
