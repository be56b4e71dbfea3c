/*
 * Builds CoudanFormatter instances through CoudanFormatter.Builder from string resources and small
 * action and condition formatters. The brief formatter switches its gap formatting on belowMin,
 * while the detail formatter adds a colored current condition and colored action text. Plain
 * formatters leave decorators unset, and colored ones attach CoudanFormatter.HTML_COLOR_DECORATOR.
 */
package com.taobao.android.filleritem;

import android.content.Context;

/**
 * 格式化工具工厂类。 提供标准格式的CoudanFormatter
 *
 *
 */
public class FormatterFactory {

    /**
     * 简短的凑单格式化引擎
     *
     * @param context Context
     * @param belowMin 是否未达到最低优惠条件
     * @return CoudanFormatter
     */
    public static CoudanFormatter briefCoudanFormatter(Context context, boolean belowMin) {
        CoudanFormatter.Builder builder = new CoudanFormatter.Builder();
        builder.currentActionFormatter(plainActionFormatter(context));
        builder.currrentPromotionDecorator(CoudanFormatter.HTML_COLOR_DECORATOR);
        builder.currentTextFormatter(context.getString(R.string.filleritem_current_promotion_formatter));
        builder.nextActionFormatter(plainActionFormatter(context));
        builder.nextTextFormatter(context.getString(R.string.filleritem_next_promotion_formatter));
        // Below the minimum, both the gap condition and the next promotion are colored; otherwise
        // the gap uses the same pattern without a decorator and the next promotion is left
        // undecorated.
        if (belowMin) {
            builder.gapFormatter(colorConditionFormatter(context.getString(R.string.filleritem_gap_formatter)));
            builder.nextPromotionDecorator(CoudanFormatter.HTML_COLOR_DECORATOR);
        } else {
            builder.gapFormatter(plainConditionFormatter(context.getString(R.string.filleritem_gap_formatter)));
        }

        return builder.create();
    }

    /**
     * 详细的凑单格式化引擎
     *
     * @param context Context
     * @return CoudanFormatter
     */
    public static CoudanFormatter detailCoudanFormatter(Context context) {
        CoudanFormatter.Builder builder = new CoudanFormatter.Builder();
        // The current condition pattern is a literal here rather than a string resource, with two
        // %s placeholders.
        builder.currentConditionFormatter(colorConditionFormatter("满 %s %s"));
        builder.currentActionFormatter(colorActionFormatter(context));
        builder.currentTextFormatter(context.getString(R.string.filleritem_detail_current_promotion_formatter));
        builder.nextActionFormatter(plainActionFormatter(context));
        builder.nextTextFormatter(context.getString(R.string.filleritem_next_promotion_formatter));
        builder.gapFormatter(plainConditionFormatter(context.getString(R.string.filleritem_gap_formatter)));
        return builder.create();
    }

    /**
     * Yields an ActionFormatter with default fields, so neither the description nor the discount
     * gets a decorator.
     */
    private static CoudanFormatter.ActionFormatter plainActionFormatter(Context context) {
        return new CoudanFormatter.ActionFormatter();
    }

    private static CoudanFormatter.ConditionFormatter plainConditionFormatter(String formatterString) {
        CoudanFormatter.ConditionFormatter conditionFormatter = new CoudanFormatter.ConditionFormatter();
        conditionFormatter.formatter = formatterString;
        return conditionFormatter;
    }

    private static CoudanFormatter.ActionFormatter colorActionFormatter(Context context) {
        CoudanFormatter.ActionFormatter actionFormatter = new CoudanFormatter.ActionFormatter();
        // Both the description and the discount get the HTML color decorator, unlike the plain
        // action formatter.
        actionFormatter.descDecorator = CoudanFormatter.HTML_COLOR_DECORATOR;
        actionFormatter.discountDecorator = CoudanFormatter.HTML_COLOR_DECORATOR;
        return actionFormatter;
    }

    private static CoudanFormatter.ConditionFormatter colorConditionFormatter(String formatterString) {
        CoudanFormatter.ConditionFormatter conditionFormatter = new CoudanFormatter.ConditionFormatter();
        // Same as plainConditionFormatter plus the color decorator, so one gap string resource can
        // be shown in either style.
        conditionFormatter.decorator = CoudanFormatter.HTML_COLOR_DECORATOR;
        conditionFormatter.formatter = formatterString;
        return conditionFormatter;
    }

}
