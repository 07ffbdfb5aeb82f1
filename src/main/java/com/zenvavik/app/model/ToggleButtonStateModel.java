/*
 * Keeps a ButtonStateEntity in shared preferences as Gson JSON under one key. getEntity reads it
 * back, and saveButtonStateEntity overwrites it.
 */
package com.zenvavik.app.model;

import com.google.gson.Gson;
import com.zenvavik.app.entities.ButtonStateEntity;
import com.zenvavik.app.utils.Constants;
import com.zenvavik.app.utils.SharedPreferencesUtil;
import com.zenvavik.app.utils.StringUtil;

public class ToggleButtonStateModel {

  public ButtonStateEntity getEntity() {
    String buttonState = SharedPreferencesUtil.getInstance().getString(Constants.SHARE_KEY_BUTTON_STATE, null);
    // When nothing is stored yet, or the stored string is empty, a default entity is returned
    // instead of null.
    if (StringUtil.isEmpty(buttonState)) {
      return new ButtonStateEntity();
    }
    Gson gson = new Gson();
    return gson.fromJson(buttonState, ButtonStateEntity.class);
  }

  public void saveButtonStateEntity(ButtonStateEntity entity) {
    Gson gson = new Gson();
    String str = gson.toJson(entity);
    // commit writes the preference synchronously before this method returns.
    SharedPreferencesUtil.getInstance().put(Constants.SHARE_KEY_BUTTON_STATE, str).commit();
  }

}
