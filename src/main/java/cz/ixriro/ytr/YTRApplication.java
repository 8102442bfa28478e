/*
 * Application subclass that creates one FeedSources and one Radio per application object. It
 * exposes them as public fields, so every holder of the application object reaches the same
 * instances, and it logs creation and termination.
 */
package cz.ixriro.ytr;

import android.app.Application;

import cz.ixriro.ytr.feed.FeedSources;
import cz.ixriro.ytr.log.Logger;

public class YTRApplication extends Application {
    private static String LOG_TAG = YTRApplication.class.getSimpleName();

    public FeedSources feedSources = new FeedSources();
    public Radio radio = new Radio();

    private boolean initialized = false;

    public final void markInitialized() {
        this.initialized = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.info(LOG_TAG, "Application created.");
    }

    @Override
    public void onTerminate() {
        Logger.info(LOG_TAG, "Application terminated.");
        super.onTerminate();
    }

}
