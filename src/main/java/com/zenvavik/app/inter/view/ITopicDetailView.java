package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.ImageListEntity;
import com.zenvavik.app.entities.ShareEntity;
import com.zenvavik.app.entities.TopicDetailEntity;
import com.zenvavik.app.respone.CommentResponse;

import java.util.ArrayList;

/**
 * Topic detail screen. Browse, share and comment counts arrive as strings, while attention state
 * is an int.
 */
public interface ITopicDetailView extends IBaseView {
    void updateBrowse(String hot);
    void initTopicHeaderView(TopicDetailEntity mTopic);
    void updateAttentionState(int attentionType);
    void updateShare(String shareCount);
    void updateComment(String commentCount);
    void updateImages(ArrayList<ImageListEntity> images) ;
    /**
     * Both comment methods take the same response and type pair: init for the first fill, update
     * for later ones.
     */
    void initCommentsList(CommentResponse commentResponse, String type);
    void updateCommentsList(CommentResponse commentResponse, String type);

    void checkHot();

    void removeErrorView();

    void resetCommentEdittext(String id);

    void copyUri(String uri);

    void upInput(String content);

    void showDeleteTopicDialog();

    void hideBottomMenu();

    void stopLoad();

    void showBottomMenu();

    /**
     * ivId and tvId are int ids passed alongside the error text.
     */
    void    showErrorView(String text, int ivId, int tvId);
    void showReportDialog();

    void ibShareCanClick();

    public void showShareWindow(String type, String id);

    void showShareItem(ShareEntity shareEntity);
}
