/*
 * A label group: its title, a picked flag and its child labels.
 */
package com.zenvavik.app.entities;

import java.util.ArrayList;

public class LabEntity {
    public String title;
    public boolean pickUp;
    public ArrayList<ChildLabEntity> childLabs;
}
