/*
 * Checks that the Gson-backed converter reads a JSON response body into the adapter's type, and
 * that it closes the body even when parsing fails. Each body is served from an in-memory buffer
 * whose close() call is recorded in a field.
 */
package com.bravevia.base.net.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bravevia.base.net.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

import org.junit.Test;

public class GsonResponseConverterTest {

    private static final Gson gson = new Gson();

    /**
     * Set by the test body's close() and read after a failed convert.
     */
    private boolean closed;

    private ResponseBody body(String json) {
        Buffer source = new Buffer().writeUtf8(json);
        return new ResponseBody() {
            public MediaType contentType() {
                return MediaType.parse("application/json");
            }

            public long contentLength() {
                // Minus one marks the length as unknown, so reading runs until the buffer is
                // exhausted.
                return -1;
            }

            public BufferedSource source() {
                return source;
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }

    @Test
    public void readsAGoodBody() throws Exception {
        GsonResponseConverter<ApiResponse> converter =
                new GsonResponseConverter<>(gson, gson.getAdapter(ApiResponse.class));
        ApiResponse r = (ApiResponse) converter.convert(body("{\"code\":10001,\"msg\":\"m\"}"));
        assertEquals(10001, r.code);
        assertEquals("m", r.msg);
    }

    @Test
    public void badBodyThrowsAndIsClosed() throws Exception {
        GsonResponseConverter<ApiResponse> converter =
                new GsonResponseConverter<>(gson, gson.getAdapter(ApiResponse.class));
        try {
            // The string "zero" where an int code is expected makes Gson throw a
            // JsonSyntaxException, which the JsonParseException catch covers.
            converter.convert(body("{\"code\":\"zero\"}"));
            fail("a bad body must not convert");
        } catch (JsonParseException expected) {
            assertTrue("the body is closed all the same", closed);
        }
    }
}
