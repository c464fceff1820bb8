/*
 * Works out the app's distribution channel and sends analytics events. getChannel reads a JSON
 * string stored in the installed APK file through ChannelReader, turns its keys into a string map,
 * and takes the "channel" entry as the result. When nothing usable is found, it returns the static
 * defaultChannel instead. reportEvent adds device details to the caller's fields and passes them
 * to MobclickAgent.onEvent unless the static disabled flag is set.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import apk.ChannelReader;

import channel.ChannelInfo;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import stark.common.basic.device.DeviceInfoUtil;

public class ChannelUtil {
    /**
     * Returned by getChannel whenever the APK yields no non-empty channel; it is public and
     * mutable, so callers can replace it.
     */
    public static String defaultChannel = "huawei";
    public static boolean disabled;

    /**
     * Reads the channel written into the installed APK, falling back to the default channel.
     */
    public static String getChannel(Context context) {
        String fallback = defaultChannel;
        ChannelInfo channelInfo;
        String result = null;
        Context applicationContext = context.getApplicationContext();
        String sourceDir;
        // Any Throwable while getting the application info leaves sourceDir null, which skips the
        // APK read and ends in the default channel.
        try {
            ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
            sourceDir = applicationInfo != null ? applicationInfo.sourceDir : null;
        } catch (Throwable e) {
            sourceDir = null;
        }
        if (!TextUtils.isEmpty(sourceDir)) {
            File file = new File(sourceDir);
            HashMap<String, String> map;
            try {
                String json = ChannelReader.read(file);
                if (json != null) {
                    JSONObject jSONObject = new JSONObject(json);
                    Iterator<String> it = jSONObject.keys();
                    map = new HashMap<>();
                    while (it.hasNext()) {
                        String key = it.next().toString();
                        map.put(key, jSONObject.getString(key));
                    }
                } else {
                    map = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                map = null;
            }
            if (map != null) {
                // The "channel" entry is removed so that only the other keys become ChannelInfo
                // extras; e.g. {"channel":"c1","k":"v"} gives channel "c1" and extras {k=v}.
                String channel = map.get("channel");
                map.remove("channel");
                channelInfo = new ChannelInfo(channel, map);
            } else {
                channelInfo = null;
            }
        } else {
            channelInfo = null;
        }
        if (channelInfo != null) {
            result = channelInfo.channel;
        }
        if (TextUtils.isEmpty(result)) {
            if (!TextUtils.isEmpty(fallback)) {
                defaultChannel = fallback;
            }
            result = defaultChannel;
        }
        return result;
    }

    /**
     * Device version, model and device name go in first, then the caller's map is copied over
     * them, so a caller key "model" replaces the device value; map must be non-null because putAll
     * reads it.
     */
    public static void reportEvent(Context context, String eventId, Map<String, String> map) {
        if (!disabled) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("version", DeviceInfoUtil.getDeviceAndroidVersion());
            hashMap.put("model", DeviceInfoUtil.getDeviceModel());
            hashMap.put("device", DeviceInfoUtil.getDeviceDevice());
            hashMap.putAll(map);
            MobclickAgent.onEvent(context, eventId, hashMap);
        }
    }
}
