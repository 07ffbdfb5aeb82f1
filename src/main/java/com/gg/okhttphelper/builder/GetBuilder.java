package com.gg.okhttphelper.builder;

import com.gg.okhttphelper.request.OtherRequest;
import com.gg.okhttphelper.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder>
{
    @Override
    public RequestCall build()
    {
        // Without a body the params go into the url's query.
        return new OtherRequest(null, null, "GET", url, tag, params, headers).build();
    }
}
