package com.taobao.android.filleritem;

/**
 * Where a seller's checked lines stand among the seller's promotion levels: the highest level they reach
 * (current) and the lowest they don't (next), with the gap to it. level() is NONE for a seller without
 * levels, BELOW_MIN when none is reached, ABOVE_MAX when the highest is, else INTERMEDIATE.
 */
public class Coudan {

    public enum Level {
        NONE, BELOW_MIN, INTERMEDIATE, ABOVE_MAX
    }

    public enum Unit {
        PIECE("件"), YUAN("元");

        private final String text;

        Unit(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /** Dresses a text for showing (CoudanFormatter). */
    public interface Decorator {
        String decorate(String content);
    }

    /** What a level asks: an amount of yuan or of pieces. */
    public static class Condition {
        private double amount;
        private Unit unit;

        Condition() {
        }

        Condition(double amount, Unit unit) {
            this.amount = amount;
            this.unit = unit;
        }

        public double getAmount() {
            return amount;
        }

        public Unit getUnit() {
            return unit;
        }
    }

    /** What a level gives: a discount in yuan, or what its description says (e.g. free postage). */
    public static class Action {
        public enum Type {
            DISCOUNT, DESCRIPTION
        }

        private Type type;
        private double discount;
        private String description;

        public Type getType() {
            return type;
        }

        public double getDiscount() {
            return discount;
        }

        public String getDescription() {
            return description;
        }
    }

    private final CoudanBean bean;
    private CoudanBean.Step current;
    private CoudanBean.Step next;

    public Coudan(CoudanBean bean) {
        this.bean = bean;
        for (CoudanBean.Step step : bean.levels) {
            if (reached(step.condition)) {
                current = step;
            } else if (next == null) {
                next = step;
            }
        }
    }

    private double progress(Unit unit) {
        return unit == Unit.PIECE ? bean.totalCount : bean.totalPrice;
    }

    private boolean reached(Condition condition) {
        return progress(condition.unit) >= condition.amount;
    }

    public Level level() {
        if (current == null && next == null) {
            return Level.NONE;
        }
        return current == null ? Level.BELOW_MIN : next == null ? Level.ABOVE_MAX : Level.INTERMEDIATE;
    }

    public String[] itemIds() {
        return bean.itemIds;
    }

    public String sellerId() {
        return bean.sellerId;
    }

    public Double totalPrice() {
        return bean.totalPrice;
    }

    public Condition currentCondition() {
        return current == null ? null : current.condition;
    }

    public Action[] currentActions() {
        return current == null ? null : current.actions;
    }

    public Condition nextCondition() {
        return next == null ? null : next.condition;
    }

    public Action[] nextActions() {
        return next == null ? null : next.actions;
    }

    /** What is left to reach the next level, in its unit; null above the highest. */
    public Condition gap() {
        return next == null ? null : new Condition(next.condition.amount - progress(next.condition.unit),
                next.condition.unit);
    }
}
