package com.bravevia.base.net.rx;

import com.google.gson.Gson;

import io.reactivex.functions.Function;

import java.lang.reflect.Type;

//简单Mapper解析Json返回结果
public class ResponseMapper<T> implements Function<String,T> {

    // The type argument T is erased at run time, so the caller names the type to parse into.
    private final Type type;

    public ResponseMapper(Type type) {
        this.type = type;
    }

    @Override
    public T apply(String body) throws Exception {

        return parse(body);
    }


    public T parse(String body) throws Exception {

        return new Gson().fromJson(body, type);
    }
}
