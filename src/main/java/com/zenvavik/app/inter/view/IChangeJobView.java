/*
 * Job picker contract: fill the list with job names and mark one position as selected.
 */
package com.zenvavik.app.inter.view;

import java.util.ArrayList;

public interface IChangeJobView extends IBaseView {

    void initJobList(ArrayList<String> list);

    void showSeleItem(int position);
}
