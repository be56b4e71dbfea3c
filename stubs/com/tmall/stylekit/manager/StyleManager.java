/*
 * Stand-in for the style kit's StyleManager (com.tmall.stylekit.manager): keeps, per package of styles,
 * the theme aliases and the styles of the virtual groups (views named by an id), read from the app's
 * JSON assets.
 * Alias list asset: a JSON object of alias name -> value, e.g. {"cart_main_color": "#ff5000"}.
 * Style config: any JSON tree; each object in it that has the id key (cidKey) is a virtual group whose
 * style is the object under styleKey, on top of the style of the group it is nested in. A style value
 * that names an alias of the package is replaced by the alias's value.
 */
package com.tmall.stylekit.manager;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tmall.stylekit.util.FileUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StyleManager {
    private static final String TAG = "StyleKit";
    private static StyleManager sInstance;

    private final Context mContext;
    /** package -> alias -> value */
    private final Map<String, Map<String, Object>> mAliases = new HashMap<>();
    /** package -> group id -> style */
    private final Map<String, Map<String, Map<String, Object>>> mGroupStyles = new HashMap<>();

    private StyleManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        sInstance = new StyleManager(context);
    }

    public static synchronized StyleManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("StyleManager.init was not called");
        }
        return sInstance;
    }

    public void renderAssetsAliasStyle(String assetFile, String pkg) {
        JSONObject aliases;
        try {
            aliases = JSONObject.parseObject(FileUtils.readAssetsFile(mContext, assetFile));
        } catch (JSONException e) {
            Log.w(TAG, "unreadable alias list " + assetFile, e);
            return;
        }
        if (aliases == null) {
            return;
        }
        mAliases.computeIfAbsent(pkg, k -> new HashMap<>()).putAll(aliases);
        Log.d(TAG, pkg + ": " + aliases.size() + " aliases from " + assetFile);
    }

    /** groupPrefix goes before every group id; parentStyle (may be null) lies under every style. */
    public void parseVirtualGroupKeyAndStyle(JSONObject root, String cidKey, String styleKey,
                                             String groupPrefix, JSONObject parentStyle, String pkg) {
        parse(root, cidKey, styleKey, groupPrefix == null ? "" : groupPrefix, parentStyle, pkg);
    }

    /** The style of a virtual group of the package, or null when the group has none. */
    public Map<String, Object> getGroupStyle(String groupId, String pkg) {
        Map<String, Map<String, Object>> styles = mGroupStyles.get(pkg);
        return styles == null ? null : styles.get(groupId);
    }

    private void parse(Object node, String cidKey, String styleKey, String prefix,
                       Map<String, Object> inherited, String pkg) {
        if (node instanceof List) {
            for (Object child : (List<?>) node) {
                parse(child, cidKey, styleKey, prefix, inherited, pkg);
            }
        } else if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            Map<String, Object> style = inherited;
            if (object.get(cidKey) != null) {
                style = new HashMap<>();
                if (inherited != null) {
                    style.putAll(inherited);
                }
                JSONObject own = object.getJSONObject(styleKey);
                if (own != null) {
                    Map<String, Object> aliases = mAliases.computeIfAbsent(pkg, k -> new HashMap<>());
                    for (Map.Entry<String, Object> e : own.entrySet()) {
                        Object value = e.getValue();
                        style.put(e.getKey(), value instanceof String && aliases.containsKey(value)
                                ? aliases.get(value) : value);
                    }
                }
                mGroupStyles.computeIfAbsent(pkg, k -> new HashMap<>()).put(prefix + object.getString(cidKey), style);
            }
            for (Map.Entry<String, Object> e : object.entrySet()) {
                if (!e.getKey().equals(styleKey)) {
                    parse(e.getValue(), cidKey, styleKey, prefix, style, pkg);
                }
            }
        }
    }
}
