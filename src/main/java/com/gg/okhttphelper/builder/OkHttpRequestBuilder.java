/*
 * Holds the url, tag, headers and params shared by all request builders, and ends in build, which
 * each subclass implements. The self type T lets chained setters return the subclass, so
 * builder-specific methods can still follow them.
 */
package com.gg.okhttphelper.builder;

import com.gg.okhttphelper.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder>
{
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public T url(String url)
    {
        this.url = url;
        // The unchecked cast holds only when a subclass passes its own type as T, as
        // PostFormBuilder does.
        return (T) this;
    }

    /**
     * The tag that OkHttpUtils.cancelTag matches.
     */
    public T tag(Object tag)
    {
        this.tag = tag;
        return (T) this;
    }

    public T headers(Map<String, String> headers)
    {
        // The map is kept by reference, not copied.
        this.headers = headers;
        return (T) this;
    }

    public abstract RequestCall build();
}
