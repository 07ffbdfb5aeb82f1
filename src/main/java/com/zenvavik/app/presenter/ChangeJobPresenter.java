/*
 * Runs the screen for picking the user's job: it loads the job choices from the server, keeps
 * track of which one is selected, and saves that choice. loadJobList must finish before anything
 * else works, because it fills jobList, and both clickItem and saveJob do nothing useful until
 * that list is non-empty. If setSeleJob was called before the list arrived, that job is
 * highlighted when the list comes in. After a successful save, the cached local user gets the new
 * job, a ChangeJobEvent is broadcast on EventBus, and the view is closed.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.event.ChangeJobEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IChangeJobView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.JobListRespone;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class ChangeJobPresenter extends Presenter {

	IChangeJobView view;
	/**
	 * Stays null until loadJobList gets a response with a non-null list, and clickItem and saveJob
	 * both check that before doing anything.
	 */
	private ArrayList<String> jobList;
	private int selePosition=-1;//选中的职业在列表中的位置
	private String uid;
	/**
	 * The job the screen opens with, matched by equals against the loaded list so that it can be
	 * preselected.
	 */
	private String seleJob;

	public ChangeJobPresenter(IBaseView view) {
		if (view instanceof IChangeJobView) {
			this.view = (IChangeJobView) view;
		} else {
			throw new ViewNoMatchException(getClass().getName());
		}
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setSeleJob(String seleJob) {
		this.seleJob = seleJob;
	}

	public void loadJobList() {
		view.showLoading();
		// tagType "2" is the only filter sent, so it decides which item list the server returns.
		HashMap<String, String> params = new ParamUtil.Builder().add("tagType", "2").build();
		OkHttpUtils.post().url("https://api.service.example/v1/config/itemListGet").tag(getClass().getName()).params(params).build().execute(new ZenvavikCallback4JsonObj<JobListRespone>() {
			@Override
			protected void handleData(JobListRespone entity) {
				// A null response, or one without a list, leaves jobList null, so saveJob later
				// reports that the job list is broken.
				if ((entity != null) && (entity.list != null)) {
					jobList = entity.list;
					view.initJobList(jobList);
					// Preselects only when the starting job is non-empty and really is in the
					// list. indexOf gives its first match, so with seleJob "Teacher" at index 3,
					// selePosition becomes 3 and row 3 is highlighted.
					if(!StringUtil.isEmpty(seleJob)&&jobList.contains(seleJob)){
						selePosition=jobList.indexOf(seleJob);
						view.showSeleItem(selePosition);
					}

				}
			}

			@Override
			protected void handleErrorMsgWithErrorCode(int errorCode, String errorMessage) {
				view.handleErrorMsg(errorMessage);
			}

			@Override
			public void onAfter() {
				super.onAfter();
				view.hideLoading();
			}
		});
	}

	/**
	 * Records the tapped row as the current choice, but only once a non-empty list has been
	 * loaded. Taps made before that are ignored.
	 */
	public void clickItem(int position) {
		if ((jobList != null) && (jobList.size() > 0)) {
			selePosition = position;
			view.showSeleItem(position);
		}
	}

	/**
	 * Sends the chosen job string, not its index, as the value of the "major" user field. The
	 * local cache is updated only after the server accepts the change.
	 */
	public void saveJob(){
		if ((jobList != null) && (jobList.size() > 0)) {
			// selePosition is still -1 if nothing was preselected and no row has been tapped, so
			// the user is asked to choose a job.
			if (selePosition < 0) {
				view.handleErrorMsg("请选择职业");
				return;
			}
			// Copied into a final local so that the anonymous callback can still see the value
			// after saveJob has returned.
			final String job=jobList.get(selePosition);
			HashMap<String, String> param = new ParamUtil.Builder().add("userId",uid).add("field","major").add("value",job).build();
			OkHttpUtils.post().url("https://api.service.example/v1/user/userInfoFieldUpdate").params(param).tag(getClass().getName()).build().execute(new ZenvavikCallback4JsonObj<String>() {
				@Override
				protected void handleData(String entity) {
					UserModel model=new UserModel();
					UserEntity user=model.getUser();
					// uid must parse as a decimal int. The local user is changed only when the
					// cached user's id matches it, so a different signed-in user is never
					// overwritten.
					if(Integer.parseInt(uid)==user.id){
						user.job=job;
						model.saveUser(user);
						//发送通知到各个界面
						EventBus.getDefault().post(new ChangeJobEvent(job));
						view.exitActivity();
					}else{
						// If the id does not match, the change is only logged. No event is posted,
						// and the activity stays open.
						LogUtil.d("用户ID不匹配");
					}
				}

				@Override
				protected void handleErrorMsgWithErrorCode(int errorCode, String errorMessage) {
					view.handleErrorMsg(errorMessage);
				}
			});

		}else{
			view.handleErrorMsg("职业列表异常");
		}
	}

}
