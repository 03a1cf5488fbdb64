package app.ui.fragment.dialog;

import c.b.b.c.a0.e;

/**
 * Shared stateless instance handed to the tab mediator in TopScoresFragment; it declares no
 * members.
 */
public final class DefaultTabConfigurationStrategy implements e.b_2 {
    public static final DefaultTabConfigurationStrategy INSTANCE = new DefaultTabConfigurationStrategy();
}
