/*
 * Contract for a topic detail screen. The header is filled from a TopicDetailEntity, and the
 * browse, share and comment counters arrive as strings. The comment list is filled by
 * initCommentsList and extended by updateCommentsList, with a type string passed alongside each
 * CommentResponse. Further methods cover the error view, the bottom menu, the comment input hint,
 * deletion and report dialogs, and sharing.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.ImageListEntity;
import com.zenvavik.app.entities.ShareEntity;
import com.zenvavik.app.entities.TopicDetailEntity;
import com.zenvavik.app.respone.CommentResponse;

import java.util.ArrayList;

public interface ITopicDetailView extends IBaseView {
    void updateBrowse(String browses);
    void initTopicHeaderView(TopicDetailEntity topic);
    /**
     * The attention state arrives as an int code, whereas IWorkDetailView uses a boolean for the
     * same update.
     */
    void updateAttentionState(int attentionType);
    void updateShare(String shareCount);
    void updateComment(String commentCount);
    void updateImages(ArrayList<ImageListEntity> images) ;
    void initCommentsList(CommentResponse commentResponse, String type);
    void updateCommentsList(CommentResponse commentResponse, String type);

    void checkHot();

    void removeErrorView();

    void resetCommentEdittext(String hint);

    void copyUri(String uri);

    void upInput(String hint);

    void showDeleteTopicDialog();

    void hideBottomMenu();

    void stopLoad();

    void showBottomMenu();

    /**
     * resId is the image shown and errorType one of the ErrorView.ERROR_TYPE_* values.
     */
    void    showErrorView(String title, int resId, int errorType);
    void showReportDialog();

    void ibShareCanClick();

    /**
     * Both authorId and uid are strings here; IWorkDetailView's showShareWindow takes an int and a
     * long instead.
     */
    public void showShareWindow(String authorId, String uid);

    void showShareItem(ShareEntity shareEntity);
}
