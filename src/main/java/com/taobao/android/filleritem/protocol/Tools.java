package com.taobao.android.filleritem.protocol;

import android.widget.ImageView;

import com.taobao.cart.protocol.event.ViewEventInterface;

/**
 * What the host gives the drawer (ToolsHolder.setTools): its logger and tracker (either may be null),
 * its image loader, and the handler of the grid's clicks: onViewOperator(view, 0, item) for an item,
 * (view, 1, item) for its cart button, the item being a RecommendItem.
 */
public interface Tools {

    ILogger logger();

    Tracker tracker();

    ImageLoader imageLoader();

    ViewEventInterface viewEvent();

    interface ImageLoader {
        void load(ImageView view, String url);
    }
}
