// Stand-in for the level loader's sprite tags (not the real loader).
package org.cocos2d.c;

public enum d {
    SUDU, TIAO, DEAD, ZHUANGAN, DEFAULT_TAG
}
