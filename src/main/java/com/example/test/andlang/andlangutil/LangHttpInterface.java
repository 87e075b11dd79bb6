package com.example.test.andlang.andlangutil;

/**
 * Result of one request: success with the parsed data, an empty reply, an error reported by the
 * server, or a failed call.
 */
public interface LangHttpInterface<T> {
    void success(T t);

    void empty();

    void error();

    void fail();
}
