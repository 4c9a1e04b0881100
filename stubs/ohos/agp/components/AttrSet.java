/*
 * Stand-in for the HarmonyOS SDK class ohos.agp.components.AttrSet, which no registry serves: a
 * layout element's attributes, built host-side from name=value strings.
 */
package ohos.agp.components;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class AttrSet {
    private final Map<String, Attr> attrs = new HashMap<>();

    /**
     * Host side: each entry is written name=value.
     */
    public AttrSet(String... entries) {
        for (String entry : entries) {
            int split = entry.indexOf('=');
            attrs.put(entry.substring(0, split), new Attr(entry.substring(split + 1)));
        }
    }

    public Optional<Attr> getAttr(String name) {
        return Optional.ofNullable(attrs.get(name));
    }
}
