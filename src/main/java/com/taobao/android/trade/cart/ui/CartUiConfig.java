/*
 * Holds display options for the cart screen as public mutable fields, each paired with a setter
 * that stores the value unchanged and returns the same instance, so settings can be chained in one
 * expression such as new CartUiConfig().setShowBack(true).setTitleLayout(id). No setter validates,
 * clamps or reacts to its argument, so writing a field directly has exactly the same effect as
 * calling its setter. Nothing in the class reads these values; callers elsewhere decide what each
 * one means.
 */
package com.taobao.android.trade.cart.ui;

public class CartUiConfig {
    ///////////////UI配置/////////////
    public boolean showTopMessageIcon = true;
    public boolean showTotalGoodsCount = true;
    /**
     * The int options here start at -1 or 0 as written, and the setters accept any value,
     * including negative ones, without checking.
     */
    public int titleLayout = -1;
    public int bottomLayoutId = -1;
    public boolean isShowToFavorBtn = true;
    public boolean isShowFeeTip = true;
    public boolean isShowTakeShopPromotion = true;
    /**
     * Fields without an initializer, such as this flag, isShowRecommend, defaultGoodsImage and
     * noDataCartIcon, take Java's defaults of false and 0.
     */
    public boolean isShowFindSimilarity;
    public boolean isShowInvalidReason = false;
    public int invalidReasonColor = 0;
    public boolean isShowEditSku = true;
    public boolean isShowRecommend;
    public int defaultGoodsImage;
    public int noDataCartIcon;
    public boolean isShowBack = false;


    /**
     * Both loading options default to 0, the same value as the constant loading_default_dialog
     * declared further down.
     */
    public int enterLoading = 0;
    public int innerLoading = 0;

    public boolean isShowDefaultSessionInvalid = false;
    public boolean isShowDefaultNetUnavailable = true;

    /**
     * Every setter follows this pattern of assigning and then returning this, so order within a
     * chain only matters when the same setter is called twice, in which case the last call wins.
     */
    public CartUiConfig setShowTopMessageIcon(boolean showTopMessageIcon) {
        this.showTopMessageIcon = showTopMessageIcon;
        return this;
    }

    public CartUiConfig setShowTotalGoodsCount(boolean showTotalGoodsCount) {
        this.showTotalGoodsCount = showTotalGoodsCount;
        return this;
    }

    public CartUiConfig setTitleLayout(int titleLayout) {
        this.titleLayout = titleLayout;
        return this;
    }

    public CartUiConfig setBottomLayoutId(int bottomLayoutId) {
        this.bottomLayoutId = bottomLayoutId;
        return this;
    }

    public CartUiConfig setShowToFavorBtn(boolean showToFavorBtn) {
        isShowToFavorBtn = showToFavorBtn;
        return this;
    }

    public CartUiConfig setShowFeeTip(boolean showFeeTip) {
        isShowFeeTip = showFeeTip;
        return this;
    }

    public CartUiConfig setShowTakeShopPromotion(boolean showTakeShopPromotion) {
        isShowTakeShopPromotion = showTakeShopPromotion;
        return this;
    }

    public CartUiConfig setShowFindSimilarity(boolean showFindSimilarity) {
        isShowFindSimilarity = showFindSimilarity;
        return this;
    }

    public CartUiConfig setShowInvalidReason(boolean showInvalidReason) {
        isShowInvalidReason = showInvalidReason;
        return this;
    }

    public CartUiConfig setInvalidReasonColor(int invalidReasonColor) {
        this.invalidReasonColor = invalidReasonColor;
        return this;
    }

    public CartUiConfig setShowEditSku(boolean showEditSku) {
        isShowEditSku = showEditSku;
        return this;
    }

    public CartUiConfig setShowRecommend(boolean showRecommend) {
        isShowRecommend = showRecommend;
        return this;
    }

    public CartUiConfig setDefaultGoodsImage(int defaultGoodsImage) {
        this.defaultGoodsImage = defaultGoodsImage;
        return this;
    }

    public CartUiConfig setNoDataCartIcon(int noDataCartIcon) {
        this.noDataCartIcon = noDataCartIcon;
        return this;
    }

    public CartUiConfig setShowBack(boolean showBack) {
        isShowBack = showBack;
        return this;
    }

    public CartUiConfig setEnterLoading(int enterLoading) {
        this.enterLoading = enterLoading;
        return this;
    }

    public CartUiConfig setInnerLoading(int innerLoading) {
        this.innerLoading = innerLoading;
        return this;
    }

    public CartUiConfig setShowDefaultSessionInvalid(boolean showDefaultSessionInvalid) {
        isShowDefaultSessionInvalid = showDefaultSessionInvalid;
        return this;
    }

    public CartUiConfig setShowDefaultNetUnavailable(boolean showDefaultNetUnavailable) {
        isShowDefaultNetUnavailable = showDefaultNetUnavailable;
        return this;
    }

    /**
     * These constants are the named int values -1 through 2, but the loading fields are plain
     * ints, so nothing forces them to hold one of these four.
     */
    public static final int loading_not_show = -1;
    public static final int loading_default_dialog = 0;
    public static final int loading_default_full_page = 1;
    public static final int loading_custom = 2;

    /**
     * These style options are declared after the constants but behave like the ones above: public,
     * mutable and settable through chaining setters.
     */
    public int checkboxBgId = -1;

    public int brightTextColor = 0;
    public int brightBtnBg = -1;

    public int dialogLayoutId = -1;
    public int dialogThemeId = -1;

    public CartUiConfig setCheckboxBgId(int checkboxBgId) {
        this.checkboxBgId = checkboxBgId;
        return this;
    }

    public CartUiConfig setBrightTextColor(int brightTextColor) {
        this.brightTextColor = brightTextColor;
        return this;
    }

    public CartUiConfig setBrightBtnBg(int brightBtnBg) {
        this.brightBtnBg = brightBtnBg;
        return this;
    }

    public CartUiConfig setDialogLayoutId(int dialogLayoutId) {
        this.dialogLayoutId = dialogLayoutId;
        return this;
    }

    public CartUiConfig setDialogThemeId(int dialogThemeId) {
        this.dialogThemeId = dialogThemeId;
        return this;
    }
}
