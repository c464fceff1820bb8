/*
 * Stand-in for the native FMOD voice-effect engine (com.demon.fmodsound), which no registry
 * serves: it renders no effect; the saved sound is the wav it was given, unchanged.
 */
package com.demon.fmodsound;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FmodSound {

    public static final FmodSound INSTANCE = new FmodSound();

    /** Writes the sound of path with the effect of type to savePath; 0 on success. */
    public int saveSound(String path, int type, String savePath) {
        try {
            // Copies the file and ignores type, unlike the library, which renders the chosen voice
            // effect.
            Files.copy(new File(path).toPath(), new File(savePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
