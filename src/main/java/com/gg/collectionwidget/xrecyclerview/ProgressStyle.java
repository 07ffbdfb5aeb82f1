package com.gg.collectionwidget.xrecyclerview;

/**
 * Styles of the load-more progress: the system spinner, or an indicator drawn by an
 * AVLoadingIndicatorView.
 */
public class ProgressStyle {
    public static final int SysProgress = -1;
    public static final int SemiCircleSpin = 2;
}
