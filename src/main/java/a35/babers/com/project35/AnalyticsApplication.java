package a35.babers.com.project35;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The application class the manifest names. It holds the one analytics Tracker that every screen
 * shares.
 */
public class AnalyticsApplication extends Application {

    private Tracker mTracker;

    /**
     * Gets the default Tracker for this Application, made on the first call.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }
}
