/*
 * Part of the stand-in for the bottomtrackviewlib track view, which is not served: hears the
 * window that the track view's sliders choose. Times are in ms.
 */
package track;

public interface ClipTrackListener {
    void clipLeftSliderChange(long progress, long tailorStartTime, long tailorEndTime, long tailorDuration, long currentTime);

    void clipRightSliderChange(long progress, long tailorStartTime, long tailorEndTime, long tailorDuration, long currentTime);

    void splitFirstSliderChange(long progress, long leftTailorStartTime, long leftTailorEndTime, long rightTailorStartTime, long rightTailorEndTime);

    void splitSecondSliderChange(long progress, long leftTailorStartTime, long leftTailorEndTime, long rightTailorStartTime, long rightTailorEndTime);

    void cropFirstLeftSliderChange(long progress, long cropWindowLeft, long cropWindowTop, long cropWindowRight, long cropWindowBottom);

    void cropFirstRightSliderChange(long progress, long cropWindowLeft, long cropWindowTop, long cropWindowRight, long cropWindowBottom);

    void cropSecondLeftSliderChange(long progress, long cropWindowLeft, long cropWindowTop, long cropWindowRight, long cropWindowBottom);

    void cropSecondRightSliderChange(long progress, long cropWindowLeft, long cropWindowTop, long cropWindowRight, long cropWindowBottom);
}
