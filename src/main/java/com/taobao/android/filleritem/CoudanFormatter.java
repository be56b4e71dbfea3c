/*
 * Builds display text for a Coudan's current tier and for the next tier not yet reached. A Builder
 * collects the text formats, the per-part formatters and the decorators. input checks a Coudan
 * against its level and stores it. After that, currentText and nextText each format a condition
 * amount, join the formatted actions and fill them into a format string. The last Coudan given to
 * input is held as state, so input must come before either text method, and condition or action
 * formats that are null are replaced with the defaults inside the shared formatter objects.
 */
package com.taobao.android.filleritem;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.taobao.android.filleritem.Coudan.Decorator;

/**
 * Text format helper. Not thread-safe.
 *
 */
public class CoudanFormatter {

    private final ActionFormatter currentActionFormatter;
    private final ActionFormatter nextActionFormatter;
    /**
     * Receives two %s arguments in order: the condition text, then the joined action text.
     */
    private final String currentTextFormat;
    /**
     * Receives three %s arguments in order: the gap text, the next condition text, then the joined
     * next action text.
     */
    private final String nextTextFormat;
    private final ConditionFormatter currentConditionFormatter;
    private final ConditionFormatter nextConditionFormatter;
    private final ConditionFormatter gapConditionFormatter;
    private final Decorator currentDecorator;
    private final Decorator nextDecorator;
    /**
     * Null until input succeeds, so calling currentText or nextText before input throws a
     * NullPointerException.
     */
    private Coudan coudan;

    public static final String DEFAULT_DISCOUNT_FORMATTER_STRING = "减 %s 元";
    public static final String DEFAULT_CONDITION_FORMATTER_STRING = "满 %s %s";
    /**
     * Wraps text in a font tag with the default color; the presets in CoudanFormatters share this
     * one instance.
     */
    public static Decorator HTML_COLOR_DECORATOR = new HtmlColorDecorator();

    private CoudanFormatter(Builder builder) {
        currentActionFormatter = builder.currentActionFormatter;
        nextActionFormatter = builder.nextActionFormatter;
        currentTextFormat = builder.currentText;
        nextTextFormat = builder.nextText;
        currentDecorator = builder.currentDecorator;
        nextDecorator = builder.nextDecorator;
        // Missing condition formatters fall back to one shared default instance, so all three may
        // be the same object; action formatters and text formats get no fallback and must be set
        // on the Builder.
        currentConditionFormatter = builder.currentConditionFormatter == null
                ? ConditionFormatter.DEFAULT_CONDITION_FORMATTER : builder.currentConditionFormatter;
        nextConditionFormatter = builder.nextConditionFormatter == null
                ? ConditionFormatter.DEFAULT_CONDITION_FORMATTER : builder.nextConditionFormatter;
        gapConditionFormatter = builder.gapConditionFormatter == null
                ? ConditionFormatter.DEFAULT_CONDITION_FORMATTER : builder.gapConditionFormatter;
    }

    /**
     * Checks that the parts each level will need are present; NONE and any other level are stored
     * without checks. The exception is thrown before assignment, so a rejected Coudan leaves the
     * previous one in place.
     */
    public void input(Coudan coudan) {
        if (coudan == null) {
            throw new NullPointerException("coudan is null");
        }

        switch (coudan.level()) {
            case NONE:
                break;
            case BELOW_MIN:
                // Below the lowest tier only a next tier exists.
                requireNext(coudan);

                break;
            case INTERMEDIATE:
                requireCurrent(coudan);
                requireNext(coudan);
                break;
            // Above the highest tier only a current tier exists.
            case ABOVE_MAX:
                requireCurrent(coudan);
                break;
            default:
                break;
        }
        this.coudan = coudan;
    }

    public String currentText() {
        // Only BELOW_MIN is refused; every other level, NONE included, goes on to format the
        // current tier.
        switch (coudan.level()) {
            case BELOW_MIN:
                throw new IllegalStateException("No condition satisfied");
            default:
                String currentCondition = formatCondition(coudan.currentCondition(), currentConditionFormatter);
                String currentAction = formatActions(coudan.currentActions(), currentActionFormatter);
                if (currentDecorator != null) {
                    // This wraps the whole condition and action strings, on top of any decorators
                    // the per-part formatters already applied.
                    currentCondition = currentDecorator.decorate(currentCondition);
                    currentAction = currentDecorator.decorate(currentAction);
                }
                return String.format(currentTextFormat, currentCondition, currentAction);
        }
    }

    public String nextText() {
        switch (coudan.level()) {
            // Only ABOVE_MAX is refused, since there is no next tier to describe.
            case ABOVE_MAX:
                throw new IllegalStateException("Alread above highest condition");
            default:
                // The gap is formatted like a condition, so it carries the same unit and decimal
                // rules.
                String gap = formatCondition(coudan.gap(), gapConditionFormatter);
                String nextCondition = formatCondition(coudan.nextCondition(), nextConditionFormatter);
                String nextAction = formatActions(coudan.nextActions(),
                        nextActionFormatter);
                if (nextDecorator != null) {
                    nextCondition = nextDecorator.decorate(nextCondition);
                    nextAction = nextDecorator.decorate(nextAction);
                }
                return String.format(nextTextFormat,
                       gap, nextCondition, nextAction);
        }
    }

    private void requireCurrent(Coudan coudan) {
        // An empty action array counts as missing, the same as null.
        if (coudan.currentCondition() == null || coudan.currentActions() == null || coudan.currentActions().length == 0) {
            throw new IllegalStateException("No current condition or action");
        }
    }

    private void requireNext(Coudan coudan) {
        // Same rule as requireCurrent, applied to the next tier.
        if (coudan.nextCondition() == null || coudan.nextActions() == null || coudan.nextActions().length == 0) {
            throw new IllegalStateException("No next condition or action");
        }
    }

    private String formatCondition(Coudan.Condition condition, ConditionFormatter formatter) {
        if (condition == null) {
            throw new NullPointerException("condition is null");
        }
        // PIECE amounts print with no decimals, all other units with two, in the default locale:
        // 3.0 pieces gives "3", and 99.5 gives "99.50".
        String amount = String.format(condition.getUnit() == Coudan.Unit.PIECE
                ? "%.0f" : "%.2f", condition.getAmount());
        // The decorator wraps only the number, before the number is placed into the format.
        if (formatter.decorator != null) {
            amount = formatter.decorator.decorate(amount);
        }
        if (formatter.formatter == null) {
            // Writes the default into the formatter object itself, so it stays set for every later
            // call that uses that object.
            formatter.formatter = DEFAULT_CONDITION_FORMATTER_STRING;
        }
        // The format takes the amount and the unit's toString, in that order; with the default "满
        // %s %s" this gives "满 3 " followed by the unit text.
        return String.format(formatter.formatter, amount, condition.getUnit().toString());
    }

    private String formatActions(Coudan.Action[] source, ActionFormatter actionFormatter) {
        String[] actionTexts = formatEachAction(source, actionFormatter);
        StringBuilder sb = new StringBuilder();
        // A null or empty divider falls back to an ASCII comma, while a new ActionFormatter starts
        // with a full-width comma; three actions a, b, c with the default give "a，b，c".
        String divider = TextUtils.isEmpty(actionFormatter.divider) ? "," : actionFormatter.divider;
        // An empty action array yields an empty string.
        if (actionTexts.length > 0) {
            for (int i = 0; i < actionTexts.length; i++) {
                if (i != 0) {
                    sb.append(divider);
                }
                sb.append(actionTexts[i]);
            }
        }
        return sb.toString();
    }

    private String[] formatEachAction(Coudan.Action[] source, ActionFormatter actionFormatter) {
        String[] result = new String[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = formatAction(source[i], actionFormatter);
        }
        return result;
    }

    /**
     * 单个活动的文本格式化
     *
     */
    @SuppressLint("DefaultLocale")
    private String formatAction(Coudan.Action action, ActionFormatter actionFormatter) {
        String result;
        // Description actions show their text as is; every other type shows the discount through
        // discountFormatter.
        if (action.getType() == Coudan.Action.Type.DESCRIPTION) {
            String description = action.getDescription();
            if (actionFormatter.descDecorator != null) {
                description = actionFormatter.descDecorator.decorate(description);
            }
            result = description;
        } else {
            // Example: a discount of 5 becomes "5.00", and with the default format the result is
            // "减 5.00 元".
            String unitPrice = String.format("%.2f", action.getDiscount());
            if (actionFormatter.discountFormatter == null) {
                actionFormatter.discountFormatter = DEFAULT_DISCOUNT_FORMATTER_STRING;
            }
            result = String.format(actionFormatter.discountFormatter, unitPrice);
            // Unlike the condition decorator, this wraps the whole formatted phrase, not just the
            // number.
            if (actionFormatter.discountDecorator != null) {
                result = actionFormatter.discountDecorator.decorate(result);
            }
        }
        return result;
    }

    /**
     * Every setter is optional and returns the Builder for chaining; create passes the collected
     * values to the constructor, which applies the condition fallbacks.
     */
    public static class Builder {
        private ActionFormatter currentActionFormatter;
        private ActionFormatter nextActionFormatter;
        private String currentText;
        private String nextText;
        private ConditionFormatter currentConditionFormatter;
        private ConditionFormatter nextConditionFormatter;
        private ConditionFormatter gapConditionFormatter;
        private Decorator currentDecorator;
        private Decorator nextDecorator;

        public Builder currentActionFormatter(ActionFormatter actionFormatter) {
            this.currentActionFormatter = actionFormatter;
            return this;
        }

        public Builder nextActionFormatter(ActionFormatter actionFormatter) {
            this.nextActionFormatter = actionFormatter;
            return this;
        }

        public Builder currentConditionFormatter(ConditionFormatter conditionFormatter) {
            this.currentConditionFormatter = conditionFormatter;
            return this;
        }

        public Builder nextConditionFormatter(ConditionFormatter conditionFormatter) {
            this.nextConditionFormatter = conditionFormatter;
            return this;
        }

        public Builder gapFormatter(ConditionFormatter conditionFormatter) {
            this.gapConditionFormatter = conditionFormatter;
            return this;
        }

        public Builder currentTextFormatter(String currentText) {
            this.currentText = currentText;
            return this;
        }

        public Builder nextTextFormatter(String nextText) {
            this.nextText = nextText;
            return this;
        }

        /**
         * Applied to both the condition text and the action text of the current tier.
         */
        public Builder currrentPromotionDecorator(Decorator decorator) {
            this.currentDecorator = decorator;
            return this;
        }

        /**
         * Applied to the next condition and next action text only, not to the gap.
         */
        public Builder nextPromotionDecorator(Decorator decorator) {
            this.nextDecorator = decorator;
            return this;
        }

        public CoudanFormatter create() {
            return new CoudanFormatter(this);
        }
    }

    /**
     * 条件的格式
     */
    public static class ConditionFormatter {

        /**
         * 参数1：条件值；参数2：单位。
         */
        public String formatter = DEFAULT_CONDITION_FORMATTER_STRING;
        /**
         * When set, wraps only the formatted amount.
         */
        public Decorator decorator;

        /**
         * Shared by every CoudanFormatter built without a condition formatter, so changing its
         * fields affects all of them.
         */
        public static final ConditionFormatter DEFAULT_CONDITION_FORMATTER = new ConditionFormatter();
    }

    /**
     * 促销优惠活动的格式
     */
    public static class ActionFormatter {
        /**
         * Its single %s receives the discount with two decimals.
         */
        public String discountFormatter = DEFAULT_DISCOUNT_FORMATTER_STRING;
        /**
         * Wraps the text of description actions.
         */
        public Decorator descDecorator;
        /**
         * Wraps the whole formatted discount phrase.
         */
        public Decorator discountDecorator;
        public String divider = "，";
    }

    public static class HtmlColorDecorator implements Coudan.Decorator {

        private String color;

        public HtmlColorDecorator() {
            this("#dd2727");
        }

        public HtmlColorDecorator(String color) {
            this.color = color;
        }

        @Override
        public String decorate(String content) {
            // The content is inserted as is, without escaping.
            return "<font color='" + color + "'>" + content + "</font>";
        }
    }
}
