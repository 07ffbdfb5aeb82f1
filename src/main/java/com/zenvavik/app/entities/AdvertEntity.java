/*
 * Gson model of one advert row, as in the targetRowList sample above, mapping aId, title, imgSrc
 * and url; Serializable so it can be passed between components.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdvertEntity implements Serializable {

    /**
     * number : 8
     * targetRowList : [{"aId":1,"imgSrc":"/zenvavik/img/banner/seanvkou.png","title":"测试广告一","url":"http://www.baidu.com"}]
     */

    @SerializedName("aId")
    public String id;
    /**
     * Has no annotation, so Gson matches the JSON key title by the field name.
     */
    public String title;
    @SerializedName("imgSrc")
    public String imgSrc;
    @SerializedName("url")
    public String imgUrl;

    @Override
    public String toString() {
        return "AdvertEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", imgSrc='" + imgSrc + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
