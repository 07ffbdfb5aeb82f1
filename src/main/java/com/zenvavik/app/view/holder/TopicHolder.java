/*
 * Shows a TopicEntity in a holder whose base class supplies the data. initView inflates the topic
 * layout, and refreshView copies the title, content and discussion count from getData() into it.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.StringUtil;

public class TopicHolder extends BaseHolder<TopicEntity> {

    @Bind(R.id.tv_holder_topic_title)
    TextView tvTitle;
    @Bind(R.id.tv_holder_topic_content)
    TextView tvContent;
    @Bind(R.id.tv_holder_topic_discuss)
    TextView tvDiscuss;

    @Override
    protected View initView() {
        // Uses holder_topic, whose ids must match those bound in TopicHolder$$ViewBinder.
        View view = AppHelper.inflateView(R.layout.holder_topic);
        return view;
    }

    @Override
    public void refreshView() {
        TopicEntity data = getData();
        String title = data.title;
        // An empty title or content is skipped rather than cleared, so the view keeps whatever
        // text it already had.
        if (!StringUtil.isEmpty(title)) {
            tvTitle.setText(title);
        }
        String content = data.content;
        if (!StringUtil.isEmpty(content)) {
            tvContent.setText(content);
        }
        // The count is followed by a fixed label, so a count of 3 shows as 3 plus that label.
        tvDiscuss.setText(data.discuss + "讨论");
    }
}
