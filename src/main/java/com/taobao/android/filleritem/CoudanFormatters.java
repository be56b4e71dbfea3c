/*
 * Ready-made CoudanFormatter presets, a brief one and a detail one, whose text formats come from
 * Android string resources read through the given Context. Both use plain next-tier action
 * formatters and the default condition format for the next condition. They differ in which parts
 * are wrapped in HTML color tags.
 */
package com.taobao.android.filleritem;

import android.content.Context;

public class CoudanFormatters {

    /**
     * The current tier is colored as a whole through the promotion decorator. With showNext true,
     * the gap amount and the next condition and actions are colored too; with false, the next tier
     * stays plain.
     */
    public static CoudanFormatter briefCoudanFormatter(Context context, boolean showNext) {
        CoudanFormatter.Builder builder = new CoudanFormatter.Builder();
        builder.currentActionFormatter(plainActionFormatter(context));
        builder.currrentPromotionDecorator(CoudanFormatter.HTML_COLOR_DECORATOR);
        builder.currentTextFormatter(context.getString(
        		FillerResources.StringRes.filleritem_current_promotion_formatter));
        builder.nextActionFormatter(plainActionFormatter(context));
        builder.nextTextFormatter(context.getString(
        		FillerResources.StringRes.filleritem_next_promotion_formatter));
        if (showNext) {
            builder.gapFormatter(htmlConditionFormatter(context.
            		getString(FillerResources.StringRes.filleritem_gap_formatter)));
            builder.nextPromotionDecorator(CoudanFormatter.HTML_COLOR_DECORATOR);
        } else {
            builder.gapFormatter(conditionFormatter(context.getString(FillerResources.StringRes.filleritem_gap_formatter)));
        }
        return builder.create();
    }

    public static CoudanFormatter detailCoudanFormatter(Context context) {
        CoudanFormatter.Builder builder = new CoudanFormatter.Builder();
        // The detail preset colors only the current condition amount and each current action on
        // its own, while keeping the default "满 %s %s" condition format.
        builder.currentConditionFormatter(htmlConditionFormatter(CoudanFormatter.DEFAULT_CONDITION_FORMATTER_STRING));
        builder.currentActionFormatter(htmlActionFormatter(context));
        builder.currentTextFormatter(context.getString(
        		FillerResources.StringRes.filleritem_detail_current_promotion_formatter));
        builder.nextActionFormatter(plainActionFormatter(context));
        builder.nextTextFormatter(context.getString(
        		FillerResources.StringRes.filleritem_next_promotion_formatter));
		// The gap and the next tier stay uncolored in the detail preset.
		builder.gapFormatter(conditionFormatter(context.getString(FillerResources.StringRes.filleritem_gap_formatter)));
        return builder.create();
    }

    /**
     * A fresh formatter with default discount format, full-width comma divider and no decorators.
     */
    private static CoudanFormatter.ActionFormatter plainActionFormatter(Context context) {
        CoudanFormatter.ActionFormatter actionFormatter = new CoudanFormatter.ActionFormatter();
        return actionFormatter;
    }

    /**
     * Plain condition formatter with the given format and no decorator.
     */
    private static CoudanFormatter.ConditionFormatter conditionFormatter(String formatter) {
        CoudanFormatter.ConditionFormatter conditionFormatter = new CoudanFormatter.ConditionFormatter();
        conditionFormatter.formatter = formatter;
        return conditionFormatter;
    }

    private static CoudanFormatter.ActionFormatter htmlActionFormatter(Context context) {
        CoudanFormatter.ActionFormatter actionFormatter = new CoudanFormatter.ActionFormatter();
        actionFormatter.descDecorator = CoudanFormatter.HTML_COLOR_DECORATOR;
        actionFormatter.discountDecorator = CoudanFormatter.HTML_COLOR_DECORATOR;
        return actionFormatter;
    }

    /**
     * Colors only the amount number inside the given condition format.
     */
    private static CoudanFormatter.ConditionFormatter htmlConditionFormatter(String formatter) {
        CoudanFormatter.ConditionFormatter conditionFormatter = new CoudanFormatter.ConditionFormatter();
        conditionFormatter.decorator = CoudanFormatter.HTML_COLOR_DECORATOR;
        conditionFormatter.formatter = formatter;
        return conditionFormatter;
    }
}
