/*
 * Stand-in for the EpMedia editor, which is not served: it builds the ffmpeg command that the
 * caller's options imply and runs Debian's ffmpeg program on a worker thread. Progress and the
 * result come back through the listener on that thread.
 */
package VideoHandle;

import java.io.BufferedReader;
import java.io.File;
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

    // Audio: EpAudio renders, format conversion.

    private static final int RATE = 44100;

    /** Writes the audio's clip with its pitch and tempo to outPath; the format follows its suffix. */
    public static void audioExec(EpAudio audio, String outPath, OnEditorListener listener) {
        List<String> args = new ArrayList<>(Arrays.asList("-i", audio.path, "-vn"));
        if (audio.clipStart > 0) {
            args.add("-ss");
            args.add(String.valueOf(audio.clipStart));
        }
        if (audio.clipDuration > 0) {
            args.add("-t");
            args.add(String.valueOf(audio.clipDuration));
        }
        List<String> filters = new ArrayList<>();
        if (audio.pitch != 1f) {
            // Played at a higher rate the pitch rises and the sound shortens; atempo gives the length back.
            filters.add("aresample=" + RATE);
            filters.add("asetrate=" + Math.round(RATE * audio.pitch));
            filters.add("aresample=" + RATE);
            filters.add("atempo=" + (1f / audio.pitch));
        }
        if (audio.tempo != 1f) {
            filters.add("atempo=" + audio.tempo);
        }
        if (!filters.isEmpty()) {
            args.add("-af");
            args.add(String.join(",", filters));
        }
        args.add(outPath);
        mkParent(outPath);
        run(0, listener, args.toArray(new String[0]));
    }

    /** Converts the audio of inPath to the format that outPath's suffix names. */
    public static void audioFormatConvert(String inPath, String outPath, OnEditorListener listener) {
        mkParent(outPath);
        run(0, listener, "-i", inPath, "-vn", outPath);
    }

    private static void mkParent(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }
}
