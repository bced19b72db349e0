/*
 * Loads one level into the Box2D world, sorts its items into four categories and turns contacts
 * with them into state that other code reads. onContact sets the public flags hitSudu, hitTiao and
 * hitDead, sets zhuangan items moving and queues them in triggeredList. update later drains that
 * queue through spawnEffects, which starts a pooled effect at each item and drops the item from
 * zhuanganList. recycleEffects then moves effects whose b() is false back to effectPool. Bike
 * reads and clears hitSudu and hitTiao.
 */
package droid.amusing.cross.moto.bike;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import droid.amusing.cross.moto.common.Settings;
import droid.amusing.cross.moto.managers.StageManager;

import org.cocos2d.c.c;
import org.cocos2d.c.d;
import org.cocos2d.c.a.l;
import org.cocos2d.e.m;
import org.cocos2d.f.g;
import org.cocos2d.j.e;
import org.cocos2d.j.f;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.opengl.CCTexture2D;

public class PhysicsLayer extends BaseLayer 
{
	private World world;
	private CCLayer layer;
	private f worldRect;
	private c loader;
	private int frameCounter;
	
	public boolean hitSudu=false;
	
	public boolean hitTiao=false;
	
	public boolean hitDead=false;
	
	/**
	 * The four category lists are replaced in initLevel by loader.a(...) results, and onContact
	 * scans each of them on every call.
	 */
	private ArrayList suduList=new ArrayList();
	
	private ArrayList tiaoList=new ArrayList();
	
	private ArrayList deadList=new ArrayList();
	
	private ArrayList zhuanganList=new ArrayList();
	
	private ArrayList triggeredList=new ArrayList();
	
	/**
	 * Starts with the single boomEffect added in initLevel; effects move between this pool and
	 * activeEffects.
	 */
	private LinkedList effectPool=new LinkedList();
	
	private ArrayList activeEffects=new ArrayList();
	
	public PhysicsLayer(World world, CCLayer layer)
	{
		this.world = world;
		this.layer = layer;
		loader = new c();
		initLevel(world, layer);
	}
	
	private void initLevel(World world, CCLayer layer)
	{
		loader = new c();
		
		// loader.a(true) runs before the level file is passed, and only on small screens.
		if (Settings.smallScreen) {
			loader.a(true);
		}
		// With StageManager.levelIndex 2 the file name is shamomotofirst_2.plhs.
		loader.a(getLevelFileName());
		loader.a(world, layer);
		setWorldRect(loader.e());
		
		suduList=loader.a(d.SUDU);
		tiaoList=loader.a(d.TIAO);
		deadList=loader.a(d.DEAD);
		zhuanganList=loader.a(d.ZHUANGAN);

		CCTexture2D texture = m.a()
				.a("boomxlizi.png");
		g boomEffect = g.b( "boomx.plist");
		boomEffect.a(texture);
		boomEffect.b(1);
		// With playing false, c() runs only when b() is true, so the pooled effect starts in the
		// state recycleEffects treats as finished.
		setEffectPlaying(boomEffect, false);
		effectPool.add(boomEffect);
		layer.addChild(boomEffect);
	}
	
	private void placeEffect(g effect, e position)
	{
		if (effect != null)
		{
			effect.setPosition(position);
		}
	}
	
	
	// returns finished effects to the pool
	private void recycleEffects()
	{
		Iterator iterator=activeEffects.iterator();
		
		while (iterator.hasNext())
		{
			g effect=(g)iterator.next();
			
			// Because update calls this right after spawnEffects, an effect started this frame is
			// checked in the same update.
			if (effect != null && !effect.b())
			{
				iterator.remove();
				effectPool.add(effect);
			}
		}
		
	}
	
	// every 20th frame, removes triggered objects and plays an effect at their position
	private void spawnEffects()
	{
		this.frameCounter++;
		
		// World.isLocked() is true while Box2D is inside a step. A skipped batch waits for the
		// next multiple of 20: an item queued at frame 21 is handled at frame 40, or at 60 if the
		// world is locked at 40.
		if ((this.frameCounter % 20 != 0) || world.isLocked() || triggeredList.size()==0)
			return;
		
		for (int i=0;i<triggeredList.size();i++)
		{
			l trigger=(l)triggeredList.get(i);
			// The position is read before trigger.d() and loader.a(trigger) run on the item.
			e position = trigger.getPosition();
			g effect=(g)effectPool.poll();
			placeEffect(effect, position);
			activeEffects.add(effect);
			setEffectPlaying(effect, true);
			trigger.d();
			loader.a(trigger);
			// Once an item is out of zhuanganList, onContact no longer scans it, so it cannot be
			// queued again.
			zhuanganList.remove(trigger);
		}
		
		triggeredList.clear();
	}
	
	private String getLevelFileName() 
	{
		return String.format("shamomotofirst_%d.plhs", StageManager.levelIndex);
	}

	public f getWorldRect() {
		return worldRect;
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		spawnEffects();
		recycleEffects();
	}

	/**
	 * Only the other body's first fixture is checked. Sudu and tiao react to group -2, dead to -1
	 * or -2, and zhuangan to -1. Flags are only ever set to true here.
	 */
	public void onContact(Contact contact,ContactImpulse contactImpulse)
	{
		for(int i=0;i<suduList.size();i++)
		{
			l sudu=(l)suduList.get(i);
			
			Body suduBody=sudu.c();
			
			if(suduBody==null)continue;
			
			boolean hitByGroupTwoA=contact.getFixtureA().getBody()==suduBody && contact.getFixtureB().getBody().getFixtureList().get(0).getFilterData().groupIndex==-2;
			boolean hitByGroupTwoB=contact.getFixtureB().getBody()==suduBody && contact.getFixtureA().getBody().getFixtureList().get(0).getFilterData().groupIndex==-2;
			
			if(hitByGroupTwoA || hitByGroupTwoB)
			{
				hitSudu=true;
			}
		}
		
		for(int i=0;i<tiaoList.size();i++)
		{
			l tiao=(l)tiaoList.get(i);
			
			Body tiaoBody=tiao.c();
			
			if(tiaoBody==null)continue;
			
			
			boolean hitByGroupTwoA=contact.getFixtureA().getBody()==tiaoBody && contact.getFixtureB().getBody().getFixtureList().get(0).getFilterData().groupIndex==-2;
			boolean hitByGroupTwoB=contact.getFixtureB().getBody()==tiaoBody && contact.getFixtureA().getBody().getFixtureList().get(0).getFilterData().groupIndex==-2;
			
			if(hitByGroupTwoA || hitByGroupTwoB)
			{
				hitTiao=true;
			}
		}
		
		for(int i=0;i<deadList.size();i++)
		{
			l dead=(l)deadList.get(i);
			
			Body deadBody=dead.c();
			
			if(deadBody==null)continue;
			
			boolean hitByGroupTwoA=contact.getFixtureA().getBody()==deadBody && contact.getFixtureB().getBody().getFixtureList().get(0).getFilterData().groupIndex==-2;
			boolean hitByGroupTwoB=contact.getFixtureB().getBody()==deadBody && contact.getFixtureA().getBody().getFixtureList().get(0).getFilterData().groupIndex==-2;
			
			boolean hitByGroupOneA=contact.getFixtureA().getBody()==deadBody && contact.getFixtureB().getBody().getFixtureList().get(0).getFilterData().groupIndex==-1;
			boolean hitByGroupOneB=contact.getFixtureB().getBody()==deadBody && contact.getFixtureA().getBody().getFixtureList().get(0).getFilterData().groupIndex==-1;
			
			if(hitByGroupTwoA || hitByGroupTwoB || hitByGroupOneA || hitByGroupOneB)
			{
				hitDead=true;
			}
		}
		
		for(int i=0;i<zhuanganList.size();i++)
		{
			l zhuangan=(l)zhuanganList.get(i);
			
			Body zhuanganBody=zhuangan.c();
			
			if(zhuanganBody==null)continue;
			
			boolean hitByGroupOneA=contact.getFixtureA().getBody()==zhuanganBody && contact.getFixtureB().getBody().getFixtureList().get(0).getFilterData().groupIndex==-1;
			boolean hitByGroupOneB=contact.getFixtureB().getBody()==zhuanganBody && contact.getFixtureA().getBody().getFixtureList().get(0).getFilterData().groupIndex==-1;
			
			if(hitByGroupOneA || hitByGroupOneB)
			{
				// The item gets velocity (5, 20) at once. Its removal and effect wait for
				// spawnEffects, which takes it once however many steps the contact lasts.
				zhuanganBody.setLinearVelocity(5.0F, 20);
				if (!triggeredList.contains(zhuangan)) triggeredList.add(zhuangan);
			}
		}
	}
	
	/**
	 * A null effect is ignored. Each branch checks b() first, so a call whose b() already matches
	 * the request does nothing.
	 */
	public void setEffectPlaying(g effect, boolean playing)
	{
		if (effect != null)
		{
			if (playing)
			{
				if (!effect.b()) 
				{
					effect.d();
				}
			}
			else if (effect.b())
			{
				effect.c();
			}
		}
	}
	

		
	public void setWorldRect(f worldRect)
	{
		this.worldRect = worldRect;
	}

	@Override
	public void onEnter()
	{
		super.onEnter();
	}

	@Override
	public void onExit()
	{
		super.onExit();
		loader.a();
	}
}
