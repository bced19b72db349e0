/*
 * Runs the physics world for one ride: it builds the terrain, bike and rider on a shared Box2D
 * world, listens for contacts, and advances all three each tick. Contact handling decides when the
 * ride has started and when the rider crashes. It also detects when a tire touches down, which
 * records a contact point and arms the jump that HudLayer consumes. fail hides the parent scene's
 * HUD and ejects the rider. Public static fields expose the motor mode, quantized tilt and contact
 * state.
 */
package droid.amusing.cross.moto.layers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.WorldManifold;

import org.cocos2d.c.a.k;
import org.cocos2d.j.e;
import org.cocos2d.j.f;
import org.cocos2d.layers.CCPhysicsLayer;
import org.cocos2d.opengl.CCCamera;

import droid.amusing.cross.moto.bike.Bike;
import droid.amusing.cross.moto.bike.PhysicsLayer;
import droid.amusing.cross.moto.bike.Rider;
import droid.amusing.cross.moto.managers.PrefsManager;
import droid.amusing.cross.moto.scenes.GameScene;

public class GameLayer extends CCPhysicsLayer implements ContactListener {
    /**
     * Copied from the "motor_conftrol" preference in the constructor; 0 makes the first rear-tire
     * contact call setOrientation_(true).
     */
    public static int motorControl = 0;
    /**
     * Last tilt accepted by ccOrientionChanged, in -9..9, with magnitudes of 1 or less published
     * as 0.
     */
    public static int tiltAngle = 0;
    public static int orientationFlag = 0;
    /**
     * Set to 1 by a tire contact, or by a contact involving the bike body once the rider is
     * ejected. Any other contact sets it to 0.
     */
    public static int contactFlag = 0;
    /**
     * Set to 1 by a tire contact; HudLayer's jump handler consumes it by setting it back to 0.
     */
    public int jumpState;

    /**
     * Divides by 3, truncates toward zero and clamps to -9..9. For example, 10.5 gives 3, and -40
     * gives -13, which is clamped to -9.
     */
    private int quantizeAngle(float angle) {
        return Math.max(-9, Math.min((int) (angle / 3), 9));
    }

    private Bike bike;
    public Rider rider;
    public PhysicsLayer terrain;
    private f worldRect;
    private boolean stopped = false;
    private boolean started = false;
    private int lastAngle = 0;
    private e contactPoint = e.b();
    private CameraAction cameraAction;
    private CCCamera camera;

    private GameLayer() {
        super(56.0F);
        
        // try to set custom gravity
        world.setGravity(new Vector2(0, -15.f));
        k.a().a(56.0F);

        motorControl = (Integer) PrefsManager.getInstance().getValue(
                "motor_conftrol", 0);

        // init layer elements
        initTerrain();
        // Runs after initTerrain because Bike takes the terrain, and before initRider because
        // Rider takes the bike.
        initBike();
        initRider();

        // register physics contact listener
        world.setContactListener(this);
        // Needs the rider and worldRect, so it must follow the init calls.
        startFollowCamera();
    }

    public static GameLayer create() {
        return new GameLayer();
    }

    private void initRider() {
        rider = new Rider(world, this, bike);
    }

    private void initBike() {
        bike = new Bike(world, this, null, terrain);
    }

    private void initTerrain() {
        terrain = new PhysicsLayer(world, this);
        worldRect = terrain.getWorldRect();
    }

    /**
     * Clears stopped and runs a new CameraAction that tracks the rider's torso sprite within
     * worldRect. stop() halts it through stopAllActions.
     */
    public void startFollowCamera() {
        stopped = false;
        cameraAction = CameraAction.create(
                worldRect, rider.getTorsoSprite(), this.getScaleX(), this);
        runAction(cameraAction);
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void beginContact(Contact contact) {
        // the rear wheel touched something for the first time
        if (!started) {
            // The ride counts as started on the rear tire's first contact with anything; once
            // started is set, this check is skipped.
            if (contact.getFixtureA().getBody() == bike.getRearTire() ||
                contact.getFixtureB().getBody() == bike.getRearTire()) {
                started = true;

                if (motorControl == 0) {
                    this.setOrientation_(true);
                }
            }
        }

        // check if the driver's body hit something
        if (!rider.isEjected()) {
            // While the rider is attached, a torso or head contact is a crash only when the other
            // fixture's filter groupIndex is 0. Both fixture orders are tested because Box2D gives
            // no fixed order.
            Body torso = rider.getTorsoBody();
            Body head = rider.getHeadBody();
            boolean crashA = contact.getFixtureA().getBody() == torso && contact.getFixtureB().getFilterData().groupIndex == 0
                          || contact.getFixtureA().getBody() == head && contact.getFixtureB().getFilterData().groupIndex == 0;
            boolean crashB = contact.getFixtureB().getBody() == torso && contact.getFixtureA().getFilterData().groupIndex == 0
                          || contact.getFixtureB().getBody() == head && contact.getFixtureA().getFilterData().groupIndex == 0;
            if (crashA || crashB) fail();
        } else {
            // After ejection, the first torso or head contact sets scorePending; nothing here
            // clears it.
            if (!rider.scorePending) {
                Body torso = rider.getTorsoBody();
                Body head = rider.getHeadBody();
                boolean riderIsA = contact.getFixtureA().getBody() == torso
                              || contact.getFixtureA().getBody() == head;
                boolean riderIsB = contact.getFixtureB().getBody() == torso
                              || contact.getFixtureB().getBody() == head;
                if (riderIsA || riderIsB) {
                    rider.scorePending = true;
                }
            }
        }

        // Any contact fails the ride while terrain.hitDead is true, whichever bodies touched, and
        // fail runs again on each such contact.
        if (terrain.hitDead) {
            fail();
        }

        boolean bikeIsA
                = contact.getFixtureA().getBody() == bike.getBody();
        boolean bikeIsB
                = contact.getFixtureB().getBody() == bike.getBody();
        // Computed before the tire check so the else branch below can leave contactFlag at 1 in
        // this case.
        boolean ejectedBikeTouched = rider.isEjected() && (bikeIsA || bikeIsB);

        if (ejectedBikeTouched) contactFlag = 1;

        // A tire contact stores the first manifold point scaled by 56 and arms one jump. Any other
        // contact, but the ejected bike's own, clears contactFlag.
        if (contact.getFixtureA().getBody() == bike.getRearTire() ||
            contact.getFixtureB().getBody() == bike.getRearTire() ||
            contact.getFixtureA().getBody() == bike.getFrontTire() ||
            contact.getFixtureB().getBody() == bike.getFrontTire()) {
            // For example, a manifold point at (2.0, 0.5) is stored as (112, 28). getContactPoint
            // returns it until the next tire contact.
            WorldManifold manifold = contact.getWorldManifold();
            Vector2[] points = manifold.getPoints();

            contactPoint = e.c(points[0].x * 56.0F,
                    points[0].y * 56.0F);
            contactFlag = 1;
            jumpState = 1;
        } else if (!ejectedBikeTouched) {
            contactFlag = 0;
        }
    }

    /**
     * The parent must be a GameScene, or the cast throws ClassCastException. The HUD is hidden
     * before the rider is ejected.
     */
    public void fail() {
        ((GameScene) getParent()).hudLayer.setVisible(false);
        rider.triggerEject();
    }

    @Override
    public void ccOrientionChanged(float roll) {
    	// The roll is negated and quantized, and the new tilt is accepted only if it differs by 2
    	// or more from the last accepted one. For example, with lastAngle 0, a roll of -7.5 gives
    	// tilt 2 and diff 2, so tiltAngle becomes 2. A following roll of -4 gives tilt 1 and diff
    	// -1, so it is ignored.
    	int tilt = -quantizeAngle(roll);

        int diff = tilt - lastAngle;
        if (diff < -1 || diff > 1) {
        	lastAngle = tilt;
            if (tilt > 1 || tilt < -1) {
                tiltAngle = tilt;
            } else {
                tiltAngle = 0;
            }
        }
    }

    public PhysicsLayer getTerrain() {
        return terrain;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Setting stopped makes HudLayer ignore pause and restart; stopAllActions also ends the follow
     * camera.
     */
    public void stop() {
        stopped = true;
        stopAllActions();
    }

    public boolean hasStarted() {
        return started;
    }

    /**
     * Both background layers size their tile rows from this value.
     */
    public float getGroundOffset() {
        return worldRect.b.a;
    }

    public e getLayerPosition() {
        return getPosition();
    }

    public e getContactPoint() {
        return contactPoint;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        camera = this.getCamera();
        camera.setEye(0, 0, 80);
    }

    @Override
    public void onExit() {
        super.onExit();
        rider.onExit();
        bike.onExit();
        getTerrain().onExit();
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
        terrain.onContact(contact, impulse);
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public synchronized void tick(float delta) {
    	super.tick(delta);
    	
    	bike.update(delta);
    	rider.update(delta);
    	terrain.update(delta);
    }
}
