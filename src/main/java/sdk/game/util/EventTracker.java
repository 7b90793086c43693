/*
 * Forwards analytics to TalkingData's static API: init starts it with the app id and channel,
 * track sends a named event with its parameters, and trackFailed marks a mission failed with a
 * cause.
 */
package sdk.game.util;

import android.content.Context;

import com.calretro.config.SdkConfig;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;

/**
 * Analytics through TalkingData; init must follow SdkConfig.loadConfig.
 */
public class EventTracker {
    public static void init(Context context) {
        TalkingDataGA.init(context, SdkConfig.tdAppId, SdkConfig.channelName);
    }

    public static void track(String eventName, Map<String, Object> eventParams) {
        TalkingDataGA.onEvent(eventName, eventParams);
    }

    public static void trackFailed(String missionId, String cause) {
        TDGAMission.onFailed(missionId, cause);
    }
}
