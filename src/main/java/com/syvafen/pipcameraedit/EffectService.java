/*
 * Provides the built-in list of colour filters through one shared instance. getInst creates that
 * instance on first use with double-checked locking. After that, every caller receives the same
 * object. getLocalFilters builds a new list of 46 FilterEffect entries on each call. Titles run
 * "1" to "46" in list order, every degree is 0, and each entry pairs a
 * GPUImageFilterTools.FilterType with a raw resource id.
 */
package com.syvafen.pipcameraedit;

import com.syvafen.pipcameraedit.GPUImageFilterTools.FilterType;

import java.util.ArrayList;
import java.util.List;

public class EffectService {

	/**
	 * Created lazily by getInst and never reset afterwards.
	 */
	private static EffectService mInstance;

	/**
	 * The outer null check skips the lock once the instance exists. The inner check stops a second
	 * thread that was waiting on the lock from creating another instance.
	 */
	public static EffectService getInst() {
		if (mInstance == null) {
			synchronized (EffectService.class) {
				if (mInstance == null) {
					mInstance = new EffectService();
				}
			}
		}
		return mInstance;
	}


	/**
	 * The constructor is private, so getInst is the only way to get an instance.
	 */
	private EffectService() {

	}

	public List<FilterEffect> getLocalFilters() {
		// A new list is returned on every call, so changes a caller makes do not reach other
		// callers.
		List<FilterEffect> filterEffects = new ArrayList<FilterEffect>();

		// Entry "1" is the NORMAL type but still carries R.raw.afterglow, the same resource as
		// entry "2".
		filterEffects.add(new FilterEffect("1", FilterType.NORMAL, 0, R.raw.afterglow));
		// Each title is its list index plus one; for example, index 1 is "2" with ACV_afterglow.
		filterEffects.add(new FilterEffect("2", FilterType.ACV_afterglow, 0, R.raw.afterglow));
		filterEffects.add(new FilterEffect("3", FilterType.ACV_alice_in_wonderland, 0, R.raw.alice_in_wonderland));
		filterEffects.add(new FilterEffect("4", FilterType.ACV_ambers, 0, R.raw.ambers));
		filterEffects.add(new FilterEffect("5", FilterType.ACV_august_march, 0, R.raw.august_march));
		filterEffects.add(new FilterEffect("6", FilterType.ACV_aurora, 0, R.raw.aurora));
		filterEffects.add(new FilterEffect("7", FilterType.ACV_blood_orange, 0, R.raw.blood_orange));
		filterEffects.add(new FilterEffect("8", FilterType.ACV_blue_poppies, 0, R.raw.blue_poppies));
		filterEffects.add(new FilterEffect("9", FilterType.ACV_carousel, 0, R.raw.carousel));
		filterEffects.add(new FilterEffect("10", FilterType.ACV_cold_desert, 0, R.raw.cold_desert));
		filterEffects.add(new FilterEffect("11", FilterType.ACV_cold_heart, 0, R.raw.cold_heart));
		filterEffects.add(new FilterEffect("12", FilterType.ACV_digital_film, 0, R.raw.digital_film));
		filterEffects.add(new FilterEffect("13", FilterType.ACV_documentary, 0, R.raw.documentary));
		filterEffects.add(new FilterEffect("14", FilterType.ACV_electric, 0, R.raw.electric));
		filterEffects.add(new FilterEffect("15", FilterType.ACV_ghosts_in_your_head, 0, R.raw.ghosts_in_your_head));
		filterEffects.add(new FilterEffect("16", FilterType.ACV_good_luck_charm, 0, R.raw.good_luck_charm));
		filterEffects.add(new FilterEffect("17", FilterType.ACV_green_envy, 0, R.raw.green_envy));
		filterEffects.add(new FilterEffect("18", FilterType.ACV_humming_bees, 0, R.raw.humming_bees));
		filterEffects.add(new FilterEffect("19", FilterType.ACV_hummingbirds, 0, R.raw.hummingbirds));
		filterEffects.add(new FilterEffect("20", FilterType.ACV_kiss_kiss, 0, R.raw.kiss_kiss));

		// The numbering continues without gaps from "20", so position 20 holds title "21".
		filterEffects.add(new FilterEffect("21", FilterType.ACV_left_hand_blues, 0, R.raw.left_hand_blues));
		filterEffects.add(new FilterEffect("22", FilterType.ACV_light_parades, 0, R.raw.light_parades));
		filterEffects.add(new FilterEffect("23", FilterType.ACV_lullabye, 0, R.raw.lullabye));
		filterEffects.add(new FilterEffect("24", FilterType.ACV_midnight_hour, 0, R.raw.midnight_hour));
		filterEffects.add(new FilterEffect("25", FilterType.ACV_moth_wings, 0, R.raw.moth_wings));
		filterEffects.add(new FilterEffect("26", FilterType.ACV_old_postcards, 0, R.raw.old_postcards));
		filterEffects.add(new FilterEffect("27", FilterType.ACV_old_postcards_ii, 0, R.raw.old_postcards_ii));
		filterEffects.add(new FilterEffect("28", FilterType.ACV_peacock_feathers, 0, R.raw.peacock_feathers));
		filterEffects.add(new FilterEffect("29", FilterType.ACV_pistol, 0, R.raw.pistol));
		filterEffects.add(new FilterEffect("30", FilterType.ACV_ragdoll, 0, R.raw.ragdoll));
		filterEffects.add(new FilterEffect("31", FilterType.ACV_rivers_and_rain, 0, R.raw.rivers_and_rain));
		filterEffects.add(new FilterEffect("32", FilterType.ACV_rose_thorns_one, 0, R.raw.rose_thorns_one));
		filterEffects.add(new FilterEffect("33", FilterType.ACV_rose_thorns_two, 0, R.raw.rose_thorns_two));
		filterEffects.add(new FilterEffect("34", FilterType.ACV_set_you_free, 0, R.raw.set_you_free));

		// The numbering continues from "34" here as well.
		filterEffects.add(new FilterEffect("35", FilterType.ACV_snow_white, 0, R.raw.snow_white));
		filterEffects.add(new FilterEffect("36", FilterType.ACV_sparks, 0, R.raw.sparks));
		filterEffects.add(new FilterEffect("37", FilterType.ACV_toes_in_the_ocean, 0, R.raw.toes_in_the_ocean));
		filterEffects.add(new FilterEffect("38", FilterType.ACV_twin_lungs, 0, R.raw.twin_lungs));
		filterEffects.add(new FilterEffect("39", FilterType.ACV_tz_curves_s, 0, R.raw.tz_curves_s));
		filterEffects.add(new FilterEffect("40", FilterType.ACV_wild_at_heart, 0, R.raw.wild_at_heart));
		filterEffects.add(new FilterEffect("41", FilterType.ACV_window_warmth, 0, R.raw.window_warmth));
		filterEffects.add(new FilterEffect("42", FilterType.ACV_daisyspell, 0, R.raw.daisyspell));
		filterEffects.add(new FilterEffect("43", FilterType.ACV_goldvase, 0, R.raw.goldvase));
		filterEffects.add(new FilterEffect("44", FilterType.ACV_lemonpell, 0, R.raw.lemonpell));
		filterEffects.add(new FilterEffect("45", FilterType.ACV_oldpoppy, 0, R.raw.oldpoppy));
		filterEffects.add(new FilterEffect("46", FilterType.ACV_ivorybow, 0, R.raw.ivorybow));


		// The list holds 46 entries in total, from "1" to "46".
		return filterEffects;
	}
}
