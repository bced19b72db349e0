// Stand-in for the cocos2d engine's texture (not the real engine): only the size, read from the
// image of that name in the app's assets.
package org.cocos2d.opengl;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCDirector;

public class CCTexture2D {
    public final float width;
    public final float height;

    public CCTexture2D(String file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = CCDirector.sharedDirector().b().getAssets().open(file)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException ex) {
            throw new IllegalArgumentException("no image " + file, ex);
        }
        width = options.outWidth;
        height = options.outHeight;
    }
}
