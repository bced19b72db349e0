/*
 * Gives every subclass a protected field bound at construction to the shared sprite frame cache,
 * so screens need not fetch it themselves.
 */
package droid.amusing.cross.moto.layers;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSpriteFrameCache;

/**
 * Parent of the screens that the engine builds from .ccb scenes; cache is the shared sprite frame
 * cache that they load their sheets into.
 */
public class BaseLayer extends CCLayer
{
	protected CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
}
