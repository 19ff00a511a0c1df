/*
 * Turns an HTTP response body into an object of type T by streaming its characters through a Gson
 * type adapter.
 */
package com.bravevia.base.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseConverter<T> implements Converter {

    @Override
    public Object convert(Object value) throws IOException {
        // Input that is not a ResponseBody fails here with a ClassCastException.
        return fromBody((ResponseBody) value);
    }

    private final Gson gson;
    private final TypeAdapter<T> typeAdapter;

    GsonResponseConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }

    public T fromBody(ResponseBody responseBody) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(responseBody.charStream());
        try {
            return typeAdapter.read(jsonReader);
        } finally {
            responseBody.close();
        }
    }
}
