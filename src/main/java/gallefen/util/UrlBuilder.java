/*
 * Turns an object's own non-static fields into a URL query string, one name=value pair per field.
 */
package gallefen.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.StringJoiner;

public class UrlBuilder {
    /**
     * name=value&... of the header's instance fields, in declaration order, URL-encoded.
     */
    public static String buildQuery(Object header) throws Exception {
        StringJoiner query = new StringJoiner("&");
        for (Field field : header.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                // A null value becomes the text null and a space becomes +; field.get needs fields
                // accessible from here, as public ones are.
                query.add(URLEncoder.encode(field.getName(), "UTF-8") + "="
                        + URLEncoder.encode(String.valueOf(field.get(header)), "UTF-8"));
            }
        }
        return query.toString();
    }
}
