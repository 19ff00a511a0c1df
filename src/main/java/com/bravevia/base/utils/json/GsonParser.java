/*
 * Turns a JSON response string into an object of the type bound to T, optionally reading one
 * string field of an outer JSON object first. The target type is read from this class's generic
 * superclass, so a subclass that binds T, such as an anonymous one, supplies the concrete type.
 */
package com.bravevia.base.utils.json;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonParser<T> extends ResultParser<T> {

    private String key = null;

    @Override
    public T parse(String response) {
        T result = null;

        try {
            ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
            Type type = parameterizedType.getActualTypeArguments()[0];
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(key)) {
                // With a key set, the response must be an object whose key field holds JSON text;
                // a missing key throws JSONException, which is caught, and null is returned.
                result = gson.fromJson(new JSONObject(response).getString(key), type);
            } else {
                result = gson.fromJson(response, type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
