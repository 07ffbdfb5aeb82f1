/*
 * Stand-in for GalleryFinal's PhotoInfo: one picked image file. Serializable, as callers pass lists
 * of it in Intent extras.
 */
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    private String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
