/*
 * Shared, stateless listener for ads SDK initialization that ignores the status and does nothing
 * on completion.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class GameActivityListener implements OnInitializationCompleteListener {
    public static final GameActivityListener INSTANCE = new GameActivityListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
