/*
 * Part of the server stand-in (see StubServer): the user's notifications (newest first), the push token, and
 * /images/<name>, a push message's picture from the app's drawable-nodpi folder.
 */
package server;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

final class NoticeOps {
    static void register(StubServer server) {
        server.ops.put("GetNotifications", p -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject n : server.rows("notifications")) {
                if (n.optString("USER_NAME").equalsIgnoreCase(String.valueOf(p.get("UserName")).trim())) out.add(n);
            }
            Collections.reverse(out);
            return out;
        });
        server.ops.put("UpdateToken", p -> {
            JSONObject c = server.user(p.get("UserName"));
            if (c == null) return "ERROR: Unknown user";
            c.put("DEVICE_TOKEN", String.valueOf(p.get("Token")));
            return "SUCCESS";
        });
        server.pages.put("/images/", p -> Files.readAllBytes(Paths.get("src/main/res/drawable-nodpi",
                Paths.get(p.get("path")).getFileName().toString())));
    }
}
