// Stand-in for Cobblemon (not served here): a Pokémon and the data of it that the mod reads and the host's tests set.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.abilities.*;
import com.cobblemon.mod.common.api.pokemon.Natures;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.pokemon.feature.FlagSpeciesFeature;
import com.cobblemon.mod.common.api.pokemon.stats.*;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.PokeBallItem.PokeBall;
import java.util.*;
import net.minecraft.world.item.ItemStack;

public class Pokemon {
    private static final Random RANDOM = new Random();
    private final Species species;
    private int level = 1;
    private boolean shiny;
    private Gender gender;
    private Nature nature = Natures.INSTANCE.getRandomNature();
    private final Map<Stat, Integer> ivs = new HashMap<>();
    private final List<MoveTemplate.Move> moveSet = new ArrayList<>();
    private ItemStack heldItem = ItemStack.EMPTY;
    private Ability ability;
    private final List<FlagSpeciesFeature> features = new ArrayList<>();
    private String originalTrainerName;
    private PokeBall caughtBall;
    private float scaleModifier = 1F;
    private PokemonEntity entity;

    public Pokemon(Species species) {
        this.species = species;
        gender = species.getMaleRatio() < 0 ? Gender.GENDERLESS : RANDOM.nextFloat() < species.getMaleRatio() ? Gender.MALE : Gender.FEMALE;
        List<PotentialAbility> common = species.getAbilities().getMapping().get(Priority.NORMAL);
        ability = common.get(RANDOM.nextInt(common.size())).getTemplate();
        Stats.Companion.getPERMANENT().forEach(stat -> ivs.put(stat, RANDOM.nextInt(32)));
    }

    public Species getSpecies() { return species; }
    public int getLevel() { return level; }
    /**
     * Setters in this stub only store the value. Cobblemon's setters also emit change notices that
     * sync the Pokémon, and its level setter keeps the level in range and moves experience to
     * match.
     */
    public void setLevel(int level) { this.level = level; }
    public boolean getShiny() { return shiny; }
    public void setShiny(boolean shiny) { this.shiny = shiny; }
    public Gender getGender() { return gender; }
    public void setGender(Gender gender) { this.gender = gender; }
    public Nature getNature() { return nature; }
    public void setNature(Nature nature) { this.nature = nature; }
    public Map<Stat, Integer> getIvs() { return ivs; }
    public List<MoveTemplate.Move> getMoveSet() { return moveSet; }
    public ItemStack getHeldItem$common() { return heldItem; }
    public Ability getAbility() { return ability; }
    public void updateAbility(Ability ability) { this.ability = ability; }
    public List<FlagSpeciesFeature> getFeatures() { return features; }
    public String getOriginalTrainerName() { return originalTrainerName; }
    public void setOriginalTrainer(String name) { originalTrainerName = name; }
    public PokeBall getCaughtBall() { return caughtBall; }
    public void setCaughtBall(PokeBall caughtBall) { this.caughtBall = caughtBall; }
    public float getScaleModifier() { return scaleModifier; }
    public void setScaleModifier(float scaleModifier) { this.scaleModifier = scaleModifier; }
    public PokemonEntity getEntity() { return entity; }
    public void setEntity(PokemonEntity entity) { this.entity = entity; }
    public boolean isLegendary() { return species.getLabels().contains("legendary"); }
    public boolean isMythical() { return species.getLabels().contains("mythical"); }
    public boolean isUltraBeast() { return species.getLabels().contains("ultra_beast"); }

    public boolean hasLabels(String... labels) {
        return species.getLabels().containsAll(List.of(labels));
    }

    public ItemStack swapHeldItem(ItemStack stack, boolean decrement) {
        ItemStack old = heldItem;
        heldItem = stack.copyWithCount(1);
        if (decrement) stack.shrink(1);
        return old;
    }
}
