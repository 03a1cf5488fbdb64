/*
 * Locates each board size's stored data in SharedPreferences files named by size: "Top_<size>" for
 * the top list and "Game_<size>" for the saved game. A size's top list is read back with one
 * shared Gson that has LocalDate adapters registered.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import app.data.GameStateSnapshot;
import app.model.LocalDateDeserializer;
import app.model.LocalDateSerializer;
import app.sort.ItemListTypeToken;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Where each board size keeps its top list (Top_<size>_<i>, best first) and its saved game.
 */
public final class ScorePrefs {

    public static SharedPreferences getPreferences(Context context, int dimension) {
        return context.getSharedPreferences("Top_" + dimension, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getGamePreferences(Context context, int dimension) {
        return context.getSharedPreferences("Game_" + dimension, Context.MODE_PRIVATE);
    }

    // Writes and reads GameStateSnapshot, its date as ISO text
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(LocalDate.class, new LocalDateSerializer())
            .registerTypeAdapter(LocalDate.class, new LocalDateDeserializer())
            .create();

    public static Gson getGson() {
        return GSON;
    }

    /**
     * The stored entries of one size in their order, up to the first slot not written.
     */
    public static List<GameStateSnapshot> loadTopScores(Context context, int dimension) {
        final SharedPreferences prefs = getPreferences(context, dimension);
        final Gson gson = getGson();
        final ArrayList<GameStateSnapshot> list = new ArrayList<>();
        String json;
        // The slot number follows list.size(), so reading stops at the first missing slot. With
        // slots 0, 1 and 3 written, two entries come back, and a file with no slots gives an empty
        // list.
        while ((json = prefs.getString("Top_" + dimension + "_" + list.size(), null)) != null) {
            list.add(gson.fromJson(json, new ItemListTypeToken().getType()));
        }
        return list;
    }
}
