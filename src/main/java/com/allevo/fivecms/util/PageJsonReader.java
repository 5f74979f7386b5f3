/*
 * Opens a page zip and returns its content.json parsed by Gson into a PageJson, or null when the
 * zip has no such entry. Entry names match ignoring case, and if several match, the last one
 * parsed wins. The stream is closed even when reading fails.
 */
package com.allevo.fivecms.util;

import com.allevo.fivecms.api.LoadPageTask;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PageJsonReader {
    public static LoadPageTask.PageJson readPageJson (String zipFilePath) throws IOException {
        //read content from zip
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFilePath));
        ZipEntry ze;
        LoadPageTask.PageJson fileContent = null;
        try {
            while ((ze = zis.getNextEntry()) != null) {
                String filename = ze.getName();

                //read content json
                if (filename.equalsIgnoreCase("content.json")) {
                    StringBuilder json = new StringBuilder();
                    String line;
                    BufferedReader br = new BufferedReader(new InputStreamReader(zis));
                    // Line breaks are dropped while joining; the reader wraps zis and is not
                    // closed, so the zip stream stays open for the next getNextEntry.
                    while ((line = br.readLine()) != null) {
                        json.append(line);
                    }
                    Gson gson = new Gson();
                    fileContent = gson.fromJson(json.toString(), LoadPageTask.PageJson.class);
                }
            }
        } finally {
            zis.close();
        }
        return fileContent;
    }
}
