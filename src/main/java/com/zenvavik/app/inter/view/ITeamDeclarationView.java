/*
 * Unlike the other view contracts, it returns a value: the declaration text as a String.
 */
package com.zenvavik.app.inter.view;

public interface ITeamDeclarationView extends IBaseView {

    String getDeclaration();
}
