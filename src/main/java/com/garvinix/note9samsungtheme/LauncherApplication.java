package com.garvinix.note9samsungtheme;

import android.app.Application;
import android.content.Context;

/**
 * The app process (the manifest's application): holds the one LauncherModel, with the app's icon
 * cache, and the one StyleManager.
 */
public class LauncherApplication extends Application {
    private static LauncherApplication instance;

    private LauncherModel model;
    private StyleManager styleManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the model is built. Until onCreate has run, getInstance returns null and
        // getContext throws a NullPointerException.
        instance = this;
        // The static syncItem reaches the model through getInstance().getModel(), so this must be
        // the only LauncherModel.
        model = new LauncherModel(this, new IconCache(this));
        styleManager = new StyleManager();
    }

    public static LauncherApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public LauncherModel getModel() {
        return model;
    }

    public StyleManager getStyleManager() {
        return styleManager;
    }
}
