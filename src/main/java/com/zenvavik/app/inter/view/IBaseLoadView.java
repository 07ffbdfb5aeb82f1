/*
 * Adds list-page calls to IBaseView for item type Data: show or remove an error view, set or
 * extend the list, and stop loading.
 */
package com.zenvavik.app.inter.view;

import java.util.ArrayList;

public interface IBaseLoadView<Data> extends IBaseView{

    void showErrorView(int errorType, String title, int resId);
    void removeErrorView();
    void updateList(ArrayList<Data> list);
    void initList(ArrayList<Data> list);
    void stopLoad();
}
