package com.zenvavik.app.inter.view;

import java.util.ArrayList;

public interface IJobListView extends IBaseView {

    void exit();

    void initJobList(ArrayList<String> jobList);

    /**
     * position indexes into the list given to initJobList.
     */
    void chooseItem(int position);
}
