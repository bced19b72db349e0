// Stand-in for the cocos2d engine's bitmap font label (not the real engine): keeps its string;
// the font file is not read.
package org.cocos2d.opengl;

import org.cocos2d.nodes.CCNode;

public class CCBitmapFontAtlas extends CCNode {
    private String string;

    private CCBitmapFontAtlas(String string) {
        this.string = string;
    }

    public static CCBitmapFontAtlas bitmapFontAtlas(String string, String fontFile) {
        return new CCBitmapFontAtlas(string);
    }

    public void setString(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
