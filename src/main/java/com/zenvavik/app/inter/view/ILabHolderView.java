/*
 * Stand-alone contract, not extending IBaseView; resetOtherItem takes the current item's index.
 */
package com.zenvavik.app.inter.view;

public interface ILabHolderView {

    void resetOtherItem(int currentItemIndex);

    void pickUpItem();
}
