/*
 * List view whose items are raw JSONObjects; its detail jump receives the JSONObject itself.
 */
package com.zenvavik.app.inter.view;

import org.json.JSONObject;

public interface IShareView extends IBaseLoadView<JSONObject> {

    void jump2Detail(JSONObject jsonObject);
}
