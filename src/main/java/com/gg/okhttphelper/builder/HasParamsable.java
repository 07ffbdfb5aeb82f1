/*
 * Lets a request builder take string parameters as a whole map or one pair at a time.
 */
package com.gg.okhttphelper.builder;

import java.util.Map;

public interface HasParamsable
{
    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);
}
