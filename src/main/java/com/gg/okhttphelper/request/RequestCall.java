/*
 * Sends a built request asynchronously on the shared client and reports the outcome to a Callback.
 * onBefore runs on the caller's thread. Parsing runs on OkHttp's thread. Delivery goes through the
 * main-thread Handler, where onResponse or onError is followed by onAfter.
 */
package com.gg.okhttphelper.request;

import com.gg.okhttphelper.OkHttpUtils;
import com.gg.okhttphelper.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a built request. The answer is parsed on OkHttp's thread, then onResponse or onError and
 * onAfter run on the main thread. A call cancelled by tag reports nothing.
 */
public class RequestCall
{
    private final Request request;

    public RequestCall(Request request)
    {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback)
    {
        callback.onBefore(request);
        // Uses the client as it is now, so a later debug or setConnectTimeout does not affect this
        // call.
        final Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                try
                {
                    // A status outside 200 to 299, such as 404, becomes an IOException passed to
                    // onError.
                    if (!response.isSuccessful())
                    {
                        sendError(call, new IOException("request failed, response code is " + response.code()), callback);
                        return;
                    }
                    sendResult(call, callback.parseNetworkResponse(response), callback);
                } catch (Exception e)
                {
                    // Exceptions thrown while parsing also go to onError.
                    sendError(call, e, callback);
                } finally
                {
                    // The response is closed once parsing returns, so the parser must finish
                    // reading the body inside parseNetworkResponse.
                    response.close();
                }
            }
        });
    }

    private <T> void sendError(final Call call, final Exception e, final Callback<T> callback)
    {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable()
        {
            @Override
            public void run()
            {
                // Cancellation is checked on the main thread at delivery time, so a call cancelled
                // after its response arrived still reports nothing; onAfter is skipped too.
                if (call.isCanceled())
                {
                    return;
                }
                callback.onError(call, e);
                callback.onAfter();
            }
        });
    }

    private <T> void sendResult(final Call call, final T result, final Callback<T> callback)
    {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable()
        {
            @Override
            public void run()
            {
                if (call.isCanceled())
                {
                    return;
                }
                callback.onResponse(result);
                callback.onAfter();
            }
        });
    }
}
