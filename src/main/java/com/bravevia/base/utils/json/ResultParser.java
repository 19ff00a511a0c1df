/*
 * Declares the parsing step: subclasses turn a response string into a T.
 */
package com.bravevia.base.utils.json;

public abstract class ResultParser<T> {
    abstract T parse(String response);
}
