package com.teltavik.comics.base_topStories.network_topStories.response_topStories;

/**
 * The server's answer: {"code": 0, "msg": "...", "data": ...}. Code 0 is success.
 */
public class HttpResponse<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
