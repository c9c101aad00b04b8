// Stand-in for the APICloud engine's part (the engine is not served): it loads the modules that
// src/main/assets/uzmap/module.json lists, once each, and runs the script calls read from stdin,
// one a line: <module> <method> [<json params>]. Each result prints as a line:
// <module>.<method> success <ret>, <module>.<method> error <ret> <err>, or
// <module>.<method> return <json> for a _sync method.
package host;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ModuleHost {
    public static void main(String[] args) throws Exception {
        JSONArray list = new JSONArray(new String(Files.readAllBytes(
                Paths.get("src/main/assets/uzmap/module.json")), StandardCharsets.UTF_8));
        // The page view gets a null Context, so a module's context() gives null and activity()
        // gives null, unlike the engine, where each module sits on a page of a running Android
        // app.
        UZWebView webView = new UZWebView(null);
        Map<String, Object> modules = new HashMap<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.getJSONObject(i);
            modules.put(entry.getString("name"), Class.forName(entry.getString("class"))
                    .getConstructor(UZWebView.class).newInstance(webView));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            if (words.length < 2) {
                continue;
            }
            String call = words[0] + "." + words[1];
            UZModuleContext context = new UZModuleContext(new JSONObject(words.length > 2 ? words[2] : "{}"),
                    (success, ret, err) -> System.out.println(call + (success ? " success " + ret : " error " + ret + " " + err)));
            try {
                run(modules.get(words[0]), words[1], context, call);
            } catch (Exception e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                System.out.println(call + " error {\"status\":false} " + new JSONObject().put("msg", String.valueOf(cause)));
            }
        }
    }

    private static void run(Object module, String method, UZModuleContext context, String call) throws Exception {
        if (module == null) {
            throw new IllegalArgumentException("no such module");
        }
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals("jsmethod_" + method)) {
                m.invoke(module, context);
                return;
            }
            if (m.getName().equals("jsmethod_" + method + "_sync")) {
                System.out.println(call + " return " + m.invoke(module, context));
                return;
            }
        }
        throw new NoSuchMethodException("jsmethod_" + method);
    }
}
