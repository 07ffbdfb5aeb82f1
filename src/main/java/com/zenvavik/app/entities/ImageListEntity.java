/*
 * Gson model of one image, numeric id and source path, Serializable for passing between
 * components.
 */
package com.zenvavik.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageListEntity implements Serializable {

    @SerializedName("imgId")
    public int id;
    @SerializedName("imgSrc")
    public String path;
}
