/*
 * Stand-in for the cloud OCR service (com.valtaza.imgocr): it checks no app code or keys and reads
 * the text with Debian's tesseract program (English), which .ci/run installs.
 */
package com.valtaza.imgocr.api;

public class ImgOcrConfig {

    public final int type;
    public final String apiKey;
    public final String secretKey;

    public ImgOcrConfig(int type, String apiKey, String secretKey) {
        this.type = type;
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }
}
