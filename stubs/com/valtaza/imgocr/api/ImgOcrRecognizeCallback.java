/*
 * Stand-in for the cloud OCR service (com.valtaza.imgocr): it checks no app code or keys and reads
 * the text with Debian's tesseract program (English), which .ci/run installs.
 */
package com.valtaza.imgocr.api;

import android.app.Activity;
import android.graphics.Bitmap;

import callback.ResultCallback;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.RxUtil;

/**
 * Reads the picture's text in the background and reports it: success with the text, or failure
 * with a message when nothing was read.
 */
public class ImgOcrRecognizeCallback implements RxUtil.Callback<String> {

    private final ImgOcrApi api;
    private final Bitmap bitmap;
    private final ResultCallback<String> callback;

    public ImgOcrRecognizeCallback(ImgOcrApi api, Bitmap bitmap, Activity activity, ResultCallback<String> callback) {
        this.api = api;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void doBackground(ObservableEmitter<String> emitter) {
        String text;
        try {
            text = api.recognize(bitmap);
        } catch (Exception e) {
            text = "";
        }
        emitter.onNext(text);
    }

    @Override
    public void accept(String text) {
        if (text.isEmpty()) {
            callback.onResult(false, "No text was recognised", null);
        } else {
            callback.onResult(true, "", text);
        }
    }
}
