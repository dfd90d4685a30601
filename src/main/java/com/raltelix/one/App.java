/*
 * Keeps the one Application object in a static field that onCreate sets, so getInstance returns
 * null until then. PrefsUtils and SplashPresenter reach resources through it.
 */
package com.raltelix.one;

import android.app.Application;

/**
 * The application. It keeps its instance for code that has no Context at hand, and the status that
 * the splash sets once privacy is agreed.
 */
public class App extends Application {

    private static App instance;
    private int status;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
