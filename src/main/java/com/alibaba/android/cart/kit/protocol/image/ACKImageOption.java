/*
 * Carries the settings for one image load: business id, module name, sharpening, placeholder
 * resource ids, scale types for the loading, success and failure states, target size, crop flags
 * and an original-size flag. Callers fill an ImageOptionBuilder through its chained setters and
 * call build, which hands the builder to the constructor to copy its values into a new option.
 * Both classes expose public mutable fields, so values can also be set directly. Unset ints stay
 * 0, booleans false and references null.
 */
package com.alibaba.android.cart.kit.protocol.image;

import android.widget.ImageView;

/**
 * 图片加载选项
 *
 */
public class ACKImageOption {
    // 业务id
    public int bizId;
    // 模块名
    public String moduleName;
    // 额外标记
    public Object tag;
    // 进行图片锐化处理
    public boolean enableSharpen;
    // 默认加载资源图片id
    public int loadingPlaceholderResId;
    // 失败显示图片id
    public int failurePlaceholderResId;
    // 成功加载图片的ScaleType
    public ImageView.ScaleType successImageScaleType;
    // 加载失败的ScaleType
    public ImageView.ScaleType failureImageScaleType;
    // 加载中图片的ScaleType
    public ImageView.ScaleType loadingImageScaleType;
    // 图片宽度
    public int width;
    // 高度
    public int height;
    // 是否固定宽度（可以裁切）
    public boolean isFixWidth;
    // 是否固定高度，可以裁切
    public boolean isFixHeight;
    // 是否原大图显示
    public boolean isOriginalPic;

    /**
     * Copies the builder's values by assignment, so later builder changes don't reach this option.
     * tag has no builder counterpart and stays null until it is set directly on the option.
     */
    public ACKImageOption(ImageOptionBuilder builder) {
        this.bizId = builder.bizId;
        this.moduleName = builder.moduleName;
        this.enableSharpen = builder.enableSharpen;
        this.loadingPlaceholderResId = builder.loadingPlaceholderResId;
        this.failurePlaceholderResId = builder.failurePlaceholderResId;
        this.successImageScaleType = builder.successImageScaleType;
        this.failureImageScaleType = builder.failureImageScaleType;
        this.loadingImageScaleType = builder.loadingImageScaleType;
        this.width = builder.width;
        this.height = builder.height;
        this.isFixHeight = builder.isFixHeight;
        this.isFixWidth = builder.isFixWidth;
        this.isOriginalPic = builder.isOriginalPic;
    }

    /**
     * 图片加载器选项
     */
    public static class ImageOptionBuilder {
        /**
         * Builder fields mirror the option's fields and keep Java defaults (0, false, null) unless
         * a setter runs; build copies them as they stand.
         */
        public int bizId;
        public String moduleName;
        public boolean enableSharpen;
        public int loadingPlaceholderResId;
        public int failurePlaceholderResId;
        public ImageView.ScaleType successImageScaleType;
        public ImageView.ScaleType failureImageScaleType;
        public ImageView.ScaleType loadingImageScaleType;
        public int width;
        public int height;
        public boolean isFixWidth;
        public boolean isFixHeight;
        public boolean isOriginalPic;

        /**
         * Each setter stores its argument and returns the same builder, so calls chain, e.g. new
         * ImageOptionBuilder().setWidth(100).setHeight(100).build() gives an option with width
         * 100, height 100 and all other fields at defaults.
         */
        public ImageOptionBuilder setIsFixWidth(boolean isFixWidth) {
            this.isFixWidth = isFixWidth;
            return this;
        }

        public ImageOptionBuilder setIsFixHeight(boolean isFixHeight) {
            this.isFixHeight = isFixHeight;
            return this;
        }


        public ImageOptionBuilder setBizId(int bizId) {
            this.bizId = bizId;
            return this;
        }

        public ImageOptionBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public ImageOptionBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ImageOptionBuilder setModuleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }

        public ImageOptionBuilder setEnableSharpen(boolean enableSharpen) {
            this.enableSharpen = enableSharpen;
            return this;
        }

        /**
         * Left unset, this stays 0, which is not a valid Android resource id.
         */
        public ImageOptionBuilder setLoadingPlaceholderResId(int loadingPlaceholderResId) {
            this.loadingPlaceholderResId = loadingPlaceholderResId;
            return this;
        }

        public ImageOptionBuilder setFailurePlaceholderResId(int failurePlaceholderResId) {
            this.failurePlaceholderResId = failurePlaceholderResId;
            return this;
        }

        public ImageOptionBuilder setSuccessImageScaleType(ImageView.ScaleType successImageScaleType) {
            this.successImageScaleType = successImageScaleType;
            return this;
        }

        public ImageOptionBuilder setFailureImageScaleType(ImageView.ScaleType failureImageScaleType) {
            this.failureImageScaleType = failureImageScaleType;
            return this;
        }

        public ImageOptionBuilder setLoadingImageScaleType(ImageView.ScaleType loadingImageScaleType) {
            this.loadingImageScaleType = loadingImageScaleType;
            return this;
        }

        public ImageOptionBuilder setIsOriginalPic(boolean isOriginalPic) {
            this.isOriginalPic = isOriginalPic;
            return this;
        }

        /**
         * Each call creates a new option from the builder's current values, so one builder can be
         * adjusted and reused for further options.
         */
        public ACKImageOption build() {
            return new ACKImageOption(this);
        }
    }
}
