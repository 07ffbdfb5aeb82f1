package com.gg.okhttphelper.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * CookieStore 用于管理OkHttp的所有Cookie
 */
public interface CookieStore
{

    /**
     * 保存 url 对应所有 cookie
     *
     * @param url HttpUrl
     * @param cookies List<Cookie>
     */
    void add(HttpUrl url, List<Cookie> cookies);

    /**
     * 根据 url 获取所有 cookie
     *
     * @param url HttpUrl
     * @return List<Cookie>
     */
    List<Cookie> get(HttpUrl url);

    /**
     * 获取全部已经存入的 cookie
     *
     * @return List<Cookie>
     */
    List<Cookie> getCookies();

    /**
     * 根据 url 和 cookie 移除对应的 cookie
     *
     * @param url HttpUrl
     * @param cookie Cookie
     * @return if cookies has changed, returns true, else returns false
     */
    boolean remove(HttpUrl url, Cookie cookie);

    /**
     * 移除全部 cookie
     *
     * @return if cookies has changed, returns true, else returns false
     */
    boolean removeAll();

}
