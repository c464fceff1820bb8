/*
 * Stand-in for the cloud OCR service (com.valtaza.imgocr): it checks no app code or keys and reads
 * the text with Debian's tesseract program (English), which .ci/run installs.
 */
package ocr;

import com.valtaza.imgocr.api.ImgOcrApi;

public class ImgOcrHolder {
    public static ImgOcrApi sImgOcrApi;
}
