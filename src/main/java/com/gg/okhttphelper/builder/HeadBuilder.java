/*
 * Builds a HEAD request from the url, tag, params and headers gathered by the GET builder.
 */
package com.gg.okhttphelper.builder;

import com.gg.okhttphelper.request.OtherRequest;
import com.gg.okhttphelper.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers).build();
    }

}
