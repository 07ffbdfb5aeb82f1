/*
 * Label screen contract with one call that fills the list with label strings.
 */
package com.zenvavik.app.inter.view;

import java.util.ArrayList;

/**
 * describe: 我的标签
 */
public interface IMyLabView extends IBaseView {

    void initList(ArrayList<String> strings);

}
