// Stand-in for the ad/notification SDK's AppFlags: build-time feature flags.
package com.s.common.config;

/** Feature flags of the build. */
public class AppFlags {
    /** This build may show the persistent service's notification (the user's setting decides). */
    public static boolean notificationEnabled = true;
}
