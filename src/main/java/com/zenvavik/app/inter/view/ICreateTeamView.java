/*
 * Team creation flow: close it, step to the previous or next fragment by index, and call
 * jump2IvFri with a group id.
 */
package com.zenvavik.app.inter.view;

public interface ICreateTeamView extends IBaseView {

    void closeCurrentUI();

    void toPrevFragment(int currentIndex);

    void toNextFragment(int currentIndex);

    void jump2IvFri(String groupId);
}
