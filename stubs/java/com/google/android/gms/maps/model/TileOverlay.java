/* Stand-in for the Google Maps SDK model (the map runs on the Play services app, which no machine here has). */
package com.google.android.gms.maps.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** A tile layer; tiles are asked of its provider once and cached until clearTileCache. */
public final class TileOverlay {
    private final TileProvider provider;
    private final Collection<TileOverlay> owner;
    private final Map<String, Tile> cache = new HashMap<>();
    private boolean visible = true;

    public TileOverlay(TileOverlayOptions options, Collection<TileOverlay> owner) {
        this.provider = options.tileProvider;
        this.owner = owner;
        owner.add(this);
    }

    /** The tile the map shows at x, y of a zoom level. */
    public Tile getTile(int x, int y, int zoom) {
        String key = zoom + "/" + x + "/" + y;
        Tile tile = cache.get(key);
        if (tile == null) {
            tile = provider.getTile(x, y, zoom);
            if (tile != null) cache.put(key, tile);
        }
        return tile;
    }

    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }

    public void clearTileCache() { cache.clear(); }

    public void remove() { owner.remove(this); }
}
