/*
 * Stand-in for the channel library, which is not served: the channel written into an APK, with
 * the other keys written beside it.
 */
package channel;

import java.util.Map;

public class ChannelInfo {
    public final String channel;
    public final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }
}
