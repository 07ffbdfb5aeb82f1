/*
 * Builds a POST request body from the params and the added files. With no files, each param
 * becomes a field of a url-encoded form. With files, params and files together become parts of a
 * multipart/form-data body. The body goes to OtherRequest, which adds the url, tag and headers.
 */
package com.gg.okhttphelper.builder;

import com.gg.okhttphelper.request.OtherRequest;
import com.gg.okhttphelper.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Posts the params as a form; with files added it posts a multipart form instead.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable
{
    private final List<MultipartBody.Part> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file)
    {
        // The type is guessed from the file name's extension; a name with no known type falls back
        // to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(filename);
        MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        // The file's bytes are read when the request is written, not here.
        files.add(MultipartBody.Part.createFormData(name, filename, RequestBody.create(mediaType, file)));
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, String> params)
    {
        // Replaces any params added earlier; later addParams calls put entries into this same
        // caller-owned map.
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val)
    {
        if (this.params == null)
        {
            // A LinkedHashMap keeps the fields in the order they were added.
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build()
    {
        RequestBody body;
        if (files.isEmpty())
        {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null)
            {
                for (Map.Entry<String, String> entry : params.entrySet())
                {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            body = form.build();
        } else
        {
            // Params come first, then files, in the order they were added.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null)
            {
                for (Map.Entry<String, String> entry : params.entrySet())
                {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (MultipartBody.Part part : files)
            {
                multipart.addPart(part);
            }
            body = multipart.build();
        }
        // params is still passed, but OtherRequest copies params into the url only when the body
        // is null, and here the body is never null.
        return new OtherRequest(body, null, "POST", url, tag, params, headers).build();
    }
}
