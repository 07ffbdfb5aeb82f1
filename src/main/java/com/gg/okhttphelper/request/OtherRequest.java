/*
 * Turns a method, url, tag, headers and optional body into an OkHttp Request wrapped in a
 * RequestCall. A body given directly wins over content, and params are added to the query only
 * when neither is present.
 */
package com.gg.okhttphelper.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request of any method. The body is requestBody, else the text content; without either the
 * params go into the url's query.
 */
public class OtherRequest
{
    private RequestBody requestBody;
    private String content;
    private String method;
    private String url;
    private Object tag;
    private Map<String, String> params;
    private Map<String, String> headers;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers)
    {
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    public RequestCall build()
    {
        RequestBody body = requestBody;
        if (body == null && content != null)
        {
            // Text content is sent as text/plain encoded in UTF-8.
            body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);
        }
        // HttpUrl.get throws IllegalArgumentException when the url is not a well-formed http or
        // https url.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (body == null && params != null)
        {
            for (Map.Entry<String, String> entry : params.entrySet())
            {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // OkHttp's method check throws IllegalArgumentException for a GET with a body or a POST
        // without one.
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag).method(method, body);
        if (headers != null)
        {
            for (Map.Entry<String, String> entry : headers.entrySet())
            {
                // addHeader keeps any header of the same name instead of replacing it.
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return new RequestCall(builder.build());
    }
}
