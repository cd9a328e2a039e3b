/*
 * Runs on a repeating three-hour cycle and reposts itself at the end of each run. First it sends
 * one-time 1-day and 7-day retention events, based on the stored install stamp and the hours since
 * then. Then, on the first run of each new day of the year, it reports the previous period's ad
 * event counts and per-mille conversion rates, and resets the tracker.
 */
package com.garvinix.note9samsungtheme;

import com.s.ad.AdEventTracker;
import com.s.adinstall.StatsReporter;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.util.AnalyticsLogger;

import java.util.Calendar;
import java.util.HashMap;

final class RetentionCheckRunnable implements Runnable {
    final Launcher launcher;

    RetentionCheckRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Calendar calendar = Calendar.getInstance();
        String installTimestamp = SettingsStore.getRetentionStamp(this.launcher);
        // If the stamp is missing or empty, no retention check is made, but the daily report and
        // the reposting still run.
        if (installTimestamp != null && !installTimestamp.isEmpty()) {
            boolean retention1Sent = SettingsStore.isRetention1Sent(this.launcher);
            boolean retention7Sent = SettingsStore.isRetention7Sent(this.launcher);
            // Each retention event has its own sent flag, so each is logged at most once; once
            // both flags are set, the stamp is not parsed at all.
            if (!retention1Sent || !retention7Sent) {
                // stamp holds "dayOfYear;hourOfDay;label"
                String[] parts = installTimestamp.split(";");
                // The stamp must have exactly three non-empty fields, or the retention check is
                // skipped.
                if (parts.length == 3 && parts[0] != null && !parts[0].isEmpty() && parts[1] != null && !parts[1].isEmpty() && parts[2] != null && !parts[2].isEmpty()) {
                    // The first two fields must be decimal integers, because Integer.parseInt
                    // throws NumberFormatException on any other text.
                    int installDay = Integer.parseInt(parts[0]);
                    int installHour = Integer.parseInt(parts[1]);
                    int nowDay = calendar.get(Calendar.DAY_OF_YEAR);
                    int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
                    // Across a year end, 365 is added to the current day: install day 364 and
                    // current day 2 give 2 + 365 - 364 = 3 days.
                    if (nowDay - installDay < 0) {
                        nowDay += 365;
                    }
                    // For example, install at day 100, hour 20 and now at day 101, hour 21 give 24
                    // + 1 = 25 hours, which is enough for the 1-day event.
                    int elapsedHours = ((nowDay - installDay) * 24) + (nowHour - installHour);
                    // The flag is saved before the event is logged, so an event that has been
                    // logged once is not logged again.
                    if (!retention1Sent && elapsedHours >= 24) {
                        SettingsStore.setRetention1Sent(this.launcher, true);
                        AnalyticsLogger.logEvent("Retention", parts[2] + "__1", "label");
                    }
                    // 168 hours is seven days, and both events can go out in the same run if both
                    // thresholds have passed.
                    if (!retention7Sent && elapsedHours >= 168) {
                        SettingsStore.setRetention7Sent(this.launcher, true);
                        AnalyticsLogger.logEvent("Retention", parts[2] + "__7", "label");
                    }
                }
            }
        }
        // This runs on every call, whatever the retention result.
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        int lastCheckDay = SettingsStore.getLastCheckDay(this.launcher);
        // -1 marks a first run; it only records today's day and sends nothing.
        if (lastCheckDay == -1) {
            SettingsStore.setLastCheckDay(this.launcher, currentDay);
        } else if (currentDay != lastCheckDay) {
            SettingsStore.setLastCheckDay(this.launcher, currentDay);
            int clickCount = AdEventTracker.getClickCount(this.launcher.getApplicationContext());
            // With zero clicks, nothing is reported or reset, so the counts carry over to a later
            // day; this also keeps the divisions below from dividing by zero.
            if (clickCount > 0) {
                HashMap paramsMap = new HashMap();
                int installCount = AdEventTracker.getInstallCount(this.launcher.getApplicationContext());
                int openCount = AdEventTracker.getOpenCount(this.launcher.getApplicationContext());
                int dismissCount = AdEventTracker.getDismissCount(this.launcher.getApplicationContext());
                int retainCount = AdEventTracker.getRetainCount(this.launcher.getApplicationContext());
                int launchCount = AdEventTracker.getLaunchCount(this.launcher.getApplicationContext());
                // Each rate is per mille of clicks, cut down to an int: 3 installs out of 40
                // clicks give (3 / 40) * 1000 = 75.
                int installConversion = (int) ((((float) installCount) * 1.0f / ((float) clickCount)) * 1000.0f);
                int openConversion = (int) ((((float) openCount) * 1.0f / ((float) clickCount)) * 1000.0f);
                int dismissConversion = (int) ((((float) dismissCount) * 1.0f / ((float) clickCount)) * 1000.0f);
                int retainConversion = (int) ((((float) retainCount) * 1.0f / ((float) clickCount)) * 1000.0f);
                int launchConversion = (int) ((((float) launchCount) * 1.0f / ((float) clickCount)) * 1000.0f);
                HashMap<String, String> adParams = new HashMap<>();
                StatsReporter.report(this.launcher.getApplicationContext(), "daily_click_bat_str", String.valueOf(clickCount));
                StatsReporter.report(this.launcher.getApplicationContext(), "daily_install_bat_5m_str", String.valueOf(installCount));
                StatsReporter.report(this.launcher.getApplicationContext(), "daily_conversion_bat_5m_str", String.valueOf(installConversion));
                new StringBuilder().append(installCount).append(" ").append(openCount).append(" ").append(dismissCount).append(" ").append(launchCount);
                new StringBuilder().append(installConversion).append(" ").append(openConversion).append(" ").append(dismissConversion);
                // The reset happens only after the report, so the next day's rates start again
                // from zero.
                AdEventTracker.reset(this.launcher.getApplicationContext());
            }
        }
        // 10,800,000 ms is 3 hours; the launcher's checkRunnable is posted again whether or not
        // anything was sent.
        this.launcher.handler.postDelayed(this.launcher.checkRunnable, 10800000);
    }
}
