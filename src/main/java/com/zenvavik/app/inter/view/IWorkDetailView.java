/*
 * Contract for a work detail screen. The header is filled from a WorkDetailEntity, comments go
 * through initCommentList and then updateCommentList, and approving users arrive as a list.
 * Praise, comment and flow counters arrive as strings. Praise, collect and attention states arrive
 * as booleans, and the praise button and approve-user row can be enabled or disabled. Sharing, the
 * delete dialog, the error view and the load-more trigger round out the screen.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.ApproveUserEntity;
import com.zenvavik.app.entities.ImageListEntity;
import com.zenvavik.app.entities.ShareEntity;
import com.zenvavik.app.entities.WorkDetailEntity;
import com.zenvavik.app.respone.CommentResponse;

import java.util.ArrayList;

public interface IWorkDetailView extends IBaseView {
    void updateWorkHeaderView(WorkDetailEntity work);

    void isPraiseCanClick(boolean canClick);

    void isApproveUserCanClick(boolean canClick);

    void ibShareCanClick();

    void initCommentList(CommentResponse mCommentResponse, String commentType);

    void updateCommentList(CommentResponse mCommentResponse, String type);

    void updateApproveUser(ArrayList<ApproveUserEntity> approveUsers);

    /**
     * initisAttentionState and updateAttentionState both take a boolean; their names separate the
     * first setting of the state from later changes.
     */
    void initisAttentionState(boolean isAttention);

    void isShowNoDataView(boolean show);

    void checkHot();

    void removeErroView();

    void resetEditText(String hint);

    void updateComment(String commentCount);

    void updateAttentionState(boolean isAttention);

    void upInput(String hint);


    void updateFlow(String flowCount);

    /**
     * Here authorId is an int and uid a long, unlike the String pair that ITopicDetailView's
     * showShareWindow takes.
     */
    void showShareWindow(int authorId, long uid);

    void showShareItem(ShareEntity shareEntity);

    void jump2UserCenter(String uid);

    /**
     * uid, keyId and type all arrive as strings, although showShareWindow takes uid as a long.
     */
    void jump2ApproveUserView(String uid, String keyId, String type);

    void hideAttention();

    void showBottomMenu();

    void hideBottomMenu();

    void updatePrise(String praiseCount);

    void showDeleteWorkDialog();

    void updateImages(ArrayList<ImageListEntity> images);

    void stopLoad();

    void    showErrorView(String title, int resId, int errorType);

    void canLoadMore();

    /**
     * Collect and praise state are set here from booleans, while updatePrise above takes the
     * praise count as text.
     */
    void updateCollectWithBoolean(boolean isCollect);

    void updatePriseWithBoolean(boolean isPrise);

    void showFunctionUndevelopDialog();

    void copyUrl(String url);
}
