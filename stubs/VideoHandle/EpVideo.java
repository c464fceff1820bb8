/*
 * Stand-in for the EpMedia editor, which is not served: a video to edit and the filter and
 * overlays that EpEditor.exec burns into it with ffmpeg.
 */
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {

    final String videoPath;
    final List<String> filters = new ArrayList<>();
    final List<EpDraw> draws = new ArrayList<>();
    float clipStart = -1;
    float clipDuration = -1;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    /** An ffmpeg video filter; an empty one changes nothing. */
    public EpVideo addFilter(String filter) {
        if (filter != null && !filter.isEmpty()) {
            filters.add(filter);
        }
        return this;
    }

    /** A picture drawn over the whole clip. */
    public EpVideo addDraw(EpDraw draw) {
        draws.add(draw);
        return this;
    }

    /** Keeps only durationSec seconds from startSec. */
    public EpVideo clip(float startSec, float durationSec) {
        clipStart = startSec;
        clipDuration = durationSec;
        return this;
    }
}
