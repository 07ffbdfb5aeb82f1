/*
 * Label chooser contract: fill the label list and go to the organizing-data screen.
 */
package com.zenvavik.app.inter.view;

import java.util.ArrayList;

public interface IChooseLabView extends IBaseView {

    void initList(ArrayList<String> labList);
    void jump2OrganizingData();
}
