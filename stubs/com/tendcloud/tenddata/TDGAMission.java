// Stand-in for TalkingData's mission tracking (not rebuilt here): each call prints itself.
package com.tendcloud.tenddata;

public class TDGAMission {
    public static void onBegin(String missionId) {
        // This only prints, while the real SDK records the mission for its analytics.
        System.out.println("TDGAMission.onBegin " + missionId);
    }

    public static void onCompleted(String missionId) {
        System.out.println("TDGAMission.onCompleted " + missionId);
    }

    public static void onFailed(String missionId, String cause) {
        System.out.println("TDGAMission.onFailed " + missionId + " cause=" + cause);
    }
}
