/*
 * Stand-in for the cloud OCR service (com.valtaza.imgocr): it checks no app code or keys and reads
 * the text with Debian's tesseract program (English), which .ci/run installs.
 */
package com.valtaza.imgocr.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ImgOcrApi {

    private final ImgOcrConfig config;

    public ImgOcrApi(ImgOcrConfig config) {
        this.config = config;
    }

    /** The picture's text, lines joined by newlines; blocks the calling thread. */
    public String recognize(Bitmap bitmap) throws Exception {
        File png = File.createTempFile("ocr", ".png");
        try {
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", "eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(text);
            }
            if (process.waitFor() != 0) {
                throw new Exception("tesseract failed");
            }
            return text.toString(StandardCharsets.UTF_8.name()).trim();
        } finally {
            png.delete();
        }
    }
}
