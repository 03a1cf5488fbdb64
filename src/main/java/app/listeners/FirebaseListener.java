package app.listeners;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nr21.app2048.MainActivity;

/**
 * Stateless, so the single shared INSTANCE can be reused instead of creating new listeners.
 */
public final class FirebaseListener implements c.b.b.b.a.w.c {
    public static final FirebaseListener INSTANCE = new FirebaseListener();

    @Override
    public final void a(c.b.b.b.a.w.b status) {
        FirebaseAnalytics firebaseAnalytics = MainActivity.firebaseAnalytics;
    }
}
