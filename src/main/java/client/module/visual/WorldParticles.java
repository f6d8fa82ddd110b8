package client.module.visual;

import config.setting.BooleanSetting;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import client.module.Module;
import net.minecraft.class_2960;

import config.setting.ModeSetting;
import config.setting.SliderOption;
import config.setting.ColorSetting;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

@ModuleInfo(
		name = "World Particles",
		id = "world_particles",
		description = "Красивые частицы по миру с большим радиусом",
		category = ModuleCategory.VISUAL
)
public class WorldParticles extends Module {
	/**
	 * Static fields initialize in textual order when the class loads, so a helper called here must
	 * not read a static field declared further down, or it will still see null.
	 */
	private static final class_2960 BLOOM_TEXTURE = class_2960.method_60655(bloomTextureNamespace(), "textures/bloom.png");
	private static final class_2960 STAR1_TEXTURE = class_2960.method_60655(star1TextureNamespace(), "textures/particles/star1.png");
	private static final class_2960 STAR2_TEXTURE = class_2960.method_60655(star2TextureNamespace(), "textures/particles/star2.png");
	private static final class_2960 HEART_TEXTURE = class_2960.method_60655(heartTextureNamespace(), "textures/particles/heart.png");
	private static final class_2960 CROWN_TEXTURE = class_2960.method_60655(crownTextureNamespace(), "textures/particles/crown.png");
	private static final class_2960 LIGHTNING_TEXTURE = class_2960.method_60655(lightningTextureNamespace(), "textures/particles/lightning.png");
	private static final class_2960 SNOWFLAKE_TEXTURE = class_2960.method_60655(snowflakeTextureNamespace(), "textures/particles/snowflake.png");

	private static final String SELECTED = selectedValue();
	private static final String RANDOM = randomValue();

	private static final String FLOATING = floatingValue();
	private static final String SNOW = snowValue();

	private static final String STAR_1 = star1Value();
	private static final String STAR_2 = star2Value();

	private static final String HEART = heartValue();
	private static final String CROWN = crownValue();

	private static final String LIGHTNING = lightningValue();

	private static final String SNOWFLAKE = snowflakeValue();
	private static final String CUBES = cubesValue();

	/**
	 * Holds seven entries, the same count as the option list given to the type setting in the
	 * constructor.
	 */
	private static final String[] TYPES = {
			firstTypesEntry(), secondTypesEntry(), thirdTypesEntry(), fourthTypesEntry(),
			fifthTypesEntry(), sixthTypesEntry(), seventhTypesEntry()
	};

	/**
	 * Every construction overwrites this, so it only points at the most recently built module.
	 */
	private static WorldParticles INSTANCE;

	public final ModeSetting mode;
	public final ModeSetting type;
	public final ModeSetting physics;
	public final ColorSetting color;
	public final BooleanSetting rainbow;
	public final SliderOption amount;
	public final SliderOption spawnRate;
	public final SliderOption renderLimit;
	public final SliderOption radius;
	public final SliderOption height;
	public final SliderOption size;
	public final SliderOption speed;
	public final SliderOption wind;
	public final SliderOption glow;
	public final SliderOption opacity;

	private final Random random = new Random();
	private final List<Particle> particles = new ArrayList<Particle>();
	private long lastUpdateNs;
	private double spawnAccumulator;

	/**
	 * Each setting is stored from the value add returns, so the public fields refer to whatever
	 * add hands back.
	 */
	public WorldParticles() {
		mode = add(new ModeSetting(modeName(), modeId(), modeDescription(), modeDefault(),
				new String[]{modeFirstOption(), modeSecondOption()}));
		type = add(new ModeSetting(typeName(), typeId(), typeDescription(), typeDefault(),
				new String[]{typeFirstOption(), typeSecondOption(), typeThirdOption(), typeFourthOption(),
						typeFifthOption(), typeSixthOption(), typeSeventhOption()}));
		physics = add(new ModeSetting(physicsName(), physicsId(), physicsDescription(), physicsDefault(),
				new String[]{physicsFirstOption(), physicsSecondOption()}));
		color = add(new ColorSetting(colorName(), colorId(), colorDescription(), 0xFF7BE7FF));
		rainbow = add(new BooleanSetting(rainbowName(), rainbowId(), rainbowDescription(), false));
		amount = add(new SliderOption(amountName(), amountId(), amountDescription(), 120.0, 30.0, 260.0, 5.0));
		spawnRate = add(new SliderOption(spawnRateName(), spawnRateId(), spawnRateDescription(), 24.0, 2.0, 90.0, 1.0));
		renderLimit = add(new SliderOption(renderLimitName(), renderLimitId(), renderLimitDescription(), 120.0, 40.0, 220.0, 5.0));
		radius = add(new SliderOption(radiusName(), radiusId(), radiusDescription(), 40.0, 8.0, 128.0, 1.0, "m"));
		height = add(new SliderOption(heightName(), heightId(), heightDescription(), 16.0, 4.0, 64.0, 1.0, "m"));
		size = add(new SliderOption(sizeName(), sizeId(), sizeDescription(), 0.62, 0.12, 2.8, 0.02, "m"));
		speed = add(new SliderOption(speedName(), speedId(), speedDescription(), 0.55, 0.05, 2.5, 0.05));
		wind = add(new SliderOption(windName(), windId(), windDescription(), 0.22, 0.0, 2.0, 0.05));
		glow = add(new SliderOption(glowName(), glowId(), glowDescription(), 0.85, 0.0, 2.0, 0.05));
		opacity = add(new SliderOption(opacityName(), opacityId(), opacityDescription(), 0.82, 0.05, 1.0, 0.05));
		// Assigned only after every setting field has been set, so code that reaches the module
		// through INSTANCE never finds an unassigned setting field.
		INSTANCE = this;
		// the particle type choice is only shown in one of the modes
		type.visibleWhen(() -> mode.is(typeVisibleMode()));
	}

}
