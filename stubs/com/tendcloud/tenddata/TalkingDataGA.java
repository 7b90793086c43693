// Stand-in for the TalkingData analytics SDK (not rebuilt here): each call prints itself.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class TalkingDataGA {
    public static void init(Context context, String appId, String channel) {
        // This only prints, while the real init starts TalkingData's analytics for this app id and
        // channel.
        System.out.println("TalkingDataGA.init appId=" + appId + " channel=" + channel);
    }

    public static void onResume(Activity activity) {
        System.out.println("TalkingDataGA.onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        System.out.println("TalkingDataGA.onPause " + activity.getClass().getSimpleName());
    }

    public static void onEvent(String eventId, Map<String, Object> params) {
        System.out.println("TalkingDataGA.onEvent " + eventId + " " + params);
    }
}
