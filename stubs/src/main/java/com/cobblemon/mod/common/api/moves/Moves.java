// Stand-in for Cobblemon (not served here): the moves that the host's species use; unknown names give a dummy, kept by name.
package com.cobblemon.mod.common.api.moves;

import java.util.*;

public final class Moves {
    public static final Moves INSTANCE = new Moves();
    private final Map<String, MoveTemplate> byName = new HashMap<>();

    private Moves() {
        for (String name : "tackle growl scratch ember dragondance bellydrum gust sandattack pursuit pound softboiled present transform confusion psychic thundershock flamethrower smog".split(" ")) {
            byName.put(name, new MoveTemplate(name));
        }
    }

    public MoveTemplate getByName(String name) { return byName.get(name.toLowerCase()); }
    public MoveTemplate getByNameOrDummy(String name) { return byName.computeIfAbsent(name.toLowerCase(), MoveTemplate::new); }
}
