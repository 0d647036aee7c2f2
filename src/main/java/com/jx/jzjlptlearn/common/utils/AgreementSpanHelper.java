package com.jx.jzjlptlearn.common.utils;

/**
 * Finds the user agreement and privacy policy links in the consent text: the first
 * "《用户协议》" and "《隐私政策》" (the title marks are optional).
 */
public class AgreementSpanHelper {

    /** Start and end of each link in the text; -1 where the text has none. */
    public static class ProtocolSpans {
        public final int userStart, userEnd, privacyStart, privacyEnd;

        ProtocolSpans(int userStart, int userEnd, int privacyStart, int privacyEnd) {
            this.userStart = userStart;
            this.userEnd = userEnd;
            this.privacyStart = privacyStart;
            this.privacyEnd = privacyEnd;
        }
    }

    public static ProtocolSpans findProtocolSpans(String text) {
        int[] user = find(text, "用户协议");
        int[] privacy = find(text, "隐私政策");
        return new ProtocolSpans(user[0], user[1], privacy[0], privacy[1]);
    }

    private static int[] find(String text, String word) {
        int start = text == null ? -1 : text.indexOf(word);
        if (start < 0) {
            return new int[]{-1, -1};
        }
        int end = start + word.length();
        if (start > 0 && text.charAt(start - 1) == '《') {
            start--;
        }
        if (end < text.length() && text.charAt(end) == '》') {
            end++;
        }
        return new int[]{start, end};
    }
}
