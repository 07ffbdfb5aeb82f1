package com.zenvavik.app.inter.view;

import java.util.ArrayList;

public interface IJobListView extends IBaseView {

    void exit();

    void initJboList(ArrayList<String> jboList);

    /**
     * position indexes into the list given to initJboList.
     */
    void chooseItem(int position);
}
