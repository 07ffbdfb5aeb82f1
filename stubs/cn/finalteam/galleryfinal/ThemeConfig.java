/*
 * Stand-in for GalleryFinal's ThemeConfig: the picker's colours and icons (the stand-in picker has
 * no screen, so they are only kept).
 */
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    private final int titleBarBgColor;
    private final int titleBarTextColor;
    private final int iconBack;
    private final int iconClear;

    private ThemeConfig(Builder builder) {
        titleBarBgColor = builder.titleBarBgColor;
        titleBarTextColor = builder.titleBarTextColor;
        iconBack = builder.iconBack;
        iconClear = builder.iconClear;
    }

    public static class Builder {
        private int titleBarBgColor;
        private int titleBarTextColor;
        private int iconBack;
        private int iconClear;

        public Builder setTitleBarBgColor(int color) {
            titleBarBgColor = color;
            return this;
        }

        public Builder setTitleBarTextColor(int color) {
            titleBarTextColor = color;
            return this;
        }

        public Builder setIconBack(int resId) {
            iconBack = resId;
            return this;
        }

        public Builder setIconClear(int resId) {
            iconClear = resId;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
