/*
 * Keeps one lazily created OkHttpClient that RequestCall and cancelTag both use, and a Handler on
 * the main looper through which responses are delivered. debug and setConnectTimeout each replace
 * the client with a rebuilt copy. Only calls created after such a change use the new settings, so
 * configure the client before sending requests.
 */
package com.gg.okhttphelper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gg.okhttphelper.builder.PostFormBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the one OkHttpClient of the app; callbacks are handed back on the main thread.
 */
public class OkHttpUtils
{
    private static OkHttpUtils mInstance;

    private OkHttpClient mOkHttpClient = new OkHttpClient();
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    /**
     * The method is synchronized so that two threads calling it at the same time cannot create two
     * instances.
     */
    public static synchronized OkHttpUtils getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    public static PostFormBuilder post()
    {
        return new PostFormBuilder();
    }

    /**
     * Logs every request and its answer code under the given tag.
     */
    public OkHttpUtils debug(final String tag)
    {
        // Each call adds one more interceptor, so calling debug twice logs every request twice.
        mOkHttpClient = mOkHttpClient.newBuilder().addInterceptor(new Interceptor()
        {
            @Override
            public Response intercept(Chain chain) throws IOException
            {
                Request request = chain.request();
                Log.d(tag, request.method() + " " + request.url());
                // The first log line is written before the request is sent and the second after
                // the response comes back; a failed call throws at proceed and skips the second
                // log.
                Response response = chain.proceed(request);
                Log.d(tag, response.code() + " " + request.url());
                return response;
            }
        }).build();
        return this;
    }

    public void setConnectTimeout(long timeout, TimeUnit units)
    {
        mOkHttpClient = mOkHttpClient.newBuilder().connectTimeout(timeout, units).build();
    }

    public OkHttpClient getOkHttpClient()
    {
        return mOkHttpClient;
    }

    public Handler getDelivery()
    {
        return mDelivery;
    }

    /**
     * Cancels the queued and running calls whose tag equals the given one.
     */
    public void cancelTag(Object tag)
    {
        // Requests built without a tag have a null tag, and tag.equals(null) is false, so those
        // calls are never cancelled here; a null argument throws NullPointerException.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls())
        {
            if (tag.equals(call.request().tag()))
            {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls())
        {
            if (tag.equals(call.request().tag()))
            {
                call.cancel();
            }
        }
    }
}
