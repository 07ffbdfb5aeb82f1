/*
 * Stand-in for GalleryFinal's CoreConfig: the picker's global setup. The stand-in picker uses only
 * the default function config (it has no screen for the theme or the image loader to serve).
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    private final FunctionConfig functionConfig;

    private CoreConfig(Builder builder) {
        functionConfig = builder.functionConfig;
    }

    FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public static class Builder {
        private FunctionConfig functionConfig;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
