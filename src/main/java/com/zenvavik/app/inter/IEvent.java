package com.zenvavik.app.inter;

/**
 * event接口，
 */
public interface IEvent {

    /** 注册事件 */

    void regist();

    /** 解除事件 */

    void unRegist();

    /** 事件是否注册 */

    boolean isRegist();
}
