/*
 * Steers one bike each frame from player input and from contact flags on the shared PhysicsLayer.
 * The constructor fetches the body node, both shock joints and both tires from builder by name.
 * update leans the body through applyLean according to levelLayer.motorControl, then spins the
 * rear tire through applyThrottle. hitSudu and hitTiao are set in PhysicsLayer.onContact and
 * cleared here after one use.
 */
package droid.amusing.cross.moto.bike;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;

import droid.amusing.cross.moto.managers.StageManager;
import droid.amusing.cross.moto.controls.ControlType;
import droid.amusing.cross.moto.layers.GameLayer;

import org.cocos2d.c.c;
import org.cocos2d.c.a.l;
import org.cocos2d.j.e;

public class Bike extends BaseLayer
{
	private c builder;
	private GameLayer levelLayer;
	private PhysicsLayer terrain;
	private l bodyNode;
	public RevoluteJoint backWheelShock;
	public RevoluteJoint frontWheelShock;
	public Body rearTire;
	public Body frontTire;
	
	private l smokeNode;
	
	public Bike(World world, GameLayer levelLayer, e position, PhysicsLayer terrain)
	{
		builder = new c();
		this.levelLayer = levelLayer;
		this.terrain=terrain;

		// With stageKeyIndex 3 this gives moto_3.plhs; the lookups by name below come after both
		// builder calls.
		builder.a(String.format("moto_%d.plhs", StageManager.stageKeyIndex));
		
		builder.a(world, levelLayer);
		
		bodyNode = builder.b("bike_body");
		
		// The cast throws ClassCastException if the named joint is not a RevoluteJoint.
		backWheelShock = (RevoluteJoint)builder.c("backwheel_shock").a();
		frontWheelShock = (RevoluteJoint)builder.c("frontwheel_shock").a();
		
		rearTire = builder.b("bike_tire_rear").c();
		frontTire = builder.b("bike_tire_front").c();
		
		smokeNode = builder.b("yanwu");
	}
	/**
	 * The net impulse is (-0.25 * lean - ω) * inertia, unless wrapped. This moves ω to -0.25 *
	 * lean; for example, lean 8 gives -2 rad/s. delta must be non-zero.
	 */
	private void applyLean(float delta, int lean)
	{
	
		float accelDeceRatio=-0.25f;
		float torqueValue=accelDeceRatio * lean;
		float currentAngVel=getBody().getAngularVelocity();
		float changeAngVel=torqueValue * delta -currentAngVel * delta;
		// keep the change within one turn in either direction
		while(changeAngVel>6.28)
		{
			changeAngVel-=6.28;
		}
		while(changeAngVel<-6.28)
		{
			changeAngVel+=6.28;
		}
		float angImpulse=changeAngVel/delta*getBody().getInertia();
		getBody().applyAngularImpulse(angImpulse, true);
	}
	private float spinSpeed;
	private void applyThrottle(int offScale)
	{
		// Box2D changes spin by impulse divided by inertia, so without hitSudu a tire at -10 rad/s
		// jumps straight to -25. Past -25, or on hitSudu, it closes a share of the gap to -50: at
		// -30 with offScale 7 the change is -20/7, about -2.86 rad/s. At -50 or below nothing is
		// applied.
		spinSpeed=rearTire.getAngularVelocity();
		if (spinSpeed > -25.0F && !terrain.hitSudu) 
		{
			float angularImpulse = (-25.0F - spinSpeed) * rearTire.getInertia();
			rearTire.applyAngularImpulse(angularImpulse, true);

		}
		else if (spinSpeed>-50.0F)
		{								
			// offScale must be non-zero; update passes only 3 or 7.
			float angularImpulse=(-50.0F-spinSpeed)/offScale * rearTire.getInertia();
			rearTire.applyAngularImpulse(angularImpulse, true);
		} 
		
	}
	public Body getBody()
	{
		return bodyNode.c();
	}
	
	@Override
	public void update(float delta) 
	{
		// Every mode waits for levelLayer.hasStarted(). Modes 0 and 1 lean by tiltAngle or
		// orientationFlag, and mode 2 leans by a fixed 8 from the buttons.
		if(levelLayer.motorControl==0 && levelLayer.hasStarted())
		{
			if(levelLayer.tiltAngle==0)
			{
				getBody().applyTorque(0.0f, true);
			}
			else
			{
				applyLean(delta, levelLayer.tiltAngle);
			}
		}
		else if(levelLayer.motorControl==1 && levelLayer.hasStarted())
		{
			if(levelLayer.orientationFlag==0)
			{
				getBody().applyTorque(0.0f, true);
			}
			else
			{
				applyLean(delta, levelLayer.orientationFlag);
			}
		}

		else if(levelLayer.motorControl==2 && levelLayer.hasStarted())
		{
			if(isActionActive(ControlType.TiltBack))
			{
				applyLean(delta,-8);
			}
			else if(isActionActive(ControlType.TiltFore))
			{
				applyLean(delta,8);
			}
			else
			{
				getBody().applyTorque(0.0f, true);
			}
		}
		// hitSudu outranks SpeedUp, which outranks Brake; clearing the flag makes one contact give
		// one boost at offScale 3.
		if(terrain.hitSudu)
		{
			applyThrottle(3);
			terrain.hitSudu=false;
		}
		else if(isActionActive(ControlType.SpeedUp))
		{
			applyThrottle(7);
		}
		else if (isActionActive(ControlType.Brake))
		{
			 rearTire.setAngularVelocity(0);
		     frontTire.setAngularVelocity(0);
		}
		if(terrain.hitTiao)
		{
			// Replaces the body's velocity outright and resets levelLayer.jumpState to 0 in the
			// same update.
			getBody().setLinearVelocity(1, 25);
			terrain.hitTiao=false;
			levelLayer.jumpState=0;
		}
		
	}
	
	public Body getRearTire()
	{
		return rearTire;
	}
	
	public Body getFrontTire()
	{
		return frontTire;
	}

	public e getBodyPosition()
	{
		return bodyNode.getPosition();
	}
	
	public e getSmokePosition()
	{
		return smokeNode.getPosition();
	}
	
	public float getBodyAngle()
	{
		return getBody().getAngle();
	}
	
	@Override
	public void onExit()
	{
		builder.a();
	}
}
