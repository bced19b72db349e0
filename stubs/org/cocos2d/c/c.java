// Stand-in for the level editor's loader (not the real loader). The level files are engine scenes,
// not part of this project, so none is read: a sprite asked for by name is made on first request
// with a dynamic body at the origin, one small box in the negative group that all the loader's
// fixtures share (so the parts of a level never collide with each other). Such sprites are
// DEFAULT_TAG; the other tags list nothing, and no joints are made.
package org.cocos2d.c;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.cocos2d.c.a.l;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class c {
    private static final short GROUP = -1;
    private final LinkedHashMap<String, l> sprites = new LinkedHashMap<>();
    private boolean smallScreen;
    private World world;
    private CCLayer layer;

    public void a(boolean smallScreen) {
        this.smallScreen = smallScreen;
    }

    public void a(String levelFile) {
    }

    public void a(World world, CCLayer layer) {
        this.world = world;
        this.layer = layer;
    }

    public l b(String name) {
        l sprite = sprites.get(name);
        if (sprite == null) {
            BodyDef bodyDef = new BodyDef();
            bodyDef.type = BodyDef.BodyType.DynamicBody;
            Body body = world.createBody(bodyDef);
            PolygonShape shape = new PolygonShape();
            shape.setAsBox(0.2f, 0.2f);
            FixtureDef fixture = new FixtureDef();
            fixture.shape = shape;
            fixture.density = 1;
            fixture.friction = 0.5f;
            fixture.filter.groupIndex = GROUP;
            body.createFixture(fixture);
            shape.dispose();
            sprite = new l(body);
            body.setUserData(sprite);
            layer.addChild(sprite);
            sprites.put(name, sprite);
        }
        return sprite;
    }

    public b c(String jointName) {
        return new b(null);
    }

    public ArrayList a(d tag) {
        return tag == d.DEFAULT_TAG ? new ArrayList<>(sprites.values()) : new ArrayList<>();
    }

    /** The world's rect: without a level file, the window. */
    public org.cocos2d.j.f e() {
        CGSize size = CCDirector.sharedDirector().f();
        return CGRect.make(0, 0, size.width, size.height);
    }

    public void a(l sprite) {
        if (sprites.values().remove(sprite)) destroy(sprite);
    }

    public void a() {
        for (l sprite : sprites.values()) destroy(sprite);
        sprites.clear();
    }

    private void destroy(l sprite) {
        if (sprite.c() != null) world.destroyBody(sprite.c());
        sprite.body = null;
    }
}
