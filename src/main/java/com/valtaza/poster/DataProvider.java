/*
 * Reads the poster styles from assets/poster_style.json with Gson and returns only those whose
 * image slots fit the number of pictures the caller has, in file order.
 */
package com.valtaza.poster;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The poster styles shipped in assets/poster_style.json.
 */
public class DataProvider {

    /** The styles with no more image slots than count, in the file's order. */
    public static List<PosterStyle> getPosterStyle(int count, Context context) {
        List<PosterStyle> result = new ArrayList<>();
        List<PosterStyle> all;
        // The asset is decoded as UTF-8 and closed by try-with-resources; Gson fills the private
        // PosterStyle fields straight from the JSON keys.
        try (Reader reader = new InputStreamReader(context.getAssets().open("poster_style.json"), StandardCharsets.UTF_8)) {
            all = new Gson().fromJson(reader, new TypeToken<List<PosterStyle>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure is printed and turns into an empty list, so callers see no styles
            // rather than an exception.
            return result;
        }
        for (PosterStyle style : all) {
            // With count 3, styles with 1, 2 or 3 slots are kept and a style with 4 slots is
            // dropped.
            if (style.getSubViewInfo().getImageViewInfo().size() <= count) {
                result.add(style);
            }
        }
        return result;
    }
}
