// Stand-in for the Cocos2d-x script bridge: there is no script engine here, so each line the game would run is logged under the tag "CocosJS".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.i("CocosJS", value);
        return 0;
    }
}
