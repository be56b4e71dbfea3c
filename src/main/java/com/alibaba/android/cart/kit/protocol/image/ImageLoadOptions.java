/*
 * Holds per-request image settings: size, placeholders, scale types for each load state,
 * sharpening, and fix-width, fix-height and original-picture flags. Callers build these settings
 * through the nested Builder and pass them to IACKImageManager.loadImage. The Builder's setters
 * return the builder so calls can chain, and build copies its current values into a new options
 * object. Any value never set keeps the Java default: 0 for ints, false for booleans, and null for
 * the module name and scale types.
 */
package com.alibaba.android.cart.kit.protocol.image;

import android.widget.ImageView;

public class ImageLoadOptions {
    public int bizId;

    /**
     * Width and height are 0 unless set through the builder.
     */
    public int width;
    public int height;

    public String moduleName;

    /**
     * Builder has no setter for tag, so tag stays null after construction unless the public field
     * is assigned directly.
     */
    public Object tag;

    public boolean enableSharpen;

    /**
     * Android never uses 0 as a valid resource id, so the default 0 means no placeholder resource
     * was given.
     */
    public int loadingPlaceholderResId;
    public int failurePlaceholderResId;

    /**
     * Scale types for the success, failure and loading states; each is null unless set.
     */
    public ImageView.ScaleType successImageScaleType;
    public ImageView.ScaleType failureImageScaleType;
    public ImageView.ScaleType loadingImageScaleType;

    public boolean isFixWidth;

    public boolean isFixHeight;

    public boolean isOriginalPic;

    /**
     * Copies every builder value into a matching field; tag is left out because Builder has no
     * such field. The constructor is public, so a Builder can be passed here directly as well as
     * through build.
     */
    public ImageLoadOptions(Builder builder) {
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
     * A mutable accumulator, so one builder can produce several options objects, each a snapshot
     * of the builder at build time. Example: setWidth(100).build() followed by
     * setWidth(200).build() yields two objects with widths 100 and 200.
     */
    public static class Builder {
        private int bizId;
        private String moduleName;
        private boolean enableSharpen;
        private int loadingPlaceholderResId;
        private int failurePlaceholderResId;
        private int width;
        private int height;
        private ImageView.ScaleType successImageScaleType;
        private ImageView.ScaleType failureImageScaleType;
        private ImageView.ScaleType loadingImageScaleType;
        private boolean isFixWidth;
        private boolean isFixHeight;
        private boolean isOriginalPic;

        public Builder setIsFixWidth(boolean isFixWidth) {
            this.isFixWidth = isFixWidth;

            return this;
        }

        public Builder setIsFixHeight(boolean isFixHeight) {
            this.isFixHeight = isFixHeight;

            return this;
        }

        public Builder setBizId(int bizId) {
            this.bizId = bizId;

            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;

            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;

            return this;
        }

        public Builder setModuleName(String moduleName) {
            this.moduleName = moduleName;

            return this;
        }

        public Builder setEnableSharpen(boolean enableSharpen) {
            this.enableSharpen = enableSharpen;

            return this;
        }

        public Builder setLoadingPlaceholderResId(int loadingPlaceholderResId) {
            this.loadingPlaceholderResId = loadingPlaceholderResId;

            return this;
        }

        public Builder setFailurePlaceholderResId(int failurePlaceholderResId) {
            this.failurePlaceholderResId = failurePlaceholderResId;

            return this;
        }

        public Builder setSuccessImageScaleType(ImageView.ScaleType successImageScaleType) {
            this.successImageScaleType = successImageScaleType;

            return this;
        }

        public Builder setFailureImageScaleType(ImageView.ScaleType failureImageScaleType) {
            this.failureImageScaleType = failureImageScaleType;

            return this;
        }

        public Builder setLoadingImageScaleType(ImageView.ScaleType loadingImageScaleType) {
            this.loadingImageScaleType = loadingImageScaleType;

            return this;
        }

        public Builder setIsOriginalPic(boolean isOriginalPic) {
            this.isOriginalPic = isOriginalPic;

            return this;
        }

        /**
         * Each call returns a fresh object, so later setter calls never change options that were
         * already built.
         */
        public ImageLoadOptions build() {
            return new ImageLoadOptions(this);
        }
    }
}
