/*
 * Builds a two-level label list in memory: six groups titled "设计0" to "设计5", each holding six
 * child labels "网页0" to "网页5" created with false.
 */
package com.zenvavik.app.model;

import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.ChildLabEntity;
import com.zenvavik.app.entities.LabEntity;

import java.util.ArrayList;

public class LabModel {
    public void loadLabs(ZenvavikCallback4JsonObj callback) {
        ArrayList<LabEntity> labEntities=new ArrayList<>();
        // Six groups times six children gives 36 child labels in total, each a new ChildLabEntity.
        for (int i = 0; i <6 ; i++) {
            LabEntity labEntity=new LabEntity();
            labEntity.title="设计"+i;
            labEntity.childLabs=new ArrayList<>();
            for (int y = 0; y <6 ; y++) {
                labEntity.childLabs.add(new ChildLabEntity("网页"+y,false));
            }
            labEntities.add(labEntity);
        }


    }
}
