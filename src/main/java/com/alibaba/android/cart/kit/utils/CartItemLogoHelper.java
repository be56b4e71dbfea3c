/*
 * Turns a cart item's logo records into child views of a LinearLayout, and shows that layout only
 * when it ends up with children. addLogosView drives the work: buildLogoView picks the icon, text
 * or tag builder by each record's type string. Each builder returns null when its data is empty,
 * so blank or unknown records add nothing. Icon views are tagged "icon" so the caller can size
 * their image once they are added.
 */
package com.alibaba.android.cart.kit.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.protocol.image.ImageLoader;
import com.alibaba.android.cart.kit.view.ServicePresenterView;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemLogo;

import java.util.ArrayList;
import java.util.List;

public class CartItemLogoHelper {

    public static void addLogosView(List<ItemLogo> itemLogos, LinearLayout logoLL) {
        for (ItemLogo logoItem : itemLogos) {
            if (logoItem == null) {
                continue;
            }

            View logoItemView = buildLogoView(logoLL.getContext(), logoItem);
            if (logoItemView != null) {
                logoLL.addView(logoItemView);
                // Only buildIconView sets this tag, so this branch runs just for image logos, and
                // the image view already has a parent when its layout is set.
                if (TextUtils.equals("icon", (String) logoItemView.getTag())) {
                    ImageView logoImageView = (ImageView) logoItemView.findViewById(CartKitResources.IdResources.cart_item_logo_icon);
                    ImageLayoutUtils.setImageViewLayout(logoImageView, logoItem.fields.iconUrl);
                }
            }
        }
        // Children that logoLL held before this call are never removed, so they count here too: an
        // empty list leaves the container visible if it already had views, and it becomes GONE
        // only when it has none at all.
        if (logoLL.getChildCount() > 0) {
            logoLL.setVisibility(View.VISIBLE);
        } else {
            logoLL.setVisibility(View.GONE);
        }
    }

    private static View buildLogoView(Context context, ItemLogo logoItem) {
        // Returns null for a missing context or fields block, for a type other than "icon", "text"
        // or "tag", or when the chosen builder returns null; e.g. type "icon" with an empty
        // iconUrl yields null and the caller skips the record.
        if (context == null || logoItem.fields == null) {
            return null;
        }
        View logoItemView = null;
        String type = logoItem.type;
        if (TextUtils.equals("icon", type)) {
            // 图片
            logoItemView = buildIconView(context, logoItem.fields.iconUrl);
        } else if (TextUtils.equals("text", type)) {
            // 文字
            logoItemView = buildTextView(context, logoItem);
        } else if (TextUtils.equals("tag", type)) {
            // 带颜色标签
            logoItemView = buildTagView(context, logoItem.fields.tags);
        }
        return logoItemView;
    }

    private static View buildIconView(Context context, String iconUrl) {
        View view = null;
        if (!TextUtils.isEmpty(iconUrl)) {
            // With a null root, the layout's own root layout_* attributes are not applied; addView
            // gives the view the container's default params.
            view = LayoutInflater.from(context).inflate(CartKitResources.LayoutResources.ack_list_item_logo_icon, null);
            view.setTag("icon");
            ImageView iconIv = (ImageView) view.findViewById(CartKitResources.IdResources.cart_item_logo_icon);
            // The image is requested from the URL returned by getOriPicLinker, not from iconUrl as
            // given.
            ImageLoader.loadImage(ImageLayoutUtils.getOriPicLinker(iconUrl), iconIv);
        }
        return view;
    }

    private static View buildTextView(Context context, ItemLogo itemLogo) {
        View view = null;
        // The view exists only when a title is present, so the title always shows; an empty value
        // hides just the value TextView, as GONE, through ViewFiller.
        if (!TextUtils.isEmpty(itemLogo.fields.title)) {
            view = LayoutInflater.from(context).inflate(CartKitResources.LayoutResources.ack_list_item_logo_text, null);
            TextView textTitle = (TextView) view.findViewById(CartKitResources.IdResources.cart_item_logo_text_title_tv);
            TextView textValue = (TextView) view.findViewById(CartKitResources.IdResources.cart_item_logo_text_value_tv);
            textTitle.setTextColor(ColorUtils.parseColor(itemLogo.fields.titleColor, context.getResources().getColor(CartKitResources.ColorResources.ack_text_accessory)));
            textValue.setTextColor(ColorUtils.parseColor(itemLogo.fields.valueColor, context.getResources().getColor(CartKitResources.ColorResources.ack_text_accessory)));

            ViewFiller.fillTextWhenNotGone(textTitle, itemLogo.fields.title);
            ViewFiller.fillTextWhenNotGone(textValue, itemLogo.fields.value);
        }
        return view;
    }

    private static View buildTagView(Context context, List<ItemLogo.ItemTag> itemTags) {
        View view = null;
        // A null or empty list yields no view. Entries that are null or have empty text are
        // dropped, but if every entry is dropped the presenter view is still returned with an
        // empty list and counts as a child.
        if (itemTags != null && itemTags.size() != 0) {
            ArrayList<ServicePresenterView.ServiceTag> tags = new ArrayList<>();
            for (ItemLogo.ItemTag itemTag : itemTags) {
                if (itemTag == null || TextUtils.isEmpty(itemTag.text)) {
                    continue;
                }

                ServicePresenterView.ServiceTag serviceTag = new ServicePresenterView.ServiceTag();
                serviceTag.text = itemTag.text;
                serviceTag.bgColor = itemTag.bgColor;
                serviceTag.borderColor = itemTag.borderColor;
                tags.add(serviceTag);
            }
            ServicePresenterView servicePresenterView = (ServicePresenterView) LayoutInflater
                    .from(context).inflate(CartKitResources.LayoutResources.ack_list_item_logo_tag, null);
            servicePresenterView.setServices(tags);
            view = servicePresenterView;
        }
        return view;
    }

    /**
     * Appends a text logo (a picture-less item icon's word, in its colour) and shows the container.
     */
    public static void addJhsLogosViewByBizIcon(LinearLayout logoLL, String text, String color) {
        // Text is not checked, so an empty string still adds a child, and the container is made
        // visible in every case.
        TextView logoView = new TextView(logoLL.getContext());
        logoView.setText(text);
        logoView.setTextSize(10);
        logoView.setTextColor(ColorUtils.parseColor(color, 0xffff5000));
        logoLL.addView(logoView);
        logoLL.setVisibility(View.VISIBLE);
    }
}
