/*
 * Static helpers for Pokémon share no state. The spawn overloads chain from a species name to a
 * parsed property string to a placed entity, with a random size scale. Other helpers check
 * breeding compatibility and compute token rewards from level, evolution stage, shininess and
 * rarity labels, then split them into stacks of 64. The rest convert emeralds to tokens, map
 * species to paradox forms and pick a chat colour by type.
 */
package com.galsadex.corecommunity.util;

import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.galsadex.corecommunity.item.ModItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class MonUtil {

    /**
     * Takes the species name in the cobblemon namespace and passes null for nature, moves and IVs,
     * so the string builder leaves those parts out.
     */
    public static PokemonEntity spawnPokemon(ServerLevel serverLevel, BlockPos pos, String species, int level) {
        return spawnPokemon(serverLevel, pos, ResourceLocation.fromNamespaceAndPath("cobblemon", species), level,null, null, null);
    }

    public static PokemonEntity spawnPokemon(ServerLevel serverLevel, BlockPos pos, ResourceLocation species, int level,
                                             @Nullable String nature, @Nullable List<MoveTemplate> moves, @Nullable Map<String, Integer> ivs) {

        // Features are passed as null, and the scale is drawn fresh from the level's random source
        // on each spawn.
        PokemonProperties properties = getProperties(species, level, nature, moves, ivs, null, scaleModifier(serverLevel, species));
        return spawnPokemon(serverLevel, pos, properties);
    }

    public static PokemonEntity spawnPokemon(ServerLevel serverLevel, BlockPos pos, PokemonProperties properties) {
        // The entity is placed at the block's corner coordinates with its own rotation, then
        // finalized with the spawn-egg spawn type before it is added to the world.
        PokemonEntity pokemonEntity = properties.createEntity(serverLevel);
        pokemonEntity.moveTo(pos.getX(), pos.getY(), pos.getZ(), pokemonEntity.getYRot(), pokemonEntity.getXRot());
        pokemonEntity.finalizeSpawn(serverLevel, serverLevel.getCurrentDifficultyAt(pos), MobSpawnType.SPAWN_EGG, null);
        // Returns null when the level refuses to add the entity, so callers must check the result.
        return  serverLevel.addFreshEntity(pokemonEntity) ? pokemonEntity : null;
    }


    public static PokemonProperties getProperties(ResourceLocation species, int level, @Nullable String nature,
                                       @Nullable List<MoveTemplate> moves, @Nullable Map<String, Integer> ivs,
                                                  @Nullable List<String> features, float scale) {
    
        // Builds, e.g., moves="tackle,growl" from the move names; with null moves it adds nothing.
        String moveList = moves != null ?
                "moves=\"" + moves.stream().map(move -> move.getName()).collect(Collectors.joining(",")) + "\"" :
                "";

        // Each IV becomes key_iv=value, separated by spaces, e.g. {hp=31, speed=0} gives hp_iv=31
        // speed_iv=0, in the map's own iteration order.
        String ivList = ivs != null ?
                ivs.entrySet().stream().map(e -> e.getKey() + "_iv=" + e.getValue()).collect(Collectors.joining(" ")) :
                "";

        String extra = "";
        // Each feature is switched on as name=true followed by a space.
        if(features != null) {
            for (String s : features) {
                extra += s + "=true ";
            }
        }

        // Absent parts contribute empty strings, so the parsed text may hold runs of spaces; the
        // scale is always appended last as scale_modifier.
        return PokemonProperties.Companion.parse("species=\"" + species +"\" "
                + extra + " level="  + level + (nature != null  ? " nature=\""+ nature + "\" " : " ") + moveList + " " + ivList + " scale_modifier=" + scale);
    }

   public static float scaleModifier(ServerLevel serverLevel, ResourceLocation species){
        // Maps a standard normal sample g through a logistic curve: with b = e^-0.5 the fraction
        // b/(b+e^(-g/2)) lies strictly between 0 and 1, so the scale lies strictly between 0.5 and
        // 2.0. For example, g = 1 makes the fraction 0.5 and the scale 1.25, while g = 0 gives
        // about 0.38 and about 1.07.
        double unitGaussian = serverLevel.random.nextGaussian();
        double biasFactor = Math.exp(-0.5);
        return (float)(1.25 + 1.5 * (biasFactor / (biasFactor + Math.exp(-unitGaussian / 2.0)) - 0.5));
   }


    /**
     * Argument order matters: a Ditto-group Pokémon is rejected as parent1 but accepted as
     * parent2, where it waives the shared-group, genderless and same-gender checks.
     */
    public static boolean arePokemonBreedable(Pokemon parent1, Pokemon parent2) {
        // Check if either Pokémon has a disallowed label
        if (hasDisallowedLabel(parent1) || hasDisallowedLabel(parent2)) {
            return false;
        }
        boolean isDitto1 = parent1.getSpecies().getEggGroups().contains(EggGroup.DITTO);

        if(isDitto1) {
            return false;
        }

        boolean hasDitto = parent2.getSpecies().getEggGroups().contains(EggGroup.DITTO);


        // Check if they have shared egg groups
        if (!hasSharedEggGroup(parent1, parent2) && !hasDitto) {
            return false;
        }

        // Genderless pokemons can only breed with a ditto
        if (parent2.getGender().equals(Gender.GENDERLESS) && !hasDitto){
            return false;
        }

        // Without Ditto, a genderless parent on either side fails, so the final check only has to
        // compare two gendered parents.
        if (parent1.getGender().equals(Gender.GENDERLESS) && !hasDitto){
            return false;
        }


        // Same gender pokemons require a ditto
        return !parent1.getGender().equals(parent2.getGender()) || hasDitto;



    }

    // Helper function to check if a Pokemon has any disallowed label (baby or legendary-like)
    private static boolean hasDisallowedLabel(Pokemon pokemon) {
        // One matching label rules the Pokémon out, whatever its partner.
        return pokemon.hasLabels("baby") ||
                pokemon.hasLabels("mythical") ||
                pokemon.hasLabels("ultra_beast") ||
                pokemon.hasLabels("paradox") ||
                pokemon.hasLabels("legendary");
    }

    // Helper function to check if two Pokemon share an egg group
    private static boolean hasSharedEggGroup(Pokemon parent1, Pokemon parent2) {
        // Undiscovered egg group pokemons can't breed
        if(parent1.getSpecies().getEggGroups().contains(EggGroup.UNDISCOVERED) || parent2.getSpecies().getEggGroups().contains(EggGroup.UNDISCOVERED)) {
            // An Undiscovered group on either side blocks breeding; otherwise the first group
            // found in both lists other than Ditto is enough, so two Ditto-group Pokémon share
            // nothing here.
            return false;
        }
        // Ditto excluded in this method
        for (EggGroup eggGroup : parent1.getSpecies().getEggGroups()) {
            if (parent2.getSpecies().getEggGroups().contains(eggGroup) && !eggGroup.equals(EggGroup.DITTO)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBirdPokemon(Pokemon pokemon) {
        // The list is rebuilt on each call and matched by exact, case-sensitive equality against
        // the species name.
        List<String> BIRBS = new ArrayList<>() {{
            add("Pidgey");
            add("Pidgeotto");
            add("Pidgeot");
            add("Spearow");
            add("Fearow");
            add("Doduo");
            add("Dodrio");
            add("Natu");
            add("Archen");
            add("Archeops");
            add("Ducklett");
            add("Swanna");
            add("Rookidee");
            add("Wattrel");
            add("Kilowattrel");
            add("Bombirdier");
            add("Pidove");
            add("Tranquill");
            add("Unfezant");
            add("Taillow");
            add("Swellow");
            add("Wingull");
            add("Pelipper");
            add("Fletchling");
            add("Fletchinder");
            add("Talonflame");
            add("Rowlet");
            add("Dartrix");
            add("Decidueye");
            add("Pikipek");
            add("Trumbeak");
            add("Toucannon");
            add("Rookidee");
            add("Corvisquire");
            add("Corviknight");
            add("Quaxly");
            add("Quaxwell");
            add("Quaquaval");
            add("Squawkabilly");
            add("Torchic");
            add("Combusken");
        }};

        return BIRBS.contains(pokemon.getSpecies().getName());
    }
   
   /**
    * Sums the per-Pokémon tokens; an empty array gives 0.
    */
   public static int calculateTokenGain(Pokemon[] pokemons) {
      int tokens = 0;
      for(Pokemon pokemon : pokemons){
         tokens += calculateTokenGain(pokemon);
      }
      
      return tokens;
   }
    
    public static int calculateTokenGain(Pokemon pokemon) {
        // Base tokens are level / 5 with integer division, so levels below 5 give 0 and every
        // multiplier keeps it at 0.
        int tokens = pokemon.getLevel() / 5;
       
        Species species = pokemon.getSpecies();
        int evoCount = 0;
        
        // Count evolution stages, not counting baby pre-evolutions
        while (species.getPreEvolution() != null && !species.getPreEvolution().getSpecies().getLabels().contains("baby")) {
            species = species.getPreEvolution().getSpecies();
         evoCount++;
        }
       
         // Worked number: a level 36 second-stage shiny gives 36/5 = 7, then ×10 = 70, then ×20 =
         // 1400; a legendary, mythical or ultra beast multiplies by 20 again.
         if(evoCount > 0) {
            tokens *= (10 * evoCount);
         }
        
        if (pokemon.getShiny()) {
            tokens *= 20;
        }
        
        if (pokemon.isLegendary() || pokemon.isMythical() || pokemon.isUltraBeast()) {
            tokens *= 20;
        }
        
        return tokens;
    }
    
    public static List<ItemStack> getTokenStacks(int tokens) {
        List<ItemStack> stacks = new ArrayList<>();
        // Splits the total into stacks of at most 64, e.g. 150 tokens give 64, 64 and 22; zero or
        // a negative count gives an empty list.
        while (tokens > 0) {
            int amount = Math.min(tokens, 64);
            stacks.add(new ItemStack(ModItems.TOKEN_ITEM.get(), amount));
            tokens -= amount;
        }
        return stacks;
    }

    public static ItemStack convertEmeraldToTokens(int emeraldCount) {
        int tokens = emeraldCount * 8;
        // One stack of all the tokens, e.g. 3 emeralds give 24 and 10 give 80; a trade slot holds
        // one stack, and the game caps a cost at the item's stack size.
        return new ItemStack(ModItems.TOKEN_ITEM.get(), tokens);
    }
    

    /**
     * True for a shiny Pokémon or any of the four rarity labels; unlike the breeding filter, the
     * baby label does not count.
     */
    public static boolean shouldNotify(Pokemon pokemon) {
        return pokemon.getShiny() || pokemon.hasLabels("mythical") || pokemon.hasLabels("ultra_beast") ||
               pokemon.hasLabels("paradox") || pokemon.hasLabels("legendary");
    }

    /**
     * Maps a lowercase species key to its ancient paradox counterpart; a new map is built on each
     * call, so a caller's changes never reach later calls.
     */
    public static Map<String, String> ancientParadoxMons(){
        return new HashMap<String, String>(){{
            put("donphan", "greattusk");
            put("jigglypuff", "screamtail");
            put("amoonguss", "brutebonnet");
            put("misdreavus", "fluttermane");
            put("volcarona", "slitherwing");
            put("magneton", "sandyshocks");
            put("salamence", "roaringmoon");
            put("cyclizar", "koraidon");
            put("suicune", "walkingwake");
            put("entei", "gougingfire");
            put("raikou", "ragingbolt");
        }};
    }

    /**
     * Same shape for future forms; gardevoir and gallade both give ironvaliant, and donphan,
     * volcarona and cyclizar appear in both tables with different results.
     */
    public static Map<String, String> futureParadoxMons(){
        return new HashMap<>(){{
            put("donphan", "irontreads");
            put("delibird", "ironbundle");
            put("hariyama", "ironhands");
            put("hydreigon", "ironjugulis");
            put("volcarona", "ironmoth");
            put("tyranitar", "ironthorns");
            put("gardevoir", "ironvaliant");
            put("gallade", "ironvaliant");
            put("cyclizar", "miraidon");
            put("virizion", "ironleaves");
            put("terrakion", "ironboulder");
            put("cobalion", "ironcrown");
        }};
    }
    
    /**
     * Matches the primary type's name case-sensitively against capitalised names; any other name,
     * including a different casing, falls back to white.
     */
    public static ChatFormatting getTypeColor(Species species) {
      final String type = species.getPrimaryType().getName();
        return switch (type) {
            case "Grass" -> ChatFormatting.DARK_GREEN;
            case "Bug" -> ChatFormatting.GREEN;
            case "Water" -> ChatFormatting.DARK_BLUE;
            case "Ice" -> ChatFormatting.BLUE;
            case "Electric" -> ChatFormatting.YELLOW;
            case "Fire" -> ChatFormatting.DARK_RED;
            case "Rock", "Steel" -> ChatFormatting.GRAY;
            case "Ground" -> ChatFormatting.DARK_GRAY;
            case "Poison" -> ChatFormatting.DARK_PURPLE;
            case "Psychic", "Fairy" -> ChatFormatting.LIGHT_PURPLE;
            case "Dark" -> ChatFormatting.BLACK;
            case "Dragon" -> ChatFormatting.DARK_AQUA;
            case "Fighting" -> ChatFormatting.AQUA;
            default -> ChatFormatting.WHITE;
        };
    }
}
