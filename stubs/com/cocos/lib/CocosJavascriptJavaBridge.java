// Stand-in for the Cocos engine's script bridge (the engine is not rebuilt here): prints the
// script it would evaluate.
package com.cocos.lib;

public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        // This only prints the script, while the real bridge evaluates it in the engine's
        // JavaScript context.
        System.out.println("evalString: " + script);
    }
}
