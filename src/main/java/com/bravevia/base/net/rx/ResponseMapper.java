package com.bravevia.base.net.rx;

import com.bravevia.base.utils.json.GsonParser;

import io.reactivex.functions.Function;

//简单Mapper解析Json返回结果
public class ResponseMapper<T> implements Function<String,T> {

    @Override
    public T apply(String body) throws Exception {

        return parse(body);
    }


    public T parse(String body) throws Exception {

        // A new GsonParser is created for every body parsed.
        return new GsonParser<T>(){}.parse(body);
    }
}
