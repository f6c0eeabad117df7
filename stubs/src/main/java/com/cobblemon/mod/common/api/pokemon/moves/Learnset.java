// Stand-in for Cobblemon (not served here): the moves a species learns, and which of them are egg moves.
package com.cobblemon.mod.common.api.pokemon.moves;

import com.cobblemon.mod.common.api.moves.MoveTemplate;
import java.util.List;

public record Learnset(List<MoveTemplate> getEggMoves, List<MoveTemplate> getAllLegalMoves) {
}
