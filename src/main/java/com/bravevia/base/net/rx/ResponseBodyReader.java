package com.bravevia.base.net.rx;

import io.reactivex.functions.Function;

import java.io.IOException;

import okhttp3.ResponseBody;

public class ResponseBodyReader implements Function<ResponseBody,String> {

    @Override
    public String apply(ResponseBody responseBody) throws Exception {

        return readBody(responseBody);
    }


    /**
     * string() reads the whole body and closes it, so it works only once. An IOException is
     * rethrown, so RxJava's map reports it as the stream's error.
     */
    public String readBody(ResponseBody responseBody) throws Exception {

        try {
            return responseBody.string();

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
