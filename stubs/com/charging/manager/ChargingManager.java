// Stand-in for the charging-screen SDK's ChargingManager: starts and stops the charging screen.
package com.charging.manager;

import android.content.Context;
import android.util.Log;

/** Runs the charging screen feature; the stand-in logs its start and stop. */
public class ChargingManager {
    private static ChargingManager instance;

    private final Context context;

    private ChargingManager(Context context) {
        this.context = context;
    }

    public static synchronized ChargingManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChargingManager(context.getApplicationContext());
        }
        return instance;
    }

    public void start() {
        Log.i("ChargingManager", "start " + context.getPackageName());
    }

    public void stop() {
        Log.i("ChargingManager", "stop " + context.getPackageName());
    }
}
