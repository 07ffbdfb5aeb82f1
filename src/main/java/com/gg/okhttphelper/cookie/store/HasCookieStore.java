package com.gg.okhttphelper.cookie.store;

public interface HasCookieStore
{
    /**
     * Gives callers the CookieStore in use.
     */
    CookieStore getCookieStore();
}
