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

    /** Where exec writes its result. */
    public static class OutputOption {
        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    /** Writes the video with its clip, filters and drawn pictures applied. */
    public static void exec(EpVideo video, OutputOption output, OnEditorListener listener) {
        List<String> args = new ArrayList<>();
        if (video.clipStart >= 0) {
            args.addAll(Arrays.asList("-ss", String.valueOf(video.clipStart), "-t", String.valueOf(video.clipDuration)));
        }
        args.addAll(Arrays.asList("-i", video.videoPath));
        for (EpDraw draw : video.draws) {
            args.addAll(Arrays.asList("-i", draw.picPath));
        }
        StringBuilder graph = new StringBuilder("[0:v]").append(video.filters.isEmpty() ? "null" : String.join(",", video.filters)).append("[v0]");
        for (int i = 0; i < video.draws.size(); i++) {
            EpDraw draw = video.draws.get(i);
            String rotate = draw.rotate != 0 ? ",rotate=" + draw.rotate + "*PI/180:c=none" : "";
            if (draw.width > 0 && draw.height > 0) {
                graph.append(";[").append(i + 1).append(":v]scale=").append((int) draw.width).append(":").append((int) draw.height)
                        .append(rotate).append("[p").append(i).append("];[v").append(i).append("]null[r").append(i).append("]");
            } else {
                // no size given: the picture takes the video's size
                graph.append(";[").append(i + 1).append(":v][v").append(i).append("]scale2ref[q").append(i).append("][r").append(i)
                        .append("];[q").append(i).append("]null").append(rotate).append("[p").append(i).append("]");
            }
            graph.append(";[r").append(i).append("][p").append(i).append("]overlay=").append(draw.x).append(":").append(draw.y)
                    .append("[v").append(i + 1).append("]");
        }
        args.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[v" + video.draws.size() + "]", "-map", "0:a?",
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", mkParent(output.outPath)));
        long duration = video.clipDuration > 0 ? (long) (video.clipDuration * 1000) : durationMs(video.videoPath);
        run(duration, listener, args.toArray(new String[0]));
    }

    /**
     * Mixes musicPath into the video at videoPath: the video's own sound at videoVolume (0 drops
     * it) and the music at musicVolume, for the length of the video.
     */
    public static void music(String videoPath, String musicPath, String outPath, float videoVolume, float musicVolume, OnEditorListener listener) {
        String mix = videoVolume > 0 && hasAudio(videoPath)
                ? "[0:a]volume=" + videoVolume + "[a0];[1:a]volume=" + musicVolume + "[a1];[a0][a1]amix=inputs=2:duration=first[a]"
                : "[1:a]volume=" + musicVolume + ",apad[a]";
        long duration = durationMs(videoPath);
        run(duration, listener, "-i", videoPath, "-i", musicPath, "-filter_complex", mix,
                "-map", "0:v", "-map", "[a]", "-c:v", "copy", "-c:a", "aac", "-t", String.valueOf(duration / 1000f), mkParent(outPath));
    }

    /** Plays the video times faster (0.5 is half speed), sound included. */
    public static void changeSpeed(String videoPath, String outPath, float times, OnEditorListener listener) {
        StringBuilder atempo = new StringBuilder();
        for (float t = times; ; ) {
            float step = Math.max(0.5f, Math.min(2f, t));
            atempo.append(atempo.length() == 0 ? "" : ",").append("atempo=").append(step);
            t /= step;
            if (Math.abs(t - 1) < 0.001f) {
                break;
            }
        }
        List<String> args = new ArrayList<>(Arrays.asList("-i", videoPath, "-filter:v", "setpts=PTS/" + times));
        if (hasAudio(videoPath)) {
            args.addAll(Arrays.asList("-filter:a", atempo.toString()));
        }
        long duration = (long) (durationMs(videoPath) / times);
        args.addAll(Arrays.asList("-t", String.valueOf(duration / 1000f), "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", mkParent(outPath)));
        run(duration, listener, args.toArray(new String[0]));
    }

    /** Writes the sound of a video to outPath, in the format its extension names. */
    public static void demuxAudio(String videoPath, String outPath, OnEditorListener listener) {
        run(durationMs(videoPath), listener, "-i", videoPath, "-vn", mkParent(outPath));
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

    private static String mkParent(String outPath) {
        java.io.File parent = new java.io.File(outPath).getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return outPath;
    }

    /** Any other ffmpeg run: the arguments after "ffmpeg -y", and the length of the result. */
    public static void execCmd(String[] args, long durationMs, OnEditorListener listener) {
        run(durationMs, listener, args);
    }

    /** The length of a media file in ms as ffprobe reads it, 0 if it can't. */
    public static long durationMs(String path) {
        String out = probe(path, "format=duration");
        try {
            return (long) (Double.parseDouble(out.trim()) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean hasAudio(String path) {
        return !probe(path, "stream=codec_type", "-select_streams", "a").trim().isEmpty();
    }

    private static String probe(String path, String entries, String... extra) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        cmd.addAll(Arrays.asList(extra));
        cmd.addAll(Arrays.asList("-show_entries", entries, "-of", "default=nw=1:nk=1", path));
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            StringBuilder out = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    out.append(line).append('\n');
                }
            }
            return process.waitFor() == 0 ? out.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
