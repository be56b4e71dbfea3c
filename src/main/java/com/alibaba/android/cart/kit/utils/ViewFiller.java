/*
 * Shows a view filled with text or an image URL when the data is non-empty, and otherwise hides it
 * as either GONE or INVISIBLE. fill makes the decision and calls a Filler's show, fill and hide
 * steps. VisibilityFiller supplies the show and hide steps, and four stateless prebuilt fillers
 * back the typed shortcuts at the end.
 */
package com.alibaba.android.cart.kit.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.imagecompat.AliImageView;

public class ViewFiller {
    private static final VisibilityFiller<TextView> textWhenNotInvisibleFiller =
        new VisibilityFiller<TextView>(View.INVISIBLE) {
            @Override
            public void fillView(TextView view, CharSequence data) {
                view.setText(data);
            }
        };
    private static final VisibilityFiller<TextView> textWhenNotGoneFiller =
        new VisibilityFiller<TextView>(View.GONE) {
            @Override
            public void fillView(TextView view, CharSequence data) {
                view.setText(data);
            }
        };
    private static final VisibilityFiller<AliImageView> imageWhenNotInvisibleFiller =
        new VisibilityFiller<AliImageView>(View.INVISIBLE) {
            @Override
            public void fillView(AliImageView view, CharSequence data) {
                // data is never null or empty here, because fill calls fillView only after its
                // emptiness check.
                view.setImageUrl(data.toString());
            }
        };

    private static final VisibilityFiller<AliImageView> imageWhenNotGoneFiller =
        new VisibilityFiller<AliImageView>(View.GONE) {
            @Override
            public void fillView(AliImageView view, CharSequence data) {
                view.setImageUrl(data.toString());
            }
        };

    public interface Filler<T extends View> {
        /**
         * 显示 View
         */
        void showView(T view);

        /**
         * 隐藏 View
         */
        void hideView(T view);

        /**
         * 填充 View
         */
        void fillView(T view, CharSequence data);
    }

    public static abstract class VisibilityFiller<T extends View> implements Filler<T> {

        private int hiddenVisibility;

        /**
         * @param hiddenVisibility View.GONE or View.INVISIBLE
         */
        public VisibilityFiller(int hiddenVisibility) {
            // Any value other than INVISIBLE, VISIBLE included, becomes GONE, so hideView can
            // never leave the view shown.
            this.hiddenVisibility = hiddenVisibility == View.INVISIBLE ? View.INVISIBLE : View.GONE;
        }

        @Override
        public void showView(T view) {
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideView(T view) {
            view.setVisibility(hiddenVisibility);
        }
    }

    public static <T extends View> void fill(T view, CharSequence data, Filler<T> filler) {
        fill(view, data, null, filler);
    }

    public static <T extends View> void fill(T view, CharSequence data, CharSequence emptyView,
                                             Filler<T> filler) {
        // A null view or filler makes the call a no-op, and the view keeps its current visibility.
        if (filler == null || view == null) {
            return;
        }

        // emptyView is fallback text, not a View: data "" with emptyView "N/A" displays "N/A",
        // while both empty hides the view. The two-argument fill passes null, so empty data there
        // always hides.
        CharSequence displayString = TextUtils.isEmpty(data) ? emptyView : data;

        if (!TextUtils.isEmpty(displayString)) {
            // showView runs before fillView, so a view hidden by an earlier empty call becomes
            // visible again.
            filler.showView(view);
            filler.fillView(view, displayString);
        } else {
            filler.hideView(view);
        }
    }

    public static <T extends TextView> void fillTextWhenNotInvisible(T view, CharSequence data) {
        fill(view, data, textWhenNotInvisibleFiller);
    }

    public static <T extends TextView> void fillTextWhenNotGone(T view, CharSequence data) {
        fill(view, data, textWhenNotGoneFiller);
    }

    public static <T extends AliImageView> void fillImgWhenNotInvisible(T view, CharSequence data) {
        fill(view, data, imageWhenNotInvisibleFiller);
    }

    public static <T extends AliImageView> void fillImgWhenNotGone(T view, CharSequence data) {
        fill(view, data, imageWhenNotGoneFiller);
    }
}
