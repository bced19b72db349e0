// Stand-in for the cocos2d engine's rect (not the real engine): the readable names of j.f.
package org.cocos2d.types;

public class CGRect extends org.cocos2d.j.f {
    /**
     * Final here; the engine's rect fields are mutable.
     */
    public final CGSize size;

    private CGRect(float x, float y, CGSize size) {
        super(new CGPoint(x, y), size);
        this.size = size;
    }

    public static CGRect make(float x, float y, float width, float height) {
        return new CGRect(x, y, new CGSize(width, height));
    }
}
