/*
 * Collects the settings for one cart dialog through a chained Builder and freezes them in a
 * DialogConfig that only exposes getters. Each Builder setter assigns a single field and returns
 * the same builder, so calls chain and a repeated call overwrites the earlier value. build()
 * copies every builder field into the new config by reference, so the views, listeners and payload
 * object are shared rather than duplicated. Texts can be given both as a String and as a resource
 * id; both are stored and neither is preferred here. Fields never set keep Java defaults: null for
 * references, 0 for ints, false for booleans.
 */
package com.taobao.android.cart.core.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 弹窗信息，使用Builder模式创建
 *
 */

public class DialogConfig {

    /**
     * Plain holder with no logic that pairs an int handle with a view and an arbitrary object;
     * callers fill and read the public fields directly.
     */
    public static class DialogHolder{
        public int dialogHandle;
        public View dialogView;
        public Object dialogObject;
    }
    /**
     * Selects which kind of dialog the config describes; finer variants within a kind go in
     * dialogSubType rather than new constants.
     */
    public enum DialogType{
        ALERT,//提示对话框
        LIST,//列表对话框
        SINGLE_CHOICE,//单选列表对话框
        MULTI_CHOICE,//多选列表对话框
        PROGRESS,//进度对话框
        GOODS_EDIT,//商品编辑对话框
        LIMIT,
        CUSTOM//自定义对话框

    }
    /**
     * The fields are public and are read directly by the private DialogConfig constructor. A
     * builder left untouched yields a config with a null type, no texts, and both isShowNow and
     * cancelAble false.
     */
    public static class Builder{
        public DialogType dialogType;
        public int dialogSubType;//保存dialogType中的细分类型
        public boolean isShowNow;
        public boolean cancelAble;
        public String title;
        public int titleResId;
        public String message;
        public int messageResId;
        private String positiveText;
        public int positiveResId;
        public String negativeText;
        public int negativeResId;
        public String neutralText;
        public int neutralResId;
        public View layout;
        public int layoutId;
        public View.OnClickListener positiveListener;
        public View.OnClickListener negativeListener;
        public View.OnClickListener neutralListener;
        public DialogInterface.OnCancelListener onCancelListener;
        public Object object;
        public CartDialogInterface.OnOperateListener onOperateListener;

        /**
         * Each call creates a fresh DialogConfig from the builder's current values, so one builder
         * can produce several configs. Setter calls made after build() do not change configs
         * already built, because the constructor copied the field values.
         */
        public DialogConfig build(){
            return new DialogConfig(this);
        }

        public Builder dialogType(DialogType dialogType){
            this.dialogType = dialogType;
            return this;
        }
        /*
        保存dialogType中的细分类型
        */
        public Builder dialogSubType(int dialogSubType){
            this.dialogSubType = dialogSubType;
            return this;
        }

        public Builder isShowNow(boolean isShowNow){
            this.isShowNow = isShowNow;
            return this;
        }

        public Builder cancelAble(boolean cancelAble){
            this.cancelAble = cancelAble;
            return this;
        }

        public Builder title(String title){
            this.title = title;
            return this;
        }

        public Builder titleResId(int titleResId){
            this.titleResId = titleResId;
            return this;
        }

        public Builder message(String message){
            this.message = message;
            return this;
        }
        public Builder messageResId(int messageResId){
            this.messageResId = messageResId;
            return this;
        }

        /**
         * Unlike its sibling fields, positiveText is private, so this setter is the only way to
         * set it; the constructor still reads it because it sits in the enclosing class.
         */
        public Builder positiveText(String positiveText){
            this.positiveText = positiveText;
            return this;
        }
        /**
         * The method is named positiveTextResId but fills positiveResId, which the config returns
         * through getPositiveResId.
         */
        public Builder positiveTextResId(int positiveResId){
            this.positiveResId = positiveResId;
            return this;
        }
        public Builder negativeText(String negativeText){
            this.negativeText = negativeText;
            return this;
        }
        public Builder negativeTextResId(int negativeResId){
            this.negativeResId = negativeResId;
            return this;
        }

        public Builder neutralText(String neutralText){
            this.neutralText = neutralText;
            return this;
        }
        public Builder neutralTextResId(int neutralResId){
            this.neutralResId = neutralResId;
            return this;
        }
        public Builder positiveListener(View.OnClickListener listener){
            this.positiveListener = listener;
            return this;
        }
        public Builder negativeListener(View.OnClickListener listener){
            this.negativeListener = listener;
            return this;
        }

        public Builder neutralListener(View.OnClickListener listener){
            this.neutralListener = listener;
            return this;
        }

        public Builder onCancelListener(DialogInterface.OnCancelListener onCancelListener){
            this.onCancelListener = onCancelListener;
            return this;
        }

        /**
         * A ready-made view and a layout resource id can both be set. Both are carried through
         * unchanged, and build() does not check that only one is given.
         */
        public Builder layout(View view){
            this.layout = view;

            return this;
        }

        public Builder layoutId(int layoutId){
            this.layoutId = layoutId;
            return this;
        }
        /**
         * Opaque payload that the config returns unchanged through getObject; nothing in this
         * class inspects it.
         */
        public Builder object(Object object){
            this.object = object;
            return this;
        }


        public Builder onOperateListener(CartDialogInterface.OnOperateListener onOperateListener){
            this.onOperateListener = onOperateListener;
            return this;
        }

    }
    private final DialogType dialogType;
    private final String title;
    private final int titleResId;
    private final String message;
    private final int messageResId;
    private final int positiveResId;
    private final String positiveText;
    private final int negativeResId;
    private final String negativeText;
    private final int neutralResId;
    private final String neutralText;
    private final View layout;
    private final int layoutId;
    /**
     * The initializer of 0 is always overwritten in the constructor, so the value seen by
     * getDialogSubType is whatever the builder held, which is also 0 when dialogSubType was never
     * called.
     */
    private int dialogSubType = 0;
    private final View.OnClickListener positiveListener;
    private final View.OnClickListener negativeListener;
    private final View.OnClickListener neutralListener;
    private final CartDialogInterface.OnOperateListener onOperateListener;
    private final DialogInterface.OnCancelListener onCancelListener;
    private final boolean isShowNow;
    private final boolean cancelAble;

    private final Object object;

    /**
     * Private, so build() is the only way to obtain an instance. Each field is copied once here,
     * and no setter exists afterwards.
     */
    private DialogConfig(Builder builder){
        dialogType = builder.dialogType;
        dialogSubType = builder.dialogSubType;
        title = builder.title;
        titleResId = builder.titleResId;
        message = builder.message;
        messageResId = builder.messageResId;
        positiveText = builder.positiveText;
        positiveResId = builder.positiveResId;
        negativeText = builder.negativeText;
        negativeResId = builder.negativeResId;
        neutralText = builder.neutralText;
        neutralResId = builder.neutralResId;
        layout = builder.layout;
        layoutId = builder.layoutId;
        positiveListener = builder.positiveListener;
        negativeListener = builder.negativeListener;
        neutralListener = builder.neutralListener;
        object = builder.object;
        onOperateListener = builder.onOperateListener;
        onCancelListener = builder.onCancelListener;
        isShowNow = builder.isShowNow;
        cancelAble = builder.cancelAble;
    }

    public DialogType getDialogType(){
        return dialogType;
    }
    public String getTitle(){
        return title;
    }

    public int getTitleResId() {
        return titleResId;
    }

    /**
     * Reports the builder's isShowNow flag as given; this class does not show anything itself.
     */
    public boolean isShowNow(){
        return isShowNow;
    }
    /**
     * False unless the builder set it, so a config is not cancelable by default.
     */
    public boolean cancelAble(){
        return cancelAble;
    }
    public String getMessage(){
        return message;
    }

    public int getMessageResId(){
        return messageResId;
    }

    public String getPositiveText(){
        return positiveText;
    }
    public int getPositiveResId(){
        return positiveResId;
    }
    public String getNegativeText(){
        return negativeText;
    }
    public int getNegativeResId(){
        return negativeResId;
    }

    public String getNeutralText(){
        return neutralText;
    }
    public int getNeutralResId(){
        return neutralResId;
    }

    public View getLayout(){
        return layout;
    }


    public int getLayoutId() {
        return layoutId;
    }

    public int getDialogSubType(){
        return dialogSubType;
    }
    /**
     * The getter names add an "On" prefix that the builder setters lack; the values are the
     * listeners passed to positiveListener, negativeListener and neutralListener.
     */
    public View.OnClickListener getOnPositiveListener(){
        return positiveListener;
    }
    public View.OnClickListener getOnNegativeListener(){
        return negativeListener;
    }

    public View.OnClickListener getOnNeutralListener(){
        return neutralListener;
    }
    public DialogInterface.OnCancelListener getOnCancelListener(){
        return onCancelListener;
    }

    public Object getObject(){
        return object;
    }

    public CartDialogInterface.OnOperateListener getOnOperateListener() {
        return onOperateListener;
    }
}
