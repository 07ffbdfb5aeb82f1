package com.zenvavik.app.callback;

import android.util.Log;

import com.gg.okhttphelper.callback.Callback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvavik.app.respone.BaseSingleResponse;
import com.zenvavik.app.utils.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：通过反射来处理返回的数据
 */
public abstract class ZenvavikCallback4JsonObj<T extends Object> extends Callback<BaseSingleResponse> {

    @Override
    public BaseSingleResponse parseNetworkResponse(Response response) throws Exception {
        // An OkHttp body can be read only once, so it is kept as a string.
        String result = response.body().string();
        Log.e("lcc", result);
        return new Gson().fromJson(result, BaseSingleResponse.class);
    }

    @Override
    public void onResponse(BaseSingleResponse response) {
        // Code 0 means success; any other code goes straight to the error handler.
        if (response.code == 0) {
            Type mySuperClass = getClass().getGenericSuperclass();
            try {
                // T comes from the direct subclass's generic superclass, so subclass with a
                // concrete type, e.g. new ZenvavikCallback4JsonObj<UserEntity>(){}; otherwise the
                // cast throws and the error handler runs.
                Type type = ((ParameterizedType) mySuperClass).getActualTypeArguments()[0];
                JsonObject data = response.data;
                T parsed;
                // For T = String, the raw JSON text of data is handed over without parsing.
                if (type.toString().equals("class java.lang.String")) {//如果是String类型，直接转为String
                    parsed = (T) data.toString();
                } else {
                    parsed = new Gson().fromJson(data.toString(), type);
                }
                handleData(parsed);
            } catch (Exception e) {
                // Conversion failures are reported with the server's code and msg, and the code is
                // 0 in this branch.
                LogUtil.e(e.toString());
                handleErrorMsgWithErrorCode(response.code, response.msg);
            }
        } else {
            handleErrorMsgWithErrorCode(response.code, response.msg);
        }
    }

    protected abstract void handleData(T data);

    protected abstract void handleErrorMsgWithErrorCode(int errorCode, String errorMsg);

    /**
     * A request that gets no usable answer (no connection, a timeout, an HTTP error or an answer
     * that cannot be read) reaches the error handler too, with code -1.
     */
    @Override
    public void onError(Call call, Exception e) {
        handleErrorMsgWithErrorCode(-1, "网络异常");
    }
}
