/*
 * Shared, stateless listener for ads SDK initialization that ignores the status and does nothing
 * on completion.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class FirebaseListener implements OnInitializationCompleteListener {
    public static final FirebaseListener INSTANCE = new FirebaseListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
