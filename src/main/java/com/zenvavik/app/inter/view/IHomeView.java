/*
 * Home screen contract: initialize, open search and choose a new page, all void.
 */
package com.zenvavik.app.inter.view;

public interface IHomeView extends IBaseView {

    void initialize();

    void go2Search();

    void chooseNewPage();

}
