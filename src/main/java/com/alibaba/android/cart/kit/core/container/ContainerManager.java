/*
 * Merges an ordered list of containers into one flat adapter data source and maps each flat
 * position to a container and a position inside it by walking the list and summing visible item
 * counts. The main container is put in first under the key "Main_Container"; after that, the
 * config callback runs. Header containers are pushed in front and footer containers appended, each
 * first given the key, the engine and the indexer, then configured and registered. Adapter calls,
 * recycler callbacks and lifecycle calls are forwarded to the containers in list order. The
 * lifecycle listener is registered with the engine's EventService when a first non-null engine is
 * set, and onDestroy nulls all state.
 */
package com.alibaba.android.cart.kit.core.container;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderIndexer;
import com.alibaba.android.cart.kit.core.list.CartAdapter;
import com.alibaba.android.cart.kit.core.recycler.RecyclerCartAdapter;
import com.alibaba.android.cart.kit.core.recycler.RecyclerViewHolder;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.utils.Preconditions;
import com.taobao.android.trade.event.EventService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ContainerManager {

    protected CartMainContainer mainContainer;
    protected BaseCartCore<?, ? extends ICartAdapterView<?>> engine;
    protected IViewHolderIndexer vhIndexer;

    /**
     * List order is display order; each entry pairs a key with its container.
     */
    protected LinkedList<ContainerKey> containerList;
    protected Map<String, List> dataByKey;
    protected IContainerConfig containerConfig;

    public interface IContainerConfig {
        void configContainer(ContainerManager containerManager);
    }

    /**
     * setEngine runs while containerList is still null, so it only stores the engine and registers
     * the lifecycle listener; containers added afterwards through addContainerToHeader or
     * addContainerToFooter get the engine when they are added.
     */
    public ContainerManager(CartMainContainer mainContainer,
                            BaseCartCore<?, ? extends ICartAdapterView<?>> engine, @NonNull IContainerConfig containerConfig) {
        this.mainContainer = mainContainer;
        this.containerConfig = containerConfig;
        Preconditions.checkNotNull(this.containerConfig, "IContainerConfig must not be null!");
        if (mainContainer != null) {
            this.vhIndexer = this.mainContainer.getViewHolderIndexer();
        }
        setEngine(engine);
        initContainers();
    }

    /**
     * The recycler adapter takes precedence over the list adapter; if both are null there is no
     * main container and vhIndexer stays null.
     */
    public ContainerManager(RecyclerCartAdapter recyclerAdapter, CartAdapter listAdapter,
                            BaseCartCore<?, ? extends ICartAdapterView<?>> engine, @NonNull IContainerConfig containerConfig) {
        this.containerConfig = containerConfig;
        Preconditions.checkNotNull(this.containerConfig, "IContainerConfig must not be null!");
        if (recyclerAdapter != null) {
            this.mainContainer = new CartMainContainer(recyclerAdapter);
            this.vhIndexer = recyclerAdapter.getVHIndexer();
        } else if (listAdapter != null) {
            this.mainContainer = new CartMainContainer(listAdapter);
            this.vhIndexer = listAdapter.getVHIndexer();
        }
        setEngine(engine);
        initContainers();
    }

    /**
     * Rebuilds the list from scratch. The config callback runs last, so any container it adds sees
     * the main container already in place, and header additions land in front of it.
     */
    private void initContainers() {
        if (this.containerList == null) {
            this.containerList = new LinkedList<ContainerKey>();
        }
        containerList.clear();
        // the main container always comes first
        if (mainContainer != null) {
            mainContainer.setContainerKey("Main_Container");
            containerList.add(new ContainerKey("Main_Container", mainContainer));
        }
        if (this.dataByKey == null) {
            this.dataByKey = new HashMap<>();
        }
        // config other containers
        if (containerConfig != null) {
            containerConfig.configContainer(this);
        }
    }

    /**
     * Does nothing without an engine or when the engine has no EventService; the same listener is
     * registered for all six lifecycle event codes.
     */
    public void addLifeListener() {
        if (engine != null) {
            EventService eventService = engine.getService(EventService.class);
            if (eventService != null) {
                eventService.register(EventCodes.EVENT_ON_CREATE, lifeListener);
                eventService.register(EventCodes.EVENT_ON_START, lifeListener);
                eventService.register(EventCodes.EVENT_ON_RESUME, lifeListener);
                eventService.register(EventCodes.EVENT_ON_PAUSE, lifeListener);
                eventService.register(EventCodes.EVENT_ON_STOP, lifeListener);
                eventService.register(EventCodes.EVENT_ON_DESTROY, lifeListener);
            }
        }
    }

    public BaseCartCore<?, ? extends ICartAdapterView<?>> getEngine() {
        return engine;
    }

    /**
     * isFirst is read before the field is overwritten, so the listener is registered only when the
     * engine goes from null to non-null. Swapping one engine for another pushes the new engine to
     * every container without registering again.
     */
    public void setEngine(BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
        boolean isFirst = this.engine == null;
        this.engine = engine;
        if (this.engine != null) {
            if (containerList != null && containerList.size() > 0) {
                for (ContainerKey containerKey : containerList) {
                    if (containerKey != null && containerKey.container != null) {
                        containerKey.container.setEngine(this.engine);
                    }
                }
            }
            if (isFirst) {  // register lifecycle listener
                addLifeListener();
            }
        }
    }

    /**
     * To add a new container
     *
     * @param key       the key to this container
     * @param container the container to add
     */
    public synchronized void addContainerToHeader(String key, BaseContainer container) {
        // The key, engine and indexer are set before configContainer and
        // registerComponentToVHIndexer, because registration goes through the indexer. A null
        // container or a null or empty key is ignored.
        if (container != null && !TextUtils.isEmpty(key) && containerList != null) {
            container.setContainerKey(key);
            container.setEngine(engine);
            container.setViewHolderIndexer(vhIndexer);
            container.configContainer();
            container.registerComponentToVHIndexer();

            // A duplicate key replaces the container in its existing slot, so it is not moved to
            // the front; the replaced container does not get onDestroy.
            ContainerKey containerKey = getPair(key);
            if (containerKey == null) {
                containerList.addFirst(new ContainerKey(key, container));
            } else {
                containerKey.container = container;
            }
        }
    }

    /**
     * To add a new container
     *
     * @param key       the key to this container
     * @param container the container to add
     */
    public synchronized void addContainerToFooter(String key, BaseContainer container) {
        // Same steps as addContainerToHeader, but a new key is appended at the end of the list.
        if (container != null && !TextUtils.isEmpty(key) && containerList != null) {
            container.setContainerKey(key);
            container.setEngine(engine);
            container.setViewHolderIndexer(vhIndexer);
            container.configContainer();
            container.registerComponentToVHIndexer();

            // As in addContainerToHeader, an existing key keeps its position and only its
            // container is swapped.
            ContainerKey containerKey = getPair(key);
            if (containerKey == null) {
                containerList.add(new ContainerKey(key, container));
            } else {
                containerKey.container = container;
            }
        }
    }

    /**
     * To remove a exist container
     *
     * @param container the container to remove
     */
    public synchronized void removeContainer(BaseContainer container) {
        // Matches by equals and removes only the first match, calling onDestroy before taking it
        // out of the list.
        if (containerList == null || container == null) {
            return;
        }
        ContainerKey containerKey = null;
        for (ContainerKey ck : containerList) {
            if (ck != null && ck.container != null
                    && ck.container.equals(container)) {
                containerKey = ck;
                break;
            }
        }
        if (containerKey != null) {
            containerKey.container.onDestroy();
            containerList.remove(containerKey);
        }
    }

    /**
     * To remove a exist container
     *
     * @param index index of this container
     */
    public synchronized void removeContainer(int index) {
        // Out-of-range indices are ignored. Index 0 is the main container only until a header is
        // added, and removing the main container this way leaves the mainContainer field set.
        if (containerList == null || index >= containerList.size() || index < 0) {
            return;
        }
        ContainerKey containerKey = containerList.get(index);
        if (containerKey != null) {
            if (containerKey.container != null) {
                containerKey.container.onDestroy();
            }
            containerList.remove(containerKey);
        }
    }

    /**
     * To remove a exist container
     *
     * @param key the key of the specific container to remove
     */
    public synchronized void removeContainer(String key) {
        // Matches by key through checkKey and removes only the first match, destroying it first.
        if (containerList == null || key == null) {
            return;
        }
        ContainerKey containerKey = null;
        for (ContainerKey ck : containerList) {
            if (ck != null && ck.container != null
                    && ck.container.checkKey(key)) {
                containerKey = ck;
                break;
            }
        }
        if (containerKey != null) {
            containerKey.container.onDestroy();
            containerList.remove(containerKey);
        }
    }

    /**
     * To set list data to container
     *
     * @param key      the key of the container
     * @param listData the data in list to set
     */
    public void setListDataToContainer(String key, List listData) {
        // An unknown key is ignored silently.
        ContainerKey containerKey = getPair(key);
        if (containerKey != null && containerKey.container != null) {
            containerKey.container.setContainerData(listData);
        }
    }

    /**
     * To get the list data to the container
     *
     * @param key the key of the container
     * @return the list data
     */
    public List getListDataFromContainer(String key) {
        ContainerKey containerKey = getPair(key);
        if (containerKey != null && containerKey.container != null) {
            return containerKey.container.getContainerData();
        }
        return null;
    }

    /**
     * To get the container item by key in the list
     *
     * @param key the key of container
     * @return pair or null
     */
    public ContainerKey getPair(String key) {
        // Linear search in display order; returns the first entry whose container's key equals
        // key.
        if (containerList == null || key == null) {
            return null;
        }
        for (ContainerKey pair : containerList) {
            if (pair != null && pair.container != null
                    && pair.container.checkKey(key)) {
                return pair;
            }
        }
        return null;
    }

    /**
     * To get the container item by key in the list
     *
     * @param key the key of container
     * @return pair or null
     */
    public BaseContainer getContainer(String key) {
        if (containerList == null || key == null) {
            return null;
        }
        for (ContainerKey pair : containerList) {
            if (pair != null && pair.container != null
                    && pair.container.checkKey(key)) {
                return pair.container;
            }
        }
        return null;
    }

    /**
     * To clear the container list.
     *
     * @param keepMainContainer flag if keeping the main container or not
     */
    public void clearContainerList(boolean keepMainContainer) {
        // The main container is identified by reference. Every other container is destroyed, the
        // list is cleared, and the kept main container is put back as the only entry; with
        // keepMainContainer false the main container is destroyed as well.
        if (containerList != null) {
            ContainerKey containerKey = null;
            for (ContainerKey ck : containerList) {
                if (ck != null && ck.container == mainContainer && keepMainContainer) {
                    containerKey = ck;
                    continue;
                }
                if (ck.container != null) {
                    ck.container.onDestroy();
                }
            }
            containerList.clear(); // clear old data
            if (keepMainContainer && containerKey != null) { // add main container back
                containerList.add(containerKey);
            }
        }
    }

    /**
     * To get all containers' list which is ordered
     *
     * @return containers list
     */
    public LinkedList<ContainerKey> getContainerList() {
        return containerList;
    }

    /**
     * To get the main container.
     *
     * @return main container
     */
    public CartMainContainer getCartMainContainer() {
        return mainContainer;
    }

    /*========== ========== adapter wrapper methods start ========== ==========*/

    /**
     * To set the view holder indexer to all containers
     *
     * @param vhIndexer IViewHolderIndexer from adapter
     */
    public void setVHIndexer(IViewHolderIndexer vhIndexer) {
        // Replaces the indexer on the manager and on the containers already present; registration
        // is not run again.
        this.vhIndexer = vhIndexer;
        if (containerList != null && containerList.size() > 0) {
            for (ContainerKey containerKey : containerList) {
                if (containerKey != null && containerKey.container != null) {
                    containerKey.container.setViewHolderIndexer(vhIndexer);
                }
            }
        }
    }

    /**
     * To get all inner container adapters
     *
     * @return the list of adapters
     */
    public List<Object> getInnerAdapter() {
        // Collects the non-null inner adapters in display order and returns an empty list rather
        // than null.
        List<Object> list = new ArrayList<>();
        if (containerList != null && containerList.size() > 0) {
            for (ContainerKey containerKey : containerList) {
                if (containerKey != null && containerKey.container != null) {
                    Object o = containerKey.container.getInnerAdapter();
                    if (o != null) {
                        list.add(o);
                    }
                }
            }
        }
        return list;
    }

    public void setContainerShowing(String key, boolean showing, boolean needNotify) {
        ContainerKey containerKey = getPair(key);
        if (containerKey != null && containerKey.container != null) {
            containerKey.container.setShowing(showing, needNotify);
        }
    }

    /**
     * An unknown key reports true, which matches the default showing state of a container.
     */
    public boolean getContainerShowing(String key) {
        ContainerKey containerKey = getPair(key);
        if (containerKey != null && containerKey.container != null) {
            return containerKey.container.isShowing();
        }
        return true;
    }

    /**
     * to get the position in all adapter when the container's position is given
     *
     * @param key        the key of the container
     * @param ctPosition the position in the specific container
     * @return the real position on all adapter
     */
    public int getRealListPosition(String key, int ctPosition) {
        // Sums the visible counts of the containers before the matching one. Example: A has 3
        // items, B is hidden with 4 and C has 2; for C with ctPosition 1, prevTotalCount is 3 + 0
        // = 3, and since 2 > 1 the method returns 4. It returns -1 for an unknown key, a hidden or
        // empty container, or a ctPosition outside the container.
        if (containerList != null && containerList.size() > 0) {
            int totalCount, prevTotalCount = 0;
            for (int i = 0, size = containerList.size(); i < size; i++) {
                ContainerKey containerKey = containerList.get(i);
                if (containerKey != null && containerKey.container != null
                        && containerKey.container.getItemCount() > 0) {
                    // Hidden containers count as zero, so they take up no flat positions.
                    totalCount = containerKey.container.isShowing() ? containerKey.container.getItemCount() : 0;

                    if (containerKey.container.checkKey(key)) {
                        if (totalCount > ctPosition) {
                            return prevTotalCount + ctPosition;
                        }
                    } else {
                        prevTotalCount += totalCount;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * To request data for the container designated
     *
     * @param key      the key of the container
     * @param otherMap the other parameters to be used
     */
    public void doRequestData(String key, HashMap<String, Object> otherMap) {
        ContainerKey containerKey = getPair(key);
        if (containerKey != null && containerKey.container != null) {
            containerKey.container.requestData(otherMap);
        }
    }

    /**
     * Result of mapping a flat position: the owning container, the index inside it and the
     * original flat position.
     */
    public class ContainerPosition {
        public BaseContainer container;
        public int ctPosition;
        public int allPosition;

        public ContainerPosition(BaseContainer container, int ctPosition, int allPosition) {
            this.container = container;
            this.ctPosition = ctPosition;
            this.allPosition = allPosition;
        }
    }

    /**
     * Example with A = 3 items, B hidden with 4 and C = 2, at position 4: after A the sum is 3 and
     * 4 < 3 fails; B adds 0 and the sum stays 3; after C the sum is 5 and 3 <= 4 < 5 holds, so C
     * is returned with ctPosition 1. Hidden containers have an empty range and never match;
     * negative positions and positions at or past the total return null.
     */
    public ContainerPosition getContainerByPosition(int position) {
        if (containerList != null && containerList.size() > 0) {
            int totalCount, prevTotalCount = 0;
            for (int i = 0, size = containerList.size(); i < size; i++) {
                ContainerKey containerKey = containerList.get(i);
                // Empty containers are skipped here, and getItemCount and getRealListPosition skip
                // them in the same way, so all three count positions alike.
                if (containerKey != null && containerKey.container != null
                        && containerKey.container.getItemCount() > 0) {
                    totalCount = containerKey.container.isShowing() ? containerKey.container.getItemCount() : 0;
                    prevTotalCount += totalCount;
                    if (position < prevTotalCount && position >= prevTotalCount - totalCount) {
                        return new ContainerPosition(containerKey.container, position - (prevTotalCount - totalCount), position);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns -1 when no visible container covers the position.
     */
    public int getItemViewType(int position) {
        ContainerPosition containerPosition = getContainerByPosition(position);
        if (containerPosition != null && containerPosition.container != null) {
            return containerPosition.container.getItemViewType(containerPosition.ctPosition, containerPosition.allPosition);
        }
        return -1;
    }

    public Object getItem(int position) {
        ContainerPosition containerPosition = getContainerByPosition(position);
        if (containerPosition != null && containerPosition.container != null) {
            return containerPosition.container.
                    getItem(containerPosition.ctPosition, containerPosition.allPosition);
        }
        return null;
    }

    /**
     * Falls back to 0 when no container covers the position.
     */
    public long getItemId(int position) {
        ContainerPosition containerPosition = getContainerByPosition(position);
        if (containerPosition != null && containerPosition.container != null) {
            return containerPosition.container.
                    getItemId(containerPosition.ctPosition, containerPosition.allPosition);
        }
        return 0;
    }

    /**
     * Counts the same way getContainerByPosition walks the list, so every position below this
     * total maps to a container.
     */
    public int getItemCount() {
        int result = 0;
        if (containerList != null && containerList.size() > 0) {
            for (int i = 0, size = containerList.size(); i < size; i++) {
                ContainerKey containerKey = containerList.get(i);
                if (containerKey != null && containerKey.container != null
                        && containerKey.container.getItemCount() > 0) {
                    result += containerKey.container.isShowing() ? containerKey.container.getItemCount() : 0;
                }
            }
        }
        return result;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ContainerPosition containerPosition = getContainerByPosition(position);
        if (containerPosition != null && containerPosition.container != null) {
            return containerPosition.container.
                    getView(containerPosition.ctPosition, convertView, parent, containerPosition.allPosition);
        }
        return null;
    }

    /**
     * The first container that owns viewType and returns a non-null holder wins. If none does, the
     * indexer builds a holder for a type it knows. Failing both, a GONE placeholder view is used
     * so the adapter never returns null; that path reads the context from engine, so it needs an
     * engine.
     */
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder viewHolder = null;
        if (containerList != null && containerList.size() > 0) {
            for (ContainerKey containerKey : containerList) {
                if (containerKey != null && containerKey.container != null
                        && containerKey.container.checkHolderType(viewType)) {
                    viewHolder = containerKey.container.onCreateViewHolder(parent, viewType);
                    if (viewHolder != null) {
                        return viewHolder;
                    }
                }
            }
        }
        // if cannot find the view type in all containers, try to generate by 'vhIndexer'
        if (vhIndexer != null && vhIndexer.lookUp(viewType) != null) {
            // The cart holder creates its own view, and RecyclerViewHolder wraps that view
            // together with the cart holder.
            CartViewHolder cartViewHolder = vhIndexer.create(viewType, engine, parent);
            if (cartViewHolder != null) {
                viewHolder = new RecyclerViewHolder(cartViewHolder.createView(parent), cartViewHolder);
            }
        }
        if (viewHolder == null) {
            View emptyView = new View(engine.getContext());
            emptyView.setVisibility(View.GONE);
            viewHolder = new RecyclerViewHolder(emptyView);
        }
        return viewHolder;
    }

    /**
     * A position no container covers leaves the holder unbound.
     */
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        ContainerPosition containerPosition = getContainerByPosition(position);
        if (containerPosition != null && containerPosition.container != null) {
            containerPosition.container.onBindViewHolder(viewHolder, containerPosition.ctPosition, containerPosition.allPosition);
        }
    }

    /**
     * Forwarded to every container in list order, whether or not it is showing; the window, attach
     * and lifecycle callbacks below follow the same pattern.
     */
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (containerList != null && containerList.size() > 0) {
            for (ContainerKey containerKey : containerList) {
                if (containerKey != null && containerKey.container != null) {
                    containerKey.container.onAttachedToRecyclerView(recyclerView);
                }
            }
        }
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (containerList != null && containerList.size() > 0) {
            for (ContainerKey containerKey : containerList) {
                if (containerKey != null && containerKey.container != null) {
                    containerKey.container.onDetachedFromRecyclerView(recyclerView);
                }
            }
        }
    }

    public void onViewDetachedFromWindow(RecyclerViewHolder holder) {
        if (containerList != null && containerList.size() > 0) {
            for (ContainerKey containerKey : containerList) {
                if (containerKey != null && containerKey.container != null) {
                    containerKey.container.onViewDetachedFromWindow(holder);
                }
            }
        }
    }

    public void onViewAttachedToWindow(RecyclerViewHolder holder) {
        if (containerList != null && containerList.size() > 0) {
            for (ContainerKey containerKey : containerList) {
                if (containerKey != null && containerKey.container != null) {
                    containerKey.container.onViewAttachedToWindow(holder);
                }
            }
        }
    }

    /**
     * Lifecycle calls reach every container in display order, including hidden ones.
     */
    public void onCreate() {
        if (containerList != null && containerList.size() > 0) {
            for (ContainerKey containerKey : containerList) {
                if (containerKey != null && containerKey.container != null) {
                    containerKey.container.onCreate();
                }
            }
        }
    }

    public void onStart() {
        if (containerList != null && containerList.size() > 0) {
            for (ContainerKey containerKey : containerList) {
                if (containerKey != null && containerKey.container != null) {
                    containerKey.container.onStart();
                }
            }
        }
    }

    public void onResume() {
        if (containerList != null && containerList.size() > 0) {
            for (ContainerKey containerKey : containerList) {
                if (containerKey != null && containerKey.container != null) {
                    containerKey.container.onResume();
                }
            }
        }
    }

    public void onPause() {
        if (containerList != null && containerList.size() > 0) {
            for (ContainerKey containerKey : containerList) {
                if (containerKey != null && containerKey.container != null) {
                    containerKey.container.onPause();
                }
            }
        }
    }

    public void onStop() {
        if (containerList != null && containerList.size() > 0) {
            for (ContainerKey containerKey : containerList) {
                if (containerKey != null && containerKey.container != null) {
                    containerKey.container.onStop();
                }
            }
        }
    }

    /**
     * After this, containerList is null, so the add methods ignore new containers and the adapter
     * methods return their empty defaults (0 items, -1, null).
     */
    public void onDestroy() {
        mainContainer = null;
        engine = null;
        if (dataByKey != null) {
            dataByKey.clear();
            dataByKey = null;
        }
        if (containerList != null) {
            for (ContainerKey containerKey : containerList) {
                if (containerKey != null && containerKey.container != null) {
                    containerKey.container.onDestroy();
                }
            }
            containerList.clear();
            containerList = null;
        }
    }

    /**
     * Field initializers run before the constructor body, so the listener already exists when the
     * constructor's setEngine call reaches addLifeListener.
     */
    private CartEventSubscriber lifeListener = new ContainerEventHandler(this);

}
