/*
 * Concatenates raw PCM files into one WAV file by writing a 44-byte header, sized from the summed
 * file lengths, and then copying each file's bytes in list order. pcmToWav first checks every
 * input and computes the data length, then creates the output folder, header and body; the helpers
 * write the header fields in little-endian order.
 */
package audio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Joins recorded PCM files (16 kHz, mono, 16-bit little-endian, as the recorder writes them) into
 * one WAV file.
 */
public class PcmUtil {

    public static final int SAMPLE_RATE = 16000;
    public static final int CHANNELS = 1;
    public static final int BITS = 16;

    /** False when a PCM file can't be read or the WAV can't be written. */
    public static boolean pcmToWav(List<String> pcmPaths, String wavPath) {
        // The header needs the total data size before any sample is written, so all files are
        // measured first; a missing path or one that is not a file fails before the WAV is
        // created.
        long dataLen = 0;
        for (String path : pcmPaths) {
            File file = new File(path);
            if (!file.isFile()) return false;
            dataLen += file.length();
        }
        File wav = new File(wavPath);
        File parent = wav.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try (OutputStream out = new FileOutputStream(wav)) {
            out.write(wavHeader(dataLen));
            byte[] buf = new byte[8192];
            for (String path : pcmPaths) {
                try (InputStream in = new FileInputStream(path)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static byte[] wavHeader(long dataLen) {
        // Worked numbers: 16000 * 1 * 16 / 8 = 32000 bytes per second, and the block align below
        // is 1 * 16 / 8 = 2 bytes per sample frame.
        int byteRate = SAMPLE_RATE * CHANNELS * BITS / 8;
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        // The RIFF chunk size is the data length plus the 36 header bytes after this field; the
        // (int) cast keeps only the low 32 bits of the long.
        putInt(h, 4, (int) (dataLen + 36));
        putAscii(h, 8, "WAVEfmt ");
        // Per the WAV format, 16 is the fmt chunk size and 1 marks plain PCM.
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, CHANNELS);
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, byteRate);
        putShort(h, 32, CHANNELS * BITS / 8);
        putShort(h, 34, BITS);
        putAscii(h, 36, "data");
        putInt(h, 40, (int) dataLen);
        return h;
    }

    private static void putAscii(byte[] b, int off, String s) {
        for (int i = 0; i < s.length(); i++) b[off + i] = (byte) s.charAt(i);
    }

    private static void putInt(byte[] b, int off, int v) {
        // Little-endian: byte i holds bits 8i to 8i+7, so 32000 (0x7D00) is written as 00 7D 00
        // 00.
        for (int i = 0; i < 4; i++) b[off + i] = (byte) (v >> (8 * i));
    }

    private static void putShort(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
    }
}
