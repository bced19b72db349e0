/*
 * Builds a rider that rides a bike in a Box2D world: a small anchor body and the bodies of a
 * skeleton read from rider.plhs, each welded to the bike body. Each update chooses engine sounds
 * and turns the exhaust and dust emitters on or off from the control state. After eject(), the
 * next update destroys the four welds, swaps the single middleSprite for the skeleton sprites,
 * throws the torso and schedules a restart 4 seconds later. The lean is tracked in rakeIndex: the
 * setRake methods build a frame path from the current lean to the target, and resetRake plays the
 * stored path in reverse.
 */
package droid.amusing.cross.moto.bike;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import droid.amusing.cross.moto.common.Settings;
import droid.amusing.cross.moto.controls.ControlType;
import droid.amusing.cross.moto.layers.GameLayer;
import droid.amusing.cross.moto.managers.SoundManager;

import java.util.ArrayList;
import java.util.Collections;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.c.a.l;
import org.cocos2d.e.i;
import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.f.g;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.opengl.CCTexture2D;

public class Rider extends BaseLayer {
  
  private World world;
  private GameLayer layer;
  private Bike motorbike;
  
  /**
   * A 0.2 by 0.2 box at the same spot as middleSprite, carrying middleSprite as user data and
   * welded to the bike.
   */
  private Body anchorBody;
  private Body headBody;
  private Body torsoBody;
  private Body legBody;
  private Body legBody2;
  
  /**
   * Each joint welds one rider body to the bike; all four are destroyed and set to null once, in
   * update, after ejection.
   */
  private Joint baseJoint;
  private Joint torsoJoint;
  private Joint legJoint;
  private Joint legJoint2;

  private i middleSprite;
  
  private org.cocos2d.c.c riderSkeleton;
  private l torsoSprite;
  /**
   * Hidden until ejection; then shown, while middleSprite is hidden.
   */
  private ArrayList riderSprites = new ArrayList();
  
  /**
   * Ten frames each; list index k is file number k+1, so index k shows a lean of magnitude k+1.
   */
  private ArrayList frontFrames;
  private ArrayList backFrames;
  /**
   * The frames from index 0 up to the current lean, kept so resetRake can play them in reverse
   * back to upright.
   */
  private ArrayList rakeFrames;
  /**
   * Current lean: positive is forward, negative is backward, 0 is upright; its magnitude equals
   * the size of rakeFrames.
   */
  private int rakeIndex;
  
  /**
   * Counts updates while accelerating or braking to space out engine sounds; it is 0 while idle,
   * so the first press plays its sound at once.
   */
  int animTick = 0;
  private g exhaustEmitter = null;
  private g dustEmitter = null;
  
  /**
   * Set outside this class; update plays sound 10 and clears it, so each set gives one sound.
   */
  public boolean scorePending = false;
  
  /**
   * ejected is the request from eject(); ejectComplete marks that update has done the one-time
   * teardown.
   */
  private boolean ejected;
  private boolean ejectComplete;
  private boolean finishSoundPlayed = false;
  /**
   * Never reset; it spaces the idle sound to every 8 idle updates.
   */
  private int idleTick = 0;
  
  private k frameCache = k.a();
  
  public Rider(World aWorld, GameLayer layer, Bike bike) {
    world = aWorld;
    this.layer = layer;
    motorbike = bike;
    
    rakeFrames = new ArrayList();
    
    // Order matters: createBodies stores middleSprite as the anchor's user data, and createJoints
    // needs the bodies.
    createSprites(layer, bike);
    createBodies(world, bike);
    createJoints(bike);
    
    ejected = false;
    ejectComplete = false;
  }
  
  private void createBodies(World world, Bike bike) {
    
    // Emitters exist only when the screen is not small; every method that uses them checks for
    // null.
    if(!Settings.smallScreen){
      CCTexture2D textureSmoke = m.a().a("lizi.png");
      exhaustEmitter = g.b("motopticle.plist");
      exhaustEmitter.a(textureSmoke);   
      exhaustEmitter.b(1);
      layer.addChild(exhaustEmitter);

      CCTexture2D textureDust = m.a().a("penjiam.png");
      dustEmitter = g.b("jianceng.plist");
      dustEmitter.a(textureDust);  
      dustEmitter.b(1);
      layer.addChild(dustEmitter);
    }
    
    BodyDef bodyDef = new BodyDef();
    bodyDef.type = BodyDef.BodyType.DynamicBody;
    org.cocos2d.j.e pos = bike.getBodyPosition();
    // Uses the same pixel offset as middleSprite, divided by 56 for world units; e.g. a bike at
    // (100, 200) gives (118/56, 228/56), about (2.11, 4.07).
    bodyDef.position.set((pos.a+18)/56.0f, (pos.b + 28)/56.0f);
    
    anchorBody = world.createBody(bodyDef);
    
    PolygonShape shape = new PolygonShape();
    
    // Half-extents of 0.1, so the box is 0.2 by 0.2.
    shape.setAsBox(0.1f, 0.1f);
    
    FixtureDef fixtureDef = new FixtureDef();
    fixtureDef.density = 1.0f;
    fixtureDef.friction = 0.1f;
    fixtureDef.restitution = 0.1f;
    fixtureDef.shape = shape;
    // Box2D never lets fixtures that share the same negative group collide.
    fixtureDef.filter.groupIndex = -1;
    
    anchorBody.createFixture(fixtureDef);
    anchorBody.setUserData(middleSprite);
    
    riderSkeleton = new org.cocos2d.c.c();
    riderSkeleton.a("rider.plhs");
    riderSkeleton.a(world, layer);
    
    this.torsoSprite = riderSkeleton.b("rider_torso");
    this.torsoBody = riderSkeleton.b("rider_torso").c();
    this.legBody = riderSkeleton.b("rider_leg_lower").c();
    this.legBody2 = riderSkeleton.b("rider_leg_lower_1").c();
    this.headBody = riderSkeleton.b("rider_head").c();
    
    riderSprites = riderSkeleton.a(org.cocos2d.c.d.DEFAULT_TAG);
    
    for(int i=0; i<riderSprites.size(); i++) {
      ((l)riderSprites.get(i)).setVisible(false);
    }
  }
  
  private void createJoints(Bike bike) {
    
    WeldJointDef weldJointDef = new WeldJointDef();
    // Each weld is anchored at that body's own world centre, so the body keeps its pose relative
    // to the bike until the weld is destroyed.
    weldJointDef.initialize(anchorBody, bike.getBody(), anchorBody.getWorldCenter());
    
    baseJoint = world.createJoint(weldJointDef);
   
    WeldJointDef weldJointDef2 = new WeldJointDef();
    weldJointDef2.initialize(torsoBody, bike.getBody(), torsoBody.getWorldCenter());
    torsoJoint = world.createJoint(weldJointDef2);
    
    WeldJointDef weldJointDef3 = new WeldJointDef();
    weldJointDef3.initialize(legBody, bike.getBody(), legBody.getWorldCenter());
    legJoint = world.createJoint(weldJointDef3);
    
    WeldJointDef weldJointDef4 = new WeldJointDef();
    weldJointDef4.initialize(legBody2, bike.getBody(), legBody2.getWorldCenter());
    legJoint2 = world.createJoint(weldJointDef4);
  }

  private void createSprites(CCLayer layer, Bike bike) {
    middleSprite = i.a(frameCache.c("middle.png"));
    org.cocos2d.j.e pos = bike.getBodyPosition();
    middleSprite.setPosition(pos.a+18, pos.b+28);
    middleSprite.setAnchorPoint(0.54f, 0.54f);
    layer.addChild(middleSprite);
    
    frontFrames = new ArrayList();
    String fileName;
    for (int i=0; i<10; i++) {
      // Builds "1.png" to "10.png", so index 0 holds rider_front_1.png.
      fileName = String.format("%d", i+1) + ".png";
      frontFrames.add(frameCache.c("rider_front_" + fileName));
    }
    
    backFrames = new ArrayList();
    for (int i=0; i<10; i++) {
      fileName = String.format("%d", i+1) + ".png";
      backFrames.add(frameCache.c("rider_back_" + fileName));  
    }
  }
  
  private void positionExhaust() {
    if(exhaustEmitter != null) {
      org.cocos2d.j.e pos = motorbike.getSmokePosition();
      // The exhaust sits 10 pixels left of the bike's smoke position.
      exhaustEmitter.setPosition(pos.a - 10f, pos.b);
    }
  }
  
  private void positionDust() {
    if(dustEmitter != null) {
      org.cocos2d.j.e dPos = layer.getContactPoint();
      // 57.2 is roughly degrees per radian; e.g. an angle of 0.5 gives 28.6 and a rotation of
      // 198.6.
      float bodyAngle = motorbike.getBodyAngle() * 57.2f;
      float fRotation = 170 + bodyAngle;
      dustEmitter.i(fRotation);
      dustEmitter.setPosition(dPos);
    }
  }
  
  public void triggerEject() {
    eject();
  }
  
  @Override
  public void update(float dt) {
    super.update(dt);
    // Accelerating counts only before ejection; sound 3 plays on ticks 0, 30, 60 and so on.
    if(this.isActionActive(ControlType.SpeedUp) && !ejected) {
      //accelerating
      positionExhaust();
      setExhaustEmitting(true);
      // In the air the dust keeps whatever state it had.
      if (layer.contactFlag == 1){
        positionDust();
        setDustEmitting(true);
      }
      if (animTick % 30 == 0) {
        SoundManager.getInstance().playSound(3);
      }
      animTick++;
    } else if(this.isActionActive(ControlType.Brake) && layer.contactFlag == 1 && !ejected) {
      //decelerating
      setExhaustEmitting(false);
      setDustEmitting(false);
      if (animTick % 35 == 0) {
        SoundManager.getInstance().playSound(1);
      }
      animTick++;
    } else {
      // After ejection every update lands here, since both other branches need !ejected; the idle
      // sound stops once ejectComplete is set.
      if (idleTick % 8 == 0 && !ejectComplete) {
        SoundManager.getInstance().playSound(13);
      }
      idleTick++;
      setExhaustEmitting(false);
      setDustEmitting(false);
      animTick = 0;
    }
    // Runs once after eject(); the joints are nulled so nothing keeps a destroyed joint.
    if(ejected && !ejectComplete) {
      ejectComplete = true;
      //remove motorbike-rider joints, and show the rider image
      world.destroyJoint(baseJoint);
      baseJoint = null;
      world.destroyJoint(torsoJoint);
      torsoJoint = null;
      world.destroyJoint(legJoint);
      legJoint = null;
      world.destroyJoint(legJoint2);
      legJoint2 = null;
      middleSprite.setVisible(false); 
      for(int i = 0; i<riderSprites.size(); i++) {
        ((l)riderSprites.get(i)).setVisible(true);
      }
      // Throws the torso with positive x velocity and a strong upward velocity, in world units per
      // second.
      torsoBody.setLinearVelocity(10f, 50f);
       
      // After 4 seconds ccsrestart is called by its name string, so renaming that method breaks
      // the restart.
      layer.runAction(CCSequence.actions(CCDelayTime.action(4), 
          CCCallFuncN.action(this, "ccsrestart")));
    }
    if(scorePending == true) {
      scorePending = false;
      SoundManager.getInstance().playSound(10);
    }
    
    // Plays once, on the first update after ejection where contactFlag is 1; Math.random()*2 cast
    // to int is 0 or 1, giving sound 11 or 12.
    if (ejectComplete && layer.contactFlag == 1 && !finishSoundPlayed){
      finishSoundPlayed = true;
      SoundManager.getInstance().playSound((int)(Math.random()*2) + 11);
    }
    
    // rider lean, depending on the selected control mode
    if (layer.motorControl == 2){
      if (this.isActionActive(ControlType.TiltBack)){
        setRakeBackward(this.getActionState(ControlType.TiltBack));
      } else if (this.isActionActive(ControlType.TiltFore)){
        setRakeForward(this.getActionState(ControlType.TiltFore));
      } else {
        resetRake();
      }
    } else if (layer.motorControl == 1){
      if (layer.orientationFlag > 0){
        setRakeForward(layer.orientationFlag);
      } else if (layer.orientationFlag < 0){
        setRakeBackward(layer.orientationFlag);
      }else if(layer.orientationFlag == 0) {
        resetRake();
      }
    } else if (layer.motorControl == 0){
      if (layer.tiltAngle > 0){
        setRakeForward(layer.tiltAngle);
      } else if (layer.tiltAngle < 0){
        setRakeBackward(layer.tiltAngle);
      }else if(layer.tiltAngle== 0 ) {
        resetRake();
      }
    }
  }

  /**
   * Does nothing when already at the target; newIndex must be 1 to 10, since the path ends on
   * frontFrames index newIndex-1.
   */
  public void setRakeForward (int newIndex) {
    if(rakeIndex != newIndex) {
      ArrayList frames;
      // Stops the running lean animation so only one plays at a time.
      middleSprite.stopAllActions();
      frames = new ArrayList();
      // From -3 to 2 this plays back frames 1, 0, then front frames 0, 1.
      if (rakeIndex < 0) { // Reset from backward.
        // backward rake frames
        for (int i = Math.abs(rakeIndex) - 2; i >= 0; i--) {
          frames.add(backFrames.get(i));
        }
        // forward rake frames
        for (int i = 0; i < newIndex; i++) {
          frames.add(frontFrames.get(i));
        }
      } else if (rakeIndex < newIndex) {
        for (int i = rakeIndex; i < newIndex; i++) {
          frames.add(frontFrames.get(i));
        }
      } else {
        for (int i = rakeIndex - 2; i >= newIndex - 1; i--) {
          frames.add(frontFrames.get(i));
        }
      }
      /* ok, so reset rake frames and add all frames for the target forward rake */
      rakeFrames.clear();
      for (int i = 0; i < newIndex; i++) {
        rakeFrames.add(frontFrames.get(i));
      }    
      org.cocos2d.e.a forerakeAnimation = org.cocos2d.e.a.a("forerake",
                                                              0.05f,
                                                              frames);
      CCAnimate animate = CCAnimate.action(forerakeAnimation, false);
      middleSprite.runAction(animate);
      rakeIndex = newIndex;
    }
  }  
  
  /**
   * Calls d() only when b() is false and c() only when it is true, so repeating the same flag each
   * update does nothing more.
   */
  public void setDustEmitting(boolean emit) {
    if(dustEmitter != null) {
      if(emit) {
        if(!dustEmitter.b()) {
          dustEmitter.d();
        }
      } else {
        if(dustEmitter.b()) {
          dustEmitter.c();
        }
      }
    }
  }
  
  public void eject() {
    // The guard plays the sounds once; Math.random()*3 cast to int is 0 to 2, giving one of 4 to 6
    // and one of 7 to 9.
    if(!ejected) {
      ejected = true;
      SoundManager.getInstance().playSound((int)(Math.random()*3) + 4);            
      SoundManager.getInstance().playSound((int)(Math.random()*3) + 7);
    }
  }
  
  /**
   * newIndex must be -1 to -10; its magnitude indexes backFrames.
   */
  public void setRakeBackward(int newIndex) {
    if (rakeIndex!=newIndex) {
      ArrayList frames;
      middleSprite.stopAllActions();
      frames = new ArrayList();
      // From 2 to -3 this plays front frame 0, then back frames 0, 1, 2.
      if (rakeIndex > 0)
      {
        /* current rake is all forward */
        /* forward rake frames */
        int startFrameForward = rakeIndex;
        // e.g. from 3 to -2 this adds front frames 1 and 0, then back frames 0 and 1.
        for (int i = startFrameForward - 2; i >= 0; i--) {
          frames.add(frontFrames.get(i));
        }
        //then backward rake frames
        int targetFrameBackward = Math.abs(newIndex);
        for (int i = 0; i < targetFrameBackward; i++) {
          frames.add(backFrames.get(i));
        }
      }
      else
      {
        int ri = Math.abs(rakeIndex);
        int target = Math.abs(newIndex);
        
        /* current rake is backward */
        /* backward rake frames */
        if (ri < target ) {
          // e.g. from 0 to -2 this adds back frames 0 and 1; from -4 to -1 the else branch adds
          // back frames 2, 1 and 0.
          for (int i = ri; i < target; i++) {
            frames.add(backFrames.get(i));
          }
        } else {
          for (int i = ri - 2; i >= target - 1; i--) {
            frames.add(backFrames.get(i));
          }
        }
      }
      /* ok, so reset rake frames and add all frames for the target backward rake */
      rakeFrames.clear();
      // The absolute value makes rakeFrames hold back frames 0 up to |newIndex|-1.
      int targetBackwardFrame = Math.abs(newIndex);
      for (int i = 0; i < targetBackwardFrame; i++) {
        rakeFrames.add(backFrames.get(i));
      }
      
      org.cocos2d.e.a backrakeAnimation = org.cocos2d.e.a.a("backrake",
                                                              0.05f,
                                                              frames);
      CCAnimate animate = CCAnimate.action(backrakeAnimation, false);
      middleSprite.runAction(animate);
      rakeIndex = newIndex;           
    }
  }
  
  /**
   * Same guard pattern as setDustEmitting.
   */
  public void setExhaustEmitting(boolean emit) {
    if(exhaustEmitter != null) {
      if(emit) {
        if(!exhaustEmitter.b()) {
          exhaustEmitter.d();
        }
      } else {
        if(exhaustEmitter.b()) {
          exhaustEmitter.c();
        }
      }
    }
  }
  
  public boolean isEjected() {
    return this.ejected;
  }
  
  /**
   * Target of the delayed CCCallFuncN in update; it gets that action's node argument and does not
   * use it.
   */
  public void ccsrestart(Object obj) {
    Settings.callback.restart();
  }
  
  public void resetRake() {
    // An empty list means the rider is upright or the reset has already run, so calling this every
    // idle update does nothing.
    if (!rakeFrames.isEmpty()) {
      middleSprite.stopAllActions();
      
      // reset the rake animation.
      Collections.reverse(rakeFrames);
      org.cocos2d.e.a resetAnimation = org.cocos2d.e.a.a("reset", rakeFrames);
      CCAnimate animate = CCAnimate.action(resetAnimation, false);
      middleSprite.runAction(animate);
      rakeFrames.clear();
      // With 0, the next lean call takes the branch that starts from upright.
      rakeIndex = 0;
    }
  }
  
  public Body getTorsoBody() {
    return this.torsoBody;
  }
  
  public Body getHeadBody() {
    return this.headBody;
  }
  
  public i getTorsoSprite() {
    return this.torsoSprite;
  }
  
  @Override
  public void onExit() {
    super.onExit();
  }
}
