/*
 * Builds the drawer view, wires a two-column grid to an adapter, and leaves all fetching to a
 * FillerItemsPresenter. The presenter calls back through the FillerItemsView methods below to
 * switch between the loading view, the empty hint, the level header and the item grid. setHeader
 * shows the current and next level in brief form, and can go on to ask the presenter for items.
 * showDetail swaps the header for a fuller panel. That panel is inflated on first use and placed
 * right after the header in the same parent, so the detail field stays null until then.
 */
package com.taobao.android.filleritem;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.android.filleritem.protocol.Tracker;
import com.taobao.android.filleritem.view.CartFillerAdapter;
import com.taobao.android.filleritem.view.CartFillerAdapterProvider;
import com.taobao.android.filleritem.view.GridDividerDecoration;

import java.util.List;

/**
 * The fill-up drawer of one seller, over the host's screen. Arguments: ARG_SELLER_ID, ARG_CART_FROM and
 * ARG_APP_ID (the recommend scene). It opens at once and asks for the seller's levels, then for the items
 * that help to the next one; closing the drawer removes the fragment. ToolsHolder.setTools must have run.
 */
public class FillerItemsFragment extends Fragment implements FillerItemsView {

    /**
     * Keys of the arguments Bundle. ARG_APP_ID is read with getLong, so it must be stored as a
     * long; stored as any other type, or missing, it reads as 0.
     */
    public static final String ARG_SELLER_ID = "sellerId";
    public static final String ARG_CART_FROM = "cartFrom";
    public static final String ARG_APP_ID = "appId";

    DrawerLayout drawerLayout;
    View drawer;
    View header;
    TextView currentLevelTextView;
    TextView nextLevelTextView;
    View expandIcon;
    Tracker tracker;
    /**
     * Null until the first showDetail, which is why every hiding of it goes through the null-safe
     * setVisibility.
     */
    private View detail;
    private RecyclerView listView;
    private View loadingView;
    private TextView emptyView;
    private CartFillerAdapter adapter;
    private FillerItemsPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        drawerLayout = (DrawerLayout) inflater.inflate(FillerResources.LayoutRes.filleritem_fragment_main, container, false);
        drawer = drawerLayout.findViewById(FillerResources.IdRes.filleritem_drawer);
        header = drawerLayout.findViewById(FillerResources.IdRes.tm_cart_coudan_header);
        currentLevelTextView = (TextView) header.findViewById(FillerResources.IdRes.tm_cart_coudan_current_level);
        nextLevelTextView = (TextView) header.findViewById(FillerResources.IdRes.tm_cart_coudan_next_level);
        expandIcon = header.findViewById(FillerResources.IdRes.filleritem_expand);
        header.findViewById(FillerResources.IdRes.CLOSE).setOnClickListener(new CloseDrawerClickListener(this));
        listView = (RecyclerView) drawerLayout.findViewById(FillerResources.IdRes.tm_cart_coudan_listview);
        // The loading and empty views have no ids here: they are found by position, at index 1 and
        // 2 of the list's parent, so reordering that layout breaks these casts.
        ViewGroup listFrame = (ViewGroup) listView.getParent();
        loadingView = listFrame.getChildAt(1);
        emptyView = (TextView) listFrame.getChildAt(2);
        // Requires ToolsHolder to be set already; the tracker it gives may be null.
        tracker = ToolsHolder.tracker();

        // A host-supplied adapter wins; the default adapter is built only when the provider
        // returns null.
        adapter = CartFillerAdapterProvider.getCartFillerAdapter(getActivity());
        if (adapter == null) {
            adapter = new CartFillerAdapter(getActivity());
        }
        listView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        listView.addItemDecoration(new GridDividerDecoration(getActivity()));
        listView.setAdapter(adapter);

        // Closing the drawer removes this fragment. isAdded skips a close that comes after the
        // fragment is already gone. commitAllowingStateLoss lets the removal run even after the
        // host has saved its state.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                if (isAdded()) {
                    getFragmentManager().beginTransaction().remove(FillerItemsFragment.this).commitAllowingStateLoss();
                }
            }
        });
        drawerLayout.openDrawer(drawer);

        presenter = new FillerItemsPresenter(this);
        // getArguments must not be null here; a fragment created without arguments throws at this
        // line.
        presenter.queryCoudanInfo(getArguments().getString(ARG_CART_FROM), getArguments().getString(ARG_SELLER_ID), true);
        return drawerLayout;
    }

    @Override
    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dismissLoading() {
        showLoading(false);
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyView(int firstpos, String btn, String emptyHint) {
        // A firstpos of 1 or less hides the header and any open detail as well; 2 or more keeps
        // them and only swaps the grid for the hint. btn is not read here.
        if (firstpos <= 1) {
            header.setVisibility(View.GONE);
            setVisibility(detail, View.GONE);
        }
        listView.setVisibility(View.GONE);
        emptyView.setText(emptyHint);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHeader(Coudan coudan, boolean queryRecommendItems) {
        CoudanFormatter formatter = CoudanFormatters.briefCoudanFormatter(getActivity(), true);
        formatter.input(coudan);
        Coudan.Level level = coudan.level();
        // Below the lowest level there is no current level, so the none string shows instead. At
        // the top level there is no next one, so the next line is hidden and nextText is only
        // asked for otherwise.
        currentLevelTextView.setText(level == Coudan.Level.BELOW_MIN
                ? getString(FillerResources.StringRes.filleritem_none) : Html.fromHtml(formatter.currentText()));
        setVisibility(nextLevelTextView, level == Coudan.Level.ABOVE_MAX ? View.GONE : View.VISIBLE);
        if (level != Coudan.Level.ABOVE_MAX) {
            nextLevelTextView.setText(Html.fromHtml(formatter.nextText()));
        }
        // Each new Coudan folds an open detail back to the header, so the detail never shows older
        // levels.
        header.setVisibility(View.VISIBLE);
        setVisibility(detail, View.GONE);
        // Posted, so it runs on a later turn of the main loop, after the texts set above have been
        // applied to the view.
        currentLevelTextView.post(new ExpandCheckTask(this, coudan));
        if (queryRecommendItems) {
            // The scene id comes from the arguments; an absent ARG_APP_ID sends 0.
            presenter.queryRecommendItems(getArguments().getLong(ARG_APP_ID), coudan);
        }
    }

    /** The header expanded: both levels in full, until the collapse word folds it again. */
    void showDetail(Coudan coudan) {
        ViewGroup content = (ViewGroup) header.getParent();
        if (detail == null) {
            detail = LayoutInflater.from(getActivity()).inflate(FillerResources.LayoutRes.filleritem_view_detail_info, content, false);
            // Index plus one puts the detail directly below the header, where it takes the
            // header's place while shown.
            content.addView(detail, content.indexOfChild(header) + 1);
            detail.findViewById(FillerResources.IdRes.filleritem_collapse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detail.setVisibility(View.GONE);
                    header.setVisibility(View.VISIBLE);
                }
            });
        }
        CoudanFormatter formatter = CoudanFormatters.detailCoudanFormatter(getActivity());
        formatter.input(coudan);
        // Same level rules as setHeader: BELOW_MIN has no current level, ABOVE_MAX has no next
        // one.
        boolean hasCurrent = coudan.level() != Coudan.Level.BELOW_MIN;
        boolean hasNext = coudan.level() != Coudan.Level.ABOVE_MAX;
        TextView currentText = (TextView) detail.findViewById(FillerResources.IdRes.filleritem_current_action_textview);
        currentText.setText(hasCurrent ? Html.fromHtml(formatter.currentText()) : getString(FillerResources.StringRes.filleritem_none));
        TextView nextText = (TextView) detail.findViewById(FillerResources.IdRes.filleritem_next_action_textview);
        nextText.setText(hasNext ? Html.fromHtml(formatter.nextText()) : "");
        // With no next level, the divider, the title and the text of the next level are all hidden
        // together.
        int next = hasNext ? View.VISIBLE : View.GONE;
        setVisibility(detail.findViewById(FillerResources.IdRes.filleritem_action_divider), next);
        setVisibility(detail.findViewById(FillerResources.IdRes.filleritem_next_action_title), next);
        setVisibility(nextText, next);
        header.setVisibility(View.GONE);
        detail.setVisibility(View.VISIBLE);
    }

    @Override
    public void showItems(List<RecommendItem> items) {
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Showing items also clears any earlier empty hint, since the hint and the grid share one
        // place.
        adapter.setRecommendItemList(items);
    }

    @Override
    public void setScmPvid(String scm, String pvid) {
        adapter.setScm(scm);
        adapter.setPvid(pvid);
    }

    /**
     * Tolerates null for detail, which does not exist before the first showDetail.
     */
    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
