/*
 * Holds one lazily created notifier for new chat messages. The notifier throttles alerts to at
 * most one per second and does nothing in silent mode. It vibrates in vibrate or normal mode, and
 * plays the default notification sound only in normal mode.
 */
package com.zenvavik.app.im.controller;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;
import com.zenvavik.app.utils.AppHelper;

/**
 * 聊天界面的全局入口，持有新消息提醒
 */
public class EaseUI {

    private static EaseUI instance;

    private EaseNotifier notifier;

    private EaseUI() {
        notifier = new EaseNotifier(AppHelper.getContext());
    }

    public synchronized static EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    /**
     * 新消息提醒：按手机的响铃模式震动并播放通知提示音，不发通知栏消息
     */
    public static class EaseNotifier {

        /** 两次提醒的最短间隔，同时到达的多条消息只提醒一次 */
        private static final long MIN_INTERVAL = 1000;

        private final Context context;

        private long lastNotifyTime;

        EaseNotifier(Context context) {
            // Keeping the application context means the long-lived singleton does not hold on to
            // an Activity.
            this.context = context.getApplicationContext();
        }

        /**
         * 不属于当前会话的新消息
         */
        public void onNewMsg(EMMessage message) {
            viberateAndPlayTone(message);
        }

        /**
         * 震动并播放提示音
         */
        public void viberateAndPlayTone(EMMessage message) {
            long now = System.currentTimeMillis();
            // For example, alerts at 1000 ms and 1500 ms: the second is dropped; one at 2000 ms
            // gives a gap of exactly 1000, which is not below the minimum, so it alerts.
            if (now - lastNotifyTime < MIN_INTERVAL) {
                return;
            }
            // The time is recorded before the ringer check, so a message that arrives in silent
            // mode still starts a new one-second window.
            lastNotifyTime = now;

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int ringerMode = audioManager.getRingerMode();
            if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                return;
            }
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern waits 0 ms, vibrates 180 ms, pauses 80 ms and vibrates 120 ms; -1 means
            // it does not repeat.
            vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);

            if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                Ringtone ringtone = RingtoneManager.getRingtone(context,
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                // getRingtone can return null, for instance when no default notification sound is
                // available.
                if (ringtone != null) {
                    ringtone.play();
                }
            }
        }
    }
}
