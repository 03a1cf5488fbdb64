/*
 * Gson TypeToken that captures GameStateSnapshot as a type for Gson deserialization.
 */
package app.sort;

import app.data.GameStateSnapshot;

import com.google.gson.reflect.TypeToken;

public class ItemListTypeToken extends TypeToken<GameStateSnapshot> {
}
