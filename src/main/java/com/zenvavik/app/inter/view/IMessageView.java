/*
 * Message screen contract that builds the tab layout from a String array.
 */
package com.zenvavik.app.inter.view;

public interface IMessageView extends IBaseView{

    void initTablayout(String[] array);
}
