/*
 * Fetches a list of strings with tagType "2" and shows it. Once loaded, the title given through
 * setJobTitle is preselected. Clicking an item posts a JobItemEvent with that string on the
 * default EventBus, marks it and closes the view. Both clickItem and the preselection depend on
 * the list field that the load response fills.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.event.JobItemEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IJobListView;
import com.zenvavik.app.respone.JobListRespone;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class JobListPresenter extends Presenter {
    IJobListView view;

    public JobListPresenter(IBaseView view) {

        if (!(view instanceof IJobListView)) {
            throw new ViewNoMatchException(this.getClass().getName());
        }
        this.view = (IJobListView) view;
    }

    public void loadJobList() {
        HashMap<String, String> params = new ParamUtil.Builder().add("tagType", "2").build();
        OkHttpUtils.post().url("https://api.app.example/v1/config/itemListGet").tag(this.getClass().getName())
                .params(params).build().execute(new ZenvavikCallback4JsonObj<JobListRespone>() {
            @Override
            protected void handleData(JobListRespone entity) {
                if (entity != null) {
                    list = entity.list;
                    view.initJobList(list);
                    // title is null unless setJobTitle got a non-empty value; indexOf returns -1
                    // when the title is not in the list, and that -1 goes to chooseItem unchanged.
                    if (title != null) {
                        int index = list.indexOf(title);
                        view.chooseItem(index);
                    }
                }
            }

            @Override
            protected void handleErrorMsgWithErrorCode(int code, String msg) {
                view.handleErrorMsg(msg);
            }
        });
    }

    /**
     * Null until the first successful load, so clicks before then do nothing.
     */
    ArrayList<String> list;

    /**
     * Beyond the non-empty check there is no bounds check, so position must be a valid index into
     * list.
     */
    public void clickItem(int position) {
        if (list != null && list.size() > 0) {
            EventBus.getDefault().post(new JobItemEvent(list.get(position)));
            view.chooseItem(position);
            view.exit();
        }
    }

    String title;

    /**
     * Empty values are ignored, so an earlier title is kept.
     */
    public void setJobTitle(String stringExtra) {
        if (!StringUtil.isEmpty(stringExtra)) {
            this.title = stringExtra;
        }
    }
}
