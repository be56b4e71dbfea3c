/* Stand-in for fastjson's JSONException: the error JSON's parse and write throw. */
package com.alibaba.fastjson;

public class JSONException extends RuntimeException {

    public JSONException(String message, Throwable cause) {
        super(message, cause);
    }
}
