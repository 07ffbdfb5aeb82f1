/*
 * Keeps the user's custom labels for a group in a map keyed by creation timestamp. Each entry is
 * mirrored as a view tagged with the same key, so a view can later be removed by its tag. clickAdd
 * validates and adds a label, and clickRemove deletes one by tag. A CheckGroupLabEvent is answered
 * by posting the whole map in a CheckGroupLabResultEvent.
 */
package com.zenvavik.app.presenter;

import android.view.View;

import com.zenvavik.app.event.CheckGroupLabEvent;
import com.zenvavik.app.event.CheckGroupLabResultEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.ITeamSelectLabView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.StringUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;

public class TeamSelectLabPresenter extends Presenter {
    ITeamSelectLabView view;
    UserModel model;
    /**
     * Maps each timestamp key to its label name; the same key is the tag of the label's view.
     */
    HashMap<String, String> labs = new HashMap<>();

    public TeamSelectLabPresenter(IBaseView view) {
        if (view instanceof ITeamSelectLabView) {
            this.view = (ITeamSelectLabView) view;
            model = new UserModel();
        } else {
            throw new ViewNoMatchException(getClass().getName());
        }
    }

    public void clickAdd(String labName) {
        if (StringUtil.isEmpty(labName)) {
            view.handleErrorMsg("标签名不能为空");
        } else {
            // The timestamp is the lab's key and the tag of its view
            String time = System.currentTimeMillis() + "";
            // Adding is allowed while the map holds 1 to 19 entries, so the map tops out at 20;
            // once it holds 20, the limit message is shown. The first label skips the duplicate
            // check because the map is still empty.
            if (labs.size() > 0 && labs.size() < 20) {
                if (!labs.containsValue(labName)) {
                    labs.put(time, labName);
                    view.addLabView(time, labName);
                } else {
                    view.handleErrorMsg("标签名不能重复");
                }

            } else if (labs.size() <= 0) {
                labs.put(time, labName);
                view.addLabView(time, labName);
            } else {
                view.handleErrorMsg("最多自定义20个标签");
            }
            // The input is cleared whether the label was added or rejected.
            view.cleanText();

        }

    }

    public void clickRemove(View labView) {
        // Views without a tag are ignored.
        String tag = (String) labView.getTag();
        if (tag != null) {
            labs.remove(tag);
            view.removeLabView(labView);
        }
    }

    @Override
    public boolean isRegist() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void checkGroupLab(CheckGroupLabEvent event) {
        // Posts the labs map so the listener receives every label still present.
        EventBus.getDefault().post(new CheckGroupLabResultEvent(labs));
    }
}
