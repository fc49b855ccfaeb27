package cn.cytara.sousuilib.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EncodingUtils {

    /**
     * Encodes as a browser's encodeURIComponent does: everything but letters, digits and
     * - _ . ! ~ * ' ( ) becomes UTF-8 %XX. null becomes "".
     */
    public static String encodeURIComponent(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("%21", "!")
                    .replace("%27", "'").replace("%28", "(").replace("%29", ")").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
