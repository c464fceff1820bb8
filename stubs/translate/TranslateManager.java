/*
 * Stand-in for the cloud translation service (translate.TranslateManager): it translates with
 * Debian's apertium for the language pairs installed (.ci/run installs English-Spanish) and answers
 * failure for the others. A detected source (LanCode.AUTO) is taken as English, and text into its
 * own language comes back as it is.
 */
package translate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;

import stark.common.other.LanCode;
import stark.common.other.bean.TranslateRet;

public class TranslateManager {

    private static final TranslateManager INSTANCE = new TranslateManager();
    private static final File MODES = new File("/usr/share/apertium/modes");
    /** Apertium names languages by ISO 639-2 codes. */
    private static final Map<LanCode, String> ISO3 = new HashMap<>();

    static {
        String[] codes = {"EN", "eng", "ZH", "zho", "ES", "spa", "FR", "fra", "DE", "deu", "IT", "ita",
                "PT", "por", "RU", "rus", "JA", "jpn", "KO", "kor"};
        for (int i = 0; i < codes.length; i += 2) {
            ISO3.put(LanCode.valueOf(codes[i]), codes[i + 1]);
        }
    }

    public static TranslateManager getInstance() {
        return INSTANCE;
    }

    /** Translates in the background; the answer comes on the main thread. */
    public void translate(Context context, String text, LanCode from, LanCode to, ResultCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        LanCode src = from == LanCode.AUTO ? LanCode.EN : from;
        new Thread(() -> {
            String mode = findMode(src, to);
            String result = src == to ? text : mode == null ? null : run(mode, text);
            handler.post(() -> {
                if (result == null) {
                    callback.onResult(false, "Translation into " + to.getName() + " is not available", null);
                } else {
                    callback.onResult(true, "", new TranslateRet(result));
                }
            });
        }).start();
    }

    /** The installed apertium mode from one language into the other, or null. */
    private static String findMode(LanCode from, LanCode to) {
        String mode = ISO3.get(from) + "-" + ISO3.get(to);
        return new File(MODES, mode + ".mode").isFile() ? mode : null;
    }

    private static String run(String mode, String text) {
        try {
            Process process = new ProcessBuilder("apertium", "-u", mode)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            try (OutputStream out = process.getOutputStream()) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(result);
            }
            return process.waitFor() == 0 ? result.toString(StandardCharsets.UTF_8.name()).trim() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
