/*
 * Marker interface with no members, implemented by GameFragment.
 */
package app.ui.controller;

public interface GameFragmentContract
{
}
