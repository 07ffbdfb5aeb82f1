/*
 * Runs a four-step create-group wizard, with name, avatar, declaration and labels as pages 0 to 3.
 * checkNext validates the current page, either directly or by posting a check event over EventBus.
 * The matching @Subscribe handlers then store the value and move the view forward. The final
 * labels handler uploads the name, declaration, labels and avatar file gathered by the earlier
 * steps, so those steps must have completed first.
 */
package com.zenvavik.app.presenter;

import android.net.Uri;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.TeamEntity;
import com.zenvavik.app.event.CheckGroupDeclarationEvent;
import com.zenvavik.app.event.CheckGroupDeclarationResultEvent;
import com.zenvavik.app.event.CheckGroupLabEvent;
import com.zenvavik.app.event.CheckGroupLabResultEvent;
import com.zenvavik.app.event.CheckGroupNameEvent;
import com.zenvavik.app.event.CloseCurrentUIEvent;
import com.zenvavik.app.event.CurrentTeamNameEvent;
import com.zenvavik.app.event.NoticeRefreshListEvent;
import com.zenvavik.app.event.TeamAvatarEvent;
import com.zenvavik.app.event.TeamNameEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.ICreateTeamView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.FileUtil;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public class CreateTeamPresener extends Presenter
{
    UserModel model;
    ICreateTeamView view;

    String groupName;  //小组名
    /**
     * Avatar set by takeTeamAvatar. Step 1 cannot advance while it is null, and the final upload
     * turns it into a file.
     */
    Uri    uri;
    String declaration; //小组宣言
    String groupLabs;//小组标签

    public CreateTeamPresener(IBaseView view){
        super();
        if(view instanceof ICreateTeamView) {
            this.view = (ICreateTeamView) view;
        }else{
            throw new ViewNoMatchException(getClass().getName());
        }
        model = new UserModel();
    }

    @Override
    public boolean isRegist()
    {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void takeTeamName(TeamNameEvent event){
        String teamName = event.teamName;
        if(!StringUtil.isEmpty(teamName)) {
            this.groupName = teamName;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void checkCurrentTeamName(CurrentTeamNameEvent event){
        String currentName = event.currentName;
        if(StringUtil.isEmpty(currentName)){
            view.handleErrorMsg("小组名不能为空!");
        }else{
            if(!currentName.equals(groupName)){
                view.handleErrorMsg("请重新验证组名");
            }else {
                view.toNextFragment(1);
            }
        }
    }

    /**
     * Step 1 is decided here from the stored uri. Steps 0, 2 and 3 only post a check event, so
     * advancing for them happens in the result handlers. Any other currentItem does nothing.
     */
    public void checkNext(int currentItem){
        switch (currentItem){
            case 0:
                EventBus.getDefault().post(new CheckGroupNameEvent());
                break;
            case 1:
                if(uri != null) {
                    view.toNextFragment(2);
                }else{
                    view.handleErrorMsg("请设置小组头像!");
                }
                break;
            case 2:
                EventBus.getDefault().post(new CheckGroupDeclarationEvent());
                break;
            case 3: //最后一个选择标签的页面
                EventBus.getDefault().post(new CheckGroupLabEvent());
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void takeTeamAvatar(TeamAvatarEvent event){
        uri = event.uri;
    }

    public void doPrevFragment(int currenItem){
        view.toPrevFragment(currenItem);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void checkDeclarationResult(CheckGroupDeclarationResultEvent event){
        String result = event.result;
        // An empty declaration keeps the wizard on page 2 without any message.
        if(!StringUtil.isEmpty(result)){
            declaration = result;
            view.toNextFragment(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void closeUI(CloseCurrentUIEvent event){
        view.closeCurrentUI();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void checkLabResult(CheckGroupLabResultEvent event){
        HashMap<String, String> labs = event.labs;
        // event.labs must be non-null. An empty map stops here with a message; otherwise the
        // create request is built.
        if(labs.isEmpty()){
            view.handleErrorMsg("标签不能为空");
        }else{
            String labStr = getLabStr(labs);
            groupLabs = labStr;
            // model.getUser() is dereferenced directly, so a stored user is required at this
            // point.
            String userId = "" + model.getUser().id;
            HashMap<String , String> param = new ParamUtil.Builder().add("title", groupName).add("des", declaration).add("userId",userId).add("labelId",groupLabs).build();
            // The avatar Uri is resolved to a File and uploaded under the field name "imgFile[]"
            // as "teamAvatar.png".
            File file = FileUtil.getFileByUri(uri, AppHelper.getContext());
            view.showLoading();
            OkHttpUtils.post().addFile("imgFile[]","teamAvatar.png",file).tag(getClass().getName()).params(param).url("https://api.service.example/v1/group/groupAdd").build().execute(new ZenvavikCallback4JsonObj<TeamEntity>()
            {
                @Override
                protected void handleData(TeamEntity entity)
                {
                    if(entity != null) {
                        String teamId = "" + entity.id;
                        view.jump2IvFri(teamId);//创建小组成功跳转
                        // This presenter also subscribes to CloseCurrentUIEvent through closeUI,
                        // so closeCurrentUI runs here as well as exitActivity.
                        // NoticeRefreshListEvent is posted for any subscriber that refreshes its
                        // list.
                        EventBus.getDefault().post(new CloseCurrentUIEvent());
                        EventBus.getDefault().post(new NoticeRefreshListEvent());
                        view.exitActivity();
                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int code , String msg)
                {
                    view.handleErrorMsg(msg);
                }

                @Override
                public void onAfter()
                {
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * Joins the values with "|" in HashMap key order, looking each one up by key, so a single
     * entry with value "A" gives "A". At least one entry is needed because the last character is
     * removed unconditionally, and checkLabResult ensures this with its isEmpty check.
     */
    public String getLabStr(HashMap<String,String> maps)
    {
        Iterator iterator = maps.keySet().iterator();
        StringBuilder sb = new StringBuilder();
        while (iterator.hasNext()){
            String key = (String) iterator.next();
            String value = maps.get(key);
            sb.append(value).append("|");
        }

        return sb.deleteCharAt(sb.length()-1).toString();
    }
}
