// Stand-in for the GameProtect SDK (security service): chat check against this stand-in's own short word list.
package com.bytedance.gameprotect;

public class ContentVerifier {
    private static final String[] WORDS = {"外挂", "赌博", "cheat"};
    private static final ContentVerifier INSTANCE = new ContentVerifier();

    private ContentVerifier() {
    }

    public static ContentVerifier getInstance() {
        return INSTANCE;
    }

    /** 0 = ready. */
    public int init() {
        return 0;
    }

    /** 0 = clean, 1 = holds a listed word. */
    public int verifyChatContent(String text) {
        if (text == null) {
            return 0;
        }
        String lower = text.toLowerCase();
        for (String word : WORDS) {
            if (lower.contains(word)) {
                return 1;
            }
        }
        return 0;
    }
}
