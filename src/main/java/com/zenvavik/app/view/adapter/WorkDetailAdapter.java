/*
 * Shows one comment list on a work's detail screen, either the hot list or the new list of a
 * CommentResponse, chosen by the string type. Row 0 is always a title row; the rows after it are
 * the list's comments, or a single no-data row when the list is empty or missing. getItemCount and
 * getItemViewType derive the layout from the same list, and onBindViewHolder maps row n to list
 * index n - 1. setType must be called before the RecyclerView asks for a count while an entity is
 * set, because a switch on a null String throws.
 */
package com.zenvavik.app.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.CommentEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemTypeClickListener;
import com.zenvavik.app.respone.CommentResponse;
import com.zenvavik.app.utils.StringUtil;
import com.zenvavik.app.view.holder.CommentDetailHolder;
import com.zenvavik.app.view.holder.CommentTitleHolder;
import com.zenvavik.app.view.holder.NoCommentHolder;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

/**
 * Both setEntity and setType only store their value, so callers must call notifyDataSetChanged
 * themselves for a change to show.
 */
public class WorkDetailAdapter extends RecyclerView.Adapter<RecyclerViewBaseHolder> {
  private CommentResponse entity;

  public static final int ITEM_TYPE_TITLE_HOT = 0;
  public static final int ITEM_TYPE_TITLE_NEW = 1;
  public static final int ITEM_TYPE_NORMAL_HOT = 2;
  public static final int ITEM_TYPE_NORMAL_NEW = 3;
  public static final int ITEM_TYPE_NO_DATA = 4;

  String type;

  public void setType(String type) {
    this.type = type;
  }

  public WorkDetailAdapter() {
  }

  public void setEntity(CommentResponse entity) {
    this.entity = entity;
  }

  @Override
  public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerViewBaseHolder holder = null;
    View view;
    // Hot and new rows share one layout and holder class per kind; they differ only in the label
    // and click type that onBindViewHolder applies.
    switch (viewType) {
      case ITEM_TYPE_TITLE_HOT:
      case ITEM_TYPE_TITLE_NEW:
        // Inflating with a null parent means the layout's root layout params are not applied
        // against the RecyclerView.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_work_detail_comment_title, null);
        holder = new CommentTitleHolder(view);
        break;
      case ITEM_TYPE_NORMAL_HOT:
      case ITEM_TYPE_NORMAL_NEW:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_work_detail_comment, null);
        holder = new CommentDetailHolder(view);
        break;
      case ITEM_TYPE_NO_DATA:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_work_detail_no_data, null);
        holder = new NoCommentHolder(view);
        break;
    }
    return holder;
  }

  OnRecyclerViewItemTypeClickListener mItemClickListener;

  public void setItemClickListener(OnRecyclerViewItemTypeClickListener mItemClickListener) {
    this.mItemClickListener = mItemClickListener;
  }

  @Override
  public void onBindViewHolder(RecyclerViewBaseHolder holder, final int position) {
    ArrayList<CommentEntity> hotCommentEntities = entity.hotCommentEntities;
    ArrayList<CommentEntity> newCommentEntities = entity.newCommentEntities;
    switch (type) {
      case "hot":
        if (holder instanceof CommentTitleHolder) {
          bindTitleItem((CommentTitleHolder) holder, "热门");
        } else if (holder instanceof NoCommentHolder) {
          // The no-data row gets the click type ITEM_TYPE_NO_DATA and index -1, because no comment
          // backs it.
          setClick(holder, ITEM_TYPE_NO_DATA, -1);
        } else {
          // This local shadows the entity field; the field is already read into the two list
          // locals above.
          CommentEntity entity = hotCommentEntities.get(position - 1);
          bindNormalItem((CommentDetailHolder) holder, entity);
          setClick(holder, ITEM_TYPE_NORMAL_HOT, position - 1);
        }
        break;
      case "new":
        if (holder instanceof CommentTitleHolder) {
          bindTitleItem((CommentTitleHolder) holder, "最新");
        } else if (holder instanceof NoCommentHolder) {
          setClick(holder, ITEM_TYPE_NO_DATA, -1);
        } else {
          bindNormalItem((CommentDetailHolder) holder, newCommentEntities.get(position - 1));
          setClick(holder, ITEM_TYPE_NORMAL_NEW, position - 1);
        }
        break;
    }

  }

  /**
   * A click listener is attached only if one was set before this row was bound; rows bound earlier
   * get none. The listener receives the row kind and the list index, not the adapter position.
   */
  private void setClick(RecyclerViewBaseHolder holder, final int itemType, final int realPosition) {
    if (mItemClickListener != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mItemClickListener.onItemClick(holder, itemType, realPosition);
        }
      });
    }
  }

  private void bindNormalItem(CommentDetailHolder holder, CommentEntity commentEntity) {
    // Null comments are skipped, so the holder keeps whatever it showed from a recycled row.
    if (commentEntity != null) {
      holder.updateView(commentEntity);
    }
  }

  private void bindTitleItem(CommentTitleHolder holder, String str) {
    if (!StringUtil.isEmpty(str)) {
      holder.setTitle(str);
    }
  }

  @Override
  public int getItemCount() {
    int size = 0;
    if (entity != null) {
      ArrayList<CommentEntity> hotCommentEntities = entity.hotCommentEntities;
      ArrayList<CommentEntity> newCommentEntities = entity.newCommentEntities;

      switch (type) {
        case "hot":
          if (hotCommentEntities == null) {
            size += 2;
          } else {
            size = hotCommentEntities.size();

            if (size > 0) {
              size++;
            } else {
              size+=2;
            }
          }
          break;
        case "new":
          if (newCommentEntities == null) {
            size += 2;
          } else {
            size = newCommentEntities.size();

            if (size > 0) {
              size++;
            } else {
              size+=2;
            }
          }
          break;
      }
    }
    return size;
  }

  @Override
  public int getItemViewType(int position) {
    // getItemViewType runs only for positions below getItemCount, which is 0 without an entity, so
    // entity is not null here.
    int itemType = ITEM_TYPE_TITLE_HOT;
    ArrayList<CommentEntity> hotCommentEntities = entity.hotCommentEntities;
    ArrayList<CommentEntity> newCommentEntities = entity.newCommentEntities;
    switch (type) {
      case "hot":
        // a missing list counts as empty, as in getItemCount
        int size = hotCommentEntities == null ? 0 : hotCommentEntities.size();
        if (size > 0) {
          // With comments, every row after the title is a comment row: for 3 comments, positions 1
          // to 3 map to hot indexes 0 to 2.
          switch (position) {
            case 0:
              itemType = ITEM_TYPE_TITLE_HOT;
              break;
            default:
              itemType = ITEM_TYPE_NORMAL_HOT;
              break;
          }
        } else {
          // With no comments the count is 2, so only positions 0 and 1 occur here.
          switch (position) {
            case 0:
              itemType = ITEM_TYPE_TITLE_HOT;
              break;
            case 1:
              itemType = ITEM_TYPE_NO_DATA;
              break;
            default:
              itemType = ITEM_TYPE_NORMAL_HOT;
              break;
          }
        }
        break;
      case "new":
        // This size is the variable declared in the "hot" case, which is in scope here because the
        // cases share one block; it is assigned before it is read.
        size = newCommentEntities == null ? 0 : newCommentEntities.size();
        if (size > 0) {
          switch (position) {
            case 0:
              itemType = ITEM_TYPE_TITLE_NEW;
              break;
            default:
              itemType = ITEM_TYPE_NORMAL_NEW;
              break;
          }
        }else {
          switch (position) {
            case 0:
              itemType = ITEM_TYPE_TITLE_NEW;
              break;
            case 1:
              itemType = ITEM_TYPE_NO_DATA;
              break;
          }
        }
        break;
    }
    return itemType;
  }
}
