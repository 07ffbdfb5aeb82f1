/*
 * Contacts screen: fills the ContactEntity list and starts the permission check with the current
 * list.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.ContactEntity;

import java.util.ArrayList;

public interface IContactsView extends IBaseView {

    void initContactsList(ArrayList<ContactEntity> list);

    void checkPrermission(ArrayList<ContactEntity> currentList);
}
