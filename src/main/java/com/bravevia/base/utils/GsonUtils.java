/*
 * Builds a new Gson that reads and writes only @Expose fields, formatting dates with milliseconds
 * and a zone offset.
 */
package com.bravevia.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

    public static Gson createGson() {
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .setDateFormat("yyyy-MM-dd HH:mm:ss.SSS ZZZ")
                .create();
    }

}
