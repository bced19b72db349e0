// Stand-in for the cocos2d engine's Box2D layer (not the real engine): steps its world every frame
// and moves each body's user-data node to the body's place (times the ratio) and angle. The world
// is not disposed on exit.
package org.cocos2d.layers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import org.cocos2d.nodes.CCNode;

public class CCPhysicsLayer extends CCLayer {
    protected World world = new World(new Vector2(0, -10), true);
    private final float ratio;
    private final Array<Body> bodies = new Array<>();

    public CCPhysicsLayer(float ratio) {
        this.ratio = ratio;
        schedule("tick");
    }

    public void tick(float delta) {
        world.step(delta, 8, 3);
        world.getBodies(bodies);
        for (Body body : bodies) {
            if (body.getUserData() instanceof CCNode) {
                CCNode node = (CCNode) body.getUserData();
                node.setPosition(body.getPosition().x * ratio, body.getPosition().y * ratio);
                node.setRotation(-body.getAngle() * MathUtils.radiansToDegrees);
            }
        }
    }
}
