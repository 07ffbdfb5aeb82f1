/*
 * Looks up a friend record by username from the shared ZenvavikDBManager and uses it to fill chat
 * widgets. setUserAvatar loads a circular avatar with Glide, and setUserNick sets the nickname
 * text. Both go through getUserInfo and fall back to a default icon or the raw username when the
 * lookup yields null.
 */
package com.zenvavik.app.im.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.FriendEntity;
import com.zenvavik.app.sqlite.ZenvavikDBManager;
import com.zenvavik.app.view.widget.GlideCircleTransform;

/**
 * 获取用户信息
 */
public class EaseUserUtils {

    /**
     * Read once when the class loads; getUserInfo treats a null manager as no data.
     */
    static ZenvavikDBManager manager = ZenvavikDBManager.getInstance();

    /**
     * 获取好友信息，如果获取不到直接返回null ，然后展示环信Id
     */
    public static FriendEntity getUserInfo(String username){
        // A null result sends callers to their fallbacks: the default icon or the plain username.
        if (manager != null) {
            return manager.getFriend(username);
        } else {
            // 获取不成功直接返回null，返回后直接展示id
            return null;
        }

    }

    /**
     * 设置用户头像
     */
    public static void setUserAvatar(Context context, String username, ImageView imageView){
        // A null user or null icon skips both Glide branches and goes to the default drawable
        // below.
        FriendEntity user = getUserInfo(username);
        if(user != null && user.icon != null){
            try {
                // A numeric icon string, e.g. "12", parses to 12 and is loaded as a drawable
                // resource id.
                int avatarResId = Integer.parseInt(user.icon);
                Glide.with(context).load(avatarResId)
                        .transform(new GlideCircleTransform(context)).into(imageView);
            } catch (Exception e) {
                // Reached for a non-numeric icon, or for any other exception from the first Glide
                // chain; loads the icon string as a source, caches all data on disk and shows the
                // default icon while loading.
                Glide.with(context).load(user.icon).transform(new GlideCircleTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_icon_user).into(imageView);
            }
        }else{
            // Same circular transform as the other branches, so every avatar looks alike.
            Glide.with(context).load(R.drawable.list_icon_user)
                    .transform(new GlideCircleTransform(context)).into(imageView);
        }
    }

    /**
     * 设置用户昵称
     */
    public static void setUserNick(String username,TextView textView){
        // A null TextView makes the call a no-op, with no database lookup.
        if(textView != null){
            FriendEntity user = getUserInfo(username);
            // Only null triggers the fallback; an empty nickname is still set as is.
            if(user != null && user.nickName != null){
                textView.setText(user.nickName);
            }else{
                textView.setText(username);
            }
        }
    }
}
