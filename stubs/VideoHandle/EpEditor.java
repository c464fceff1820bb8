/*
 * Stand-in for the EpMedia editor, which is not served: it builds the ffmpeg command that the
 * caller's options imply and runs Debian's ffmpeg program on a worker thread. Progress and the
 * result come back through the listener on that thread.
 */
package VideoHandle;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpEditor {

    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /**
     * Runs "ffmpeg -y" with these arguments. When durationMs is known, ffmpeg's time= reports
     * become progress; success is ffmpeg's exit code 0.
     */
    static void run(long durationMs, OnEditorListener listener, String... args) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-hide_banner"));
        cmd.addAll(Arrays.asList(args));
        new Thread(() -> {
            boolean ok;
            try {
                Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Matcher m = TIME.matcher(line);
                        if (durationMs > 0 && m.find()) {
                            double ms = (Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                                    + Double.parseDouble(m.group(3))) * 1000;
                            listener.onProgress((float) Math.min(1, ms / durationMs));
                        }
                    }
                }
                ok = process.waitFor() == 0;
            } catch (Exception e) {
                ok = false;
            }
            if (ok) {
                listener.onProgress(1f);
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }, "ffmpeg").start();
    }
}
