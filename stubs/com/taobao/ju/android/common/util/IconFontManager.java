/*
 * Stand-in for the Ju host's icon font (com.taobao.ju.android.common.util.IconFontManager). The host's
 * font file is not here, so the icons are drawn as plain characters of the default typeface.
 */
package com.taobao.ju.android.common.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class IconFontManager {
    private static final IconFontManager INSTANCE = new IconFontManager();
    private final Map<String, String> glyphs = new HashMap<>();

    private IconFontManager() {
        glyphs.put("back", "\u2039");
        glyphs.put("setting", "\u2699");
    }

    public static IconFontManager getInstance() {
        return INSTANCE;
    }

    public Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    /** The glyphs of the named icons, one after another; unknown names give nothing. */
    public String get(Context context, String[] names) {
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            String glyph = glyphs.get(name);
            if (glyph != null) {
                text.append(glyph);
            }
        }
        return text.toString();
    }
}
