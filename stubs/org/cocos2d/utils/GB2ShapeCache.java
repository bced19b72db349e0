// Stand-in for the engine's Box2D shape cache (not the real engine): shape files are not read, so
// dispose() only clears what it holds.
package org.cocos2d.utils;

import java.util.HashMap;

public class GB2ShapeCache {
    private static GB2ShapeCache shared;
    private final HashMap<String, Object> shapes = new HashMap<>();

    public static GB2ShapeCache sharedShapeCache() {
        if (shared == null) shared = new GB2ShapeCache();
        return shared;
    }

    public void dispose() {
        shapes.clear();
    }
}
